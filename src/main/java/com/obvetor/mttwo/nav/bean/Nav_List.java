package com.obvetor.mttwo.nav.bean;

/**
 * MyJsonTool 从导航文件解析出的对象
 */
public class Nav_List {
}
