/*
 * Small push helpers: one splits a comma-separated string and one saves the push bind flag as an
 * "ok" or "not" preference.
 */
package com.dorvadex.coolshow.baidu;

import com.dorvadex.yibaker.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class PushUtils {

	/**
	 * Returns null for null or empty input; otherwise empty pieces are kept, e.g. "a,,b" gives [a,
	 * "", b] and "a," gives [a, ""].
	 */
	public static List<String> splitComma(String string) {
		List<String> array = null;

		if (string == null || string.equals("")) {
			return null;
		}

		array = new ArrayList<String>();
		int index = string.indexOf(',');
		while (index != -1) {
			array.add(string.substring(0, index));
			string = string.substring(index + 1);
			index = string.indexOf(',');
		}
		array.add(string);

		return array;
	}

	/**
	 * 保存百度推送绑定状态
	 */
	public static void saveBindFlag(boolean flag) {
		BaseApplication.savePreference("bind_flag", flag ? "ok" : "not");
	}

}
