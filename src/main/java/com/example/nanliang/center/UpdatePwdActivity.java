/*
 * Lets the logged-in user set a new password after proving control of their phone with a text
 * code. The get-code button starts a background thread that counts `countdown` down from 30 while
 * `handler` updates the button, and at the same time asks the server to send a code. The save
 * button checks the new password locally, then asks the server to check the code. `notify` routes
 * each server reply by action name to `mHandler`, which sends the password update once the code
 * checks out and closes the screen when the update succeeds. The phone number in every request
 * comes from `CheckLogin.checklogin`.
 */
package com.example.nanliang.center;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.nanliang.R;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.CheckCodeHandler;
import com.example.nanliang.json.ResultHandler;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.Urls;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwdActivity extends Activity implements IRequestListener {
    /**
     * These are the `what` codes that `notify` posts to `mHandler` to tell it how a request ended.
     */
    private static final int REQUEST_SUCCESS = 1;// 请求成功
    private static final int REQUEST_FAIL = 2;// 请求失败
    private static final int UPDATE_SUCCESS = 3;// 更新成功
    private static final int UPDATE_PWD_SUCCESS = 4;
    /**
     * Each action name goes into the `DataRequest` call and comes back as `actioname` in `notify`,
     * which is how a reply is matched to its request.
     */
    private final static String ADD_CONTEXT_CODE = "add_context_code";// 获取验证码
    private final static String CHECK_CONTEXT_CODE = "check_context_code";// 验证 验证码
    private final static String UPDATE_PWD = "update_pwd";// 更新密码
    private EditText etusername, etnewpwd, etconfirmpwd, etcontentcode;
    private Button btngetcode, btnsave;
    /**
     * Seconds left before the code can be requested again. The countdown thread decrements it, and
     * `handler` reads it and resets it to 30 when the countdown ends.
     */
    int countdown = 30;
    /**
     * This handler is built in a field initializer, so it runs its messages on the activity's
     * thread, and the background countdown changes the button only through these messages.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Message -9 shows the seconds left, and -8 marks the end of the countdown.
            if (msg.what == -9) {
                btngetcode.setText("重新发送(" + countdown + ")");
            } else if (msg.what == -8) {
                btngetcode.setText("获取验证码");
                // The button becomes clickable again here and `countdown` goes back to 30, so the
                // next click starts a full countdown.
                btngetcode.setClickable(true);
                countdown = 30;
            } else {
                // Any other `what` value logs `arg1` as the event and shows the code-sent toast.
                int event = msg.arg1;
                int result = msg.arg2;
                Object data = msg.obj;
                Log.e("event", "event=" + event);
                Toast.makeText(getApplicationContext(), "验证码已经发送",
                        Toast.LENGTH_SHORT).show();
            }
        };
    };


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.updatepwd_activity);
        etusername = (EditText) findViewById(R.id.etusername);
        etnewpwd = (EditText) findViewById(R.id.etnewpwd);
        etconfirmpwd = (EditText) findViewById(R.id.etconfirmpwd);
        etcontentcode = (EditText) findViewById(R.id.etcontentcode);
        btngetcode = (Button) findViewById(R.id.btngetcode);
        btnsave = (Button) findViewById(R.id.btnsave);
        String username = CheckLogin.checklogin(this);
        etusername.setText(username);
        btngetcode.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button stays unclickable until message -8 arrives, so a countdown can't be
                // started while one is running.
                btngetcode.setClickable(false);
                btngetcode.setText("重新发送(" + countdown + ")");
                new Thread(new Runnable() {
                    public void run() {
                        // Starting from 30, the loop posts -9 and sleeps one second for each value
                        // from 30 down to 1, then posts -8 after about 30 seconds.
                        for (; countdown > 0; ) {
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
                // The code request goes out right away, without waiting for the countdown. It
                // carries only the logged-in phone number.
                Map<String, String> params = new HashMap<String, String>();
                String phone = CheckLogin.checklogin(UpdatePwdActivity.this);
                params.put("mobile_phone", phone);
                DataRequest.instance().request(
                        Urls.sendContextCodeUrl(), UpdatePwdActivity.this,
                        0, ADD_CONTEXT_CODE, params,
                        new ResultHandler());

            }
        });
        btnsave.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The length must be between 6 and 14 characters inclusive. For example, 5 or 15
                // characters is rejected, while 6 or 14 is accepted.
                if (etnewpwd.getText().length() < 6
                        || etnewpwd.getText().length() > 14) {
                    Toast.makeText(UpdatePwdActivity.this, "请输入6~14位新密码!",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // The confirmation must match exactly, since the two fields are compared as
                // strings.
                if (!etnewpwd.getText().toString()
                        .equals(etconfirmpwd.getText().toString())) {
                    Toast.makeText(UpdatePwdActivity.this, "新密码与确认密码不一致!",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only the code is checked at this step. The new password is sent later, from
                // `mHandler`, once the check returns "0".
                Map<String, String> params = new HashMap<String, String>();
                String phone = CheckLogin.checklogin(UpdatePwdActivity.this);
                params.put("mobile_phone", phone);
                params.put("checkcode", etcontentcode.getText().toString());
                DataRequest.instance().request(
                        Urls.sendCheckContextCodeUrl(), UpdatePwdActivity.this,
                        0, CHECK_CONTEXT_CODE, params,
                        new CheckCodeHandler());
            }
        });
    }

    public void goback(View v) {
        finish();
    }

    // 判断手机号是否合法的处理
    private boolean judgePhoneNums(String phoneNums) {
        // Both checks must pass. On failure a toast is shown and false is returned.
        if (isMatchLength(phoneNums, 11) && isMobileNO(phoneNums)) {
            return true;
        }

        Toast.makeText(UpdatePwdActivity.this, "手机号码输入有误！",
                Toast.LENGTH_SHORT).show();
        return false;
    }

    // 验证手机号码
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles))
            return false;

        // The number must be exactly 11 characters: "1", then one of 3, 5 or 8, then nine digits.
        // "13812345678" matches, while "12812345678" does not.
        return mobiles.matches("[1][358]\\d{9}");
    }

    // 判断一个字符串的位数
    public static boolean isMatchLength(String str, int length) {
        // An empty string is rejected before the length is compared.
        if (str.isEmpty()) {
            return false;
        } else {
            return str.length() == length ? true : false;
        }
    }

    // 验证码校验及密码更新结果处理
    private Handler mHandler = new Handler() {
        // Runs on the activity's thread. It reacts to the code-check result and to the update
        // result that `notify` posts.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    // `obj` is the `CheckCodeHandler` passed as `retobj` when the code check
                    // succeeded.
                    CheckCodeHandler checkCodeHandler = (CheckCodeHandler) msg.obj;
                    String result = checkCodeHandler.getResuleMsg();
                    // The server's result string picks the outcome: "0" means the code is valid,
                    // while "1", "2" and "3" mean wrong, expired and already used. Any other value
                    // does nothing.
                    switch (result) {
                        case "0":
                            Toast.makeText(UpdatePwdActivity.this, "验证码验证成功!",
                                    Toast.LENGTH_SHORT).show();

                            // The update request sends the code again along with the new password.
                            // The logged-in phone number is used as both `mobile_phone` and
                            // `user_id`.
                            Map<String, String> params = new HashMap<String, String>();
                            String phone = CheckLogin.checklogin(UpdatePwdActivity.this);
                            params.put("mobile_phone", phone);
                            params.put("checkcode", etcontentcode.getText().toString());
                            params.put("new_password", etnewpwd.getText().toString());
                            params.put("user_id", phone);
                            DataRequest.instance().request(
                                    Urls.getupdatepwdUrl(), UpdatePwdActivity.this,
                                    0, UPDATE_PWD, params,
                                    new ResultHandler());
                            break;
                        case "1":
                            Toast.makeText(UpdatePwdActivity.this, "验证码错误!",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case "2":
                            Toast.makeText(UpdatePwdActivity.this, "验证码过期!",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case "3":
                            Toast.makeText(UpdatePwdActivity.this, "验证码已使用!",
                                    Toast.LENGTH_SHORT).show();
                            break;

                        default:

                    }
                    break;
                // A failure from any of the three requests ends here, and its message is shown.
                case REQUEST_FAIL:
                    // If there is no server message, a generic network-failure text is shown
                    // instead.
                    Toast.makeText(UpdatePwdActivity.this, msg.obj != null ? (String) msg.obj : "网络请求失败...",
                            Toast.LENGTH_SHORT).show();
                    break;
                case UPDATE_PWD_SUCCESS:
                    // When the update succeeds, the screen closes.
                    ResultHandler upPwdHandler = (ResultHandler) msg.obj;
                    upPwdHandler.getResultMsg();
                    finish();
                    break;
            }
        }
    };

    /**
     * Called with the action name and a success flag, where "1" means success. Every outcome
     * except a successful code send is handed to `mHandler` as a message, not handled here
     * directly.
     */
    public void notify(String actioname, String success, String msg,
                       Object retobj) {
        if (ADD_CONTEXT_CODE.equals(actioname)) {
            // A successful code send only shows a toast. A failure goes to `REQUEST_FAIL`.
            if ("1".equals(success))
                Toast.makeText(UpdatePwdActivity.this, "验证码发送成功!",
                        Toast.LENGTH_SHORT).show();
            else
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, msg));

        } else if (CHECK_CONTEXT_CODE.equals(actioname)) {
            if ("1".equals(success))
                mHandler.sendMessage(mHandler
                        .obtainMessage(REQUEST_SUCCESS, retobj));
            else
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, msg));
        } else if (UPDATE_PWD.equals(actioname)) {
            if ("1".equals(success))
                mHandler.sendMessage(mHandler.obtainMessage(UPDATE_PWD_SUCCESS,
                        retobj));
            else
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, msg));
        }
    }

    // 生产progressbar
    private void createProgressBar() {
        // Adds a centered, visible spinner on top of the activity's content frame. Each call adds
        // another spinner.
        FrameLayout layout = (FrameLayout) findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        params.gravity = Gravity.CENTER;

        ProgressBar mProgressBar = new ProgressBar(this);
        mProgressBar.setLayoutParams(params);
        mProgressBar.setVisibility(View.VISIBLE);
        layout.addView(mProgressBar);


    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

}
