/*
 * Reads the "codeurl" extra. If it has the form name.htm?key=value&key=value, it saves the whole
 * link and the two values under "fromUrl", "kurl" and "kurlId" in the "spreadInfo" preferences.
 * The activity then finishes at once in every case, whether or not the link matched.
 */
package com.example.nanliang.tool;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.example.nanliang.R;

/**
 * 检查网页中的链接栏目ID
 * 
 */
public class CheckUrlActivity extends Activity {

	private SharedPreferences spinfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.check_url_activity);
		spinfo = getSharedPreferences("spreadInfo", MODE_PRIVATE);

		Intent intent = this.getIntent();
		String codeurl = intent.getStringExtra("codeurl");

		// "a.htm?k=5&i=7" stores "5" as kurl and "7" as kurlId. Anything else (or no extra) is not a
		// referral link: nothing is stored.
		if (codeurl == null || !codeurl.matches(".+\\.htm\\?[^&=]+=[^&]+&[^&=]+=.+")) {
			this.finish();
			return;
		}
		// Splitting "a.htm?k=5&i=7" on ".htm" gives "?k=5&i=7" in url[1], then "?k=5" and "i=7".
		// Index 1 of each "=" split is the value.
		String[] url = codeurl.split("\\.htm");
		String[] urls = url[1].toString().split("&");
		String[] kurls = urls[0].toString().split("=");
		String[] kurlsids = urls[1].toString().split("=");

		// Each write is committed on its own, synchronously, before the activity finishes.
		spinfo.edit().putString("fromUrl", codeurl).commit();
		spinfo.edit().putString("kurl", kurls[1].toString()).commit();
		spinfo.edit().putString("kurlId", kurlsids[1].toString()).commit();
		this.finish();
	}

}
