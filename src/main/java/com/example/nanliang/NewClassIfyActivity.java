/*
 * Loads a product classification tree from the server once and builds a three-part browsing screen
 * from it. onCreate sends the request with this activity as listener. notify forwards the result
 * to mHandler, whose success branch refills three static lists and then builds the menus, which
 * read those lists. The menus are a column of category labels, a two-column grid of sub-category
 * buttons that open a search screen, and a two-column product grid whose images open a product
 * detail screen. Failure messages are posted but get no handling.
 */
package com.example.nanliang;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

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

public class NewClassIfyActivity extends Activity implements IRequestListener {
	private LinearLayout llfirstmenu;
	private LinearLayout llthird;
	private TableLayout tbsecond;
	/**
	 * Static lists shared by the whole class; each successful response clears and refills them
	 * before any menu is built.
	 */
	public static List<CatnameInfo> mCatnameList = new ArrayList<CatnameInfo>();
	public static List<listCateInfo> mlistcateList = new ArrayList<listCateInfo>();
	public static List<ClassIfyShopInfo> mClassShopInfoList = new ArrayList<ClassIfyShopInfo>();
	/**
	 * REQUEST_SUCCESS and REQUEST_FAIL are the Message.what codes passed from notify to mHandler.
	 */
	private static final int REQUEST_SUCCESS = 1;
	private static final int REQUEST_FAIL = 2;
	/**
	 * The tag sent with the request and matched in notify, so callbacks for other requests are
	 * ignored.
	 */
	private static final String GET_CLASSIFY_LIST = "get_classify_list";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.classify_new_activity);
		llfirstmenu = (LinearLayout) findViewById(R.id.llfirstmenu);
		llthird = (LinearLayout) findViewById(R.id.llthird);
		tbsecond = (TableLayout) findViewById(R.id.tbsecond);
		// The request sends a fixed "ccode" and the user id that CheckLogin returns for this
		// context.
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("ccode", "000001");
		parameters.put("user_id", CheckLogin.checklogin(this));
		// The listener is this activity, and GetNlClassifyListHandler parses the reply; on success
		// that handler instance comes back as notify's arg.
		DataRequest.instance().request(Urls.getclassifyUrl(),
				NewClassIfyActivity.this, 0, GET_CLASSIFY_LIST, parameters,
				new GetNlClassifyListHandler());
	}

	@Override
	public void notify(String tag, String flag, String msg, Object arg) {
		if (GET_CLASSIFY_LIST.equals(tag)) {
			// A flag of "1" means success: arg carries the parsed handler. Any other flag sends
			// msg, the server's message text, instead.
			if("1".equals(flag)) {
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS, arg));
			} else {
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, msg));
			}
		}
	}

	/**
	 * A Handler built with no Looper argument binds to the thread that creates the activity, so
	 * the UI work in handleMessage runs there rather than on the thread that called notify.
	 */
	private Handler mHandler = new Handler() {

		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only REQUEST_SUCCESS is acted on; REQUEST_FAIL messages fall through with no visible
			// effect.
			if (msg.what == REQUEST_SUCCESS) {
				mCatnameList.clear();
				mlistcateList.clear();
				mClassShopInfoList.clear();
				GetNlClassifyListHandler handler = (GetNlClassifyListHandler) msg.obj;
				// msg.obj is cast to GetNlClassifyListHandler, which holds only because notify
				// puts the parsed handler there on success.
				mCatnameList.addAll(handler.getCatnameInfoList());
				mlistcateList.addAll(handler.getListcateInfoList());
				mClassShopInfoList.addAll(handler.getClassifyInfoList());
				// The lists must be filled before these calls, since each init method only reads
				// its list.
				initFirstMenu();
				initSecondMenu();
				initThirdMenu();
			}
		}
	};

	@SuppressLint("ResourceAsColor")
	public void initFirstMenu() {
		// One full-width label per category, added in list order; only the first (i == 0) gets the
		// grey highlight background and green text.
		for (int i = 0; i < mCatnameList.size(); i++) {
			TextView mytextview = new TextView(this);
			// 50dp converted to pixels for the label height, e.g. 100 px at a display density of
			// 2.0.
			int rowHeightPx = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 50, this.getResources()
							.getDisplayMetrics()); // dp-->px
			LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, rowHeightPx);
			mytextview.setTextSize(16);
			mytextview.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			if(0 == i) {
				mytextview.setBackgroundColor(Color.parseColor("#dedede"));
				mytextview.setTextColor(Color.parseColor("#ff669900"));
			} else {
				mytextview.setBackgroundResource(R.drawable.onlybottomborder);
				mytextview.setTextColor(Color.parseColor("#666666"));
			}
			mytextview.setLayoutParams(childParams);
			mytextview.setText(mCatnameList.get(i).getCategory_name());
			llfirstmenu.addView(mytextview);
		}
	}

	public void initSecondMenu() {
		// Row count is size / 2 rounded up, e.g. 5 entries give 3 rows and 4 entries give 2.
		int num = mlistcateList.size();
		if (num % 2 != 0) {
			num = num / 2;
			num += 1;
		} else {
			num = num / 2;
		}
		// k indexes mlistcateList across all rows, advancing once per button.
		int k = 0;
		for (int i = 0; i < num; i++) {
			TableRow row = new TableRow(this);
			TableLayout.LayoutParams tmprowparams = new TableLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			tbsecond.addView(row);
			// Each row has two buttons of weight 1 that split the width evenly. The outer margin
			// is 10dp and the inner margin 5dp, so the two buttons sit 10dp apart.
			for (int j = 0; j < 2; j++) {
				Button myButton = new Button(this);
				LinearLayout.LayoutParams myButtonLayoutParams = new TableRow.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				myButtonLayoutParams.weight = 1;
				int marginpx = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 5, this.getResources()
								.getDisplayMetrics()); // dp-->px
				int marginpxTwo = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 10, this.getResources()
								.getDisplayMetrics()); // dp-->px
				if (j == 0) {
					myButtonLayoutParams.setMargins(marginpxTwo, marginpxTwo,
							marginpx, 0);
				} else {
					myButtonLayoutParams.setMargins(marginpx, marginpxTwo,
							marginpxTwo, 0);
				}
				myButton.setLayoutParams(myButtonLayoutParams);
				// On an odd count the last slot has k == size, so get throws. The button is then
				// made INVISIBLE, which keeps its space and holds the left button at half width.
				// With 5 entries, k = 5 in row 3 is the hidden one.
				try {
					myButton.setText(mlistcateList.get(k).getCategory_name());
					myButton.setTag(mlistcateList.get(k).getCategory_code());
				} catch (Exception e) {
					myButton.setVisibility(View.INVISIBLE);
				}
				myButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(NewClassIfyActivity.this,
								SearchShopActivity.class);
						// The button's tag holds the category code and is passed on as "ccode".
						intent.putExtra("ccode", (String) v.getTag());
						startActivityForResult(intent, 1);
					}
				});
				myButton.setBackgroundResource(R.drawable.classify_btnborder);
				row.addView(myButton);
				k++;
			}
		}
	}

	public void initThirdMenu() {
		// Same rounded-up halving as initSecondMenu. Each pass adds three rows to llthird: images,
		// names and prices for one pair of products.
		int num = mClassShopInfoList.size();
		if (num % 2 != 0) {
			num = num / 2;
			num += 1;
		} else {
			num = num / 2;
		}
		// m, n and j index the image, name and price rows separately. Each advances by 2 per pass,
		// so all three point at the same pair.
		int m = 0;
		int n = 0;
		int j = 0;
		for (int i = 0; i < num; i++) {
			TableRow row = new TableRow(this);
			LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			row.setLayoutParams(rowParams);
			llthird.addView(row);
			for (int k = 0; k < 2; k++) {
				ImageView iv = new ImageView(this);
				TableRow.LayoutParams params = new TableRow.LayoutParams(480,
						480);
				int marginpxTwo = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 4, this.getResources()
								.getDisplayMetrics()); // dp-->px
				params.weight = 1;
				params.setMargins(marginpxTwo, 0, marginpxTwo, 0);
				iv.setLayoutParams(params);
				// The index is stored in the tag because m keeps changing after the listener is
				// created. The click handler reads the tag to find its product.
				iv.setTag(m);
				// On an odd count the last image slot indexes past the end. get throws before the
				// listener is set, so that view gets neither picture nor click handler but still
				// takes its place in the row.
				try {
					// The image path from the entity is appended to a fixed host before loading.
					ImageLoader.getInstance().displayImage(
							"http://shop.example:8011"
									+ mClassShopInfoList.get(m).getFace_pic1(),
							iv);
					iv.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									NewClassIfyActivity.this,
									ProductDetailV2Activity.class);
							intent.putExtra(
									"shopId",
									mClassShopInfoList.get(
											(Integer) v.getTag()).getId());
							startActivity(intent);
						}
					});
				} catch (Exception e) {
				}
				row.addView(iv);
				m++;
			}
			TableRow rowSec = new TableRow(this);
			rowParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			rowSec.setLayoutParams(rowParams);
			llthird.addView(rowSec);
			for (int k = 0; k < 2; k++) {
				TextView tvshopname = new TextView(this);
				TableRow.LayoutParams params = new TableRow.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				int marginpxTwo = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 4, this.getResources()
								.getDisplayMetrics()); // dp-->px
				params.weight = 1;
				params.setMargins(marginpxTwo, marginpxTwo, marginpxTwo, 0);
				tvshopname.setLayoutParams(params);
				try {
					// A failed lookup in the last odd slot leaves the name text empty.
					tvshopname.setText(mClassShopInfoList.get(n).getCinv_name());
				} catch (Exception e) {
				}
				tvshopname.setTextSize(16);
				// setEms(6) asks for a width of about six ems for the name.
				tvshopname.setEms(6);
				rowSec.addView(tvshopname);
				n++;
			}
			TableRow rowThir = new TableRow(this);
			rowParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			rowThir.setLayoutParams(rowParams);
			llthird.addView(rowThir);

			for (int k = 0; k < 2; k++) {
				TextView tvshopprice = new TextView(this);
				TableRow.LayoutParams params = new TableRow.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				int marginpxTwo = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 4, this.getResources()
								.getDisplayMetrics()); // dp-->px
				int marginSec = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 12, this.getResources()
								.getDisplayMetrics()); // dp-->px
				params.weight = 1;
				// The 12dp bottom margin on the price row separates one product pair from the
				// next.
				params.setMargins(marginpxTwo, marginpxTwo, marginpxTwo,
						marginSec);
				tvshopprice.setLayoutParams(params);
				try {
					tvshopprice.setText("¥:"
							+ mClassShopInfoList.get(j).getInvs_cost());
				} catch (Exception e) {
				}
				tvshopprice.setTextColor(Color.parseColor("#ff0000"));
				tvshopprice.setTextSize(17);
				rowThir.addView(tvshopprice);
				j++;
			}
		}
	}
}
