package com.obvetor.mttwo.nav.bean;

/**
 * nav.json 中 ItemMenu 的一项
 */
public class ItemMenu {
}
