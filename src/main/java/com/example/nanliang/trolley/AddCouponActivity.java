/*
 * Collects invoice details on a form, saves them to the server, and then opens the invoice list
 * screen. Two radio buttons choose the invoice type: one hides the six company rows, the other
 * shows them, and each unchecks the other. Saving gathers every field into a map and posts it
 * under the ADD_COUPON_LIST tag. The reply comes back through notify, which hands it to mHandler
 * to act on the main thread.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.nanliang.R;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.CancelHandler;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.ToastUtil;
import com.example.nanliang.utils.Urls;

import java.util.HashMap;
import java.util.Map;

public class AddCouponActivity extends Activity implements IRequestListener {
	/**
	 * Tag that notify matches to tell this screen's save reply apart from other requests.
	 */
	private static final String ADD_COUPON_LIST = "add_coupon_list";
	/**
	 * These are what codes for mHandler; REQUEST_SUCCESS and REQUEST_FAIL are sent from notify.
	 */
	private static final int REQUEST_SUCCESS = 1;
	private static final int REQUEST_FAIL = 2;
	private static final int UPDATE_SUCCESS = 3;
	public EditText tvbankuser;
	private Button btnsave;
	private RadioButton rbptfp;
	private LinearLayout llkhbank;
	private LinearLayout llpaydutybill;
	private LinearLayout llregaddress;
	private LinearLayout llregtel;
	private LinearLayout lltankuser;
	private LinearLayout lltvbillcompanyname;
	private RadioButton rbzzsfp;

	public TextView tv_bill_type;// 发票类型
	public EditText tvbillhead;// 发票抬头
	public EditText tvbillcontent;// 发票内容
	public EditText tvbillcompanyname;// 单位名称
	public EditText tvpaydutybill;// 纳税人识别号
	public EditText tvregaddress;// 注册地址
	public EditText tvregtel;// 注册电话
	public EditText tvkhbank;// 开户银行
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_coupon_activity);
		tv_bill_type=(TextView)findViewById(R.id.tv_bill_type);
		tvbillhead=(EditText)findViewById(R.id.tvbillhead);
		tvbillcontent=(EditText)findViewById(R.id.tvbillcontent);
		tvbillcompanyname=(EditText)findViewById(R.id.tvbillcompanyname);
		tvpaydutybill=(EditText)findViewById(R.id.tvpaydutybill);
		tvregaddress=(EditText)findViewById(R.id.tvregaddress);
		tvregtel=(EditText)findViewById(R.id.tvregtel);
		tvkhbank=(EditText)findViewById(R.id.tvkhbank);
		tvbankuser=(EditText)findViewById(R.id.tvbankuser);
		lltvbillcompanyname=(LinearLayout)findViewById(R.id.lltvbillcompanyname);
		llpaydutybill=(LinearLayout)findViewById(R.id.llpaydutybill);
		llregaddress=(LinearLayout)findViewById(R.id.llregaddress);
		llregtel=(LinearLayout)findViewById(R.id.llregtel);
		llkhbank=(LinearLayout)findViewById(R.id.llkhbank);
		lltankuser=(LinearLayout)findViewById(R.id.lltankuser);
		btnsave=(Button)findViewById(R.id.btnsave);
		rbptfp=(RadioButton)findViewById(R.id.tv_ptfp);
		rbzzsfp=(RadioButton)findViewById(R.id.tv_zzsfp);
		
		// 8 is View.GONE, so the six company rows start hidden and take no space.
		lltvbillcompanyname.setVisibility(8);
		llpaydutybill.setVisibility(8);
		llregaddress.setVisibility(8);
		llregtel.setVisibility(8);
		llkhbank.setVisibility(8);
		lltankuser.setVisibility(8);
		
		rbptfp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Is the button now checked?
				boolean checked = ((RadioButton) v).isChecked();

				// Check which radio button was clicked
				if (checked) {
					lltvbillcompanyname.setVisibility(8);
					llpaydutybill.setVisibility(8);
					llregaddress.setVisibility(8);
					llregtel.setVisibility(8);
					llkhbank.setVisibility(8);
					lltankuser.setVisibility(8);
					// Unchecking the other button here keeps just one invoice type chosen.
					rbzzsfp.setChecked(false);
				}
			}
		});
		rbzzsfp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Is the button now checked?
				boolean checked = ((RadioButton) v).isChecked();

				// Check which radio button was clicked
				if (checked) {
					// 0 is View.VISIBLE, so the company rows appear for this invoice type.
					lltvbillcompanyname.setVisibility(0);
					llpaydutybill.setVisibility(0);
					llregaddress.setVisibility(0);
					llregtel.setVisibility(0);
					llkhbank.setVisibility(0);
					lltankuser.setVisibility(0);
					rbptfp.setChecked(false);
				}
			}
		});
		
		btnsave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("user_id", CheckLogin.checklogin(AddCouponActivity.this));
				// bill_type is 1 only when rbptfp is checked; any other state, including neither
				// button checked, sends 2.
				if(rbptfp.isChecked()){
					map.put("bill_type", "1");
				}else{
					map.put("bill_type", "2");
				}
				map.put("bill_head", tvbillhead.getText().toString());
				map.put("bill_content", tvbillcontent.getText().toString());
				// Company fields are sent even while their rows are hidden, carrying whatever text
				// they hold.
				map.put("user_compayname",tvbillcompanyname.getText().toString());
				map.put("user_taxidcard", tvpaydutybill.getText().toString());
				map.put("reg_address", tvregaddress.getText().toString());
				map.put("reg_phone", tvregtel.getText().toString());
				// The bank account number comes from tvbankuser and the bank name from tvkhbank.
				map.put("reg_bank_number", tvbankuser.getText().toString());
				map.put("reg_bank_name", tvkhbank.getText().toString());
				// The list screen opens once the server has saved the invoice (REQUEST_SUCCESS).
				DataRequest.instance().request(
						Urls.addBillInfoUrl(),
						AddCouponActivity.this, 0, ADD_COUPON_LIST, map,
						new CancelHandler());
				
			}
		});
		
	}
	/**
	 * A saved invoice opens the list screen; a failure shows the server's message and the form
	 * stays.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case REQUEST_SUCCESS:
				Intent intent=new Intent(AddCouponActivity.this,BillInfoActivity.class);
				startActivity(intent);
				finish();
				break;
			case REQUEST_FAIL:
				// A null or empty server message falls back to a default failure text.
				ToastUtil.show(AddCouponActivity.this, TextUtils.isEmpty((String) msg.obj) ? "请求失败" : (String) msg.obj);
				break;
			case UPDATE_SUCCESS:
				break;
			}
		};
	};

	@Override
	public void notify(String tag, String code, String errormsg, Object obj) {
		// Only the save reply is handled. Success needs both code "1" and the message "success";
		// anything else counts as failure and carries errormsg to the toast.
		if(this.ADD_COUPON_LIST.equals(tag)){
			if ("1".equals(code) && "success".equals(errormsg)) {
			// Posting to mHandler runs the screen change on the thread that created it, the main
			// thread, whatever thread called notify.
			mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS,	obj));
			} else {
				mHandler.sendMessage(mHandler
						.obtainMessage(REQUEST_FAIL, errormsg));
			}
		}
	}
	/**
	 * Closes the form without saving; its View parameter fits a layout onClick binding.
	 */
	public void goback(View view){
		finish();
	}

}
