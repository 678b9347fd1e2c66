/*
 * Lists the user's cash-withdrawal applications one page at a time. The page is chosen with the
 * spinner or with the previous and next buttons. Each change sets curpage and calls
 * GetMyCommissionDetailInfo. notify forwards the reply to mHandler, and handleMessage rebuilds the
 * list through getData and refills the spinner with one entry per page. tvadd opens
 * AddCommissionApplyActivity until getData meets an unprocessed application.
 */
package com.example.nanliang.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nanliang.R;
import com.example.nanliang.adapter.MyDownAdapter;
import com.example.nanliang.entity.BrokerageToCash;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.GetBrokerageToCashHandler;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostCashActivity extends Activity implements IRequestListener{
	private static final String GET_ALL_COMMISSION_DETAIL = "get_all_commission_detail";
	private static final int REQUEST_SUCCESS = 1;
	private static final int REQUEST_FAIL = 2;
	private ListView lstview;
	private MyDownAdapter mAdapter;
	/**
	 * Static and shared between instances. handleMessage clears it before getData appends, so each
	 * reply shows only its own page.
	 */
	public static List<Map<String,Object>> dataList;
	private Button btnleft;
	private Button btnright;
	private Spinner spprovince;
	private int curpage = 1;
	private List<CharSequence> page_data = null;
	private ArrayAdapter<CharSequence> pages = null;
	/**
	 * The page count taken from getTotalnum. It stays 0 until the first reply, so before then
	 * "next" reports the last page, since 1 + 1 > 0.
	 */
	private int totalcount = 0;
	private TextView tvadd;
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == REQUEST_SUCCESS) {
				dataList.clear();
				GetBrokerageToCashHandler resphandler = (GetBrokerageToCashHandler) msg.obj;
				mAdapter = new MyDownAdapter(PostCashActivity.this,getData(resphandler.getBrokerageToCashList()),
						R.layout.post_cash_item, new String[] {"APPLYID","CASH","ENABLE_MONEY","APPLY_TIME","STATUS"},
						new int[] {R.id.tvchangenum,R.id.tvchangecash,R.id.tvcanuserprice,R.id.tvapplytime,R.id.tvstatus});
				lstview.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				// Parsed with Integer.parseInt, which throws NumberFormatException on non-numeric
				// text. A total of 3 yields entries 第1页, 第2页 and 第3页.
				totalcount = Integer.parseInt(resphandler.getTotalnum());
				// page_data is the very list the ArrayAdapter was built on, so clearing and
				// refilling it and then calling pages.notifyDataSetChanged updates the spinner.
				page_data.clear();
				for (int i = 0; i < Integer.parseInt(resphandler.getTotalnum()); i++) {
					page_data.add("第" + (i+1) + "页");
				}
				pages.notifyDataSetChanged();
			} else if (msg.what == REQUEST_FAIL) {
				// Shows the server message, or a generic network-failure text when msg is null.
				Toast.makeText(PostCashActivity.this, msg.obj != null ? (String) msg.obj : "网络请求失败...", Toast.LENGTH_SHORT).show();
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.post_cash_activity);
		dataList = new ArrayList<Map<String,Object>>();
		lstview = (ListView) findViewById(R.id.lstview);
		tvadd = (TextView) findViewById(R.id.tvadd);
		tvadd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    Intent intent = new Intent(PostCashActivity.this, AddCommissionApplyActivity.class);
			    startActivity(intent);
			}
		});
		spprovince = (Spinner) findViewById(R.id.spprovince);
		btnleft = (Button) findViewById(R.id.btnleft);
		btnright = (Button) findViewById(R.id.btnright);
		// The request starts before page_data and pages exist. mHandler was created on the
		// main thread without a looper argument, so the reply is handled only after onCreate
		// returns.
		GetMyCommissionDetailInfo();
		// ArrayAdapter keeps this list itself rather than a copy, which is what lets handleMessage
		// refill the spinner.
		page_data = new ArrayList<CharSequence>();
		pages = new ArrayAdapter<CharSequence>(this,
				android.R.layout.simple_spinner_item, page_data);
		pages.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spprovince.setAdapter(pages);
		spprovince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				System.out.println(position);
				// Spinner positions start at 0 and pages at 1, so position 2 requests page 3.
				curpage = position + 1;
				GetMyCommissionDetailInfo();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		btnleft.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				// On page 1, 1 - 1 = 0, so a toast appears and no request is sent. Otherwise the
				// page drops by one, the request is sent, and the spinner moves to match.
				if (curpage - 1 <= 0) {
					Toast.makeText(PostCashActivity.this, "已经是第一页了!", Toast.LENGTH_SHORT).show();
				}else {
					curpage = curpage - 1;
					GetMyCommissionDetailInfo();
					spprovince.setSelection(curpage - 1);
				}
			}
		});
		btnright.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// Bounded by totalcount: on page 3 of 3, 3 + 1 > 3 shows the last-page toast.
				if (curpage + 1 > totalcount) {
					Toast.makeText(PostCashActivity.this, "已经是最后一页了!", Toast.LENGTH_SHORT).show();
				}else {
					curpage = curpage + 1;
					GetMyCommissionDetailInfo();
					spprovince.setSelection(curpage - 1);
				}
			}
		});
	}
	/**
	 * Sends user_id and currentnumber set to curpage. The GET_ALL_COMMISSION_DETAIL tag lets
	 * notify pick out the reply.
	 */
	public void GetMyCommissionDetailInfo(){
		Map<String, String> map = new HashMap<String, String>();
		String userid = CheckLogin.checklogin(this);
		map.put("user_id", userid);
		map.put("currentnumber", String.valueOf(curpage));
		DataRequest.instance().request(Urls.getPostCashApplyUrl(), this , 0, GET_ALL_COMMISSION_DETAIL, map, new GetBrokerageToCashHandler());
	}
	@Override
	public void notify(String tag, String errCode, String msg, Object jsonObject) {
		if(GET_ALL_COMMISSION_DETAIL.equals(tag)){
			if ("1".equals(errCode)) {
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS, jsonObject));
			}else {
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, msg));
			}
		}
	}
	private List<Map<String, Object>> getData(List<BrokerageToCash> lstInfo) {
		
		for (int i = 0; i < lstInfo.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("APPLYID", lstInfo.get(i).getApplyid());
			// A switch on a null String throws NullPointerException. Values other than "0" to "3"
			// put no STATUS entry in the row.
			switch (lstInfo.get(i).getStatus()) {
			case "0":
				// The replacement listener lasts for the life of the activity; nothing here
				// restores the one set in onCreate, even when a later page has no "0" status.
				map.put("STATUS", "未处理");
				// an unprocessed application blocks adding another one
				tvadd.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Toast.makeText(PostCashActivity.this, "一次只能提一笔提现审批", Toast.LENGTH_SHORT).show();
					}
				});
				break;
			case "1":
				map.put("STATUS", "已同意");
				break;
			case "2":
				map.put("STATUS", "未同意");
				break;
			case "3":
				map.put("STATUS", "已完成");
				break;
			}
			map.put("CASH", lstInfo.get(i).getCash());
			map.put("ENABLE_MONEY", lstInfo.get(i).getEnable_money());
			map.put("APPLY_TIME", lstInfo.get(i).getApply_time());
			dataList.add(map);
		}
		return dataList;
	}
	/**
	 * Opens AddCommissionApplyActivity directly, whatever listener tvadd currently has.
	 */
	public void addpostApply(View v){
		Intent intent = new Intent(this,AddCommissionApplyActivity.class);
		startActivity(intent);
	}
	/**
	 * Public, void, with a single View parameter, so it can serve as a layout onClick handler.
	 */
	public void goback(View v){
		finish();
	}
}
