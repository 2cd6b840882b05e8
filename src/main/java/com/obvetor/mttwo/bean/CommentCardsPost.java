package com.obvetor.mttwo.bean;

/**
 * CardEnginImpl.getCommentCards 提交的卡牌项, 以JSON列表发出
 */
public class CommentCardsPost {
}
