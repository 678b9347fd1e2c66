/*
 * Login screen: a button click reads the username, password and the remember-password checkbox,
 * shows a blocking progress dialog and starts a worker thread that checks connectivity. With a
 * connection the thread calls autologin, which posts the credentials. When the reply carries
 * USER_ID, autologin saves the user into the "userinfo" preferences, broadcasts LOGIN_SUCCESS and
 * closes the screen; without a connection the thread waits two seconds instead. Either way the
 * thread then signals mhandler, which dismisses the dialog and shows an alert for the no-network
 * case.
 */
package com.example.nanliang.mainview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.example.nanliang.ForgetPasswordActivity;
import com.example.nanliang.R;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.json.HttpResponseHandler;
import com.example.nanliang.tool.ConnectCheck;
import com.example.nanliang.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginActivity extends Activity{
	private EditText etpassword, etusername;
	/**
	 * Private "userinfo" preferences that autologin fills after a successful login.
	 */
	private SharedPreferences spuser;
	private Button btnlogin;
	/**
	 * Its tag holds "1" or "0" as set by the checked-change listener; that string is sent as ckb1
	 * and decides whether the password is saved.
	 */
	private CheckBox cbuserpwd;
	/**
	 * Replaced with a new dialog on every login click and dismissed by mhandler.
	 */
	private ProgressDialog pd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login_activity);
		btnlogin = (Button) findViewById(R.id.btnlogin);
		etusername = (EditText) findViewById(R.id.etusername);
		etpassword = (EditText) findViewById(R.id.etpassword);
		cbuserpwd = (CheckBox) findViewById(R.id.cbuserpwd);
		spuser = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		// Mirrors the checked state into the view tag as "1" or "0", the form the click handler
		// and autologin read.
		cbuserpwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (buttonView.isChecked()) {
					buttonView.setTag("1");
				}
				else {
					buttonView.setTag("0");
				}
			}
		});

		btnlogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String username = etusername.getText().toString();
				String password = etpassword.getText().toString();
				String ckbstatus = cbuserpwd.getTag().toString();
				processThread(username,password,ckbstatus);
			}
		});
	}

	/**
	 * The server's reply arrives in onResponse, and every reaction runs through runOnUiThread so
	 * preference writes, toasts and finish happen on the main thread.
	 */
	public void autologin(final String name, final String password, final String ckbstatus){
		DataRequest.instance().request("http://www.shop.example:8011/ccenrun-front-mo-android/login/userLoginajax.htm", 2, new HashMap<String, String>(){{
			put("username", name);
			put("password", password);
			put("ckb1", ckbstatus);
		}}, new HttpResponseHandler() {
			@Override
			public void onResponse(final JSONObject object, String status, Error message) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Success is judged only by a non-null USER_ID; optString with a null
							// fallback yields null when the key is absent.
							if(object != null && object.optString("USER_ID", null) != null){
								spuser.edit().putString("USER_ID", object.optString("USER_ID", null)).commit();
								spuser.edit().putString("username", name).commit();
								// With ckbstatus "1" the typed password is kept; otherwise null is
								// put, which SharedPreferences treats as removing the stored
								// value.
								spuser.edit().putString("password", "1".equals(ckbstatus) ? password : null).commit();
								if(object.optJSONObject("user") != null){
									// Falls back to 0 when the nested user object lacks
									// ISBIGCUSTOMERS.
									spuser.edit().putInt("ISBIGCUSTOMERS", object.optJSONObject("user").optInt("ISBIGCUSTOMERS", 0)).commit();
								}

								Intent intent = new Intent();
								intent.setAction("LOGIN_SUCCESS");
								sendBroadcast(intent);
								finish();
							} else if(object != null && object.optString("msg", null) != null){
								ToastUtil.show(LoginActivity.this, object.optString("msg", null));
							} else {
								ToastUtil.show(LoginActivity.this, "网络问题, 请检查网络后重试");
							}
						}
					});
			}
		});
	}

	/**
	 * 主线程里开启子线程检查是否有网络，如果有网络就调用autologin()登录，如果没有网络就
	 * 调用longTimeMethod()等待，然后通过handler通知主线程更新界面
	 * (子线程里不能直接更新界面)
	 * */
	private  void processThread(final String username, final String password, final String ckbstatus) {
		pd = new ProgressDialog(LoginActivity.this);
		pd.setTitle("验证账号");
		pd.setMessage("正在验证……");
		// Not cancelable, so the dialog stays until mhandler dismisses it.
		pd.setCancelable(false);
		pd.show();
		Log.i("tag", "processThread()-->"+Thread.currentThread().getName());
		new Thread() {
			public void run() {
				Looper.prepare();
				Log.i("tag","run()-->"+Thread.currentThread().getName());
				ConnectCheck conn = new ConnectCheck(LoginActivity.this);
				boolean connected = conn.isConnectingToInternet();
				// Message 0 only dismisses the dialog and is sent as soon as autologin returns;
				// message 1 follows the two-second wait and adds the no-network alert.
				if (connected==true) {
					autologin(username, password, ckbstatus);
					mhandler.sendEmptyMessage(0);
				}else{
					longTimeMethod();
					mhandler.sendEmptyMessage(1);
				}
				// Nothing is posted to this looper: quitting first lets loop() return and the thread end.
				Looper.myLooper().quit();
				Looper.loop();
			};
		}.start();
	}

	/**休眠两秒钟*/
	private void longTimeMethod() {
		try {
			Log.i("tag","longTimeMethod-->"+Thread.currentThread().getName());
			// Keeps the progress dialog on screen before the no-network alert; an interrupt ends
			// the wait early and only prints the trace.
			Thread.sleep(2000);

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	// 对线程的所有事件进行处理
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 0 only dismisses the dialog; 1 and 2 dismiss it and show an alert whose
			// single button just closes it, since its listener does nothing.
			switch (msg.what) {
				case 0:
					pd.dismiss();
					break;
				case 1: // 无可用网络
					pd.dismiss();
					AlertDialog dialog = new AlertDialog.Builder(LoginActivity.this).create();
					dialog.setIcon(R.drawable.image1);
					dialog.setTitle("通知");
					dialog.setMessage("无可用网络");
					dialog.setButton(DialogInterface.BUTTON_POSITIVE, "是的", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					dialog.show();
					break;
				case 2: // 服务器维护
					pd.dismiss();
					AlertDialog dialog2 = new AlertDialog.Builder(LoginActivity.this).create();
					dialog2.setIcon(R.drawable.image1);
					dialog2.setTitle("通知");
					dialog2.setMessage("服务器正在维修");
					dialog2.setButton(DialogInterface.BUTTON_POSITIVE, "是的", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					dialog2.show();
					break;
				default:
					break;
			}
		}
	};

	public void registeruser(View v){
		// Register User
		Intent it=new Intent(this,RegisterUserActivity.class);
		startActivity(it);
		// Removes the login screen from the back stack, unlike forgetPassword, which leaves it
		// underneath.
		finish();
	}

	public void forgetPassword(View v){
		Intent it=new Intent(this, ForgetPasswordActivity.class);
		startActivity(it);
	}
}
