package com.obvetor.mttwo.nav.bean;

/**
 * nav.json 中 NewCardMenu 的一项
 */
public class NewCardMenu {
}
