/*
 * Drives a shopping-cart screen: it fetches the user's cart rows from the server, shows them in a
 * ListView with per-row quantity buttons and check boxes, and keeps a running total of the checked
 * rows. Network replies arrive through notify, which posts them to mHandler. A successful list
 * reply refills mNlzqinfoList, and then LoadDataTask turns those rows into DataBean rows that the
 * ListAdapter displays. Quantity changes and deletions are sent back to the server, and a
 * successful delete triggers a fresh fetch. GetNlJson must run before any other method, because it
 * stores the Context and root View and wires up the widgets that every later step uses.
 */
package com.example.nanliang.main;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nanliang.R;
import com.example.nanliang.entity.DataBean;
import com.example.nanliang.entity.NlCarinfo;
import com.example.nanliang.entity.XsqgShopInfo;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.GetNlCarInfoHandler;
import com.example.nanliang.json.HttpResponseHandler;
import com.example.nanliang.json.ResultHandler;
import com.example.nanliang.mainview.LoginActivity;
import com.example.nanliang.trolley.ConfirmOrderActivity;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.ToastUtil;
import com.example.nanliang.utils.Urls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class MainGetCarJsonList implements IRequestListener{
	private static final int INITIALIZE = 0;
	/**
	 * Raw cart rows from the last successful fetch; it is static, so every instance shares it, and
	 * getData reads it to build mListData.
	 */
	public static List<NlCarinfo> mNlzqinfoList = new ArrayList<NlCarinfo>();
	private XsqgShopInfo xsqgshopinfo;
	private TextView mEdit, mPriceAll, mSelectNum, mDelete;
	private CheckBox mCheckAll;
	private boolean isBatchModel;
	private ListView mListView;
	/**
	 * Display rows that the adapter reads; each row has a local id, which is distinct from its
	 * server shop id.
	 */
	private List<DataBean> mListData = new ArrayList<DataBean>();

	private ListAdapter mListAdapter;
	/**
	 * Sum of carNum * price over the checked rows, updated step by step by each click handler
	 * rather than recomputed.
	 */
	private float totalPrice = 0;
	/**
	 * Checked state keyed by DataBean id, not by list position; only true values are ever stored,
	 * and unchecking deletes the key.
	 */
	private SparseArray<Boolean> mSelectState = new SparseArray<Boolean>();
	private RelativeLayout mBottonLayout;
	private Context instance = null;
	private View mRootView;

	private static final String GET_CAR_LIST = "get_car_list";
	private static final String UPDATE_CART_NUM = "update_cart_num";
	private static final String DELETE_MEMBER_INFO = "delete_member_info";
	/**
	 * what codes for mHandler messages; the three String keys above tell notify which request a
	 * reply belongs to.
	 */
	private static final int DELETE_MEMBER_SUCCESS = 4;
	private static final int REQUEST_SUCCESS = 1;
	private static final int REQUEST_FAIL = 2;
	private static final int UPDATE_SUCCESS = 3;

	public void GetNlJson(Context context, View view) {
		instance = context;
		mRootView = view;
		initView();
		initListener();
		// A non-empty user id from CheckLogin counts as logged in; otherwise no fetch is made and
		// the login screen opens instead.
		if (CheckLogin.checklogin(instance) != "") {
			String userId = CheckLogin.checklogin(instance);
			Map<String, String> params = new HashMap<String, String>();
			params.put("user_id", userId);
			DataRequest.instance().request(Urls.getcarInfoUrl(), this, 0,
					GET_CAR_LIST, params, new GetNlCarInfoHandler());
		}else{
			Intent intent = new Intent(instance,LoginActivity.class);
			instance.startActivity(intent);
		}
	}

	/**
	 * ids is a comma-joined list of shop ids, e.g. "12,40", built by doDelete.
	 */
	public void deleteShop(String ids) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", ids);
		DataRequest.instance().request(Urls.deleteMemberUrl(), this, 0,
				DELETE_MEMBER_INFO, params, new ResultHandler());
	}

	/**
	 * Sends the row's new absolute quantity, not a step, so the add and reduce handlers must
	 * update carNum before calling this.
	 */
	public void updatecount(int position) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", CheckLogin.checklogin(instance));
		String id = String.valueOf(mListData.get(position).getShopId());
		String num = String.valueOf(mListData.get(position).getCarNum());
		params.put("id", id);
		params.put("num", num);
		DataRequest.instance().request(Urls.reduceorplusShopInfoUrl(), this, 0,
				UPDATE_CART_NUM, params, new ResultHandler());
	}

	public void refreshCar() {
		String userId = CheckLogin.checklogin(instance);
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		DataRequest.instance().request(Urls.getcarInfoUrl(), this, 0,
				GET_CAR_LIST, params, new GetNlCarInfoHandler());
	}

	@Override
	public void notify(String key, String resultCode, String message,
			Object response) {
		// Each request key maps to its own success code, and any result code other than "1"
		// becomes REQUEST_FAIL with the server message; a key not listed here is ignored.
		if (GET_CAR_LIST.equals(key)) {
			if ("1".equals(resultCode))// 请求成功
			{
				// Posting to mHandler moves handling onto the thread whose Looper created the
				// Handler, which is where the widgets are touched.
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS,
						response));
			} else// 请求失败
			{
				mHandler.sendMessage(mHandler
						.obtainMessage(REQUEST_FAIL, message));
			}
		} else if (UPDATE_CART_NUM.equals(key)) {
			if ("1".equals(resultCode))// 请求成功
			{
				mHandler.sendMessage(mHandler.obtainMessage(UPDATE_SUCCESS,
						response));
			} else// 请求失败
			{
				mHandler.sendMessage(mHandler
						.obtainMessage(REQUEST_FAIL, message));
			}

		} else if (DELETE_MEMBER_INFO.equals(key)) {
			if ("1".equals(resultCode))// 请求成功
			{
				mHandler.sendMessage(mHandler.obtainMessage(
						DELETE_MEMBER_SUCCESS, response));
			} else// 请求失败
			{
				mHandler.sendMessage(mHandler
						.obtainMessage(REQUEST_FAIL, message));
			}
		}
	}

	/**
	 * Serves mListData to the ListView and also acts as its item-click listener, which toggles a
	 * row's selection.
	 */
	private class ListAdapter extends BaseAdapter implements
			AdapterView.OnItemClickListener {

		@Override
		public int getCount() {
			return mListData.size();
		}

		@Override
		public Object getItem(int position) {
			return mListData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Rows are recycled: a new view is inflated only when convertView is null, and the
			// cached ViewHolder is reused otherwise.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(instance).inflate(
						R.layout.cart_list_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final DataBean data = mListData.get(position);
			bindListItem(holder, data);
			// 加号按钮点击事件
			holder.add.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					DataBean item = mListData.get(position);
					int id = item.getId();
					boolean isSelect = mSelectState.get(id, false);
					int step;
					// Rows with isbigpro == 1 change in steps of 5, others in steps of 1; e.g.
					// carNum 10 at price 2.5 becomes 15, totalprice "37.5", and a checked row adds
					// 12.5 to totalPrice.
					if(item.getIsbigpro() == 1){
						step = 5;
					}else{
						step = 1;
					}
					item.setCarNum(item.getCarNum() + step);
					item.setTotalprice(String.valueOf(item.getCarNum() * item.getPrice()));
					notifyDataSetChanged();
					updatecount(position);

					// Only a checked row adds to the shown total, since unchecked rows are not
					// part of totalPrice.
					if (isSelect) {
						totalPrice += step * item.getPrice();
						mPriceAll.setText(String.format(Locale.CHINA, "￥%.2f",
								totalPrice));
					}
				}

			});
			// 减号按钮点击事件
			holder.reduce.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					DataBean item = mListData.get(position);
					// The floor is 5 for big products and 1 otherwise; at the floor the click does
					// nothing, so no request is sent.
					if (data.getIsbigpro() == 1) {
						if (item.getCarNum() == 5)
							return;
					}else {
						if (item.getCarNum() == 1)
							return;
					}
					int id = item.getId();
					boolean isSelect = mSelectState.get(id, false);
					int step;
					if(item.getIsbigpro() == 1){
						step = 5;
					}else{
						step = 1;
					}
					item.setCarNum(item.getCarNum() - step);
					item.setTotalprice(String.valueOf(item.getCarNum() * item.getPrice()));
					notifyDataSetChanged();
					updatecount(position);
					// Mirror of the add case: e.g. a checked row at price 2.5 going from 15 to 10
					// takes 12.5 off totalPrice.
					if (isSelect) {
						totalPrice -= step * item.getPrice();
						mPriceAll.setText(String.format(Locale.CHINA, "￥%.2f",
								totalPrice));
					}
				}

			});
			return convertView;
		}

		private void bindListItem(ViewHolder holder, DataBean data) {
			holder.shopPrice.setText(String.format(Locale.CHINA, "单价：￥%.2f",
					data.getPrice()));
			holder.content.setText(data.getContent());
			// totalprice is stored as a String, so it is parsed back to a float for formatting.
			holder.price.setText(String.format(Locale.CHINA, "总价：￥%.2f",
					Float.parseFloat(data.getTotalprice())));
			holder.carNum.setText(String.format(Locale.CHINA, "%d",
					data.getCarNum()));
			int id = data.getId();
			// The check box is set from mSelectState, because a recycled view may still show the
			// tick of another row.
			boolean isCheck = mSelectState.get(id, false);
			holder.checkBox.setChecked(isCheck);
			// The row's relative picture path is appended to a fixed server base before loading.
			ImageLoader.getInstance().displayImage("http://www.cartshop.example:8011" + data.getFace_pic1(), holder.image);
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			DataBean data = mListData.get(position);
			ViewHolder holder = (ViewHolder) view.getTag();
			int itemId = data.getId();
			// The new state is the opposite of the stored one; the total moves by the row's full
			// quantity times its price.
			boolean isSelect = !(mSelectState.get(itemId, false));
			holder.checkBox.toggle();
			if (isSelect) {
				mSelectState.put(itemId, true);
				totalPrice += data.getCarNum() * data.getPrice();
			} else {
				mSelectState.delete(itemId);
				totalPrice -= data.getCarNum() * data.getPrice();
			}
			mSelectNum.setText("已选" + mSelectState.size() + "件商品");
			mPriceAll.setText(String.format(Locale.CHINA, "￥%.2f", totalPrice));

			// The check-all box stays ticked only while every row is selected.
			if (mSelectState.size() == mListData.size()) {
				mCheckAll.setChecked(true);
			} else {
				mCheckAll.setChecked(false);
			}
		}

	}

	/**
	 * Caches the child views of one row so getView does not look them up on each bind.
	 */
	class ViewHolder {
		CheckBox checkBox;
		TextView shopPrice, content, carNum, price, add, reduce;
		ImageView image;

		public ViewHolder(View itemView) {
			checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
			shopPrice = (TextView) itemView.findViewById(R.id.tv_price_name);
			image = (ImageView) itemView
					.findViewById(R.id.iv_adapter_list_pic);
			content = (TextView) itemView.findViewById(R.id.tv_intro);
			carNum = (TextView) itemView.findViewById(R.id.tv_num);
			price = (TextView) itemView.findViewById(R.id.tv_price);
			add = (TextView) itemView.findViewById(R.id.tv_add);
			reduce = (TextView) itemView.findViewById(R.id.tv_reduce);
		}

	}

	/**
	 * Matches rows by local id, collects their shop ids, and removes them from mListData at once;
	 * both indexes step back after a removal so that no element is skipped.
	 */
	private void doDelete(List<Integer> deleteIndexs) {
		String delete = "";
		for (int i = 0; i < mListData.size(); i++) {
			int id = mListData.get(i).getId();
			for (int j = 0; j < deleteIndexs.size(); j++) {
				if (id == deleteIndexs.get(j)) {
					delete = delete + mListData.get(i).getShopId() + ",";
					mListData.remove(i);
					i--;
					deleteIndexs.remove(j);
					j--;
				}
			}
		}
		// With nothing selected, delete is empty and substring(0, -1) throws, so the catch shows
		// the "select goods" toast and no request is sent.
		try {
			deleteShop(delete.substring(0, delete.length() - 1));
		} catch (Exception e) {
			Toast.makeText(instance, "请选择商品！", Toast.LENGTH_SHORT).show();
		}

		// The list is redrawn from local data now; the server-confirmed list comes later through
		// DELETE_MEMBER_SUCCESS and refreshCar.
		refreshListView();
		clearSelection();
	}

	private void clearSelection() {
		mSelectState.clear();
		totalPrice = 0;
		mSelectNum.setText("已选0件商品");
		mPriceAll.setText("￥0.0");
		mCheckAll.setChecked(false);
	}

	/**
	 * Returns the DataBean ids of checked rows, in SparseArray key order.
	 */
	private final List<Integer> getSelectedIds() {
		List<Integer> selectedIds = new ArrayList<Integer>();
		for (int i = 0; i < mSelectState.size(); i++) {
			if (mSelectState.valueAt(i)) {
				selectedIds.add(mSelectState.keyAt(i));
			}
		}

		return selectedIds;
	}

	private void initView() {
		mBottonLayout = (RelativeLayout) mRootView
				.findViewById(R.id.cart_rl_allprie_total);
		mCheckAll = (CheckBox) mRootView.findViewById(R.id.check_box);
		mEdit = (TextView) mRootView.findViewById(R.id.subtitle);
		mPriceAll = (TextView) mRootView.findViewById(R.id.tv_cart_total);
		mSelectNum = (TextView) mRootView.findViewById(R.id.tv_cart_select_num);
		mDelete = (TextView) mRootView.findViewById(R.id.tv_cart_buy_or_del);
		mListView = (ListView) mRootView.findViewById(R.id.listview);
		mListView.setSelector(R.drawable.list_selector);
	}

	private void initListener() {
		mEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Edit mode only relabels the bottom button; the button's click handler decides
				// between delete and checkout by reading that label.
				isBatchModel = !isBatchModel;
				if (isBatchModel) {
					mEdit.setText("完成");
					mDelete.setText("删除");
				} else {
					mEdit.setText("编辑");
					mDelete.setText("结算");
				}
			}
		});
		mDelete.setOnClickListener(new View.OnClickListener() {

			private String gids;

			@Override
			public void onClick(View v) {
				TextView text = (TextView) v;
				if (text.getText().toString().equals("删除")) {
					List<Integer> deleteIndexs = getSelectedIds();
					doDelete(deleteIndexs);
				} else {
					// Checkout path: collects the shop ids of the checked rows, e.g. "12,40", and
					// asks the server to validate them before opening ConfirmOrderActivity.
					StringBuilder sb = new StringBuilder();
					List<Integer> selectedIds = getSelectedIds();
					for (int i = 0; i < mListData.size(); i++) {
						int id = mListData.get(i).getId();
						for (int j = 0; j < selectedIds.size(); j++) {
							if (id == selectedIds.get(j)) {
								sb.append(mListData.get(i).getShopId());
								sb.append(",");
							}
						}
					}
					if (sb.length() == 0) {
						Toast.makeText(instance, "请选择商品！", Toast.LENGTH_SHORT).show();
						return;
					}
					gids = sb.substring(0, sb.length() - 1);
					DataRequest.instance().request(Urls.judgeBigProUrl(), 0,new HashMap<String, String>(){
						{put("gids",gids);}
					},new HttpResponseHandler() {
						
						@Override
						public void onResponse(JSONObject response, String responseString,
								Error error) {
							// status "1" means the order can proceed; otherwise any msg from the
							// server is shown, and a null response shows nothing.
							if(response!=null&&response.optString("status", null)!=null
									&&response.optString("status", null).equals("1")){
								Intent intent = new Intent(instance,ConfirmOrderActivity.class);
								try{
									intent.putExtra("shopAllId", gids);
									intent.putExtra("buytype", "购物车");
									instance.startActivity(intent);
								}catch(Exception e){
									Toast.makeText(instance, "请选择商品！", Toast.LENGTH_SHORT).show();
								}
							} else if(response!=null&&response.optString("msg", null)!=null) {
								ToastUtil.show(instance, response.optString("msg", null));
							}
						}
					});
				}
			}
		});
		mCheckAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checking all rebuilds the selection and totalPrice from scratch, e.g. rows 2×3.0
				// and 1×4.5 give ￥10.50; unchecking clears both.
				if (mCheckAll.isChecked()) {
					totalPrice = 0;
					if (mListData == null)
						return;
					mSelectState.clear();
					int size = mListData.size();
					if (size == 0)
						return;
					for (int i = 0; i < size; i++) {
						int id = mListData.get(i).getId();
						mSelectState.put(id, true);
						totalPrice += mListData.get(i).getCarNum()
								* mListData.get(i).getPrice();
					}
					refreshListView();
					mPriceAll.setText(String.format(Locale.CHINA, "￥%.2f",
							totalPrice));
					mSelectNum.setText("已选" + mSelectState.size() + "件商品");
				} else {
					// A null adapter means no list has been shown yet, so there is nothing to
					// uncheck.
					if (mListAdapter == null)
						return;
					totalPrice = 0;
					mSelectState.clear();
					refreshListView();
					mPriceAll.setText("￥0.0");
					mSelectNum.setText("已选0件商品");

				}
			}
		});

	}

	private void loadData() {
		// Every load here uses INITIALIZE, so the result replaces mListData instead of appending
		// to it.
		new LoadDataTask().execute(new Params(INITIALIZE));
	}

	/**
	 * The adapter is created on the first call, after the first load, and is also set as the
	 * item-click listener; later calls only redraw.
	 */
	private void refreshListView() {
		if (mListAdapter == null) {
			mListAdapter = new ListAdapter();
			mListView.setAdapter(mListAdapter);
			mListView.setOnItemClickListener(mListAdapter);
		} else {
			mListAdapter.notifyDataSetChanged();
		}
	}


	/**
	 * Carries the operation code into LoadDataTask; Result brings it back together with the built
	 * rows.
	 */
	class Params {
		int op;

		public Params(int op) {
			this.op = op;
		}
	}

	class Result {
		int op;
		List<DataBean> list;
	}

	/**
	 * New local ids continue after the last current id, e.g. a last id of 3 and two fetched rows
	 * gives ids 4 and 5, so ids do not repeat between loads. Quantity and price are parsed from
	 * strings, and the total is their product.
	 */
	private List<DataBean> getData() {
		int lastId = 0;
		if (mListData != null && mListData.size() > 0) {

			lastId = mListData.get(mListData.size() - 1).getId();
		}
		List<DataBean> list = new ArrayList<DataBean>();
		for (int i = 0; i < mNlzqinfoList.size(); i++) {
			DataBean data = new DataBean();
			data.setId(lastId + i + 1);
			data.setShopId(mNlzqinfoList.get(i).getId());
			data.setContent(mNlzqinfoList.get(i).getCinv_name());
			data.setCarNum(Integer.parseInt(mNlzqinfoList.get(i).getCinv_number()));
			data.setPrice(Float.parseFloat(mNlzqinfoList.get(i).getCinv_price()));
			data.setTotalprice(String.valueOf(Float.parseFloat(mNlzqinfoList.get(i).getCinv_price())*
					Integer.parseInt(mNlzqinfoList.get(i).getCinv_number())));
			data.setFace_pic1(mNlzqinfoList.get(i).getFace_pic1());
			data.setIsbigpro(mNlzqinfoList.get(i).getIsbigpro());
			list.add(data);
		}
		return list;
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case REQUEST_SUCCESS:
				// The shared list is cleared before it is refilled, so the new rows replace the
				// old ones instead of being added to them.
				mNlzqinfoList.clear(); 
				GetNlCarInfoHandler carHandler = (GetNlCarInfoHandler)msg.obj;
				mNlzqinfoList.addAll(carHandler.getNlCarInfoList());
				loadData();
				break;
			case REQUEST_FAIL:
				Toast.makeText(instance, msg.obj != null ? (String) msg.obj : "网络请求失败...",
						Toast.LENGTH_SHORT).show();
				break;
			case UPDATE_SUCCESS:
				ResultHandler resultHandler = (ResultHandler)msg.obj;
				System.out.println(resultHandler);
				break;
			case DELETE_MEMBER_SUCCESS:
				Toast.makeText(instance, "删除成功", Toast.LENGTH_SHORT).show();
				// Refetches so the list matches the server after the delete.
				refreshCar();
				break;
			}
		}
	};

	private class LoadDataTask extends AsyncTask<Params, Void, Result> {

		@Override
		protected Result doInBackground(Params... params) {
			// Only the first Params is used.
			Params p = params[0];
			Result result = new Result();
			result.op = p.op;

			try {
				// Waits half a second before building the rows; an interruption is only logged,
				// and the build still goes ahead.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			result.list = getData();
			return result;
		}

		@Override
		protected void onPostExecute(Result result) {
			// Runs on the main thread, so it may replace mListData and touch the widgets.
			super.onPostExecute(result);

			if (result.op == INITIALIZE) {
				mListData = result.list;
				// The new rows have new ids, which no earlier selection names.
				clearSelection();
			} else {
				mListData.addAll(result.list);
				Toast.makeText(instance, "添加成功！", Toast.LENGTH_SHORT).show();
			}
			refreshListView();
		}

	}

}
