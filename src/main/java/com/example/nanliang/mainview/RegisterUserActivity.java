/*
 * Collects a phone number, a password typed twice and an SMS code, and registers the phone number
 * with the server in two chained requests. Pressing register validates the fields and asks the
 * server whether the phone number is free. The answer comes back through notify, which passes it
 * to mHandler, and mHandler sends the actual registration request when the number is free. The
 * phone-code button runs a separate flow: it requests a code and starts a 30 second countdown on a
 * worker thread. That thread updates the button through handler via the shared countdown field.
 */
package com.example.nanliang.mainview;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.nanliang.R;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.CheckPhoneHandler;
import com.example.nanliang.json.ResultHandler;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.Urls;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterUserActivity extends Activity implements IRequestListener {

	private Button btnphonecode, btnregister;
	private EditText etusername, etpassword, etpasswordtoo, etphonecode;
	
	private static final int REQUEST_SUCCESS = 1;
	private static final int REQUEST_FAIL = 2;
	/**
	 * Request tags that tell notify which of the three requests a reply answers.
	 */
	private static final String ADD_CONTEXT_CODE = "add_context_code";
	private static final String CHECK_CONTEXT_CODE = "check_context_code";
	private static final String REGISTER_CONTEXT_CODE = "register_context_code";
	/**
	 * Message codes that notify posts to mHandler for successful replies, so the follow-up work
	 * runs on mHandler's thread.
	 */
	private static final int CHECK_SUCCESS = 3;
	private static final int REGISTER_SUCCESS = 4;
	/**
	 * Holds the promotion values fromUrl, kurl and kurlId that are attached to the registration
	 * request, and is emptied once registration succeeds.
	 */
	private SharedPreferences spinfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE) ; 
		setContentView(R.layout.register_user_activity);

		btnphonecode = (Button)findViewById(R.id.btnphonecode);
		btnregister = (Button)findViewById(R.id.btnregister);
		etusername = (EditText)findViewById(R.id.etusername);
		etpassword = (EditText)findViewById(R.id.etpassword);
		etpasswordtoo = (EditText)findViewById(R.id.etpasswordtoo);
		etphonecode = (EditText)findViewById(R.id.etphonecode);
		//用户推广的分享码
		spinfo = getSharedPreferences("spreadInfo",MODE_PRIVATE);
		//注册
		btnregister.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
						// The checks run in order and stop at the first failure, showing its
						// toast. When all of them pass, only the phone check is sent here, and the
						// registration request waits for its CHECK_SUCCESS reply.
						if(!isMobileNO(etusername.getText().toString())){
							Toast.makeText(RegisterUserActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
						}else{
							if(etpassword.getText().toString().equals("")||etpassword.getText().toString()==""){
								Toast.makeText(RegisterUserActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
							}else{
								// Accepts lengths 6 to 14 inclusive, so a 5-character password is
								// rejected while 6- and 14-character ones pass.
								if (etpassword.getText().toString().length()>=6&&etpassword.getText().toString().length()<=14) {
									if(!etpasswordtoo.getText().toString().equals(etpassword.getText().toString())){
										Toast.makeText(RegisterUserActivity.this, "两次密码输入不一致!", Toast.LENGTH_SHORT).show();
									}else {
											if(etphonecode.getText().toString().equals("")){
												Toast.makeText(RegisterUserActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
											}else{
												Map<String, String> paramMap = new HashMap<String, String>();
												paramMap.put("mobile_phone", etusername.getText().toString());
												// The reply is parsed by CheckPhoneHandler and
												// arrives in notify under CHECK_CONTEXT_CODE.
												DataRequest.instance()
												.request(Urls.checkPhoneNumUrl(), RegisterUserActivity.this, 0, CHECK_CONTEXT_CODE,
															paramMap, new CheckPhoneHandler());
											}
									}
								}else {
									Toast.makeText(RegisterUserActivity.this, "请输入6-14位密码", Toast.LENGTH_SHORT).show();
								}
							}
						}
			}
		});
		
		//验证码
		btnphonecode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String username = etusername.getText().toString();
				if(!isMobileNO(username)){
					Toast.makeText(RegisterUserActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
				}else{
							// Disabling the button before starting the thread keeps a second click
							// from starting another countdown thread while one is still running.
							btnphonecode.setClickable(false);
							btnphonecode.setText("重新发送(" + countdown + ")"); 
							// Posts -9 about once a second while countdown is above zero and
							// decrements it after each sleep. Starting from 30, the button shows
							// 30 down to 1 before the -8 message resets it.
							new Thread(new Runnable() {    
									public void run() {    
											while (countdown > 0) {    
													handler.sendEmptyMessage(-9);    
													if (countdown <= 0) {    
														break;    
													}    
														try {    
															Thread.sleep(1000);    
														} catch (InterruptedException e) {    
																e.printStackTrace();    
														}    
													countdown--;    
											}    
										handler.sendEmptyMessage(-8);    
									}    
								}    
						).start();    
						//请求获取验证码
						Map<String, String> paramMap = new HashMap<String, String>();
						CheckLogin.checklogin(RegisterUserActivity.this);
						paramMap.put("mobile_phone", etusername.getText().toString());
						// This request runs alongside the countdown, and its reply reaches notify
						// under ADD_CONTEXT_CODE.
						DataRequest.instance().request(Urls.sendContextCodeUrl(), RegisterUserActivity.this,
								0, ADD_CONTEXT_CODE, paramMap,
								new ResultHandler());
				}
			}
		});
	}
	
	/**
	 * Written by the countdown thread and read and reset by handler. Handler sets it back to 30
	 * after the -8 message, so the next click counts down from 30 again.
	 */
	int countdown = 30;   
	
	/**
	 * Created with the activity, so handleMessage runs on that thread's looper, where the button
	 * may be updated; the countdown thread only posts message codes.
	 */
	Handler handler = new Handler() {    
	    public void handleMessage(android.os.Message msg) {    
	            if (msg.what == -9) {    
	            	    btnphonecode.setText("重新发送(" + countdown + ")"); 
	            } else if (msg.what == -8) {    
		                btnphonecode.setText("获取验证码");   
	                	btnphonecode.setClickable(true);    
		                countdown = 30; // 重置计数
	            } else {    
                     int event = msg.arg1;    
                     int result = msg.arg2;    
                     Object data = msg.obj;    
                                                Log.e("event", "event=" + event);   
                                                Toast.makeText(getApplicationContext(), "验证码已经发送", Toast.LENGTH_SHORT).show();    
            }    
	    }    
	};
	
	//处理返回的参数
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Failure replies from any of the three requests end here without a message to the
			// user.
			case REQUEST_SUCCESS:
					break;
			case REQUEST_FAIL:
				break;
			case CHECK_SUCCESS:
				CheckPhoneHandler checkPhoneHandler=(CheckPhoneHandler)msg.obj;
				// "ok" means the number is not yet registered. In that case the registration
				// request resends the phone number together with the password and the typed code.
				if (checkPhoneHandler.getMsg().equals("ok")) {
					Map<String, String> paramMap = new HashMap<String, String>();
					CheckLogin.checklogin(RegisterUserActivity.this);
					paramMap.put("mobile_phone", etusername.getText().toString());
					paramMap.put("pwd", etpassword.getText().toString());
					paramMap.put("checkcode", etphonecode.getText().toString());
					//如果含有推广参数就要有下面的参数
					if (!spinfo.getString("fromUrl","").equals("")) {
						String fromUrl=spinfo.getString("fromUrl", "");
						String kurl=spinfo.getString("kurl", "");
						String kurlId=spinfo.getString("kurlId", "");
						paramMap.put("fromUrl", fromUrl);
						paramMap.put("kurl", kurl);
						paramMap.put("kurlId", kurlId);
					}
					DataRequest.instance()
							.request(Urls.registerUrl(), RegisterUserActivity.this, 0, REGISTER_CONTEXT_CODE,
									paramMap, new CheckPhoneHandler());
				}else {
					Toast.makeText(RegisterUserActivity.this, "该手机号已注册!", Toast.LENGTH_SHORT).show();
				}
				break;
			case REGISTER_SUCCESS:
				CheckPhoneHandler checkPhoneHandler2=(CheckPhoneHandler)msg.obj;
				// Only "fail" and "success" show a toast, and any other message leaves the screen
				// as it is.
				if(checkPhoneHandler2.getMsg().equals("fail")){
					Toast.makeText(RegisterUserActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
				}
				if(checkPhoneHandler2.getMsg().equals("success")){
					Toast.makeText(RegisterUserActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
					// Clearing spreadInfo keeps the promotion values from being attached to a
					// later registration, and finish closes the screen.
					spinfo.edit().clear().commit();
					finish();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void notify(String requestTag, String resultCode, String msg,Object object) {
		// Routes each reply by its tag, treating result code "1" as success. A successful
		// send-code reply shows its toast directly instead of going through mHandler.
		if(ADD_CONTEXT_CODE.equals(requestTag)){
			if ("1".equals(resultCode)) {
				Toast.makeText(RegisterUserActivity.this, "验证码发送成功!", Toast.LENGTH_SHORT).show();
			} else {
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, msg));
			}
		}else if(CHECK_CONTEXT_CODE.equals(requestTag)){
			if ("1".equals(resultCode)) {
				mHandler.sendMessage(mHandler.obtainMessage(CHECK_SUCCESS, object));
			} else {
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, msg));
			}
		}else if(REGISTER_CONTEXT_CODE.equals(requestTag)){
			if ("1".equals(resultCode)) {
				mHandler.sendMessage(mHandler.obtainMessage(REGISTER_SUCCESS, object));
			} else {
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, msg));
			}
		}
	}
	
	//验证是否是手机号
	public boolean isMobileNO(String mobiles) {
		// Matches exactly 11 digits that start with 13, with 15 followed by any digit but 4, or
		// with 18 followed by 0 or 5 to 9. For example, 13812345678 matches while 15412345678 and
		// 18112345678 do not.
		Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[05-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}
}
