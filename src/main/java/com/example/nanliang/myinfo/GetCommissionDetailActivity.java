/*
 * Shows one page of the logged-in user's commission records and lets the user move between pages
 * with a spinner or previous/next buttons. Every page change sets curpage and calls
 * GetMyCommissionDetailInfo, whose reply comes back through notify to mHandler. The handler
 * rebuilds the list adapter from getData and refills the spinner with one label per page from the
 * reported total. totalcount is set only by that reply and bounds the next button, so it stays at
 * zero until the first page arrives.
 */
package com.example.nanliang.myinfo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.nanliang.R;
import com.example.nanliang.adapter.MyDownAdapter;
import com.example.nanliang.entity.BrokerageInfo;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.GetMyBrokerageDetailHandler;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetCommissionDetailActivity extends Activity implements
		IRequestListener {
	private static final int REQUEST_SUCCESS = 1;
	private static final int REQUEST_FAIL = 2;
	private static final String GET_MY_COMMISSION_DETAIL = "get_my_commission_detail";
	private MyDownAdapter mAdapter;
	private ListView lstview;
	/**
	 * 1-based page number, sent to the server as currentnumber.
	 */
	private int curpage =1;
	private List<CharSequence> page_data = null;
	private  ArrayAdapter<CharSequence> pages = null;
	private Spinner spprovince;
	private Button btnleft,btnright;
	/**
	 * Page count from the last reply; while it is 0 before any reply, the next button always
	 * refuses.
	 */
	private int totalcount = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.commission_detail_activity);
		dataList = new ArrayList<Map<String, Object>>();
		lstview = (ListView)findViewById(R.id.lstview);
		spprovince = (Spinner)findViewById(R.id.spprovince);
		btnleft = (Button)findViewById(R.id.btnleft);
		btnright = (Button)findViewById(R.id.btnright);
		GetMyCommissionDetailInfo();
		page_data = new ArrayList<CharSequence>();
		 pages = new ArrayAdapter<CharSequence>(this,
				android.R.layout.simple_spinner_item, page_data);
		pages.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spprovince.setAdapter(pages);
		spprovince.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Spinner positions are 0-based and pages 1-based, so position 2 requests page 3.
				GetCommissionDetailActivity.this.curpage = position+1;
				System.out.println(position);
				GetMyCommissionDetailInfo();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		btnleft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// From page 1 the target is 0, so the tap only shows the first-page toast.
				int cur = curpage - 1;
				if(cur <= 0)
				{
					Toast.makeText(GetCommissionDetailActivity.this, "已经是第一页了!", Toast.LENGTH_SHORT).show();

					return;
				}
				curpage = curpage -1;
				GetMyCommissionDetailInfo();
				// Keeps the spinner on the page just requested (index = page - 1).
				spprovince.setSelection(curpage - 1);
				
			}
		});
		btnright.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int cur = curpage + 1;
				if(cur > totalcount)
				{
					Toast.makeText(GetCommissionDetailActivity.this, "已经是最后一页了!", Toast.LENGTH_SHORT).show();
					return;
				}
				curpage = curpage + 1;
				GetMyCommissionDetailInfo();
				spprovince.setSelection(curpage-1);
				
			}
		});
		

	}

	public void GetMyCommissionDetailInfo() {
		Map<String, String> params = new HashMap<String, String>();
		// user_id comes from CheckLogin.checklogin and currentnumber is the page to fetch.
		params.put("user_id", CheckLogin.checklogin(this));// 用户ID
		params.put("currentnumber", String.valueOf(curpage));//当前页码

		DataRequest.instance().request(Urls.getMyCommissionDetailUrl(), this,
				0, GET_MY_COMMISSION_DETAIL, params,
				new GetMyBrokerageDetailHandler());
	}

	@Override
	public void notify(String requestName, String responseStatus, String tip,
			Object response) {
		if (GET_MY_COMMISSION_DETAIL.equals(requestName)) {
			if ("1".equals(responseStatus))
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS,
						response));
			else
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, tip));
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == REQUEST_SUCCESS) {
				// dataList is emptied first because getData appends to it and returns that same
				// list.
				dataList.clear();
				GetMyBrokerageDetailHandler resp = (GetMyBrokerageDetailHandler) msg.obj;
				mAdapter = new MyDownAdapter(
						GetCommissionDetailActivity.this,
						getData(resp.getBrokerageInfoList()),
						R.layout.commission_detail_item, new String[] { "CCUSPERSONCODE","TYPE",
								"CSOCODE", "OEDER_MONEY","MONEY" },
						new int[] { R.id.tvuserid, R.id.tvuserstatus,
								R.id.tvorderno, R.id.tvorderprice, R.id.tvordercommission });
				lstview.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				// Totalnum is used as the page count: a value of 3 gives spinner labels for pages
				// 1 to 3 and stops the next button at page 3. A non-numeric value throws
				// NumberFormatException here.
				totalcount = Integer.parseInt(resp.getTotalnum());
				page_data.clear();
				for(int i=0;i<Integer.parseInt(resp.getTotalnum());i++)
				{
					page_data.add("第"+(i+1)+"页");
				}
				pages.notifyDataSetChanged();
			} else if (msg.what == REQUEST_FAIL) {
				Toast.makeText(GetCommissionDetailActivity.this, msg.obj != null ? (String) msg.obj : "网络请求失败...", Toast.LENGTH_SHORT).show();
			}

		}
	};
	/**
	 * Static, so it is shared by all instances; each onCreate replaces it with a new list.
	 */
	public static List<Map<String, Object>> dataList;// 整理后的集合，这是适配器真正需要的数据

	private List<Map<String, Object>> getData(List<BrokerageInfo> resplist) {
		for (int i = 0; i < resplist.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("CCUSPERSONCODE", resplist.get(i).getCcuspersoncode());
			// Type codes 1, 2 and 3 map to direct-subordinate, indirect-subordinate and
			// third-level-member labels; any other code leaves TYPE out of the row map.
			if(resplist.get(i).getType().equals("1"))
			{
				map.put("TYPE","直接下级");
			}
			if(resplist.get(i).getType().equals("2"))
			{
				map.put("TYPE","间接下级");
			}
			if(resplist.get(i).getType().equals("3"))
			{
				map.put("TYPE","三级会员");
			}
			map.put("CSOCODE", resplist.get(i).getCsocode());
			map.put("OEDER_MONEY",resplist.get(i).getOrder_money());
			map.put("MONEY", resplist.get(i).getMoney());
			dataList.add(map);

		}
		return dataList;
	}



	// 触碰返回按钮
	public void goback(View view) {
		this.finish();
	}

}
