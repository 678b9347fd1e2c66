/*
 * Lists the signed-in user's lower-level members. onCreate resets the shared dataList and calls
 * GetMyDownInfo, which requests page curpage with tag GET_MY_DOWN_LEVEL. notify forwards a success
 * reply to mHandler. handleMessage turns each lowUserInfo into a row map through getData and binds
 * a new MyDownAdapter to the list.
 */
package com.example.nanliang.myinfo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.example.nanliang.R;
import com.example.nanliang.adapter.MyDownAdapter;
import com.example.nanliang.entity.lowUserInfo;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.GetMyDownInfoHandler;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDownLevelActivity extends Activity implements IRequestListener{
	private static final String GET_MY_DOWN_LEVEL = "get_my_down_level";
	private static final int REQUEST_SUCCESS = 1;
	private static final int REQUEST_FAIL = 2;
	private static final int SUBMIT_SUCCESS = 3;
	private ListView lstview;
	private MyDownAdapter mAdapter;
	/**
	 * Sent as currentnumber; it starts at 1 and nothing in this class changes it.
	 */
	private int curpage = 1;
	/**
	 * Static, so all instances share it. onCreate replaces it, and getData only appends, so a
	 * second success reply would add its rows after the first.
	 */
	public static List<Map<String,Object>> dataList;
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == REQUEST_SUCCESS) {
				GetMyDownInfoHandler resphandler = (GetMyDownInfoHandler) msg.obj;
				// The key array and view id array are paired by position: "userid" fills tvuserid,
				// "username" fills tvusername, and so on.
				mAdapter = new MyDownAdapter(MyDownLevelActivity.this, getData(resphandler.getLowUserInfoList()),
						R.layout.down_level_item, new String[]{"userid","username","userstatus","regtime"},
						new int[]{R.id.tvuserid,R.id.tvusername,R.id.tvuserstatus,R.id.tvregtime});
				lstview.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mydown_level_activity);
		dataList = new ArrayList<Map<String,Object>>();
		lstview = (ListView) findViewById(R.id.lstview);
		GetMyDownInfo();
	}
	public void GetMyDownInfo(){
		Map<String, String> map = new HashMap<String, String>();
		String userid = CheckLogin.checklogin(this);
		map.put("user_id", userid);
		map.put("currentnumber", String.valueOf(curpage));
		DataRequest.instance().request(Urls.getMyDownVipUrl(), this , 0, GET_MY_DOWN_LEVEL, map, new GetMyDownInfoHandler());
	}
	@Override
	public void notify(String tag, String errCode, String msg, Object jsonObject) {
		if(GET_MY_DOWN_LEVEL.equals(tag)){
			if ("1".equals(errCode)) {
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS, jsonObject));
			}else {
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, msg));
			}
		}
	}
	private List<Map<String, Object>> getData(List<lowUserInfo> lstInfo) {
		for (int i = 0; i < lstInfo.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("userid", lstInfo.get(i).getUser_id());
			map.put("username", lstInfo.get(i).getUser_name());
			// A tp of "1" gives the direct-member label; any other text gives the lower-member
			// label. A null tp throws NullPointerException because equals is called on it.
			if (lstInfo.get(i).getTp().equals("1")) {
				map.put("userstatus", "直属会员");
			}else {
				map.put("userstatus", "下级会员");
			}
			map.put("regtime", lstInfo.get(i).getReg_time());
			dataList.add(map);
		}
		return dataList;
	}
	/**
	 * Public, void, with a single View parameter, so it can serve as a layout onClick handler.
	 */
	public void goback(View v){
		finish();
	}
}
