UPDATE cards SET Title='烈焰剑圣' WHERE id=1;
UPDATE cards SET recStar=6 WHERE id=1;
