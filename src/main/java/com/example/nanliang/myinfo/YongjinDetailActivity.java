/*
 * Shows the logged-in user's commission change records one page at a time.
 * GetMyCommissionDetailInfo sends the user id and curpage. DataRequest answers through notify,
 * which passes the parsed result or the error message to mHandler. On success, handleMessage
 * rebuilds the list rows and refills the page spinner with one label per page. The spinner and the
 * left and right buttons all change curpage (1-based) and request again, so curpage, totalcount,
 * dataList and page_data are shared between the listeners and the handler.
 */
package com.example.nanliang.myinfo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.nanliang.R;
import com.example.nanliang.adapter.MyDownAdapter;
import com.example.nanliang.entity.BrokerChangeLogInfo;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.GetBrokerChangeLogHandler;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//佣金明细
public class YongjinDetailActivity extends Activity implements IRequestListener {

	private ListView lstview;

	private Button btnleft, btnright;

	private Spinner spprovince;

	/**
	 * Rows shown by the list. The list is static, is recreated in onCreate, and is cleared and
	 * refilled by getData on each successful reply, and the adapter is given this same list.
	 */
	public static List<Map<String, Object>> dataList;

	private MyDownAdapter mAdapter;

	/**
	 * The two message codes that notify posts to mHandler.
	 */
	private static final int REQUEST_SUCCESS = 1;

	private static final int REQUEST_FAIL = 2;

	/**
	 * Name given to the request; notify ignores replies carrying any other name.
	 */
	private final static String GET_ALL_COMMISSION_DETAIL = "get_all_commission_detail";

	/**
	 * Page sent as "currentnumber". It starts at 1, and spinner position p stands for page p + 1.
	 */
	private int curpage = 1;

	/**
	 * Page labels that back the spinner adapter pages.
	 */
	private List<CharSequence> page_data = null;

	private ArrayAdapter<CharSequence> pages = null;

	/**
	 * Page count from the last successful reply. While it is still 0, the right button only shows
	 * a toast, because curpage + 1 = 2 > 0.
	 */
	private int totalcount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_commission_detail);

		dataList = new ArrayList<Map<String, Object>>();

		lstview = (ListView) this.findViewById(R.id.lstview);
		spprovince = (Spinner) this.findViewById(R.id.spprovince);
		btnleft = (Button) this.findViewById(R.id.btnleft);
		btnright = (Button) this.findViewById(R.id.btnright);

		// The first request goes out before the spinner adapter exists. This is fine because the
		// reply is handled later through mHandler on the main thread, after onCreate has set up
		// page_data and pages.
		GetMyCommissionDetailInfo();

		page_data = new ArrayList<CharSequence>();
		pages = new ArrayAdapter<CharSequence>(this,
				android.R.layout.simple_spinner_item, page_data);
		pages.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spprovince.setAdapter(pages);

		spprovince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				System.out.println(position);
				// The spinner position is 0-based, so position 2 requests page 3.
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
				// On page 1, 1 - 1 = 0, so the user gets a toast and no request is sent.
				if ((curpage - 1) <= 0) {
					Toast.makeText(YongjinDetailActivity.this,
							"已经是第一页了!", Toast.LENGTH_SHORT).show();
				} else {
					curpage = curpage - 1;
					GetMyCommissionDetailInfo();
					// Moves the spinner to the new page so that it matches curpage.
					spprovince.setSelection(curpage - 1);
				}
			}

		});

		btnright.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With totalcount 3 and curpage 3, 4 > 3, so the user gets a toast instead of a
				// request.
				if ((curpage + 1) > totalcount) {
					Toast.makeText(YongjinDetailActivity.this,
							"已经是最后一页了!", Toast.LENGTH_SHORT).show();
				} else {
					curpage = curpage + 1;
					GetMyCommissionDetailInfo();
					spprovince.setSelection(curpage - 1);
				}
			}
		});

	}

	/**
	 * Sends the user id from CheckLogin and the current page to the commission change URL, with
	 * GetBrokerChangeLogHandler as the parser. The reply comes back through notify under
	 * GET_ALL_COMMISSION_DETAIL.
	 */
	public void GetMyCommissionDetailInfo() {

		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", CheckLogin.checklogin(YongjinDetailActivity.this));
		map.put("currentnumber", String.valueOf(curpage));
		DataRequest.instance().request(Urls.getMyCommissionChangeUrl(), this, 0,
				YongjinDetailActivity.GET_ALL_COMMISSION_DETAIL, map,
				new GetBrokerChangeLogHandler());
	}

	@Override
	public void notify(String requestName, String resultcode, String message,
			Object info) {
		if (YongjinDetailActivity.GET_ALL_COMMISSION_DETAIL.equals(requestName)) {
			// Result code "1" means success, and the parsed handler is passed on. Any other code
			// passes the message text instead. Both go through mHandler so that the views are
			// updated on the main thread.
			if ("1".equals(resultcode)) {
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS,
						info));
			} else {
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL,
						message));
			}
		}
	}

	/**
	 * Created while the Activity is constructed, so this handler runs its messages on the main
	 * looper.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("static-access")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case REQUEST_SUCCESS:
				// Clearing first makes the new page replace the old rows, because getData appends
				// to this same list.
				dataList.clear();
				GetBrokerChangeLogHandler logHandler = (GetBrokerChangeLogHandler) msg.obj;
				// Each key feeds the view id at the same position, so for example change_type is
				// shown in tvchangestatus.
				mAdapter = new MyDownAdapter(YongjinDetailActivity.this,
						getData(logHandler.getBrokerChangeLogInfoList()),
						R.layout.yongjin_detail_item, new String[] { "csocode_id",
					        "change_type", "change_brokerage_sum", "ava_brokerage",
				        "operation_date" }, new int[] {R.id.tvchangenum,
							                           R.id.tvchangestatus,
									                   R.id.tvchangeprice,R.id.tvcanuserprice,
								                       R.id.tvchangetime });
				lstview.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				// parseInt throws NumberFormatException if totalnum is not a whole number.
				totalcount = Integer.parseInt(logHandler.getTotalnum());
				page_data.clear();
				// A totalnum of "3" gives the labels 第1页, 第2页 and 第3页.
				for (int i = 0; i < Integer.parseInt(logHandler.getTotalnum()); i++) {
					page_data.add("第" + (i + 1) + "页");
				}
				pages.notifyDataSetChanged();
				break;
			// On failure nothing is shown, and the list and page labels keep their previous
			// content.
			case REQUEST_FAIL:
				break;
			}
		}
	};

	/**
	 * Turns each record into a row map keyed by the adapter's names, appends it to dataList and
	 * returns dataList itself.
	 */
	private List<Map<String, Object>> getData(List<BrokerChangeLogInfo> list) {
		for (int i = 0; i < list.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("csocode_id", list.get(i).getCsocode_id());
			// Change type codes "1" to "4" become text labels. For any other code the change_type
			// key is left out of the row.
			switch (list.get(i).getChange_type()) {
			case "1":
				map.put("change_type", "佣金获取");
				break;
			case "2":
				map.put("change_type", "佣金提现");
				break;
			case "3":
				map.put("change_type", "佣金调整");
				break;
			case "4":
				map.put("change_type", "佣金抵扣");
				break;
			}
			map.put("change_brokerage_sum", list.get(i).getChange_brokerage_sum());
			map.put("ava_brokerage", list.get(i).getAva_brokerage());
			map.put("operation_date", list.get(i).getOperation_date());
			dataList.add(map);
		}
		return dataList;
	}

	public void goback(View v) {
		this.finish();
	}
}
