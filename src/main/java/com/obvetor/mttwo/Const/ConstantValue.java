/*
 * Gathers constants shared across the app: the default text encoding, remote API endpoints,
 * relative local file paths, stored key names, integer note type codes and two JSON fragments used
 * as a search and replacement pair. Fields declared in an interface are implicitly public, static
 * and final, so classes read them through the interface name or by implementing it. The string
 * values are compile-time constants inlined into callers.
 */
package com.obvetor.mttwo.Const;

public interface ConstantValue {

	// 默认解码
	public final String ENCODING = "UTF-8";

	public final String SERVER_URI = "http://10.0.2.2:80/";
	/**
	 * Relative path with no leading slash; it names a file inside an MtTwo folder under whatever
	 * base directory a caller joins it to.
	 */
	public final String NAV_SAVE_DIR = "MtTwo/nav.json";// 获取nav.json
	public final String VOTE_ID = "vote_id";
	public final String VOTE2_ID = "vote2_id";//文章内的评论点赞
	/**
	 * The endpoints from here on are absolute URLs on their own host and do not build on
	 * SERVER_URI.
	 */
	public final String NAVUPDATE = "http://game.example/api/navUpdate";// 更新nav菜单
	public final String UPDATE = "http://game.example/api/update";
	public final String VERSION = "http://game.example/api/version";
	public final String ARTICLE_AVD = "http://game.example/api/article_adv";
	public final String NAV_JSON = "MtTwo/JSON/";
	public final String STRONGHERO_UPURL = "http://game.example/api/strongest_card";// 确认最强英雄刷新作用URL
	public final String APP_URL_SHARE = "http://game.example/app/index.html";// 分享下载URL
	/**
	 * Template, not a usable URL: the braced hero-name and start placeholders must be substituted
	 * first.
	 */
	public final String HERODE_TAILS_STRATEGY = "http://game.example/news/{英雄名字}_{start}.json";

	// 本地缓存目录
	public final String APP_SAVE_DIR = "MTTwo.apk";
	// 客户端信息
	public final String CLIENT_SAVE_DIR = "MtTwo/client_json.txt";
	/**
	 * Key names under which version values are kept, not versions themselves.
	 */
	public final String NAV_VERSION = "nav_Version";
	public final String APP_VERSION = "app_Version";
	public final String DATABASE_VERSION = "database_Version";

	public final String CARDS_SQL_SAVE_DIR = "MtTwo/cards.sqlite";// 卡牌查询
	public final String CARDS_DB_SAVE_DIR = "MtTwo/cards.db";// 卡牌查询
	public final String STRONGHERO_SAVE_DIR = "MtTwo/strongest_card.txt";// 卡牌确认过的最强英雄保存本地

	public final String HTTP_ANSWER_URL = "http://game.example/api/add_answer";// 提交答题

	/**
	 * Matches the JSON fragment where reply is an array holding one empty string.
	 */
	public final String COMMENT_REPLACE_COME = "\"reply\":[\"\"]";
	/**
	 * Replacement fragment that turns that array into an object whose reply_id, content,
	 * create_time and nickname are all empty strings, so reply takes object form.
	 */
	public final String COMMMET_REPLACE_TO = "\"reply\":{ \"reply_id\": \"\",  \"content\": \"\", \"create_time\":\"\", \"nickname\":\"\"}";

	/** gg_公会 */
	public final int GGNOTES = 0;
	/** lb_私聊 */
	public final int LBNOTES = 1;
	/**
	 * The four note codes run 0 to 3 with no gaps.
	 */
	public final int SYSNOTES = 2;

	/** ss_私聊 */
	public final int NOTES = 3;
	public final String TZ_DONE_NOTE_LIST = "done_note_list";
	public final String TIEM = "shijian";
	public final String VERSION_QQ = "VERSION_QQ";
	public final String VERSION_QQLINK = "VERSION_QQLINK";

	/**
	 * =====================================================================
	 * 评论页面
	 */
	public final String COMMENTCARDS = "http://game.example/api/CommentCards";
	public final String MYCARDS = "http://game.example/api/mycards";
	/**
	 * Same URL as MYCARDS, so either name reaches the same endpoint.
	 */
	public final String MYCARDS_ = "http://game.example/api/mycards";
	public final String MYCARDSUPDATE = "http://game.example/api/mycardsupdate";
	public final String NOTECARDS = "http://game.example/api/notecards";
	public final String NOTELIST = "http://game.example/api/notelist";
	public final String NOTEDONE = "http://game.example/api/notedone";

	/**
	 * Same URL as MYCARDSUPDATE.
	 */
	public final String UPDATE_ = "http://game.example/api/mycardsupdate";
	// 用户故事
	public final String HTTP_Baby_URL = "http://game.example/api/add_pets_show";
	// 宠物类型
	public final String PETTYPE = "http://game.example/api/pets_show";
	// 用户BUG之星
	public final String User_Bug = "http://game.example/api/bug";

	// ----------------游侠----------------------
	// 攻略-----------------------------------
	// 今日最强英雄
	public final String STRONGEST_CARD = "http://game.example/api/strongest_card";
	// 最强英雄排行
	public final String STRONGEST_GROUP = "http://game.example/api/strongest_group";
	// 收藏接口
	public final String COLLECT = "http://game.example/api/favorite";
	// 查询是否收藏接口
	public final String IS_COLLECT = "http://game.example/api/favorite_done";
	// 收藏列表
	public final String COLLECT_LIST = "http://game.example/api/favorite_list";
	// 删除收藏
	public final String DELETE_COLLECT = "http://game.example/api/favorite_del";
	// 评论列表
	public final String COMMENT_LATEST = "http://game.example/comment/latest";
	// 评论卡片接口
	public final String COMMENT_CARDS = "http://game.example/api/commentCards";
	// 评论提交接口
	public final String COMMENT_ADD = "http://game.example/comment/add";
	// 评论赞
	public final String COMMENT_VOTE = "http://game.example/comment/vote";
	//文章内的评论点赞
	public final String COMMENT_VOTE2 = "http://game.example/comment/vote2";
	// 回复列表
	public final String COMMENT_REPLYLIST = "http://game.example/comment/replylist";
	// 回复提交
	public final String COMMENT_REPLY = "http://game.example/comment/reply";
	// 成就战队接口
	public final String UNION_FB_GROUP = "http://game.example/api/guild_group";
	// 官方apk下载地址
	public final String RECOMMENDED_APP = "http://game.example/api/getadv/1";

	// 最强英雄排行
	public final String optimal_ = "http://game.example/api/strongest_group";
}
