/*
 * Wraps android.util.Log so that every level's output can be turned off through one flag.
 */
package com.example.nanliang.utils;

import android.util.Log;

public class LogUtil {

	/**
	 * Checked on every call, so one change silences all five levels.
	 */
	private static boolean isDebug = true; // 在最终发布的版本中，设置为false

	public static void v(String tag, String msg) {
		if (isDebug)
			Log.v(tag, msg);
	}

	public static void d(String tag, String msg) {
		if (isDebug)
			Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		if (isDebug)
			Log.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		if (isDebug)
			Log.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (isDebug)
			Log.e(tag, msg);
	}
}
