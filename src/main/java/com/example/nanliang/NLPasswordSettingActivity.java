/*
 * Lets the user set a new password for the account passed in the intent. onCreate shows the
 * intent's username and phone. The save button checks the new password's length and that it
 * matches the confirmation, then posts it with DataRequest. The response handler moves to the UI
 * thread to show the outcome and closes the screen only on success.
 */
package com.example.nanliang;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.example.nanliang.utils.Urls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NLPasswordSettingActivity extends AppCompatActivity {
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
    @BindView(R.id.tvcontentcode)
    TextView tvcontentcode;
    @BindView(R.id.etphone)
    EditText etphone;
    @BindView(R.id.tvnewpwd)
    TextView tvnewpwd;
    @BindView(R.id.etnewpwd)
    EditText etnewpwd;
    @BindView(R.id.tvconfirmpwd)
    TextView tvconfirmpwd;
    @BindView(R.id.etconfirmpwd)
    EditText etconfirmpwd;
    @BindView(R.id.lstview)
    LinearLayout lstview;
    @BindView(R.id.btnsave)
    Button btnsave;
    @BindView(R.id.main_bottom)
    RelativeLayout mainBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nlpassword_setting);
        ButterKnife.bind(this);

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Either extra may be null if the caller left it out. Both are shown as given and sent
        // unchanged in the request, whatever the user later types into those two fields.
        final String username = getIntent().getStringExtra("username");
        final String mobile_phone = getIntent().getStringExtra("mobile_phone"); //用户手机号

        etusername.setText(username);
        etphone.setText(mobile_phone);
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length counts characters, so 6 and 14 pass, while 5 or 15 show the range hint
                // and send nothing.
                if (etnewpwd.getText().length() < 6 || etnewpwd.getText().length() > 14){
                    Toast.makeText(NLPasswordSettingActivity.this, "请输入6~14位新密码!", Toast.LENGTH_SHORT).show();
                }
                else if (etnewpwd.getText().toString().equals(etconfirmpwd.getText().toString())){  // 两次密码输入一致
                    //----------------------------------start request-----------------------------------------------------------------
                    Map<String, String> params = new HashMap<>();
                    // The user_id sent is the intent's username, and the email is always blank.
                    params.put("mobile_phone", mobile_phone);
                    params.put("email", "");
                    params.put("new_password", etnewpwd.getText().toString());
                    params.put("comfirm_password", etnewpwd.getText().toString());
                    params.put("user_id", username);
                    // The call returns at once and the handler runs later. The handler wraps its
                    // work in runOnUiThread so the Toasts and finish run on the main thread,
                    // whichever thread delivers the response.
                    DataRequest.instance().request(Urls.getupdatepwdUrl(), 0, params, new HttpResponseHandler() {
                        @Override
                        public void onResponse(final JSONObject jsonObject, String responseString, final Error exception) {
                            NLPasswordSettingActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only a msg of "success" means the password changed; otherwise the
                                    // server's reason (or the request's error) shows and the screen stays.
                                    if (jsonObject == null || !"success".equals(jsonObject.optString("msg"))) {
                                        // When jsonObject is null, the request error's message is
                                        // shown. Otherwise the server's msg text is shown, which
                                        // may be empty.
                                        Toast.makeText(NLPasswordSettingActivity.this, jsonObject != null
                                                ? jsonObject.optString("msg") : exception.getMessage(), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Toast.makeText(NLPasswordSettingActivity.this, "设置密码成功!", Toast.LENGTH_SHORT).show();
                                    // The screen closes only after success, so a failure leaves
                                    // the typed passwords in place for another try.
                                    finish();
                                }
                            });

                        }
                    });
                    //----------------------------------end request-----------------------------------------------------------------
                }
                else {
                    // Reached when the length is valid but the two fields differ in any character,
                    // trailing spaces included.
                    Toast.makeText(NLPasswordSettingActivity.this, "新密码与确认密码不一致!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
