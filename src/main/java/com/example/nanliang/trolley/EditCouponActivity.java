/*
 * Loads one saved bill by id, fills an editable form with it, and sends the edited fields back as
 * an update. onCreate requests the bill and keeps save disabled. notify turns each reply into a
 * message for mHandler, which fills the form and enables save, opens the bill list after an
 * update, or shows a toast on failure. The bill type is not edited on the form: the load writes it
 * into the tv_bill_type label, and save maps that label back to "1" or "2".
 */
package com.example.nanliang.trolley;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.nanliang.R;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.CancelHandler;
import com.example.nanliang.json.GetBillByIdInfoHandler;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.ToastUtil;
import com.example.nanliang.utils.Urls;

import java.util.HashMap;
import java.util.Map;

public class EditCouponActivity extends Activity implements IRequestListener {

    private LinearLayout llregaddress;
    /**
     * The task ids pair each reply in notify with its request, and the int codes name the kinds of
     * message mHandler handles.
     */
    private static final String GET_BILLBYID_LIST = "get_billbyid_list";
    private static final int REQUEST_SUCCESS = 1;
    private static final int REQUEST_FAIL = 2;
    private static final String UPDATE_BILL = "update_bill";
    private static final int UPDATE_SUCCESS = 3;
    public EditText tvbillhead;
    public EditText tvbillcontent;
    public EditText tvbillcompanyname;
    public EditText tvpaydutybill;
    public EditText tvregaddress;
    public EditText tvregtel;
    public EditText tvkhbank;
    public EditText tvbankuser;
    private Button btnsave;
    private LinearLayout lltvbillcompanyname;
    private LinearLayout llpaydutybill;
    private LinearLayout llregtel;
    private LinearLayout llkhbank;
    private LinearLayout lltankuser;
    public TextView tv_bill_type;

    /**
     * Replaced in onCreate by the "billId" extra; if the intent has none, getStringExtra gives
     * null, and that null is sent as the id of both the load and the update.
     */
    String billId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.editcouponactivity);
        billId = getIntent().getStringExtra("billId");

        Map<String, String> params = new HashMap<>();
        params.put("user_id", CheckLogin.checklogin(this));
        params.put("id", billId);
        // GetBillByIdInfoHandler parses the reply, which comes back through notify under
        // GET_BILLBYID_LIST.
        DataRequest.instance().request(Urls.getBillInfoByIdUrl(), this, 0, GET_BILLBYID_LIST, params, new GetBillByIdInfoHandler());

        tv_bill_type = (TextView) findViewById(R.id.tv_bill_type);

        tvbillhead = (EditText) findViewById(R.id.tvbillhead);
        tvbillcontent = (EditText) findViewById(R.id.tvbillcontent);
        tvbillcompanyname = (EditText) findViewById(R.id.tvbillcompanyname);
        tvpaydutybill = (EditText) findViewById(R.id.tvpaydutybill);
        tvregaddress = (EditText) findViewById(R.id.tvregaddress);
        tvregtel = (EditText) findViewById(R.id.tvregtel);
        tvkhbank = (EditText) findViewById(R.id.tvkhbank);
        tvbankuser = (EditText) findViewById(R.id.tvbankuser);
        lltvbillcompanyname = (LinearLayout) findViewById(R.id.lltvbillcompanyname);
        llpaydutybill = (LinearLayout) findViewById(R.id.llpaydutybill);
        llregaddress = (LinearLayout) findViewById(R.id.llregaddress);
        llregtel = (LinearLayout) findViewById(R.id.llregtel);
        llkhbank = (LinearLayout) findViewById(R.id.llkhbank);
        lltankuser = (LinearLayout) findViewById(R.id.lltankuser);
        btnsave = (Button) findViewById(R.id.btnsave);
        // Saving waits for the bill to load, so no blank form overwrites it.
        btnsave.setEnabled(false);

        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same user_id and id as the load, so the update targets the bill that was shown.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", CheckLogin.checklogin(EditCouponActivity.this));
                params.put("id", billId);
                // The bill type sent comes from the label text the load set. "增值税发票" maps to
                // "2" and anything else to "1".
                if (tv_bill_type.getText().toString().equals("增值税发票")) {
                    params.put("bill_type", "2");
                } else {
                    params.put("bill_type", "1");
                }
                // Every field is sent, including rows the load hid for an ordinary bill; those
                // carry whatever text their EditTexts hold.
                params.put("bill_head", tvbillhead.getText().toString());
                params.put("bill_content", tvbillcontent.getText().toString());
                params.put("user_compayname", tvbillcompanyname.getText().toString());
                params.put("user_taxidcard", tvpaydutybill.getText().toString());
                params.put("reg_address", tvregaddress.getText().toString());
                params.put("reg_phone", tvregtel.getText().toString());
                params.put("reg_bank_number", tvbankuser.getText().toString());
                params.put("reg_bank_name", tvkhbank.getText().toString());
                // The list screen opens once the server has saved the update (UPDATE_SUCCESS).
                DataRequest.instance().request(Urls.updateBillInfoUrl(), EditCouponActivity.this, 0, UPDATE_BILL, params, new CancelHandler());
            }
        });

    }


    /**
     * Runs on the UI thread, where the activity was created, so replies that notify posts can
     * change views here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_SUCCESS: {
                    GetBillByIdInfoHandler billItemInfos = (GetBillByIdInfoHandler) msg.obj;
                    // bill_type "1" is an ordinary bill: only head and content are filled, and the
                    // six company, tax and bank rows are hidden. Any other value counts as a VAT
                    // bill, fills all eight fields and leaves row visibility as the layout set it.
                    if (billItemInfos.getNlbillitemInfo().getBill_type().equals("1")) {
                        tv_bill_type.setText("普通发票");
                        tvbillhead.setText(billItemInfos.getNlbillitemInfo().getBill_head());
                        tvbillcontent.setText(billItemInfos.getNlbillitemInfo().getBill_content());
                        lltvbillcompanyname.setVisibility(View.GONE);
                        llpaydutybill.setVisibility(View.GONE);
                        llregaddress.setVisibility(View.GONE);
                        llregtel.setVisibility(View.GONE);
                        llkhbank.setVisibility(View.GONE);
                        lltankuser.setVisibility(View.GONE);
                    } else {
                        tv_bill_type.setText("增值税发票");
                        tvbillhead.setText(billItemInfos.getNlbillitemInfo().getBill_head());
                        tvbillcontent.setText(billItemInfos.getNlbillitemInfo().getBill_content());
                        tvbillcompanyname.setText(billItemInfos.getNlbillitemInfo().getUser_compayname());
                        tvpaydutybill.setText(billItemInfos.getNlbillitemInfo().getUser_taxidcard());
                        tvregaddress.setText(billItemInfos.getNlbillitemInfo().getReg_address());
                        tvregtel.setText(billItemInfos.getNlbillitemInfo().getReg_phone());
                        tvkhbank.setText(billItemInfos.getNlbillitemInfo().getReg_bank_name());
                        tvbankuser.setText(billItemInfos.getNlbillitemInfo().getReg_bank_number());
                    }
                    // Reached only once a loaded bill is in the form; a failed load leaves save
                    // disabled.
                    btnsave.setEnabled(true);
                    break;
                }
                case UPDATE_SUCCESS: {
                    // A new BillInfoActivity requests the list again in its onCreate, so the saved
                    // values show there, and finishing this screen keeps it off the back stack.
                    Intent intent = new Intent(EditCouponActivity.this, BillInfoActivity.class);
                    startActivity(intent);
                    EditCouponActivity.this.finish();
                    break;
                }
                case REQUEST_FAIL: {
                    // TextUtils.isEmpty covers both a null and an empty server message, either of
                    // which falls back to the generic text.
                    ToastUtil.show(EditCouponActivity.this, TextUtils.isEmpty((String) msg.obj) ? "请求失败" : (String) msg.obj);
                    break;
                }
            }
        }
    };

    @Override
    public void notify(String taskId, String code, String msg, Object data) {
        // A load succeeds with code "1" and the bill, an update with code "1" and the server's
        // "success"; anything else shows the server's message (REQUEST_FAIL).
        if (GET_BILLBYID_LIST.equals(taskId)) {
            // A reply with code "1" but no bill counts as failure, so the form never reads a
            // missing bill and save stays disabled.
            if ("1".equals(code) && ((GetBillByIdInfoHandler) data).getNlbillitemInfo() != null) {
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS, data));
            } else {
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, msg));
            }
        } else if (UPDATE_BILL.equals(taskId)) {
            if ("1".equals(code) && "success".equals(msg)) {
                mHandler.sendMessage(mHandler.obtainMessage(UPDATE_SUCCESS, data));
            } else {
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, msg));
            }
        }

    }

    /**
     * Leaves without saving, so edits in the form are dropped.
     */
    public void goback(View view) {
        finish();
    }
}
