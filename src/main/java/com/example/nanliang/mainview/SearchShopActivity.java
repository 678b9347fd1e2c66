/*
 * Shows a paged product search list for the category code passed in the intent, with
 * pull-to-refresh and pull-up paging. Each search, sort button, refresh and page load ends in
 * GetSearchShop, which sends the current page, the active sort and a keyword. The reply goes
 * through notify to mHandler, which appends the page's rows to the static dataList and rebuilds
 * the adapter over it. The list therefore always shows every page loaded since the last clear.
 * Callers that start a new list reset curpage and clear dataList before requesting, and that clear
 * is also what tells mHandler to clear mNlsearchInfo.
 */
package com.example.nanliang.mainview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.example.nanliang.R;
import com.example.nanliang.entity.NlSearchinfo;
import com.example.nanliang.holder.SearchShopAdapter;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.GetNlSearchListHandler;
import com.example.nanliang.layout.PullToRefreshLayout;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.Urls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchShopActivity extends Activity implements IRequestListener,
		PullToRefreshLayout.OnRefreshListener {

	private static final int REQUEST_FAIL = 2;
	private static final int REQUEST_SUCCESS = 1;
	private ListView listView;
	private Button btnpricesort, btnsalesort,btncommentsort;
	private EditText et_content;
	private ImageView iv_search;
	private static final String GET_SEARCH_LIST = "get_search_list";

	/**
	 * Every successful page is appended here; a page that starts a new list (dataList empty)
	 * first clears it, so row i of the list is entry i here.
	 */
	public static List<NlSearchinfo> mNlsearchInfo = new ArrayList<NlSearchinfo>();

	private SearchShopAdapter mAdapter;
	/**
	 * Static backing list shared by every adapter built here. getData appends to it, and page-one
	 * requests clear it first.
	 */
	public static List<Map<String, Object>> dataList;
	/**
	 * Selects which single sort direction GetSearchShop sends. The initial "" sends none.
	 */
	String curtype = "";
	/**
	 * Each direction starts at "asc" and is flipped before sending, so the first press of a sort
	 * button sends "desc".
	 */
	private String p_sort="asc", s_sort="asc", p_comment="asc";
	/**
	 * One-based page number, advanced by onLoadMore and stepped back when a request fails.
	 */
	private int curpage = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.searchlist);

		Intent intent = getIntent();
		// The category code sent with every search request.
		ccode = intent.getStringExtra("ccode");

		dataList = new ArrayList<Map<String, Object>>();

		PullToRefreshLayout ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		ptrl.setOnRefreshListener(this);
		listView = (ListView) findViewById(R.id.content_view);

		btnpricesort = (Button) findViewById(R.id.btnpricesort);
		btnsalesort = (Button) findViewById(R.id.btnsalesort);
		btncommentsort = (Button) findViewById(R.id.btncommentsort);
		et_content = (EditText)findViewById(R.id.et_content);
		iv_search = (ImageView)findViewById(R.id.iv_search);
		
		iv_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String keywords = et_content.getText().toString();
				// A new keyword search restarts at page 1, with the sort chosen earlier.
				curpage = 1;
				dataList.clear();
				if (mAdapter != null) mAdapter.notifyDataSetChanged();
				GetSearchShop(p_sort,s_sort,p_comment,keywords);
			}
		});
		btnpricesort.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each press reverses this button's direction and makes it the active sort. The
				// other two keep their last direction but are not sent.
				if (p_sort.equals("asc")){
					p_sort = "desc";
				}else{
					p_sort = "asc";
				}
				// Highlights the active sort button and resets the other two to black.
				btnpricesort.setTextColor(Color.parseColor("#ff669900"));
				btnsalesort.setTextColor(Color.parseColor("#000000"));
				btncommentsort.setTextColor(Color.parseColor("#000000"));
				curtype = "p_sort";
				curpage = 1;
				dataList.clear();
				if (mAdapter != null) mAdapter.notifyDataSetChanged();
				// The sort buttons search with an empty keyword, which replaces the stored
				// keywords, so later pages of this list are unfiltered too.
				GetSearchShop(p_sort,s_sort,p_comment,"");
			}
		});
		btnsalesort.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (s_sort.equals("asc")){
					s_sort = "desc";
				}else{
					s_sort = "asc";
				}
				btnpricesort.setTextColor(Color.parseColor("#000000"));
				btnsalesort.setTextColor(Color.parseColor("#ff669900"));
				btncommentsort.setTextColor(Color.parseColor("#000000"));
				curtype = "s_sort";
				curpage = 1;
				dataList.clear();
				if (mAdapter != null) mAdapter.notifyDataSetChanged();
				GetSearchShop(p_sort,s_sort,p_comment,"");
			}
		});
		btncommentsort.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (p_comment.equals("asc")){
					p_comment = "desc";
				}else{
					p_comment = "asc";
				}
				btnpricesort.setTextColor(Color.parseColor("#000000"));
				btnsalesort.setTextColor(Color.parseColor("#000000"));
				btncommentsort.setTextColor(Color.parseColor("#ff669900"));
				curtype = "p_comment";
				curpage = 1;
				dataList.clear();
				if (mAdapter != null) mAdapter.notifyDataSetChanged();
				GetSearchShop(p_sort,s_sort,p_comment,"");
 			}
		});
		// The first load asks for page 1 with no sort and no keyword.
		GetSearchShop("","","","");
	}
	String ccode = "";
	/** The keyword of the list shown, which its next pages keep. */
	private String keywords = "";
	/**
	 * Builds the request from the category, page, active sort, keyword and the value returned by
	 * CheckLogin.checklogin. It stores the keyword so that onLoadMore can fetch further pages of
	 * the same search.
	 */
	public void GetSearchShop(String p_sort,String s_sort, String p_comment, String keywords) {
		Map<String, String> paramMap = new HashMap<String, String>();
		// If the intent had no ccode extra, String.valueOf sends the text "null".
		paramMap.put("ccode", String.valueOf(ccode));
		paramMap.put("curpage", curpage + "");
		switch (curtype) {
		case "p_sort":
			paramMap.put("p_sort", p_sort);
			break;
		case "s_sort":
			paramMap.put("s_sort", s_sort);
			break;
		case "p_comment":
			paramMap.put("p_comment", p_comment);
			break;
		}
		paramMap.put("keywords", keywords);
		this.keywords = keywords;
		paramMap.put("user_id", CheckLogin.checklogin(SearchShopActivity.this));
		DataRequest.instance().request(Urls.getNlSearchUrl(),
				SearchShopActivity.this, 0, GET_SEARCH_LIST,
				paramMap, new GetNlSearchListHandler());
	}

	// 刷新列表
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case REQUEST_SUCCESS:
				GetNlSearchListHandler nlsearchListHandler = (GetNlSearchListHandler) msg.obj;
					// An empty dataList means this reply is a first page, so the previous entries
					// are dropped and row positions line up again.
					if (dataList.isEmpty()) {
						mNlsearchInfo.clear();
					}
					mNlsearchInfo.addAll(nlsearchListHandler
							.getNlsearchinfoList());
					// A new adapter is built on every reply, but it shares dataList, so it covers
					// all loaded pages and not just this one.
					mAdapter = new SearchShopAdapter(SearchShopActivity.this,
							getData(nlsearchListHandler.getNlsearchinfoList()),
							R.layout.search_item,
							new String[] { "title", "price", "buycount",
									"commentcount", "images" },
							new int[] { R.id.tv_nlsearch_title,
									R.id.tv_nlsearch_sprice, R.id.tvbugcount,
									R.id.tvcommentcount, R.id.iv_search_pic });

					mAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {

						@Override
						public boolean setViewValue(View view, Object data,
								String textRepresentation) {
							// Image cells are sized to 400 by 400 pixels and loaded from the URL
							// by ImageLoader. Returning false for the other views lets
							// SimpleAdapter bind their text itself.
							if (view instanceof ImageView) {
								ImageView iv = (ImageView) view;
								iv.setLayoutParams(new LinearLayout.LayoutParams(
										400, 400));
								ImageLoader.getInstance().displayImage(
										data.toString(), iv);
								return true;
							}

							return false;
						}
					});

					listView.setAdapter(mAdapter);
					mAdapter.notifyDataSetChanged();
				break;
			case REQUEST_FAIL:
				// A failed next page is asked for again on the next pull-up.
				if (curpage > 1) curpage--;
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void notify(String requestTag, String resultCode, String msg,
			Object object) {
		// Result code "1" is a success, and any other code counts as a failure.
		if (GET_SEARCH_LIST.equals(requestTag)) {
			if ("1".equals(resultCode)) {
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS,
						object));
			} else {
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, msg));
			}
		}
	}

	/**
	 * Appends one row per item to the shared dataList and returns that list. For example, a first
	 * page of 10 items and a second of 10 leave 20 rows.
	 */
	private List<Map<String, Object>> getData(List<NlSearchinfo> data) {
		for (int i = 0; i < data.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", data.get(i).getCinv_name());
			map.put("price", "￥:" + data.get(i).getInvs_cost());
			map.put("buycount", data.get(i).getSales() + "购买");
			map.put("commentcount", data.get(i).getComment_total_number() + "评论");
			map.put("images",
					"http://images.example:8011" + data.get(i).getFace_pic1());
			dataList.add(map);
		}

		return dataList;
	}

	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// Waits 1 s on the main thread, then reloads page 1 with an empty keyword.
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				curpage = 1;
				dataList.clear();
				if (mAdapter != null) mAdapter.notifyDataSetChanged();
				GetSearchShop(p_sort,s_sort,p_comment,"");
				// The refresh indicator is closed right after the request is sent, without waiting
				// for the reply.
				pullToRefreshLayout
						.refreshFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		// After 500 ms, asks for the next page of the same search without clearing dataList, so
		// the new rows are appended.
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// For example, with page 2 showing, this requests page 3. If that request fails,
				// REQUEST_FAIL puts curpage back to 2.
				curpage = curpage + 1;
				GetSearchShop(p_sort,s_sort,p_comment,keywords);
				pullToRefreshLayout
						.loadmoreFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 500);
	}

	public void goBack(View v) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Null data, missing extras or a missing viewSort throws here, and the catch then just
			// closes the screen with no result set.
			String viewSort = data.getExtras().getString("viewSort");
			if (viewSort.equals("FINISH")) {
				finish();
			}else {
				// Any other viewSort value closes this screen too, but first passes "ToCar" back
				// to the screen that started it.
				Bundle b = new Bundle();
				b.putString("viewSort", "ToCar");
				setResult(RESULT_OK,getIntent().putExtras(b));
				finish();
			}
		} catch (Exception e) {
			finish();
		}
	}
}
