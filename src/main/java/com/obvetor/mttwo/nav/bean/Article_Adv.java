package com.obvetor.mttwo.nav.bean;

/**
 * 文章广告列表(article_adv)的一项, AdImpl 解析
 */
public class Article_Adv {
}
