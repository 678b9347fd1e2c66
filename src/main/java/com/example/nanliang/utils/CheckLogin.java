/*
 * Reads the saved user ID from the private "userinfo" preferences to tell whether someone is
 * logged in.
 */
package com.example.nanliang.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CheckLogin {
	/**
	 * Reassigned on every call, so it always points at the last context's preferences.
	 */
	private static SharedPreferences spuser;

	public static String checklogin(Context context) {
		spuser = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		String userId = spuser.getString("USER_ID", "");
		if (userId != "") {
			return userId;
		} else
			return userId;
	}

}
