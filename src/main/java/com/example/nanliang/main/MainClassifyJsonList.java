/*
 * Fetches product classification data for a category code and rebuilds a tabbed layout from it.
 * getClassifyJson sends the request with this object as listener. notify forwards the outcome to
 * mHandler, which refills the three static lists and calls initclassify. initclassify builds one
 * tab per first-level category, each holding a two-column grid of second-level category buttons
 * and then a two-column grid of products. Clicking a tab re-enters getClassifyJson with that tab's
 * code and index, so each tab switch reloads data and rebuilds the whole layout.
 */
package com.example.nanliang.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import java.util.concurrent.atomic.AtomicInteger;

public class MainClassifyJsonList implements IRequestListener {
	/**
	 * 获取分类列表接口
	 */
	private static final String GET_CLASSIFY_LIST = "get_classify_list";
	/**
	 * Tab index to select after the next successful load. getClassifyJson sets it and the handler
	 * reads it once initclassify has rebuilt the tabs.
	 */
	int curpageView;// 当前页码
	// 产品/分类数据json List数组集合
	public static List<CatnameInfo> mCatnameList = new ArrayList<CatnameInfo>();
	public static List<listCateInfo> mlistcateList = new ArrayList<listCateInfo>();
	public static List<ClassIfyShopInfo> mClassShopInfoList = new ArrayList<ClassIfyShopInfo>();
	/**
	 * 产品分类Button标签layout布局
	 */
	private LinearLayout llclassify;
	/**
	 * 产品分类TabHost分页布局
	 */
	private TabHost tabhost;
	/**
	 * 产品分类TabWeiget单项布局
	 */
	private TabWidget tabwidget;

	/**
	 * 产品分类顶部布局
	 */
	private View classifyview;
	/**
	 * 载体容器
	 */
	private Context instance = null;

	/**
	 * The context and view are kept for the handler and click listeners to use later. curpage is
	 * the tab index to show once the response arrives.
	 */
	public void getClassifyJson(Context Instance, View view, String ccode,
			int curpage) {
		curpageView = curpage;
		this.instance = Instance;
		this.classifyview = view;

		Map<String, String> parms = new HashMap<String, String>();

		parms.put("ccode", ccode);

		String userId = CheckLogin.checklogin(instance);
		parms.put("user_id", userId);

		// The result object passed to notify is cast to GetNlClassifyListHandler in handleMessage,
		// so this parser instance is what carries the parsed lists back.
		DataRequest.instance().request(Urls.getclassifyUrl(), this,
				0, GET_CLASSIFY_LIST, parms,
				new GetNlClassifyListHandler());
	}

	@Override
	public void notify(String requestId, String resultCode, String msg,
			Object result) {

		if (GET_CLASSIFY_LIST.equals(requestId)) {
			// Only resultCode "1" counts as success. On any other code the message is posted, and
			// REQUEST_FAIL shows it, leaving the current layout untouched.
			if ("1".equals(resultCode)) {
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS,
						result));
			} else {
				mHandler.sendMessage(mHandler
						.obtainMessage(REQUEST_FAIL, msg));
			}
		}
	}

	/**
	 * Created with the no-argument constructor, the handler is bound to the looper of the thread
	 * that builds this object. Whatever thread notify runs on, the list and view work happens on
	 * that looper's thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case REQUEST_SUCCESS:
				// Success State
				mCatnameList.clear();
				mlistcateList.clear();
				mClassShopInfoList.clear();

				GetNlClassifyListHandler handler = (GetNlClassifyListHandler) msg.obj;
				// 填充数据
				mCatnameList.addAll(handler.getCatnameInfoList());
				mlistcateList.addAll(handler.getListcateInfoList());
				mClassShopInfoList.addAll(handler.getClassifyInfoList());

				// 初始化产品分类布局
				initclassify(instance, classifyview, mCatnameList);
				// Runs after initclassify, whose own setCurrentTab(-1) leaves the choice to this
				// line.
				tabhost.setCurrentTab(curpageView);

				break;
			case REQUEST_FAIL:
				// A null message falls back to the built-in text, so a failure always shows a
				// toast.
				Toast.makeText(instance, msg.obj != null ? (String) msg.obj : "网络请求失败...",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;

			}
		}
	};

	private static final int REQUEST_SUCCESS = 1;

	private static final int REQUEST_FAIL = 2;

	/**
	 * 产品分类点击Button载体动态布局
	 */
	private FrameLayout framelayout;
	/**
	 * Holds the generated id of each tab's content view, one slot per first-level category, in the
	 * same order as the tabs added later.
	 */
	int[] tab_viewid;

	@SuppressLint("NewApi")
	public void initclassify(final Context context, final View view,
			final List<CatnameInfo> catnameInfoList) {
		llclassify = (LinearLayout) view.findViewById(R.id.llclassify);
		// If more than one child is a FrameLayout, the last one found becomes the container for
		// tab content.
		for (int i = 0; i < llclassify.getChildCount(); i++) {
			if (llclassify.getChildAt(i) instanceof FrameLayout) {
				framelayout = (FrameLayout) llclassify.getChildAt(i);
			}
		}
		tabhost = (TabHost) view.findViewById(R.id.tabhost);
		// Tabs left over from a previous build are removed first. Any exception from this reset is
		// ignored so the rebuild still runs.
		try {
			tabhost.setCurrentTab(0);
			tabhost.clearAllTabs();
		} catch (Exception e) {
		}

		tab_viewid = new int[catnameInfoList.size()];

		// 产品分类Button标签一级
		for (int i = 0; i < mCatnameList.size(); i++) {

			// Each first-level category gets its own content view, but every tab is filled from
			// the same two full lists. All tabs therefore show identical buttons and products from
			// the latest response.
			LinearLayout tabcontent = new LinearLayout(instance);
			tabcontent.setLayoutParams(new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			// TabHost finds content by view id, so each content view needs a distinct id. The
			// local generator covers SDK versions below 17, which lack View.generateViewId.
			if (Build.VERSION.SDK_INT < 17) {
				tabcontent.setId(generateViewId());
			} else {
				tabcontent.setId(View.generateViewId());
			}
			tab_viewid[i] = tabcontent.getId();

			framelayout.addView(tabcontent);

			RelativeLayout relativeLayout = new RelativeLayout(instance);
			relativeLayout.setLayoutParams(new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			tabcontent.addView(relativeLayout);

			ScrollView scrollview = new ScrollView(instance);
			scrollview.setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			relativeLayout.addView(scrollview);

			TableLayout tablelayout = new TableLayout(instance);
			tablelayout.setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			scrollview.addView(tablelayout);

			TableRow tabrow;
			int k = 0, l = 0, m = 0, n = 0;
			// Two buttons per row, so the row count is the category count divided by two, rounded
			// up. For example, 5 categories give 3 rows and 6 button slots.
			int len = mlistcateList.size();
			if (len % 2 != 0) {
				len = len / 2 + 1;
			} else {
				len = len / 2;
			}

			// 列表通用: 分类Button标签二级
			for (int j = 0; j < len; j++) {
				tabrow = new TableRow(instance);
				tabrow.setLayoutParams(new TableLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

				tablelayout.addView(tabrow);

				for (int h = 0; h < 2; h++) {
					Button btn = new Button(instance);
					TableRow.LayoutParams lp = new TableRow.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					lp.weight = 1;
					int fourDp = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 4, instance
									.getResources().getDisplayMetrics());

					int tenDp = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 10, instance
									.getResources().getDisplayMetrics());
					lp.setMargins(fourDp, tenDp, fourDp, 0);

					btn.setLayoutParams(lp);
					// With an odd count, the last slot indexes one past the list (k equals size,
					// e.g. 5), so get throws. The button is then made invisible to keep the grid
					// aligned.
					try {

						btn.setText(mlistcateList.get(k).getCategory_name());
						btn.setTag(mlistcateList.get(k).getCategory_code());
					} catch (Exception e) {
						btn.setVisibility(View.INVISIBLE);
					}
					btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// The tag holds the second-level category code set above, and it is
							// passed on to the search screen as "ccode".
							String ccode = (String) v.getTag();

							Intent intent = new Intent(instance,
									SearchShopActivity.class);

							intent.putExtra("ccode", ccode);

							instance.startActivity(intent);

						}
					});
					btn.setBackgroundResource(R.drawable.classify_btnborder);

					tabrow.addView(btn);
					k++;
				}
			}
			TableRow tabrow_hot, tabrow_isty, tabrow_isty2, tabrow_foottxt;
			TextView tv_hotty, tv_name, tv_Price;
			tabrow_hot = new TableRow(instance);
			tabrow_hot.setLayoutParams(new TableLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			tv_hotty = new TextView(instance);
			TableRow.LayoutParams lp_hotty = new TableRow.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			tv_hotty.setText("热卖推荐");// 热卖推荐
			int tenDp = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 10, instance.getResources()
							.getDisplayMetrics());
			lp_hotty.setMargins(0, tenDp, 0, tenDp);
			tv_hotty.setLayoutParams(lp_hotty);
			tabrow_hot.addView(tv_hotty);

			tablelayout.addView(tabrow_hot);
			// 添加商品图片ImageView,商品名称,商品价格
			int len2 = mClassShopInfoList.size();
			if (len2 % 2 != 0) {
				len2 = len2 / 2 + 1;
			} else {
				len2 = len2 / 2;
			}
			for (int j = 0; j < len2; j++) {
				tabrow_isty = new TableRow(instance);
				tabrow_isty.setLayoutParams(new TableLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				tablelayout.addView(tabrow_isty);
				for (int h = 0; h < 2; h++) {
					ImageView iv_ClassImg = new ImageView(instance);
					// These sizes are raw pixels, unlike the margins, which are converted from dp
					// (4 dp becomes 8 px at density 2.0). Weight 1 lets the two cells share the
					// row's spare width equally.
					TableRow.LayoutParams lp_clss = new TableRow.LayoutParams(
							480, 480);
					int fourDp = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 4, instance
									.getResources().getDisplayMetrics());
					lp_clss.weight = 1;
					lp_clss.setMargins(fourDp, 0, fourDp, 0);

					iv_ClassImg.setLayoutParams(lp_clss);
					// The tag stores the list position, not the product id. The click handler
					// looks up the id in mClassShopInfoList at click time.
					iv_ClassImg.setTag(m);// 选取商品列表中的位置
					// For an odd product count, the last cell's get throws before displayImage and
					// before the listener is set. That cell stays an empty, unclickable image.
					try {
						ImageLoader.getInstance().displayImage(
								"http://img.example:8011"
										+ mClassShopInfoList.get(m).getFace_pic1(),
								iv_ClassImg);
						iv_ClassImg
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										int p = (Integer) v.getTag();
										Intent intent_detail = new Intent(
												instance,
												ProductDetailV2Activity.class);
										intent_detail
												.putExtra(
														"shopId",
														mClassShopInfoList.get(p)
																.getId());
										instance.startActivity(intent_detail);
									}
								});
					} catch (Exception e) {

					}

					tabrow_isty.addView(iv_ClassImg);
					m++;
				}

				// Names use counter n and prices use counter l, each walking the same index range
				// as m. Column h of every row therefore matches the same product.
				tabrow_isty2 = new TableRow(instance);
				tabrow_isty2.setLayoutParams(new TableLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				tablelayout.addView(tabrow_isty2);
				for (int h = 0; h < 2; h++) {
					tv_name = new TextView(instance);
					TableRow.LayoutParams lp_name = new TableRow.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					int fourDp = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 4, instance
									.getResources().getDisplayMetrics());
					lp_name.weight = 1;
					lp_name.setMargins(fourDp, fourDp, fourDp, 0);
					// A missing product at the odd last slot leaves the name cell empty instead of
					// failing the build.
					try {
						tv_name.setText(mClassShopInfoList.get(n)
								.getCinv_name());
					} catch (Exception e) {

					}
					tv_name.setTextSize(16);
					tv_name.setEms(6);
					tv_name.setLayoutParams(lp_name);
					tabrow_isty2.addView(tv_name);
					n++;
				}

				tabrow_foottxt = new TableRow(instance);
				tabrow_foottxt.setLayoutParams(new TableLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				tablelayout.addView(tabrow_foottxt);
				for (int h = 0; h < 2; h++) {
					tv_Price = new TextView(instance);
					TableRow.LayoutParams lp_priceTV = new TableRow.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					int fourDp = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 4, instance
									.getResources().getDisplayMetrics());
					int twelveDp = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 12, instance
									.getResources().getDisplayMetrics());
					lp_priceTV.weight = 1;
					lp_priceTV.setMargins(fourDp, fourDp, fourDp, twelveDp);
					// As with the name, an index past the list leaves the price cell blank.
					try {
						tv_Price.setText("¥:"
								+ mClassShopInfoList.get(l).getInvs_cost());
					} catch (Exception e) {

					}
					tv_Price.setTextColor(Color.parseColor("#ff0000"));
					tv_Price.setTextSize(17);

					tv_Price.setLayoutParams(lp_priceTV);
					tabrow_foottxt.addView(tv_Price);
					l++;
				}

			}
		}

		// setup() must run before addTab when the TabHost is found with findViewById instead of
		// being hosted by a TabActivity.
		tabhost.setup();

		// 产品分类Button标签二级以上
		for (int i = 0; i < mCatnameList.size(); i++) {
			String strtab = "tab" + i;

			tabhost.addTab(tabhost.newTabSpec(strtab)
					.setIndicator(mCatnameList.get(i).getCategory_name())
					.setContent(tab_viewid[i]));
			// The indicator's id is set to its tab index and its tag to the category code. The
			// click listener reads both back from the view.
			tabhost.getTabWidget().getChildAt(i).setId(i);
			tabhost.getTabWidget().getChildAt(i)
					.setTag(mCatnameList.get(i).getCategory_code());
			tabhost.getTabWidget().getChildAt(i)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// The clicked tab's index becomes the page to select after reload, and
							// its code becomes the new request filter. Tabs are cleared right
							// away, and the layout is rebuilt only when the response arrives.
							final String ccode = String.valueOf(v.getTag());
							final int curpage = v.getId();
							tabhost.setCurrentTab(0);
							tabhost.clearAllTabs();
							getClassifyJson(instance, classifyview, ccode,
									curpage);

						}
					});

		}

		tabhost.setCurrentTab(-1);

	}

	// SDK 17 以下没有 View.generateViewId()，需要自己实现
	private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

	/**
	 * Generate a value suitable for use in setId.
	 * 
	 * @return a generated ID value
	 */
	public static int generateViewId() {
		// A compare-and-set retry loop, so concurrent callers never receive the same value. If
		// another thread changes the counter between get and compareAndSet, the loop rereads and
		// tries again.
		for (;;) {
			final int result = sNextGeneratedId.get();
			int newValue = result + 1;
			// Values stay in 1 to 16777215, below the range used for generated resource ids. At
			// 16777215 the method returns that value and stores 1 for the next call.
			if (newValue > ((1 << 24) - 1)) {
				newValue = 1; // Roll over to 1, not 0.
			}
			// The value returned is the one read before the increment. A counter at 1 returns 1
			// and leaves 2.
			if (sNextGeneratedId.compareAndSet(result, newValue)) {
				return result;
			}
		}
	}

}
