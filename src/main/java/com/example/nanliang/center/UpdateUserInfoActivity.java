/*
 * Shows the logged-in user's profile as read-only fields and reloads it from the server each time
 * the screen resumes. `notify` hands the reply to `mHandler`, which fills the fields and keeps the
 * record id as a tag on `etusername`. Tapping `tvupdate` passes the shown values and that id to
 * `UpdateUserDetailActivity` and closes this screen. `exitlogin` broadcasts "LOGOUT", clears the
 * stored user preferences and the HTTP cache, and opens the login screen.
 */
package com.example.nanliang.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.example.nanliang.R;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.HttpRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.GetUserDetailInfoHandler;
import com.example.nanliang.mainview.LoginActivity;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.Urls;

import java.util.HashMap;
import java.util.Map;

public class UpdateUserInfoActivity extends Activity implements
		IRequestListener {
	private static final int REQUEST_SUCCESS = 1;// 请求成功
	private static final int REQUEST_FAIL = 2;// 请求失败
	private EditText etusername, etsex, etemail;
	/**
	 * The "userinfo" preferences file, which `exitlogin` empties.
	 */
	private SharedPreferences spuser;
	private TextView tvphone, tvupdate;
	private static final String GET_USERINFO_LIST = "get_userinfo_list";// 获取用户信息

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.userbase_activity);
		etusername = (EditText) findViewById(R.id.etusername);
		etsex = (EditText) findViewById(R.id.etbillhead);
		etemail = (EditText) findViewById(R.id.etaddress);
		tvphone = (TextView) findViewById(R.id.tvphone);
		tvupdate = (TextView) findViewById(R.id.tvupdate);
		tvupdate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The record id is stored as a tag on etusername once the profile loads; until
				// then there is no record to update, and the tap does nothing.
				if (etusername.getTag() == null) {
					return;
				}
				Intent intent = new Intent(UpdateUserInfoActivity.this,
						UpdateUserDetailActivity.class);
				// The shown values are passed so the detail screen can prefill its form.
				intent.putExtra("username", etusername.getText().toString());
				// etsex holds the sex as display text ("男" or "女"). The detail screen
				// compares this text with "男".
				intent.putExtra("sex", etsex.getText().toString());
				intent.putExtra("email", etemail.getText().toString());
				// Appending "" turns the tag object into the string the detail screen reads as
				// `userinfoId`.
				intent.putExtra("userinfoId", etusername.getTag() + "");
				startActivity(intent);
				finish();
			}
		});
		spuser = this.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	}

	@Override
	protected void onResume() {
		super.onResume();

		Map<String, String> params = new HashMap<String, String>();
		// The profile is requested in `onResume`, not `onCreate`, so it is fetched again each time
		// the screen comes back to the front.
		String username = CheckLogin.checklogin(this);
		params.put("user_id", username);
		DataRequest.instance().request(Urls.getMemberUserInfoUrl(),
				UpdateUserInfoActivity.this, 0,
				GET_USERINFO_LIST, params, new GetUserDetailInfoHandler());
	}

	public void notify(String actioname, String success, String msg,
			Object retobj) {
		if (GET_USERINFO_LIST.equals(actioname)) {
			if ("1".equals(success))
				mHandler.sendMessage(mHandler
						.obtainMessage(REQUEST_SUCCESS, retobj));
			else
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, msg));

		}
	}

	// 用户详细信息处理
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case REQUEST_SUCCESS:
				// `obj` is the `GetUserDetailInfoHandler` passed as `retobj` on success.
				GetUserDetailInfoHandler userDetailHandler = (GetUserDetailInfoHandler) msg.obj;
				userDetailHandler.getUserDetailInfo();
				etusername.setText(userDetailHandler.getUserDetailInfo()
						.getUserName());
				// Storing the id as a tag is what lets the `tvupdate` handler go ahead.
				etusername.setTag(userDetailHandler.getUserDetailInfo()
						.getId());
				// A sex code of "1" is shown as "女", and any other code as "男". This matches the
				// detail screen, which sends "0" for "男".
				if (userDetailHandler.getUserDetailInfo().getSex()
						.equals("1")) {
					etsex.setText("女");
				} else {
					etsex.setText("男");
				}
				etemail.setText(userDetailHandler.getUserDetailInfo()
						.getEmail());
				// The fields are view-only here. Editing happens on the detail screen.
				etusername.setEnabled(false);
				etsex.setEnabled(false);
				etemail.setEnabled(false);
				tvphone.setText(userDetailHandler.getUserDetailInfo()
						.getMobilephone());
				break;
			// A failed load changes nothing, so the fields and tag keep whatever they held before.
			case REQUEST_FAIL:
				break;
			}
		}
	};

	// 退出登录
	public void exitlogin(View v) {
		// Sends the "LOGOUT" action as a broadcast before local state is cleared.
		Intent outintent = new Intent();
		outintent.setAction("LOGOUT");
		UpdateUserInfoActivity.this.sendBroadcast(outintent);
		// `commit` writes the emptied preferences synchronously before the cache is cleared and
		// login opens.
		spuser.edit().clear().commit();
		HttpRequest.clearAllCache();
		Intent intent = new Intent(UpdateUserInfoActivity.this,
				LoginActivity.class);
		startActivity(intent);
	}

	public void goback(View v) {
		finish();
	}
}
