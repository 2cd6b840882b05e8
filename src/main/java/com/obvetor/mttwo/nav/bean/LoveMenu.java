package com.obvetor.mttwo.nav.bean;

/**
 * nav.json 中 LoveMenu 的一项
 */
public class LoveMenu {
}
