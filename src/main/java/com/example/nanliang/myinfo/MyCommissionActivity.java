/*
 * Shows the signed-in user's commission figures on four text views. onCreate binds the views and
 * sends one request carrying user_id, tagged GET_MY_COMMISSION. notify passes the parsed reply to
 * mHandler, and handleMessage writes the values into the views. Two click handlers open the detail
 * screens.
 */
package com.example.nanliang.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.example.nanliang.R;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.GetMyCommissionHandler;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.Urls;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class MyCommissionActivity extends Activity implements IRequestListener{
	
	private static final String GET_MY_COMMISSION = "get_my_commission";
	private static final int REQUEST_SUCCESS = 1;
	private static final int REQUEST_FAIL = 2;
	private TextView tvbalance,tvapplyfor,tvcancommision,tvaddup;
	/**
	 * Created without a looper argument, so it belongs to the thread that builds the activity. On
	 * REQUEST_SUCCESS, msg.obj is the jsonObject that notify received, cast back to
	 * GetMyCommissionHandler.
	 */
	private Handler mHandler = new Handler(){
		
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == REQUEST_SUCCESS) {
				GetMyCommissionHandler resphandler = (GetMyCommissionHandler) msg.obj;
				// Charges and approval text are shown exactly as received; only the two amounts
				// below are reformatted.
				tvbalance.setText(resphandler.getCharges());
				tvapplyfor.setText(resphandler.getApproval());
				// The available amount is shown with "#0.##": at most two decimals and no trailing
				// zeros, so 3.456 shows "3.46", 12.50 shows "12.5" and 0.5 shows "0.5".
				Double commission = Double.parseDouble(resphandler.getAvailable());
				tvcancommision.setText(new DecimalFormat("#0.##").format(commission));
				// Both amounts go through Double.parseDouble, which throws NumberFormatException
				// on non-numeric text and NullPointerException on null.
				Double  total = Double.parseDouble(resphandler.getTotal());
				// The total is rounded half-up to two places (of its decimal text, so 1.005 gives
				// 1.01) and printed with String.valueOf, so 100 shows "100.0", unlike the format above.
				BigDecimal exact = BigDecimal.valueOf(total);  
				Double rounded = exact.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				tvaddup.setText(String.valueOf(rounded));
			}
		}
		
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_commission_activity);
		tvbalance = (TextView) findViewById(R.id.tvbalance);
		tvapplyfor = (TextView) findViewById(R.id.tvapplyfor);
		tvcancommision = (TextView) findViewById(R.id.tvcancommision);
		tvaddup = (TextView) findViewById(R.id.tvaddup);
		Map<String, String> map = new HashMap<String, String>();
		String userid = CheckLogin.checklogin(this);
		map.put("user_id", userid);
		// The tag GET_MY_COMMISSION is what notify checks to recognise this reply.
		DataRequest.instance().request(Urls.getMyCommssion(), this , 0, GET_MY_COMMISSION, map, new GetMyCommissionHandler());
	}
	@Override
	public void notify(String tag, String errCode, String msg, Object jsonObject) {
		if(GET_MY_COMMISSION.equals(tag)){
			// Only errCode "1" counts as success; the parsed object rides in msg.obj and the
			// server message goes with REQUEST_FAIL.
			if ("1".equals(errCode)) {
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS, jsonObject));
			}else {
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, msg));
			}
		}
	}
	/**
	 * Public, void, with a single View parameter, which is the shape Android requires of a layout
	 * onClick handler.
	 */
	public void getDetailCommission(View v){
		Intent intent = new Intent(this,GetCommissionDetailActivity.class);
		startActivity(intent);
	}
	public void changeDetailCommission(View v){
		Intent intent = new Intent(this,YongjinDetailActivity.class);
		startActivity(intent);
	}
}
