/*
 * First step of password recovery: the user enters a username and phone number, requests an SMS
 * code, then submits the code for checking. Tapping the get-code button starts a background thread
 * that counts countdown down once a second. The thread posts messages to handler, which rewrites
 * the button label on the main thread and re-enables the button at the end. Both server calls go
 * through DataRequest, and their responses are moved onto the UI thread before any view is
 * touched. A result_msg of "0" from the check call opens NLPasswordSettingActivity with the phone
 * and username and closes this screen.
 */
package com.example.nanliang;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.nanliang.http.DataRequest;
import com.example.nanliang.json.HttpResponseHandler;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.ToastUtil;
import com.example.nanliang.utils.Urls;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ForgetPasswordActivity extends AppCompatActivity {

    @BindView(R.id.btnback)
    ImageView btnback;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.rltop)
    RelativeLayout rltop;
    @BindView(R.id.tvphonename)
    TextView tvphonename;
    @BindView(R.id.etusername)
    EditText etusername;
    @BindView(R.id.tvnewpwd)
    TextView tvnewpwd;
    @BindView(R.id.tvcontentcode)
    TextView tvcontentcode;
    @BindView(R.id.etcontentcode)
    EditText etcontentcode;
    @BindView(R.id.btngetcode)
    Button btngetcode;
    @BindView(R.id.lstview)
    LinearLayout lstview;
    @BindView(R.id.btnsave)
    Button btnsave;
    @BindView(R.id.main_bottom)
    RelativeLayout mainBottom;
    @BindView(R.id.etphone)
    EditText etphone;

    /**
     * Seconds left before a new code may be requested. The countdown thread decrements it, and
     * handler reads it and resets it to 30.
     */
    int countdown = 30;
    /**
     * Created while the activity is constructed, so it is bound to the main looper and may touch
     * views. what -9 shows the current countdown. -8 restores the label, re-enables the button and
     * resets the count. Any other value shows the code-sent toast.
     */
    android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -9) {
                btngetcode.setText("重新发送(" + countdown + ")");
            } else if (msg.what == -8) {
                btngetcode.setText("获取验证码");

                btngetcode.setClickable(true);
                countdown = 30;
            } else {
                int event = msg.arg1;
                int result = msg.arg2;
                Object data = msg.obj;
                Log.e("event", "event=" + event);
                Toast.makeText(getApplicationContext(), "验证码已经发送", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Binding must come before the listener setup below, since it fills every @BindView field
        // used there.
        ButterKnife.bind(this);

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btngetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Username and phone must both be non-empty before the phone format is checked;
                // otherwise nothing is sent.
                if (etusername.getText().toString().length() == 0) {
                    ToastUtil.show(ForgetPasswordActivity.this, "请输入用户名");
                    return;
                }
                if (etphone.getText().toString().length() == 0) {
                    ToastUtil.show(ForgetPasswordActivity.this, "请输入手机号");
                    return;
                }
                // For a valid phone, clicks are disabled first, so a second tap cannot start
                // another countdown thread until message -8 re-enables the button.
                if (isMobileNO(etphone.getText().toString())) {
                    //获取验证码倒计时
                    btngetcode.setClickable(false);
                    btngetcode.setText("重新发送(" + countdown + ")");

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // Starting from 30, the label reads 30, 29, … 1, one second apart.
                            // Once countdown reaches 0 the loop exits and -8 is posted, about 30
                            // seconds after the tap.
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
                    }).start();

                    //发送 短信
                    Map<String, String> params = new HashMap<String, String>();
                    CheckLogin.checklogin(ForgetPasswordActivity.this);
                    params.put("mobile_phone", etphone.getText().toString());
                    // The countdown runs whether or not this request succeeds. Only a non-null
                    // object with no error produces the success toast; failures show nothing.
                    DataRequest.instance().request(Urls.sendContextCodeUrl(), 0, params, new HttpResponseHandler() {
                        @Override
                        public void onResponse(final JSONObject object, String responseString, Error error) {
                            // runOnUiThread keeps the Toast on the main thread, whatever thread
                            // delivers the response.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (object != null && error == null) {
                                        Toast.makeText(ForgetPasswordActivity.this, "验证码发送成功!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                        }
                    });
                } else {
                    Toast.makeText(ForgetPasswordActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
            }


        });

        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The save step re-validates the phone and requires a code, but does not re-check
                // the username.
                if (!isMobileNO(etphone.getText().toString())) {
                    Toast.makeText(ForgetPasswordActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etcontentcode.getText().toString().length() == 0) {
                    Toast.makeText(ForgetPasswordActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                //进行手机验证
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobile_phone", etphone.getText().toString());
                params.put("checkcode", etcontentcode.getText().toString());
                DataRequest.instance().request(Urls.sendCheckContextCodeUrl(), 0, params, new HttpResponseHandler() {
                    @Override
                    public void onResponse(final JSONObject object, String responseString, Error error) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // optString returns null when result_msg is absent, so a null
                                // object or a reply without the key falls through to the
                                // network-error toast.
                                String resultMsg = object != null ? object.optString("result_msg", null) : null;
                                if (resultMsg != null) {
                                    switch (resultMsg) {
                                        // Code accepted: the phone and username are passed on, and
                                        // this screen finishes so Back does not return to it.
                                        case "0":
                                            Intent intent = new Intent(ForgetPasswordActivity.this, NLPasswordSettingActivity.class);
                                            intent.putExtra("mobile_phone", etphone.getText().toString());
                                            intent.putExtra("username", etusername.getText().toString());//传递用户名
                                            startActivity(intent);
                                            finish();
                                            break;
                                        // Results 1, 2 and 3 mean a wrong, expired or already-used
                                        // code. Any other value is treated as a network error.
                                        case "1":
                                            Toast.makeText(ForgetPasswordActivity.this, "验证码错误!", Toast.LENGTH_SHORT).show();
                                            break;
                                        case "2":
                                            Toast.makeText(ForgetPasswordActivity.this, "验证码过期!", Toast.LENGTH_SHORT).show();
                                            break;
                                        case "3":
                                            Toast.makeText(ForgetPasswordActivity.this, "验证码已使用!", Toast.LENGTH_SHORT).show();
                                            break;
                                        default:
                                            Toast.makeText(ForgetPasswordActivity.this, "网络错误, 请检查网络", Toast.LENGTH_SHORT).show();
                                            break;
                                    }
                                } else {
                                    Toast.makeText(ForgetPasswordActivity.this, "网络错误, 请检查网络", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    //判断电话是否合法
    public boolean isMobileNO(String mobiles) {
        // Accepts exactly 11 digits: 13 plus any digit, 15 plus any digit except 4, or 18 plus 0
        // or 5–9, followed by 8 more digits. "13800000000" and "15900000000" pass; "15400000000"
        // and "18100000000" fail.
        String telRegex = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
        return Pattern.compile(telRegex).matcher(mobiles).matches();
    }
}
