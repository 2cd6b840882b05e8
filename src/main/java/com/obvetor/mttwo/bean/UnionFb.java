/*
 * Plain data holder for a nested structure: a chapter name with a list of pass entries, each pass
 * holding a name and a list of list entries, and each list entry holding an id, many string
 * fields, a screenshots array and a list of cards. The nested classes are inner (non-static)
 * classes, so each instance belongs to an enclosing UnionFb object. No class copies what it is
 * given or checks for null; getters return the stored references.
 */
package com.obvetor.mttwo.bean;

import java.util.List;

public class UnionFb {
	private String chapter;
	/**
	 * The field and its element type share the name pass; Java keeps variable and type names
	 * apart, so List<pass> still means the inner class.
	 */
	private List<pass> pass;

	public String getChapter() {
		return chapter;
	}

	public void setChapter(String chapter) {
		this.chapter = chapter;
	}

	public List<pass> getPass() {
		return pass;
	}

	public void setPass(List<pass> pass) {
		this.pass = pass;
	}

	@Override
	public String toString() {
		// The list is printed through List.toString, which prints each element's own toString;
		// pass does not override it, so elements appear as class name and hash code, and a null
		// list prints as "null".
		return "UnionFb [chapter=" + chapter + ", pass=" + pass + "]";
	}

	/**
	 * Being a non-static inner class, creating one from outside UnionFb takes an enclosing
	 * instance, as in outer.new pass().
	 */
	public class pass {
		private List<list> list;
		private String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<list> getList() {
			return list;
		}

		public void setList(List<list> list) {
			this.list = list;
		}

	}

	/**
	 * Lowercase list is a separate name from the imported java.util.List, so List<list> is a
	 * java.util.List of these entries.
	 */
	public class list {
		private int id;
		private String title;
		private String sharetitle;
		private String url;
		private String sicon;
		private List<cards> cards;
		private String description;
		private String comment;
		private String game_user;
		private String game_server;
		private String game_guild;
		private String screenshot;
		/**
		 * The array is stored and returned as the same reference, so changes a caller makes to it
		 * show up in this object.
		 */
		private String[] screenshots;
		private String maxdps;
		private String musicurl;
		private String musictime;
		private String shareurl;
		private String timeline;

		/**
		 * Needed because declaring the full constructor removes the implicit no-argument one;
		 * every reference field starts null and id starts at 0.
		 */
		public list() {

		}

		/**
		 * Each argument is assigned as given, in declaration order; the cards list and screenshots
		 * array are kept by reference, not copied.
		 */
		public list(int id, String title, String sharetitle, String url,
				String sicon, List<cards> cards, String description,
				String comment, String game_user, String game_server,
				String game_guild, String screenshot, String[] screenshots,
				String maxdps, String musicurl, String musictime,
				String shareurl, String timeline) {
			super();
			this.id = id;
			this.title = title;
			this.sharetitle = sharetitle;
			this.url = url;
			this.sicon = sicon;
			this.cards = cards;
			this.description = description;
			this.comment = comment;
			this.game_user = game_user;
			this.game_server = game_server;
			this.game_guild = game_guild;
			this.screenshot = screenshot;
			this.screenshots = screenshots;
			this.maxdps = maxdps;
			this.musicurl = musicurl;
			this.musictime = musictime;
			this.shareurl = shareurl;
			this.timeline = timeline;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSharetitle() {
			return sharetitle;
		}

		public void setSharetitle(String sharetitle) {
			this.sharetitle = sharetitle;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getSicon() {
			return sicon;
		}

		public void setSicon(String sicon) {
			this.sicon = sicon;
		}

		public List<cards> getCards() {
			return cards;
		}

		public void setCards(List<cards> cards) {
			this.cards = cards;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getComment() {
			return comment;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		public String getGame_user() {
			return game_user;
		}

		public void setGame_user(String game_user) {
			this.game_user = game_user;
		}

		public String getGame_server() {
			return game_server;
		}

		public void setGame_server(String game_server) {
			this.game_server = game_server;
		}

		public String getGame_guild() {
			return game_guild;
		}

		public void setGame_guild(String game_guild) {
			this.game_guild = game_guild;
		}

		public String getScreenshot() {
			return screenshot;
		}

		public void setScreenshot(String screenshot) {
			this.screenshot = screenshot;
		}

		public String[] getScreenshots() {
			return screenshots;
		}

		public void setScreenshots(String[] screenshots) {
			this.screenshots = screenshots;
		}

		public String getMaxdps() {
			return maxdps;
		}

		public void setMaxdps(String maxdps) {
			this.maxdps = maxdps;
		}

		public String getMusicurl() {
			return musicurl;
		}

		public void setMusicurl(String musicurl) {
			this.musicurl = musicurl;
		}

		public String getMusictime() {
			return musictime;
		}

		public void setMusictime(String musictime) {
			this.musictime = musictime;
		}

		public String getShareurl() {
			return shareurl;
		}

		public void setShareurl(String shareurl) {
			this.shareurl = shareurl;
		}

		public String getTimeline() {
			return timeline;
		}

		public void setTimeline(String timeline) {
			this.timeline = timeline;
		}

	}

	/**
	 * Another inner class; like pass and list, it needs an enclosing UnionFb instance.
	 */
	public class cards {
		private String type;
		/**
		 * Capitalised field name; getIcon and setIcon map to it even though the parameter is
		 * lowercase icon.
		 */
		private String Icon;
		private int card_id;

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getIcon() {
			return Icon;
		}

		public void setIcon(String icon) {
			// Works without this. because the parameter icon and the field Icon differ in case and
			// so are different names.
			Icon = icon;
		}

		public int getCard_id() {
			return card_id;
		}

		public void setCard_id(int card_id) {
			this.card_id = card_id;
		}

		public cards() {

		}

		/**
		 * The icon argument goes into the capitalised Icon field.
		 */
		public cards(String type, String icon, int card_id) {
			super();
			this.type = type;
			this.Icon = icon;
			this.card_id = card_id;
		}

		@Override
		public String toString() {
			return "cards [type=" + type + ", Icon=" + Icon + ", card_id="
					+ card_id + "]";
		}

	}
}
