/*
 * Lets the logged-in user apply to withdraw commission. On creation it asks the server for the
 * available amount and shows it, then the form lets the user pick one of two payout methods,
 * checks the needed fields and submits the application. Both network replies arrive in notify,
 * which turns them into Messages for mHandler. mHandler updates the views and, after a successful
 * submit, closes the screen. The two radio buttons are kept mutually exclusive by hand through
 * their listeners, which also show the input rows for the chosen method.
 */
package com.example.nanliang.myinfo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nanliang.R;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.GetCanUseApplyHandler;
import com.example.nanliang.json.ResultHandler;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.Urls;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class AddCommissionApplyActivity extends Activity implements IRequestListener {
    /**
     * Tags passed with each request and matched in notify to tell the balance reply from the
     * submit reply.
     */
    private static final String GET_COMMISSION_APPLY = "get_commission_apply";
    private static final String SUBMIT_COMMISSION_APPLY = "submit_commission_apply";
    /**
     * Message codes that notify sends to mHandler; both kinds of request use REQUEST_FAIL on
     * failure.
     */
    private static final int REQUEST_SUCCESS = 1;
    private static final int REQUEST_FAIL = 2;
    private static final int SUBMIT_REQUEST_SUCCESS = 3;

    private Button btnsave;
    private TextView tvcanusermoney;
    private EditText etapplymoney, etzfbusername, etbeizhu;
    private RadioButton rbzfb, rbbankcard;
    private LinearLayout llzfbusername, llkhyh, llyhkh, llkhrxm;
    private EditText etkhyh, etyhkh, etkhrxm;

    /**
     * Created during field initialisation on the main thread, so handleMessage runs there and may
     * touch views even when notify is called from elsewhere.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    GetCanUseApplyHandler handler = (GetCanUseApplyHandler) msg.obj;
                    // The available amount comes as a string and must parse as a number or this
                    // throws.
                    Double available = Double.parseDouble(handler.getAvailable());
                    // Rounded half-up to two places, e.g. 12.678 becomes 12.68; String.valueOf
                    // then drops trailing zeros, so 7.10 shows as "7.1".
                    double usermoney = new BigDecimal(available).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tvcanusermoney.setText(String.valueOf(usermoney));
                    break;
                // No view changes on failure; the screen stays as it was.
                case REQUEST_FAIL:

                    break;
                case SUBMIT_REQUEST_SUCCESS:
                    Toast.makeText(AddCommissionApplyActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                    // Only a successful submit closes the screen.
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_commission_apply_activity);
        init();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", CheckLogin.checklogin(AddCommissionApplyActivity.this));
        // The balance is fetched right after init so tvcanusermoney is already bound when the
        // reply is handled.
        DataRequest.instance().request(Urls.getCanUserApplyUrl(), AddCommissionApplyActivity.this, 0, GET_COMMISSION_APPLY, params, new GetCanUseApplyHandler());
    }

    public void init() {
        btnsave = (Button) findViewById(R.id.btnsave);
        tvcanusermoney = (TextView) findViewById(R.id.tvcanusermoney);
        etapplymoney = (EditText) findViewById(R.id.etapplymoney);
        etzfbusername = (EditText) findViewById(R.id.etzfbusername);
        etbeizhu = (EditText) findViewById(R.id.etbeizhu);
        etkhyh = (EditText) findViewById(R.id.etkhyh);
        etyhkh = (EditText) findViewById(R.id.etyhkh);
        etkhrxm = (EditText) findViewById(R.id.etkhrxm);

        rbzfb = (RadioButton) findViewById(R.id.rbusername);
        rbbankcard = (RadioButton) findViewById(R.id.rbbankcard);

        llzfbusername = (LinearLayout) findViewById(R.id.llzfbusername);
        llkhyh = (LinearLayout) findViewById(R.id.llkhyh);
        llyhkh = (LinearLayout) findViewById(R.id.llyhkh);
        llkhrxm = (LinearLayout) findViewById(R.id.llkhrxm);

        // Checked before the listeners are attached, so no listener fires here and the row
        // visibility for the default method has to be set by hand just below.
        rbzfb.setChecked(true);
        llzfbusername.setVisibility(View.VISIBLE);
        llkhyh.setVisibility(View.GONE);
        llyhkh.setVisibility(View.GONE);
        llkhrxm.setVisibility(View.GONE);

        rbzfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Unchecking the other button fires its listener with isChecked false, which
                    // does nothing, so the two listeners cannot loop.
                    rbbankcard.setChecked(false);
                    llzfbusername.setVisibility(View.VISIBLE);
                    llkhyh.setVisibility(View.GONE);
                    llyhkh.setVisibility(View.GONE);
                    llkhrxm.setVisibility(View.GONE);
                }
            }
        });
        rbbankcard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbzfb.setChecked(false);
                    llzfbusername.setVisibility(View.GONE);
                    llkhyh.setVisibility(View.VISIBLE);
                    llyhkh.setVisibility(View.VISIBLE);
                    llkhrxm.setVisibility(View.VISIBLE);
                }
            }
        });

        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                String user_id = CheckLogin.checklogin(AddCommissionApplyActivity.this);
                // Only empty text is checked; the first empty field shows a toast and stops the
                // submit, in the order amount, remark, then the fields of the chosen method.
                if (etapplymoney.getText().toString().equals("")) {
                    Toast.makeText(AddCommissionApplyActivity.this, "请输入提现金额!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (etbeizhu.getText().toString().equals("")) {
                    Toast.makeText(AddCommissionApplyActivity.this, "请输入备注信息!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (rbzfb.isChecked()) {
                    if (etzfbusername.getText().toString().equals("")) {
                        Toast.makeText(AddCommissionApplyActivity.this, "请输入支付宝账号!", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        params.put("alipay_number", etzfbusername.getText().toString());
                         // apply_type "0" marks the rbzfb method; the bank-card branch sends "1".
                         params.put("apply_type", "0");
                    }
                }
                if (rbbankcard.isChecked()) {
                    if (etkhyh.getText().toString().equals("")) {
                        Toast.makeText(AddCommissionApplyActivity.this, "请输入开户银行!", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (etyhkh.getText().toString().equals("")) {
                        Toast.makeText(AddCommissionApplyActivity.this, "请输入银行卡号!", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (etkhrxm.getText().toString().equals("")) {
                        Toast.makeText(AddCommissionApplyActivity.this, "请输入开户人姓名!",
                                Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // The card number comes from etyhkh and the bank name from etkhyh, under
                        // the keys band_card and band_deposit.
                        params.put("band_card", etyhkh.getText().toString());
                         params.put("band_deposit", etkhyh.getText().toString());
                         params.put("real_name", etkhrxm.getText().toString());
                         params.put("apply_type", "1");
                    }
                }
                // Fields common to both methods are added after the method-specific ones.
                params.put("user_id", user_id);
                params.put("cash", etapplymoney.getText().toString());
                params.put("remark", etbeizhu.getText().toString());
                // The reply goes through notify with SUBMIT_COMMISSION_APPLY; success shows a
                // toast and finishes.
                DataRequest.instance().request(Urls.AddUserCommissionApplyUrl(), AddCommissionApplyActivity.this, 0, SUBMIT_COMMISSION_APPLY, params, new ResultHandler());
            }
        });
    }

    @Override
    public void notify(String tag, String code, String message, Object data) {
        // A code of "1" means success; replies with any other tag are ignored.
        if (GET_COMMISSION_APPLY.equals(tag)) {
            if ("1".equals(code)) {
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS, data));
            } else {
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, message));
            }
        } else if (SUBMIT_COMMISSION_APPLY.equals(tag)) {
            if ("1".equals(code)) {
                mHandler.sendMessage(mHandler.obtainMessage(SUBMIT_REQUEST_SUCCESS, data));
            } else {
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, message));
            }
        }
    }

    /**
     * Has the (View) signature of a click handler and closes the screen without submitting.
     */
    public void goback(View v) {
        finish();
    }
}
