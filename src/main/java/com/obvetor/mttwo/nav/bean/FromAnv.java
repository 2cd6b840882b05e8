/*
 * Serializable container of string maps and typed lists, filled by Gson from JSON in
 * GetJsonTool.getFromAnv and MyJsonTool.redaJson. Gson matches JSON keys to field names by
 * default, so capitalised fields such as Articles and MenuList map to keys with that exact
 * spelling, and renaming a field changes which key it reads. Getters and setters hand out and
 * store the maps and lists as given.
 */
package com.obvetor.mttwo.nav.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FromAnv  implements Serializable{

	/**
	 * Kept fixed so that serialized instances stay readable as long as the field layout changes
	 * compatibly.
	 */
	private static final long serialVersionUID = 5107308204071056291L;
	/**
	 * Package-private unlike the other fields, but Gson still reads and writes it through
	 * reflection.
	 */
	Map<String, String> Instance;
	private Map<String, String> tags;
	private Map<String, String> tags_desc;
	private Map<String, String> Colors;
	private List<Articles> Articles;
	private List<LoveMenu> LoveMenu;
	private List<CardMenu> CardMenu;
	
	private List <ItemMenu> ItemMenu;
	private List<NewCardMenu> NewCardMenu;
	
	/**
	 * Gson uses this no-argument constructor when parsing, then sets the fields directly.
	 */
	public FromAnv() {
	}
	public List<ItemMenu> getItemMenu() {
		return ItemMenu;
	}
	public void setItemMenu(List<ItemMenu> itemMenu) {
		ItemMenu = itemMenu;
	}
	public Map<String, String> getInstance() {
		return Instance;
	}
	public void setInstance(Map<String, String> instance) {
		Instance = instance;
	}
	private List<MenuList> MenuList;
	
	
	public List<MenuList> getMenuList() {
		return MenuList;
	}
	public void setMenuList(List<MenuList> menuList) {
		MenuList = menuList;
	}
	/**
	 * getMenulist and setMenulist are aliases for getMenuList and setMenuList; both pairs read and
	 * write the same MenuList field.
	 */
	public List<MenuList> getMenulist() {
		return MenuList;
	}
	public void setMenulist(List<MenuList> menulist) {
		MenuList = menulist;
	}
	public List<Articles> getArticles() {
		return Articles;
	}
	public void setArticles(List<Articles> articles) {
		Articles = articles;
	}
	
	
	public Map<String, String> getColors() {
		return Colors;
	}
	public void setColors(Map<String, String> colors) {
		Colors = colors;
	}
	public Map<String, String> getTags() {
		return tags;
	}
	public void setTags(Map<String, String> tags) {
		this.tags = tags;
	}
	public Map<String, String> getTags_desc() {
		return tags_desc;
	}
	public void setTags_desc(Map<String, String> tags_desc) {
		this.tags_desc = tags_desc;
	}
	public List<CardMenu> getCardMenu() {
		return CardMenu;
	}
	public void setCardMenu(List<CardMenu> cardMenu) {
		CardMenu = cardMenu;
	}
	public List<LoveMenu> getLoveMenu() {
		return LoveMenu;
	}
	public void setLoveMenu(List<LoveMenu> loveMenu) {
		LoveMenu = loveMenu;
	}
	public List<NewCardMenu> getNewCardMenu() {
		return NewCardMenu;
	}
	public void setNewCardMenu(List<NewCardMenu> newCardMenu) {
		NewCardMenu = newCardMenu;
	}
	/**
	 * Sets every map and list except ItemMenu, which stays null until setItemMenu is called.
	 */
	public FromAnv(Map<String, String> instance,
			Map<String, String> tags,
			Map<String, String> tags_desc, Map<String, String> colors,
			List<Articles> articles, List<LoveMenu> loveMenu,
			List<CardMenu> cardMenu, List<NewCardMenu> newCardMenu,
			List<MenuList> menuList) {
		super();
		Instance = instance;
		this.tags = tags;
		this.tags_desc = tags_desc;
		Colors = colors;
		Articles = articles;
		LoveMenu = loveMenu;
		CardMenu = cardMenu;
		NewCardMenu = newCardMenu;
		MenuList = menuList;
	}
	/**
	 * Prints all ten fields, including ItemMenu, which the full constructor leaves unset.
	 */
	@Override
	public String toString() {
		return "FromAnv [Instance=" + Instance + ", tags=" + tags
				+ ", tags_desc=" + tags_desc + ", Colors=" + Colors
				+ ", Articles=" + Articles + ", LoveMenu=" + LoveMenu
				+ ", CardMenu=" + CardMenu + ", ItemMenu=" + ItemMenu
				+ ", NewCardMenu=" + NewCardMenu + ", MenuList=" + MenuList
				+ "]";
	}
}
