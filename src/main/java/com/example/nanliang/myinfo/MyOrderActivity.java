/*
 * Shows the signed-in user's orders under five tabs, each filtered by order state, and builds
 * every order card in code. A tab click sets curname and calls loadData, which sends the list
 * request with a new parser and stores that parser in lastLoad. notify is the listener DataRequest
 * is given; it posts each reply to mHandler. On the main thread, mHandler clears the matching tab
 * container and calls getOrderInfo to refill it from curallOrderInfoList. Each card has buttons
 * that either open another screen or send a cancel request; when a cancel succeeds, the list is
 * loaded again.
 */
package com.example.nanliang.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nanliang.NLOrderDetailActivity;
import com.example.nanliang.NLRefundDetailActivity;
import com.example.nanliang.R;
import com.example.nanliang.center.CommentActivity;
import com.example.nanliang.entity.MyAllOrderInfo;
import com.example.nanliang.entity.MyOrderInfo;
import com.example.nanliang.holder.MyOrderAdapter;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.CancelHandler;
import com.example.nanliang.json.GetAllOrderInfoListHandler;
import com.example.nanliang.layout.PullToRefreshLayout;
import com.example.nanliang.layout.PullToRefreshLayout.OnRefreshListener;
import com.example.nanliang.trolley.PayOrderActivity;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.Urls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 我的订单
 *
 */
public class MyOrderActivity extends Activity implements IRequestListener,
		OnRefreshListener ,OnClickListener{

	/**
	 * Request names passed to DataRequest and handed back to notify, which uses them to tell a
	 * list load from a cancel reply.
	 */
	private static final String GET_ALLORDER_LIST = "get_allorder_list";
	private static final String UPDATE_ORDER_STATUS = "update_order_status";
	/**
	 * Message codes for mHandler: notify maps resultCode "1" to a success code, and any other code
	 * to REQUEST_FAIL.
	 */
	private static final int REQUEST_SUCCESS = 1;
	private static final int REQUEST_FAIL = 2;
	private static final int UPDATE_REQUEST_SUCCESS = 3;

	private ListView lstview;
	private MyOrderAdapter ordermAdapter;
	private TabHost tabhost;
	/**
	 * Static, so every instance of this activity shares these lists; getDetailData and getData
	 * append to them and never clear them.
	 */
	public static  List<Map<String ,Object>> dataList ;//所有订单信息
	public static  List<Map<String ,Object>> totaldataList ;//合计
	private String curorderstatus = "全部订单";//查询条件
	/**
	 * Starts at 1 and is sent by onCreate's first load; onRefresh sets it back to 1 and onLoadMore
	 * raises it, but loadData takes its page from its own argument.
	 */
	private int curpage = 1; //分页页码
	/**
	 * mHandler and the cancel-success branch switch on this text, so it must match one of the five
	 * tab indicator strings exactly or no container is refilled.
	 */
	private String curname = "全部订单";// 当前栏目名称
	/**
	 * Replaced by each accepted list reply; getOrderInfo reads this field rather than taking the
	 * list as a parameter.
	 */
	private List<MyAllOrderInfo> curallOrderInfoList = new ArrayList<MyAllOrderInfo>();
	/**
	 * Set before each list request is sent, so the reply to that request always compares equal to
	 * it in mHandler.
	 */
	private GetAllOrderInfoListHandler lastLoad;// 最后一次加载的解析器
	private LinearLayout scrow1,scrow2,scrow3,scrow4,scrow5;


	// 更新listview的高度
	public static void reSetListViewHeight(ListView lv) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = lv.getAdapter();
		// Without an adapter there are no rows to measure, so the layout is left as it is.
		if (listAdapter == null) {
			return;
		}

		// Adds each row's natural height, then one divider between each pair of rows: for example,
		// 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { 
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, lv);
			// A spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so each row reports the height
			// it wants with no limit from the parent.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = lv.getLayoutParams();
		params.height = totalHeight
				+ (lv.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		lv.setLayoutParams(params);
	}

	/**
	 * A no-argument Handler binds to the looper of the thread that creates it, here the main
	 * thread that builds the activity, so all view changes from replies happen here and notify
	 * only posts messages.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// 处理消息
			switch (msg.what) {
			case REQUEST_SUCCESS:
				final GetAllOrderInfoListHandler handler = (GetAllOrderInfoListHandler) msg.obj;
				// Only the reply to the last load counts: an earlier tab's reply would land in this tab.
				if (handler != lastLoad) {
					break;
				}
				// getOrderInfo reads this field, so it must be set before any container is rebuilt
				// below.
				curallOrderInfoList = handler.getMyallOrderInfoList();
				scrow1 = (LinearLayout) findViewById(R.id.scrow1);
				scrow2 = (LinearLayout) findViewById(R.id.scrow2);
				scrow3 = (LinearLayout) findViewById(R.id.scrow3);
				scrow4 = (LinearLayout) findViewById(R.id.scrow4);
				scrow5 = (LinearLayout) findViewById(R.id.scrow5);
				// Tab index 0–4 maps to containers scrow1–scrow5 and to refresh_view,
				// refresh_view2 … refresh_view5. Old cards are removed first so that a reload
				// replaces the list and does not append to it.
				switch (curname) {
				case "全部订单":
					scrow1.removeAllViewsInLayout();
					PullToRefreshLayout pull0 = (PullToRefreshLayout) findViewById(R.id.refresh_view);
					pull0.setVisibility(View.VISIBLE);
					getOrderInfo(curname,scrow1);
					break;
				case "待付款":
					scrow2.removeAllViewsInLayout();
					PullToRefreshLayout pull1 = (PullToRefreshLayout) findViewById(R.id.refresh_view2);
					pull1.setVisibility(View.VISIBLE);
					getOrderInfo(curname,scrow2);
					break;
				case "待发货":
					scrow3.removeAllViewsInLayout();
					PullToRefreshLayout pull2 = (PullToRefreshLayout) findViewById(R.id.refresh_view3);
					pull2.setVisibility(View.VISIBLE);
					getOrderInfo(curname,scrow3);
					break;
				case "待收货":
					scrow4.removeAllViewsInLayout();
					PullToRefreshLayout pull3 = (PullToRefreshLayout) findViewById(R.id.refresh_view4);
					pull3.setVisibility(View.VISIBLE);
					getOrderInfo(curname,scrow4);
					break;
				case "待评论":
					scrow5.removeAllViewsInLayout();
					PullToRefreshLayout pull4 = (PullToRefreshLayout) findViewById(R.id.refresh_view5);
					pull4.setVisibility(View.VISIBLE);
					getOrderInfo(curname,scrow5);
					break;

				default:
					break;
				}
				break;
			// Failed loads and failed cancels both end here and show the error text.
			case REQUEST_FAIL:
				// A null resultMsg falls back to the generic network-failure text.
				Toast.makeText(MyOrderActivity.this, msg.obj != null ? (String) msg.obj : "网络请求失败...", Toast.LENGTH_SHORT).show();
				break;
			case UPDATE_REQUEST_SUCCESS:
				CancelHandler cancelHandler = (CancelHandler) msg.obj;
				// Only the reply text "success" counts as a cancelled order. Cancel buttons appear
				// only on unpaid cards, which show under the all-orders and unpaid tabs, so only
				// those two tabs reload; the unpaid reload filters on istatus "0".
				if (cancelHandler.getResultMsg().equals("success")) {
					if(curname.equals("全部订单")){
						loadData("","","");
					}
					if(curname.equals("待付款")){
						loadData("","0","");	
					}
					
				}else{
					// Any other reply text, including another status message, shows the
					// cancel-failed toast.
					Toast.makeText(MyOrderActivity.this, "取消订单失败!", Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call has
		// to stay above the next line.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_order_activity);

		tabhost = (TabHost) findViewById(R.id.tabhost);
		lstview = (ListView) findViewById(R.id.lstview);
		// 下拉刷新加载
		// 全部订单
		PullToRefreshLayout pull0 = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		// The activity is the listener for all five pull layouts; onRefresh and onLoadMore only
		// finish the layout they are passed.
		pull0.setOnRefreshListener(this);
		// 待付款
		PullToRefreshLayout pull1 = (PullToRefreshLayout) findViewById(R.id.refresh_view2);
		pull1.setOnRefreshListener(this);
		// 待发货
		PullToRefreshLayout pull2 = (PullToRefreshLayout) findViewById(R.id.refresh_view3);
		pull2.setOnRefreshListener(this);
		// 待收货
		PullToRefreshLayout pull3 = (PullToRefreshLayout) findViewById(R.id.refresh_view4);
		pull3.setOnRefreshListener(this);
		// 待评论
		PullToRefreshLayout pull4 = (PullToRefreshLayout) findViewById(R.id.refresh_view5);
		pull4.setOnRefreshListener(this);
		
		
        //初始化全部订单信息
		Map<String, String> params = new HashMap<String, String>();
		// Same request as loadData with page "1" (curpage is still 1 here), empty istatus and
		// empty comment_flag, i.e. all orders.
		params.put("user_id", CheckLogin.checklogin(this));
		params.put("currentnumber", String.valueOf(curpage));
		params.put("comment_flag", "");
		params.put("istatus", "");
		GetAllOrderInfoListHandler cHandler = new GetAllOrderInfoListHandler();
		// Without this, the first reply would not match lastLoad and the all-orders tab would stay
		// empty.
		lastLoad = cHandler;
		DataRequest.instance().request(Urls.getNlAllOrderInfoUrl(), this, 0, GET_ALLORDER_LIST, params,
							cHandler);
		

		// A TabHost found by findViewById must be set up before addTab, or adding tabs throws.
		tabhost.setup();
		// Tab order matters: position i becomes the indicator's view id at the setId call below,
		// and the click switch maps ids 0–4 to tab names and filters.
		tabhost.addTab(tabhost
				.newTabSpec("tab1")
				.setIndicator(
						"全部订单")
				.setContent(R.id.tab1));
		tabhost.addTab(tabhost
				.newTabSpec("tab2")
				.setIndicator("待付款")
				.setContent(R.id.tab2));
		tabhost.addTab(tabhost
				.newTabSpec("tab3")
				.setIndicator("待发货")
				.setContent(R.id.tab3));
		tabhost.addTab(tabhost
				.newTabSpec("tab4")
				.setIndicator("待收货")
				.setContent(R.id.tab4));
		tabhost.addTab(tabhost
				.newTabSpec("tab4")
				.setIndicator("待评论")
				.setContent(R.id.tab5));
				
		// 设置样式
		for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
			// Restyles each indicator's built-in title text: centred, no padding, size 10, normal
			// weight.
			TextView tv = (TextView) tabhost.getTabWidget().getChildAt(i)
					.findViewById(android.R.id.title);
			tv.setGravity(Gravity.CENTER_HORIZONTAL);
			tv.setPadding(0, 0, 0, 0);
			tv.setTextSize(10);
			tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			// Overwrites the indicator's view id with its position so the click listener can read
			// the tab index back from the clicked view.
			tabhost.getTabWidget().getChildAt(i).setId(i);
			// A custom click listener replaces the widget's own tab switching, which is why the
			// listener calls setCurrentTab itself at the end.
			tabhost.getTabWidget().getChildAt(i)
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View tab) {
							// Example: tapping the third tab gives id 2, so curname becomes 待发货
							// and loadData("1","1","") asks for page 1 with istatus "1" and no
							// comment flag.
							int index = tab.getId();
							switch (index) {
							case 0:
								curname = "全部订单";
								curorderstatus = "全部订单";
								loadData("","","");
								break;
							case 1:
								curname = "待付款";
								curorderstatus = "未付款";
								loadData("1","0","");
								break;
							case 2:
								curname = "待发货";
								curorderstatus = "待发货";
								loadData("1","1","");
								break;
							case 3:
								curname = "待收货";
								curorderstatus = "待收货";
								loadData("1","2","");
								break;
							case 4:
								curname = "待评论";
								curorderstatus = "待评论";
								// The arguments are page, status and comment_flag, so this tab
								// sends no istatus and filters on comment_flag "3" instead.
								loadData("1","","3");
								break;

							default:
								break;
							}

							// The list request is already sent; its reply refills this tab later
							// through mHandler.
							tabhost.setCurrentTab(index);
						}
					});
		}
	}

	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// No request is sent here: after 1 s the page is set back to 1 and the refresh indicator
		// closes with result code 0.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				curpage = 1;
				pullToRefreshLayout.refreshFinish(0);
			}
		};
		handler.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		// After 500 ms the page counter goes up by one and the load-more indicator closes with
		// result code 0; no request is sent here.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				curpage++;
				pullToRefreshLayout
						.loadmoreFinish(0);
			}
		};
		handler.sendEmptyMessageDelayed(0, 500);

	}

	@Override
	public void notify(String requestName, String resultCode, String resultMsg,
			Object result) {
		// Replies are routed by request name; names other than these two are dropped.
		if (GET_ALLORDER_LIST.equals(requestName)) {
			if ("1".equals(resultCode)) {
				// The parser object goes along as msg.obj so mHandler can compare it with lastLoad
				// and read the parsed orders from it.
				Message message = mHandler.obtainMessage(REQUEST_SUCCESS,
						result);
				mHandler.sendMessage(message);
			} else {
				Message message = mHandler.obtainMessage(REQUEST_FAIL,
						resultMsg);
				mHandler.sendMessage(message);
			}
		} else if (UPDATE_ORDER_STATUS.equals(requestName)) {
			if ("1".equals(resultCode)) {
				Message message = mHandler.obtainMessage(
						UPDATE_REQUEST_SUCCESS, result);
				mHandler.sendMessage(message);
			} else {
				Message message = mHandler.obtainMessage(REQUEST_FAIL,
						resultMsg);
				mHandler.sendMessage(message);
			}
		}
	}

	// 获取首页数据
	private List<Map<String ,Object>> getData(List<MyAllOrderInfo> curallOrderInfoList){
		
		// Builds one map per order, holding its number, a status label for istatus "1"–"12" (""
		// for any other code), its list position and a summary line. These labels are a separate
		// table from the one in getOrderInfo.
		for(int i=0;i<curallOrderInfoList.size();i++){	

			Map<String ,Object> map = new HashMap<String ,Object>();
			map.put("orderid", "订单号:"+curallOrderInfoList.get(i).getCsocode());
			String str_state="";
			
			switch(curallOrderInfoList.get(i).getIstatus()){
			case "1":
				str_state="待发货";
				break;
			case "2":
				str_state="已发货";
				break;
			case "3":
				str_state="已收货";
				break;
			case "4":
				str_state="已申请退款";
				break;
			case "5":
				str_state="已申请退货";
				break;
			case "6":
				str_state="待退货确认";
				break;
			case "7":
				str_state="退货确认";
				break;
			case "8":
				str_state="已完成";
				break;
			case "9":
				str_state="已取消";
				break;
			case "10":
				str_state="申请退货待审核";
				break;
			case "11":
				str_state="申请退货未通过";
				break;
			case "12":
				str_state="申请退货通过";
				break;
				
			}
			map.put("status", str_state);			
			map.put("listindex", i);
			
			// Example: 2 goods, sum 58 and freight 8 give "共2件商品  合计  :58(含运费￥+8)".
			map.put("totalprice", "共"+curallOrderInfoList.get(i).getGoodsNumber()+"件商品  合计  :"+curallOrderInfoList.get(i).getZdsum()+"(含运费￥+"+curallOrderInfoList.get(i).getFrefree()+")");
			
			// Appends to the shared static list without clearing it, so entries from earlier calls
			// remain.
			totaldataList.add(map);
		}
		
		return totaldataList;
	}

	// 获取详情数据
	private List<Map<String ,Object>> getDetailData(List<MyOrderInfo> detaillist){
		
		// One map per item: price and disprice both come from getCinv_price with different
		// prefixes, and the image path is joined to the fixed shop server base.
		for(int k=0;k< detaillist.size();k++){
			Map<String ,Object> map = new HashMap<String ,Object>();
			map.put("title", detaillist.get(k).getCinv_name());
			map.put("price", "￥:"+detaillist.get(k).getCinv_price());
			map.put("disprice", "￥"+detaillist.get(k).getCinv_price());
			map.put("count", detaillist.get(k).getCinv_num());
			map.put("images", "http://www.shop.example:8011"+detaillist.get(k).getFace_pic1());			
			dataList.add(map);
		}		
		return dataList;
	}
	
	/**
	 * 加载所有订单信息
	 */
	public void getOrderInfo(String product_status,LinearLayout container){		
		
		// For each order, appends to container, in order: a header row (number and status), one
		// row per item, a total line, and an action row whose buttons depend on the status label.
		// The caller must clear the container first.
		for (int i = 0; i < curallOrderInfoList.size(); i++) {
			// Sizes are given in dp and converted to px with the display density, then truncated
			// by the int cast: 40 dp at density 2.0 gives 80 px.
			LinearLayout l_1 = new LinearLayout(this);
			//转换为DP
			int px_40 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
		            getResources().getDisplayMetrics());
			LinearLayout.LayoutParams lParams_l_1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, px_40);
			l_1.setOrientation(LinearLayout.HORIZONTAL);
			int px_15 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
		            getResources().getDisplayMetrics());
			lParams_l_1.setMargins(0, px_15, 0, 0);
			l_1.setLayoutParams(lParams_l_1);
			l_1.setBackgroundColor(Color.parseColor("#ffffff"));
			
			
			TextView t_1 = new TextView(this);
			LinearLayout.LayoutParams lParams_t_1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			t_1.setLayoutParams(lParams_t_1);
			int px_20 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
		            getResources().getDisplayMetrics());
			lParams_t_1.setMargins(px_20, 0, 0, 0);
			lParams_t_1.gravity = Gravity.CENTER;
			t_1.setLayoutParams(lParams_t_1);
			
			MyAllOrderInfo allOrderInfo = curallOrderInfoList.get(i);
			
			t_1.setText("订单号："+allOrderInfo.getCsocode());
			l_1.addView(t_1);
			
			RelativeLayout r_1 = new RelativeLayout(this);
			LinearLayout.LayoutParams lParams_r_1= new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			r_1.setLayoutParams(lParams_r_1);
			l_1.addView(r_1);
			
			
			TextView t_2 = new TextView(this);
			RelativeLayout.LayoutParams lParams_t_2 = new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			t_2.setLayoutParams(lParams_t_2);
			lParams_t_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lParams_t_2.addRule(RelativeLayout.CENTER_VERTICAL);
			int px_20_1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
		            getResources().getDisplayMetrics());
			lParams_t_2.setMargins(0, 0, px_20_1, 0);
			t_2.setLayoutParams(lParams_t_2);
			String status="";
			// Turns the istatus code into the label shown in red. The label string also picks the
			// buttons further down, so renaming a label changes which buttons appear. A code
			// outside "0"–"11" gives "" and no buttons.
			switch(allOrderInfo.getIstatus()){
			case "0":
				status="未付款";
				break;
			case "1":
				status="待发货";
				break;
			case "2":
				status="已发货";
				break;
			case "3":
				status="交易完成";
				// Code "3" is split by comment flag: "1" gives 已评论, "0" gives 待评论 (which gets the
				// comment button), and any other flag keeps 交易完成.
				if(allOrderInfo.getComment_flag().equals("1"))status="已评论";
				if(allOrderInfo.getComment_flag().equals("0"))status="待评论";
				break;
			case "4":
				status="待退款";
				break;
			case "5":
				status="申请退货通过";
				break;
			case "6":
				status="申请退款待审核";
				break;
			case "7":
				status="申请退款未通过";
				break;
			case "8":
				status="退款成功";
				break;
			case "9":
				status="交易取消";
				break;
			case "10":
				status="申请退货待审核";
				break;
			case "11":
				status="申请退货未通过";
				break;
				
			
			
			}
			t_2.setText(status);
			t_2.setTextColor(Color.parseColor("#ff0000"));
			r_1.addView(t_2);
						
			container.addView(l_1);
			
			//添加订单商品
			List<MyOrderInfo> detaillist = new ArrayList<MyOrderInfo>();
			
			// Each order carries its items as a JSON array string. A parse error stops the loop,
			// so only items parsed before the bad element are shown, and the card may have just a
			// header and a total.
			String jsonString = allOrderInfo.getMyOrderInfo();						
			JSONArray jsonArray = null;
			try {
				jsonArray = new JSONArray(jsonString);
				for (int k = 0; k < jsonArray.length(); k++) {
					MyOrderInfo orderinfo = new MyOrderInfo(
							jsonArray.getJSONObject(k));
					detaillist.add(orderinfo);
				}
			} catch (JSONException e) {
			}
			
			// Each item row has a 100 dp square image, the name limited to about 6 ems, and a
			// right-hand column with the price, the quantity and the price again.
			for(int j=0;j<detaillist.size();j++){

				LinearLayout l_2 = new LinearLayout(this);
				LinearLayout.LayoutParams lParams_l_2 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				l_2.setOrientation(LinearLayout.HORIZONTAL);
				l_2.setLayoutParams(lParams_l_2);
				container.addView(l_2);
				
				ImageView i_1 = new ImageView(this);
				int px_100 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
			            getResources().getDisplayMetrics());
				int px_15_1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
			            getResources().getDisplayMetrics());
				LinearLayout.LayoutParams lParams_i_1 = new LinearLayout.LayoutParams(
						px_100,px_100);
				i_1.setLayoutParams(lParams_i_1);
	 			// Universal Image Loader fetches the image in the background and sets it on i_1;
	 			// the item's relative picture path is joined to the fixed server base.
	 			ImageLoader.getInstance().displayImage("http://www.shop.example:8011" + detaillist.get(j).getFace_pic1(), i_1);
				// The margins still apply although they are set after setLayoutParams, because the
				// same params object is changed before the first layout pass.
				lParams_i_1.setMargins(px_15_1, px_15_1, px_15_1, px_15_1);
				l_2.addView(i_1);
				
				TextView t_3 = new TextView(this);
				LinearLayout.LayoutParams lParams_t_3 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				int px_15_2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
			            getResources().getDisplayMetrics());
				lParams_t_3.setMargins(0, px_15_2, 0, 0);
				t_3.setLayoutParams(lParams_t_3);
				t_3.setTextSize(16);
				t_3.setEms(6);
				t_3.setText(detaillist.get(j).getCinv_name());
				l_2.addView(t_3);
				
				LinearLayout l_3 = new LinearLayout(this);
				LinearLayout.LayoutParams lParams_l_3 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				l_3.setOrientation(LinearLayout.VERTICAL);
				int px_15_3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
			            getResources().getDisplayMetrics());
				lParams_l_3.setMargins(0, px_15_3, 0, 0);
				l_3.setLayoutParams(lParams_l_3);
				l_2.addView(l_3);
				
				RelativeLayout r_2 = new RelativeLayout(this);
				LinearLayout.LayoutParams lParams_r_2 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				r_2.setGravity(Gravity.RIGHT);
				r_2.setLayoutParams(lParams_r_2);
				
				int px_15_21 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
			            getResources().getDisplayMetrics());
				
				lParams_r_2.setMargins(0, 0, px_15_21, px_15_21);
				l_3.addView(r_2);
				
				
				TextView t_4 = new TextView(this);
				RelativeLayout.LayoutParams lParams_t_4 = new RelativeLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				
				t_4.setGravity(Gravity.RIGHT);
				t_4.setTextSize(15);
				lParams_t_4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				t_4.setLayoutParams(lParams_t_4);
				t_4.setText("¥ "+detaillist.get(j).getCinv_price());
				r_2.addView(t_4);
				
				TextView t_6 = new TextView(this);
				RelativeLayout.LayoutParams lParams_t_6= new RelativeLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lParams_t_6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				lParams_t_6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				int px_10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
			            getResources().getDisplayMetrics());
				// Quantity is shown with an X prefix, e.g. "X3" for three units.
				t_6.setText("X"+detaillist.get(j).getCinv_num());
				lParams_t_6.setMargins(0, 0, 0, px_10);
				t_6.setTextSize(15);
				t_6.setLayoutParams(lParams_t_6);
				t_6.setTextColor(Color.parseColor("#808080"));
				r_2.addView(t_6);

				TextView t_5 = new TextView(this);
				RelativeLayout.LayoutParams lParams_t_5= new RelativeLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lParams_t_5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				int px_20_2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
						getResources().getDisplayMetrics());
				lParams_t_5.setMargins(0, px_20_2, 0, 0);
				t_5.setLayoutParams(lParams_t_5);
				t_5.setTextSize(15);
				t_5.setTextColor(Color.parseColor("#808080"));
				t_5.setText("¥ "+detaillist.get(j).getCinv_price());
				r_2.addView(t_5);
				
			}
			
			TextView t_total = new TextView(this);
			LinearLayout.LayoutParams lParams_t_total = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Example: goods number 3, sum 120 and freight 10 give "共3件商品  合计  :120(含运费￥10)".
			String total = "共"+allOrderInfo.getGoodsNumber()+"件商品  合计  :"+allOrderInfo.getZdsum()+"(含运费￥"+allOrderInfo.getFrefree()+")";
			t_total.setText(total);
			t_total.setTextSize(16);
			t_total.setBackgroundResource(R.drawable.onlybottomborder);
			t_total.setGravity(Gravity.RIGHT);
			int px_10_1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
		            getResources().getDisplayMetrics());
			lParams_t_total.setMargins(0, 0, px_10_1, 0);
			t_total.setLayoutParams(lParams_t_total);
			container.addView(t_total);


			// The action row holds a RelativeLayout so that buttons can be pinned to the right
			// edge or centred.
			LinearLayout l_5 = new LinearLayout(this);
			LinearLayout.LayoutParams lParams_l_5 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			l_5.setLayoutParams(lParams_l_5);
			l_5.setOrientation(LinearLayout.HORIZONTAL);
			container.addView(l_5);
			
			RelativeLayout r_4 = new RelativeLayout(this);
			LinearLayout.LayoutParams lParams_r_4 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			r_4.setLayoutParams(lParams_r_4);
			r_4.setBackgroundColor(Color.parseColor("#ffffff"));
			int px_10_2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
		            getResources().getDisplayMetrics());
			r_4.setPadding(px_10_2, px_10_2, px_10_2, px_10_2);	
			l_5.addView(r_4);
			
			
			// Paid orders waiting to ship get a refund button. It opens the refund form with the
			// order id as shopId and type "1", and finishes this screen, so going back from the
			// form does not return here.
			if(status.equals("待发货")){
				
				Button b_t = new Button(this);
				int px_30 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
						getResources().getDisplayMetrics());
				RelativeLayout.LayoutParams lParams_b_t = new RelativeLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, px_30);
				lParams_b_t.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				int px_70 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
						getResources().getDisplayMetrics());
				lParams_b_t.setMargins(px_70, 0, 0, 0);
				b_t.setGravity(Gravity.CENTER_VERTICAL);
				b_t.setBackgroundResource(R.drawable.full_grey);
				b_t.setText("申请退款");
				b_t.setTextColor(Color.parseColor("#808080"));
				b_t.setLayoutParams(lParams_b_t);
				
				int px_20_3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
			            getResources().getDisplayMetrics());
				b_t.setPadding(px_20_3, 0, px_20_3, 0);
				b_t.setTextSize(15);
				// The order id is kept in the tag and read back on click, so the listener does not
				// depend on the loop variable.
				b_t.setTag(allOrderInfo.getId());
				b_t.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent mIntent = new Intent(MyOrderActivity.this,
								ApplyRefundsActivity.class);
						// 跳转的同时传递数据
						mIntent.putExtra("status", "申请退款");
						
						mIntent.putExtra("shopId", String.valueOf(v.getTag()));
						mIntent.putExtra("type", "1");
						// 开启Activity
						startActivity(mIntent);
						finish();
						
					}
				});
				r_4.addView(b_t);
			}				
			// Unpaid orders get a pay button on the right and a cancel button in the centre.
			if(status.equals("未付款")){
				
				Button b_t = new Button(this);
				int px_30 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
						getResources().getDisplayMetrics());
				RelativeLayout.LayoutParams lParams_b_t = new RelativeLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, px_30);
				lParams_b_t.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				int px_70 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
						getResources().getDisplayMetrics());
				lParams_b_t.setMargins(px_70, 0, 0, 0);
				b_t.setGravity(Gravity.CENTER_VERTICAL);
				b_t.setBackgroundResource(R.drawable.full_green_reduce);
				b_t.setText("去付款");
				b_t.setTextColor(Color.parseColor("#ff669900"));
				b_t.setLayoutParams(lParams_b_t);
				
				int px_20_3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
			            getResources().getDisplayMetrics());
				b_t.setPadding(px_20_3, 0, px_20_3, 0);
				b_t.setTextSize(15);
				b_t.setTag(allOrderInfo.getId());
				b_t.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent mIntent = new Intent(MyOrderActivity.this,
								PayOrderActivity.class);
						// 跳转的同时传递数据
						mIntent.putExtra("orderId", String.valueOf(v.getTag()));
						// 开启Activity
						startActivity(mIntent);
						
					}
				});
				r_4.addView(b_t);
				
				
				// Reuses px_30 from the pay button above as its height, so both buttons are 30 dp
				// tall.
				Button b_t_cancel = new Button(this);
				b_t_cancel.setBackgroundResource(R.drawable.full_grey);
				RelativeLayout.LayoutParams lParams_b_t_cancel = new RelativeLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, px_30);
				int px_30_1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
						getResources().getDisplayMetrics());
				int px_10_3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
						getResources().getDisplayMetrics());
				int px_20_4 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
						getResources().getDisplayMetrics());
				lParams_b_t_cancel.setMargins(px_30_1, 0, px_10_3, 0);
				b_t_cancel.setPadding(px_20_4, 0, px_20_4, 0);
				lParams_b_t_cancel.addRule(RelativeLayout.CENTER_HORIZONTAL);
				b_t_cancel.setLayoutParams(lParams_b_t_cancel);
				b_t_cancel.setTextSize(15);
				b_t_cancel.setTextColor(Color.parseColor("#808080"));
				b_t_cancel.setText("取消订单");
				// Tag holds "id:paystatus", e.g. "105:0", which the click handler splits on the
				// colon.
				b_t_cancel.setTag(allOrderInfo.getId()+":"+allOrderInfo.getPay_status());
				b_t_cancel.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Map<String, String> params = new HashMap<String, String>();
						String userid = CheckLogin.checklogin(MyOrderActivity.this);
						String tag = String.valueOf(v.getTag());
						// idAndPayStatus[0] is the order id and [1] the pay status, both taken from
						// the tag set when the button was built. No lookup back into
						// curallOrderInfoList is needed.
						String[] idAndPayStatus = tag.split(":");
						params.put("user_id", userid);
						params.put("id", String.valueOf(idAndPayStatus[0]));
						params.put("pay_status", String.valueOf(idAndPayStatus[1]));
						// Status "9" is the code getOrderInfo labels 交易取消. The reply comes back
						// named UPDATE_ORDER_STATUS and is not checked against lastLoad.
						params.put("istatus", "9");
						CancelHandler cHandler = new CancelHandler();
						DataRequest.instance().request(Urls.cancelUserInfoUrl(),
								MyOrderActivity.this, 0,
								UPDATE_ORDER_STATUS, params, cHandler);
						
						
					
					}
				});
				r_4.addView(b_t_cancel);
			}
			
			// Orders waiting for a comment get a comment button on the right and a return-request
			// button to its left.
			if(status.equals("待评论")){
				
				Button b_t = new Button(this);
				int px_30 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
						getResources().getDisplayMetrics());
				RelativeLayout.LayoutParams lParams_b_t = new RelativeLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, px_30);
				lParams_b_t.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				int px_70 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
						getResources().getDisplayMetrics());
				lParams_b_t.setMargins(px_70, 0, 0, 0);
				b_t.setGravity(Gravity.CENTER_VERTICAL);
				b_t.setBackgroundResource(R.drawable.full_green_reduce);
				b_t.setText("评论");
				b_t.setTextColor(Color.parseColor("#ff669900"));
				b_t.setLayoutParams(lParams_b_t);
				
				int px_20_3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
			            getResources().getDisplayMetrics());
				b_t.setPadding(px_20_3, 0, px_20_3, 0);
				b_t.setTextSize(15);
				// RelativeLayout rules refer to siblings by id, so the comment button needs an id
				// for LEFT_OF below; the third order, for example, gets 7779.
				b_t.setId(7777 + i);
				r_4.addView(b_t);
				
				b_t.setTag(allOrderInfo.getId());
				b_t.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent mIntent = new Intent(MyOrderActivity.this,
								CommentActivity.class);
						// 跳转的同时传递数据
						mIntent.putExtra("ord_id", String.valueOf(v.getTag()));
						// 开启Activity
						startActivity(mIntent);
						finish();
						
					}
				});
				
				Button b_t_getshop = new Button(this);
				b_t_getshop.setBackgroundResource(R.drawable.full_grey);
				RelativeLayout.LayoutParams lParams_b_t_getshop = new RelativeLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, px_30);
				// A dp value of -50 gives a negative right margin, which moves the return button
				// 50 dp right, toward the comment button it is placed to the left of.
				int px_50 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -50,
						getResources().getDisplayMetrics());
				int px_20_4 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
						getResources().getDisplayMetrics());
				lParams_b_t_getshop.addRule(RelativeLayout.LEFT_OF,b_t.getId());
				lParams_b_t_getshop.setMargins(0, 0, px_50, 0);
				b_t_getshop.setPadding(px_20_4, 0, px_20_4, 0);
				b_t_getshop.setLayoutParams(lParams_b_t_getshop);
				b_t_getshop.setTextColor(Color.parseColor("#808080"));
				b_t_getshop.setText("申请退货");
				b_t_getshop.setTextSize(15);
				b_t_getshop.setTag(allOrderInfo.getId());
				b_t_getshop.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent mIntent = new Intent(MyOrderActivity.this,
								ApplyRefundsActivity.class);
						// 跳转的同时传递数据
						mIntent.putExtra("status", "申请退货");
						mIntent.putExtra("shopId", String.valueOf(v.getTag()));
						mIntent.putExtra("type", "1");
						// 开启Activity
						startActivity(mIntent);
						finish();
						
					}
				});
				r_4.addView(b_t_getshop);
				
			}
			
			if(status.equals("待收货")){
				
				Button b_t = new Button(this);
				int px_30 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
						getResources().getDisplayMetrics());
				RelativeLayout.LayoutParams lParams_b_t = new RelativeLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, px_30);
				lParams_b_t.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				int px_70 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
						getResources().getDisplayMetrics());
				lParams_b_t.setMargins(px_70, 0, 0, 0);
				b_t.setGravity(Gravity.CENTER_VERTICAL);
				b_t.setBackgroundResource(R.drawable.full_grey);
				b_t.setText("确认收货");
				b_t.setTextColor(Color.parseColor("#808080"));
				b_t.setLayoutParams(lParams_b_t);
				
				int px_20_3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
			            getResources().getDisplayMetrics());
				b_t.setPadding(px_20_3, 0, px_20_3, 0);
				b_t.setTextSize(15);
				r_4.addView(b_t);
				
			}
			
			// Orders whose refund is pending review get a progress button that opens the refund
			// detail screen with the order id; this screen stays open.
			if(status.equals("申请退款待审核")){
				
				Button b_t = new Button(this);
				int px_30 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
						getResources().getDisplayMetrics());
				RelativeLayout.LayoutParams lParams_b_t = new RelativeLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, px_30);
				lParams_b_t.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				int px_70 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
						getResources().getDisplayMetrics());
				lParams_b_t.setMargins(px_70, 0, 0, 0);
				b_t.setGravity(Gravity.CENTER_VERTICAL);
				b_t.setBackgroundResource(R.drawable.full_grey);
				b_t.setText("退货进度");
				b_t.setTextColor(Color.parseColor("#808080"));
				b_t.setLayoutParams(lParams_b_t);
				int px_20_3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
			            getResources().getDisplayMetrics());
				b_t.setPadding(px_20_3, 0, px_20_3, 0);
				b_t.setTextSize(15);
				b_t.setTag(allOrderInfo.getId());
				b_t.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent mIntent = new Intent(MyOrderActivity.this,
								NLRefundDetailActivity.class);
						// 跳转的同时传递数据
						mIntent.putExtra("status", "申请退款待审核");
						
						mIntent.putExtra("shopId", String.valueOf(v.getTag()));
						// 开启Activity
						startActivity(mIntent);
						
						
					}
				});
				r_4.addView(b_t);
				
			}					
		}
	}
	
	
	/**
	 * 根据订单状态，获取对应状态的所有订单信息
	 */
	public void loadData(String page,String status,String comment_flag) {
		// 设置请求参数
		Map<String, String> params = new HashMap<String, String>();
		// Example: loadData("1","2","") sends currentnumber "1", istatus "2" and an empty
		// comment_flag for the current user id.
		params.put("user_id", CheckLogin.checklogin(this));
		params.put("currentnumber", page);
		params.put("comment_flag", comment_flag);
		params.put("istatus", status);
		GetAllOrderInfoListHandler cHandler = new GetAllOrderInfoListHandler();
		// A second tab tap before the first reply arrives replaces lastLoad, so mHandler drops the
		// first reply.
		lastLoad = cHandler;
		DataRequest.instance().request(Urls.getNlAllOrderInfoUrl(), this, 0, GET_ALLORDER_LIST, params,
							cHandler);

	}
	/**
	 * Has the public (View) signature that a layout onClick attribute requires, and only closes
	 * this screen.
	 */
	public void goback(View v){
		finish();
	}

	@Override
	public void onClick(View v) {
		// Any view routed to this listener must carry a MyAllOrderInfo as its tag; the order id
		// read from it is passed to the detail screen.
		MyAllOrderInfo item = (MyAllOrderInfo) v.getTag();
		Intent mIntent = new Intent(this, NLOrderDetailActivity.class);
		// 跳转的同时传递数据
		mIntent.putExtra("orderId", item.getId());
		startActivity(mIntent);
	}
}
