/*
 * Forwards messages to android.util.Log, filtered by a static threshold: debug needs logLevel at
 * most 2, info at most 3 and error at most 5. With logLevel 0 every call is logged. Methods
 * without a tag argument use TAG.
 */
package com.dorvadex.yibaker.util;

import android.util.Log;

/**
 *  日志工具类
 */
public class LogUtils {

	private static String TAG = "lazh";
	private static int logLevel = 0;
	private static final Object LOCK=new Object();
	private static long lastLogTime=0;
	public static void debug(String msg) {
		if (logLevel <= 2) {
			Log.d(TAG, msg);
		}
	}

	public static void debug(String tag, String msg) {
		if (logLevel <= 2) {
			Log.d(tag, msg);
		}
	}

	public static void error(String msg, Throwable throwable) {
		// This overload drops the entry when msg is null, even if a throwable is given.
		if (logLevel <= 5 && msg != null) {
			Log.e(TAG, msg, throwable);
		}
	}
	
	public static void error(String msg) {
		if (logLevel <= 5) {
			Log.e(TAG, msg);
		}
	}
	
	public static void error(Throwable throwable) {
		if (logLevel <= 5) {
			Log.e(TAG, "", throwable);
		}
	}

	public static void info(String msg) {
		if (logLevel <= 3) {
			Log.i(TAG, msg);
		}
	}
	
	public static void info(String tag, String msg) {
		if (logLevel <= 3) {
			Log.i(tag, msg);
		}
	}
	
	public static void error(String tag, String msg) {
		if (logLevel <= 5) {
			Log.e(tag, msg);
		}
	}
}
