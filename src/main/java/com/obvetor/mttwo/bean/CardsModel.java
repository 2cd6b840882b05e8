/*
 * Maps one row of the cards table through xUtils annotations: an identifier, a class value, text
 * for name, description, pinyin and keywords, image and music references, star ranks, and a set of
 * integer stats. No constructor is declared, so the implicit no-argument one yields an empty
 * instance for the setters or the database layer to fill.
 */
package com.obvetor.mttwo.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "cards")
public class CardsModel implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private int id; // 主键
	/**
	 * The field Clazz is bound to the column "Class"; its accessors are getClazz and setClazz.
	 */
	@Column(column = "Class")
	private int Clazz; // 职介
	/**
	 * Column names here start with a capital letter and must match the table exactly, since
	 * mapping goes by the annotation and not by the field name.
	 */
	@Column(column = "Title")
	private String Title; // 名称
	@Column(column = "Description")
	private String Description; // 描述
	@Column(column = "pinyin")
	private String pinyin;

	/**
	 * Icon and Cover hold image references as plain strings; no format is checked in this class.
	 */
	@Column(column = "Icon")
	private String Icon; // 头像图片
	@Column(column = "Cover")
	private String Cover; // 大图片

	@Column(column = "place")
	private int place;
	@Column(column = "StrValue")
	private int StrValue;// 力量值
	@Column(column = "IntValue")
	private int IntValue;// 智力
	@Column(column = "DexValue")
	private int DexValue; // 敏捷
	@Column(column = "maxHealth")
	private int maxHealth; // 生命值
	@Column(column = "AtnValue")
	private int AtnValue;// 攻击力
	/**
	 * MagValue is an int like the other stats; none of the stat setters checks its range.
	 */
	@Column(column = "MagValue")
	private int MagValue;
	@Column(column = "AcValue")
	private int AcValue; // 护甲
	@Column(column = "MrValue")
	private int MrValue; // 魔抗
	@Column(column = "CrtValue")
	private int CrtValue; // 暴击。
	@Column(column = "Source")
	private String Source;
	@Column(column = "SourceUrl")
	private String SourceUrl;
	@Column(column = "Cover2")
	private String Cover2;
	/**
	 * minStar and recStar are plain ints, and no ordering between them is enforced here.
	 */
	@Column(column = "minStar")
	private int minStar;
	@Column(column = "recStar")
	private int recStar;
	/**
	 * keywords is held as one string; this class does no splitting.
	 */
	@Column(column = "keywords")
	private String keywords;
	/**
	 * musicurl and musictime are both text, so musictime is stored as a string and not as a
	 * number.
	 */
	@Column(column = "musicurl")
	private String musicurl;
	@Column(column = "musictime")
	private String musictime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return Title;
	}

	/**
	 * Capitalized fields differ from their lower-case parameters, so assignments such as this one
	 * need no this prefix. Renaming the parameter to the field's name would turn the assignment
	 * into self-assignment.
	 */
	public void setTitle(String title) {
		Title = title;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public String getCover() {
		return Cover;
	}

	public void setCover(String cover) {
		Cover = cover;
	}

	public int getPlace() {
		return place;
	}

	public void setPlace(int place) {
		this.place = place;
	}

	public int getStrValue() {
		return StrValue;
	}

	public void setStrValue(int strValue) {
		StrValue = strValue;
	}

	public int getIntValue() {
		return IntValue;
	}

	public void setIntValue(int intValue) {
		IntValue = intValue;
	}

	public int getDexValue() {
		return DexValue;
	}

	public void setDexValue(int dexValue) {
		DexValue = dexValue;
	}

	public int getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(int maxHealth) {
		this.maxHealth = maxHealth;
	}

	public int getAtnValue() {
		return AtnValue;
	}

	public void setAtnValue(int atnValue) {
		AtnValue = atnValue;
	}

	public int getMagValue() {
		return MagValue;
	}

	public void setMagValue(int magValue) {
		MagValue = magValue;
	}

	public int getAcValue() {
		return AcValue;
	}

	public void setAcValue(int acValue) {
		AcValue = acValue;
	}

	public int getMrValue() {
		return MrValue;
	}

	public void setMrValue(int mrValue) {
		MrValue = mrValue;
	}

	public int getCrtValue() {
		return CrtValue;
	}

	public void setCrtValue(int crtValue) {
		CrtValue = crtValue;
	}

	public String getSource() {
		return Source;
	}

	public void setSource(String source) {
		Source = source;
	}

	public String getSourceUrl() {
		return SourceUrl;
	}

	public void setSourceUrl(String sourceUrl) {
		SourceUrl = sourceUrl;
	}

	public String getCover2() {
		return Cover2;
	}

	public void setCover2(String cover2) {
		Cover2 = cover2;
	}

	public int getMinStar() {
		return minStar;
	}

	public void setMinStar(int minStar) {
		this.minStar = minStar;
	}

	public int getRecStar() {
		return recStar;
	}

	public void setRecStar(int recStar) {
		this.recStar = recStar;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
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

	public int getClazz() {
		return Clazz;
	}

	public void setClazz(int clazz) {
		Clazz = clazz;
	}

	/**
	 * Lists every mapped field in declaration order, which makes a loaded row easy to log.
	 */
	@Override
	public String toString() {
		return "CardsModel [id=" + id + ", Clazz=" + Clazz + ", Title="
				+ Title + ", Description=" + Description + ", pinyin="
				+ pinyin + ", Icon=" + Icon + ", Cover=" + Cover + ", place="
				+ place + ", StrValue=" + StrValue + ", IntValue=" + IntValue
				+ ", DexValue=" + DexValue + ", maxHealth=" + maxHealth
				+ ", AtnValue=" + AtnValue + ", MagValue=" + MagValue
				+ ", AcValue=" + AcValue + ", MrValue=" + MrValue
				+ ", CrtValue=" + CrtValue + ", Source=" + Source
				+ ", SourceUrl=" + SourceUrl + ", Cover2=" + Cover2
				+ ", minStar=" + minStar + ", recStar=" + recStar
				+ ", keywords=" + keywords + ", musicurl=" + musicurl
				+ ", musictime=" + musictime + "]";
	}

}
