package com.obvetor.mttwo.bean;

/**
 * 保存玩家英雄(mycardsupdate)的回复
 */
public class Mycardsupdate {
}
