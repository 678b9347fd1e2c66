/*
 * Builds a three-level category screen: a vertical list of top-level category names, a two-column
 * grid of subcategory buttons, and a two-column product grid showing image, name and price.
 * getClassifyJson finds the three containers inside the given view and requests the full data set.
 * toClassifyJson, fired by tapping a top-level item, requests and redraws only the second and
 * third levels. notify turns each reply into a message for mHandler, which refills the three
 * static lists and rebuilds the views. toClassifyJson depends on getClassifyJson having run first,
 * because only getClassifyJson assigns llfirstmenu, tbsecond and llthird.
 */
package com.example.nanliang.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nanliang.ProductDetailV2Activity;
import com.example.nanliang.R;
import com.example.nanliang.entity.CatnameInfo;
import com.example.nanliang.entity.ClassIfyShopInfo;
import com.example.nanliang.entity.listCateInfo;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.GetNlClassifyListHandler;
import com.example.nanliang.mainview.SearchShopActivity;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.Urls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新的分类JSON列表
 */
public class NewClassIfyJsonList implements IRequestListener {
	/**
	 * Message codes for mHandler: REQUEST_SUCCESS rebuilds all three levels, CLASSIFY_SUCCESS
	 * rebuilds the second and third, and REQUEST_FAIL shows a toast for either request.
	 */
	private static final int REQUEST_SUCCESS = 1;
	private static final int REQUEST_FAIL = 2;
	private static final int CLASSIFY_SUCCESS = 3;
	/** get_classify_list(获取分类列表) , **/
	private static final String GET_CLASSIFY_LIST = "get_classify_list";
	/** to_classify_list(去分类列表) **/
	private static final String TO_CLASSIFY_LIST = "to_classify_list";
	/** 分类头信息 **/
	public static List<CatnameInfo> mCatnameList = new ArrayList<CatnameInfo>();
	/** 二级菜单信息 */
	public static List<listCateInfo> mlistcateList = new ArrayList<listCateInfo>();
	/** 分类右边信息 **/
	public static List<ClassIfyShopInfo> mClassShopInfoList = new ArrayList<ClassIfyShopInfo>();
	private String selectname = "";
	int curpageView;
	int[] tab_viewid;
	private FrameLayout framelayout;
	private LinearLayout llclassify;
	/** 一级菜单 **/
	private LinearLayout llfirstmenu;
	/** 二级菜单 **/
	private TableLayout tbsecond;
	/** 三级菜单 **/
	private LinearLayout llthird;
	private TabHost tabhost;
	private TabWidget tabwidget;
	private View classifyview;
	/**
	 * Context from the latest request, used to build every view; the click handlers cast it to
	 * Activity, so it must be an Activity.
	 */
	private Context instance = null;

	/**
	 * To classify json.
	 *
	 * @param context      the context
	 * @param classifyView the classify view
	 * @param classifyCode the ccode
	 * @param changeView   the change view
	 */
	public void toClassifyJson(Context context, View classifyView, String classifyCode,
	                           int changeView) {
		curpageView = changeView;
		this.instance = context;
		this.classifyview = classifyView;
		// Only the lower two levels are emptied, so the top-level list and its highlighted item
		// stay on screen.
		tbsecond.removeAllViewsInLayout();
		llthird.removeAllViewsInLayout();
		Map<String, String> map = new HashMap<String, String>();
		map.put("ccode", classifyCode);
		// The user id comes from CheckLogin for the given context.
		map.put("user_id", CheckLogin.checklogin(instance));
		// Naming the request TO_CLASSIFY_LIST makes notify route a successful reply to
		// CLASSIFY_SUCCESS.
		DataRequest.instance().request(Urls.getclassifyUrl(), this, 0, TO_CLASSIFY_LIST, map,
				new GetNlClassifyListHandler());
	}

	/**
	 * Get classify json.
	 *
	 * @param context      the context
	 * @param classifyView the classify view
	 * @param classifyCode the ccode
	 * @param changeView   the change view
	 */
	public void getClassifyJson(Context context, View classifyView, String classifyCode,
	                            int changeView) {
		curpageView = changeView;
		this.instance = context;
		this.classifyview = classifyView;
		// The containers are looked up on every call, so passing a different classifyView
		// re-targets all later rendering.
		llfirstmenu = (LinearLayout) classifyView.findViewById(R.id.llfirstmenu);
		llthird = (LinearLayout) classifyView.findViewById(R.id.llthird);
		tbsecond = (TableLayout) classifyView.findViewById(R.id.tbsecond);
		// If a lookup returned null, the exception from clearing is swallowed and the request is
		// still sent.
		try {
			llfirstmenu.removeAllViewsInLayout();
			tbsecond.removeAllViewsInLayout();
			llthird.removeAllViewsInLayout();
		} catch (Exception e) {
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("ccode", classifyCode);
		map.put("user_id", CheckLogin.checklogin(instance));
		// Naming the request GET_CLASSIFY_LIST makes notify route a successful reply to
		// REQUEST_SUCCESS.
		DataRequest.instance().request(Urls.getclassifyUrl(), this, 0, GET_CLASSIFY_LIST, map,
				new GetNlClassifyListHandler());
	}

	/**
	 * Init first menu.
	 */
	@SuppressLint("ResourceAsColor")
	public void initFirstMenu() {
		int width = LayoutParams.MATCH_PARENT;
		// Converts 50dp to pixels for the row height; at density 2.0 this gives 100px.
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, instance.getResources().getDisplayMetrics());
		for (int i = 0; i < mCatnameList.size(); i++) {
			TextView tv = new TextView(instance);
			LayoutParams lp = new LayoutParams(width, height);
			tv.setTextSize(16);
			tv.setGravity(Gravity.CENTER);
			// The first item starts in the highlighted style and every other item starts plain.
			if (i == 0) {
				tv.setBackgroundColor(Color.parseColor("#dedede"));
				tv.setTextColor(Color.parseColor("#ff669900"));
			} else {
				tv.setBackgroundResource(R.drawable.onlybottomborder);
				tv.setTextColor(Color.parseColor("#666666"));
			}

			tv.setLayoutParams(lp);
			tv.setText(mCatnameList.get(i).getCategory_name());
			// The category code is stored as the tag so the click handler can send it with the
			// next request.
			tv.setTag(mCatnameList.get(i).getCategory_code());
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String classifyCode = String.valueOf(v.getTag());
					// These TextViews are never given an id, so changeView receives View.NO_ID
					// (-1).
					int changeView = v.getId();
					TextView tv = (TextView) v;
					TextView tvSubs;
					// Every sibling is reset to the plain style before the tapped one is
					// highlighted, so only one item is highlighted at a time.
					for (int i = 0; i < llfirstmenu.getChildCount(); i++) {
						tvSubs = (TextView) llfirstmenu.getChildAt(i);
						tvSubs.setBackgroundResource(R.drawable.onlybottomborder);
						tvSubs.setTextColor(Color.parseColor("#666666"));
					}
					tv.setBackgroundColor(Color.parseColor("#dedede"));
					tv.setTextColor(Color.parseColor("#ff669900"));
					toClassifyJson(instance, classifyview, classifyCode, changeView);
				}
			});
			llfirstmenu.addView(tv);
		}
	}

	/**
	 * Init second menu.
	 */
	public void initSecondMenu() {
		int j = 0;
		int rows = 0;
		// rows is the count divided by two, rounded up; 5 subcategories give 3 rows and 6 slots.
		if (mlistcateList.size() % 2 != 0) {
			rows = (mlistcateList.size() / 2) + 1;
		} else {
			rows = (mlistcateList.size() / 2);
		}
		for (int i = 0; i < rows; i++) {
			TableRow tableRow = new TableRow(instance);
			TableLayout.LayoutParams lynew = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			tbsecond.addView(tableRow);
			for (int ii = 0; ii < 2; ii++) {
				Button btn = new Button(instance);
				int btnHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, instance.getResources().getDisplayMetrics());
				TableRow.LayoutParams tablelp = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				tablelp.weight = 1;
				int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, instance.getResources().getDisplayMetrics());
				int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, instance.getResources().getDisplayMetrics());
				if (ii == 0) {
					tablelp.setMargins(top, top, left, 0);
				} else {
					tablelp.setMargins(left, top, top, 0);
				}
				btn.setLayoutParams(tablelp);
				btn.setTextSize(14);
				btn.setTextColor(Color.parseColor("#666666"));
				// On an odd count the last slot's get throws IndexOutOfBoundsException, so that
				// button is made invisible. It still takes up its cell, so the other button in the
				// row keeps half the width.
				try {
					btn.setText(mlistcateList.get(j).getCategory_name());
					btn.setTag(mlistcateList.get(j).getCategory_code());
				} catch (Exception e) {
					btn.setVisibility(View.INVISIBLE);
				}
				// j advances for every slot, including the blank one, and indexes mlistcateList in
				// row-major order.
				j++;
				btn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent it = new Intent(instance, SearchShopActivity.class);
						// Only visible buttons receive clicks, so the tag read here is always a
						// real category code.
						String ccode = (String) v.getTag();
						it.putExtra("ccode", ccode);
						((Activity) instance).startActivityForResult(it, 0);
					}
				});

				btn.setBackgroundResource(R.drawable.new_classify_border);
				tableRow.addView(btn);
			}
		}
	}

	/**
	 * Init third menu.
	 */
	public void initThirdMenu() {
		// i counts rows; k, jj and jjj index the product list for the image, name and price rows.
		// Each advances by two per row, so the three stay equal at the start of every row.
		int i = 0, k = 0, jj = 0, jjj = 0, rows = 0, edge = 0;
		if (mClassShopInfoList.size() % 2 != 0) {
			rows = (mClassShopInfoList.size() / 2) + 1;
		} else {
			rows = (mClassShopInfoList.size() / 2);
		}
		// edge is the 10dp outer margin on the left column.
		edge = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, instance.getResources().getDisplayMetrics());
		// Each product row is three TableRows added directly to llthird: images, then names, then
		// prices.
		for (; i < rows; i++) {
			TableRow tableRowOne = new TableRow(instance);
			TableRow tableRowTwo =new TableRow(instance);
			TableRow tableRowThr =new TableRow(instance);
			
			LinearLayout.LayoutParams lynew = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			tableRowOne.setLayoutParams(lynew);
			tableRowTwo.setLayoutParams(lynew);
			tableRowThr.setLayoutParams(lynew);
			llthird.addView(tableRowOne);
			llthird.addView(tableRowTwo);
			llthird.addView(tableRowThr);
			for (int ii = 0; ii < 2; ii++) {
				ImageView iv = new ImageView(instance);
				// Image size is 480 by 400 raw pixels, not dp, shrunk by weight and
				// adjustViewBounds.
				TableRow.LayoutParams tablelp = new TableRow.LayoutParams(480, 400);
				int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, instance.getResources().getDisplayMetrics());
				int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, instance.getResources().getDisplayMetrics());
				tablelp.weight = 1;
				// The tag holds the product's index, so the click handler reads mClassShopInfoList
				// at click time rather than capturing the item.
				iv.setTag(k);
				if (ii == 0) {
					tablelp.setMargins(edge, 0, left, 0);
				} else {
					tablelp.setMargins(left, 0, right, 0);
				}
				iv.setLayoutParams(tablelp);
				iv.setAdjustViewBounds(true);
				// For the empty slot on an odd count, get throws before the listener is set, so
				// that image stays blank and does nothing when clicked.
				try {
					// The stored face_pic1 value is appended directly to a fixed host and port to
					// form the image URL.
					String url = "http://www.shop.example:8011" + mClassShopInfoList.get(k).getFace_pic1();
					ImageLoader.getInstance().displayImage(url, iv);
					iv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent intent = new Intent(instance, ProductDetailV2Activity.class);
							intent.putExtra("shopId", mClassShopInfoList.get((Integer) view.getTag()).getId());
							((Activity) instance).startActivityForResult(intent, 0);
						}
					});
				} catch (Exception e) {
				}
				tableRowOne.addView(iv);
				k++;
			}

			for (int ii = 0; ii < 2; ii++) {
				TextView tv = new TextView(instance);
				TableRow.LayoutParams tablelp = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, instance.getResources().getDisplayMetrics());
				tablelp.weight = 1;
				if (ii == 0) {
					tablelp.setMargins(edge, 0, left, 0);
				} else {
					tablelp.setMargins(left, 0, left, 0);
				}
				tv.setLayoutParams(tablelp);
				try {
					// A missing product leaves the name cell empty, which keeps the column layout
					// aligned.
					tv.setText(mClassShopInfoList.get(jj).getCinv_name());
				} catch (Exception e) {
				}
				tv.setTextSize(14);
				// Sets the name cell's width to six ems.
				tv.setEms(6);
				tv.setTextColor(Color.parseColor("#666666"));
				tableRowTwo.addView(tv);
				jj++;
			}

			for (int ii = 0; ii < 2; ii++) {
				TextView tv = new TextView(instance);
				TableRow.LayoutParams tablelp = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, instance.getResources().getDisplayMetrics());
				tablelp.weight = 1;
				if (ii == 0) {
					tablelp.setMargins(edge, left, left, 0);
				} else {
					tablelp.setMargins(left, left, left, 0);
				}
				tv.setLayoutParams(tablelp);
				try {
					// A missing product leaves the price cell blank, because the exception is
					// thrown before setText runs.
					tv.setText("¥:" + mClassShopInfoList.get(jjj).getInvs_cost());
				} catch (Exception e) {
				}
				tv.setTextColor(Color.parseColor("#ff0000"));
				tv.setTextSize(14);
				tableRowThr.addView(tv);
				jjj++;
			}
		}
	}

	@Override
	public void notify(String requestName, String retCode, String retMsg, Object data) {

		// A retCode of "1" means success and passes the parsed handler object on. Any other code
		// sends retMsg to be shown as a toast.
		if (GET_CLASSIFY_LIST.equals(requestName)) {
			if ("1".equals(retCode)) {
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS, data));
			} else {
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, retMsg));
			}
		} else if (TO_CLASSIFY_LIST.equals(requestName)) {
			if ("1".equals(retCode)) {
				mHandler.sendMessage(mHandler.obtainMessage(CLASSIFY_SUCCESS, data));
			} else {
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, retMsg));
			}
		}
	}

	/**
	 * Created without a Looper argument, so messages are handled on the looper of the thread that
	 * built this object, where the views can be changed.
	 */
	private Handler mHandler = new Handler() {
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case REQUEST_SUCCESS:
					// All three lists are cleared before the new data is added, so a reload
					// replaces the old data rather than appending to it.
					mCatnameList.clear();
					mlistcateList.clear();
					mClassShopInfoList.clear();
					GetNlClassifyListHandler handler = (GetNlClassifyListHandler) msg.obj;
					// Emptied again at response time, so two loads in flight do not both append.
					llfirstmenu.removeAllViewsInLayout();
					tbsecond.removeAllViewsInLayout();
					llthird.removeAllViewsInLayout();
					mCatnameList.addAll(handler.getCatnameInfoList());
					mlistcateList.addAll(handler.getListcateInfoList());
					mClassShopInfoList.addAll(handler.getClassifyInfoList());
					// The heading is added to llthird before initThirdMenu runs, so the product
					// rows appear under it.
					TextView tv = new TextView(instance);
					LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					tv.setText("热卖推荐");
					tv.setTextSize(16);
					lp.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, instance.getResources().getDisplayMetrics()),
							(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, instance.getResources().getDisplayMetrics()), 0, 0);
					tv.setTextColor(Color.parseColor("#666666"));
					tv.setLayoutParams(lp);
					llthird.addView(tv);
					// The menus are built only after the lists are filled, because each init
					// method reads the static lists.
					initFirstMenu();
					initSecondMenu();
					initThirdMenu();
					break;
				case CLASSIFY_SUCCESS:
					// mCatnameList is not cleared, because this reply replaces only the
					// subcategories and products.
					mlistcateList.clear();
					mClassShopInfoList.clear();
					tbsecond.removeAllViewsInLayout();
					llthird.removeAllViewsInLayout();
					GetNlClassifyListHandler subHandler = (GetNlClassifyListHandler) msg.obj;
					mlistcateList.addAll(subHandler.getListcateInfoList());
					mClassShopInfoList.addAll(subHandler.getClassifyInfoList());
					TextView tvs = new TextView(instance);
					LayoutParams lps = new LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					tvs.setText("热卖推荐");
					tvs.setTextSize(16);
					lps.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, instance.getResources().getDisplayMetrics()),
							(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, instance.getResources().getDisplayMetrics()), 0, 0);
					tvs.setTextColor(Color.parseColor("#666666"));
					tvs.setLayoutParams(lps);
					llthird.addView(tvs);
					initSecondMenu();
					initThirdMenu();
					break;
				case REQUEST_FAIL:
					// A null retMsg falls back to a generic network-failure text.
					Toast.makeText(instance, msg.obj != null ? (String) msg.obj : "网络请求失败...",
							Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};
}
