package com.obvetor.mttwo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyStringUtils {

	/**
	 * "yyyy-MM-dd HH:mm:ss" as 刚刚, N分钟前, N小时前, N天前 (under 10 days) or the date
	 * yyyy-MM-dd. Text that does not parse comes back unchanged.
	 */
	public static String friendly_time(String time) {
		Date date;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
		} catch (ParseException e) {
			return time;
		}
		long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
		if (minutes < 1)
			return "刚刚";
		if (minutes < 60)
			return minutes + "分钟前";
		if (minutes < 24 * 60)
			return minutes / 60 + "小时前";
		if (minutes < 10 * 24 * 60)
			return minutes / (24 * 60) + "天前";
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/** The text after the first separator; the whole text when it has none. */
	public static String substringAfter(String str, String separator) {
		int pos = str.indexOf(separator);
		return pos < 0 ? str : str.substring(pos + separator.length());
	}
}
