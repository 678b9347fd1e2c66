/*
 * Edits the user's name, email and sex, starting from values passed in the launching intent. The
 * two radio buttons are kept exclusive by hand and keep `sexId` at "0" for male or "1" for female.
 * `editperson` sends the edited values with the login name and the record id from the intent.
 * `notify` forwards the reply to `mHandler`, which closes the screen on success or shows the
 * failure message.
 */
package com.example.nanliang.center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.example.nanliang.R;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.ResultHandler;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.Urls;

import java.util.HashMap;
import java.util.Map;

public class UpdateUserDetailActivity extends Activity implements
        IRequestListener {

    private static final int REQUEST_SUCCESS = 1;// 请求成功
    private static final int REQUEST_FAIL = 2;// 请求失败
    // 接口类型标志
    private static final String UPDATE_USERINFO = "get_userinfo";
    /**
     * `etemail` is bound to the view `R.id.etaddress`.
     */
    private EditText etusername, etemail;
    private RadioButton rbtnboy, rbtngirl;
    /**
     * The sex code sent to the server: "0" for the male button and "1" for the female button. It
     * is first set in `onCreate` from the `sex` extra.
     */
    private String sexId = "";
    private String userinfoId = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.edit_userinfo_activity);
        etusername = (EditText) findViewById(R.id.etusername);
        etemail = (EditText) findViewById(R.id.etaddress);
        // `radioButton2` is the male choice. Each click handler unchecks the other button and sets
        // `sexId` itself.
        rbtnboy = (RadioButton) findViewById(R.id.radioButton2);
        rbtnboy.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (rbtnboy.isChecked()) {
                    sexId = "0";
                    rbtnboy.setChecked(true);
                    rbtngirl.setChecked(false);
                }
            }
        });
        rbtngirl = (RadioButton) findViewById(R.id.radioButton1);
        rbtngirl.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (rbtngirl.isChecked()) {
                    sexId = "1";
                    rbtngirl.setChecked(true);
                    rbtnboy.setChecked(false);
                }
            }
        });
        Intent intent = getIntent();
        String username = intent.getStringExtra("username");
        String sex = intent.getStringExtra("sex");
        String email = intent.getStringExtra("email");
        userinfoId = intent.getStringExtra("userinfoId");
        etusername.setText(username);
        etemail.setText(email);
        // Only the text "男" selects male ("0"). Any other value, such as "女", selects female
        // ("1").
        if (sex.equals("男")) {
            sexId = "0";
            rbtnboy.setChecked(true);
            rbtngirl.setChecked(false);
        } else {
            sexId = "1";
            rbtnboy.setChecked(false);
            rbtngirl.setChecked(true);
        }
    }

    /**
     * Builds the update from the current form values and `sexId`, and sends it as the
     * `UPDATE_USERINFO` action.
     */
    public void editperson(View v) {

        Map<String, String> params = new HashMap<String, String>();
        String username = CheckLogin.checklogin(this);
        // The login name returned by `CheckLogin` is used for both `user_id` and `mobile_phone`.
        params.put("user_id", username);
        params.put("userName", etusername.getText().toString());
        params.put("email", etemail.getText().toString());
        params.put("mobile_phone", username);
        params.put("sex", sexId);
        // This is the record id read from the "userinfoId" extra; the caller sends it only once
        // the profile has loaded.
        params.put("id", userinfoId);


        DataRequest.instance().request(Urls.UpdateMemberUserInfoUrl(),
                UpdateUserDetailActivity.this, 0,
                UPDATE_USERINFO, params, new ResultHandler());

    }

    /**
     * Only replies for `UPDATE_USERINFO` are handled. A success flag of "1" posts the result
     * object, and anything else posts the message text.
     */
    public void notify(String actioname, String success, String msg,
                       Object retobj) {
        if (UPDATE_USERINFO.equals(actioname)) {
            if ("1".equals(success))
                mHandler.sendMessage(mHandler
                        .obtainMessage(REQUEST_SUCCESS, retobj));
            else
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, msg));

        }
    }

    // 更新用户信息结果处理
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    // The server's result message is printed to standard output before the screen
                    // closes.
                    ResultHandler updateUserinfoHandler = (ResultHandler) msg.obj;
                    System.out.println(updateUserinfoHandler.getResultMsg());
                    // The screen closes only on success. A failure leaves it open and shows its
                    // message.
                    finish();
                    break;
                case REQUEST_FAIL:
                    // If there is no server message, a generic network-failure text is shown.
                    Toast.makeText(UpdateUserDetailActivity.this, msg.obj != null ? (String) msg.obj : "网络请求失败...",
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    public void goback(View v) {
        finish();
    }
}
