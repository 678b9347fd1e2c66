/*
 * Loads the goods of one order from the server, adds a row with name, picture, star rating and
 * text field for each, and on save sends one comment request per good. submit first requires text
 * in every row; each successful answer counts up, and the screen finishes once the count reaches
 * the number of goods. A failed answer shows an error toast and leaves the count where it is.
 */
package com.example.nanliang.center;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.nanliang.R;
import com.example.nanliang.entity.MyOrderInfo;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.json.HttpResponseHandler;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.ToastUtil;
import com.example.nanliang.utils.Urls;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Comments on the goods of the order "ord_id": stars and a text per good, each sent as one
 * comment of its product. Finishes when all have been taken.
 */
public class CommentActivity extends Activity {
	private String orderId;
	private LinearLayout llGoods;
	private List<MyOrderInfo> goods = new ArrayList<MyOrderInfo>();
	private List<View> rows = new ArrayList<View>();
	/**
	 * Successful answers counted across every press of save; nothing resets it between presses.
	 */
	private int commented;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.comment_activity);
		orderId = getIntent().getStringExtra("ord_id");
		llGoods = (LinearLayout) findViewById(R.id.ll_goods);
		findViewById(R.id.btnsave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		DataRequest.instance().request(Urls.searchCommentUrl(), 0, params(), new HttpResponseHandler() {
			@Override
			public void onResponse(JSONObject data, String responseString, Error error) {
				// A missing response or one without a goodsList array shows a load error and adds
				// no rows.
				JSONArray list = data == null ? null : data.optJSONArray("goodsList");
				if (list == null) {
					ToastUtil.show(CommentActivity.this, "商品加载失败");
					return;
				}
				for (int i = 0; i < list.length(); i++) {
					addGood(new MyOrderInfo(list.optJSONObject(i)));
				}
			}
		});
	}

	/**
	 * A new map on each call, so each request of submit can add its own product fields.
	 */
	private Map<String, String> params() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", CheckLogin.checklogin(this));
		params.put("ord_id", orderId);
		return params;
	}

	private void addGood(MyOrderInfo good) {
		View row = LayoutInflater.from(this).inflate(R.layout.item_comment_good, llGoods, false);
		((TextView) row.findViewById(R.id.tv_nlzq_title)).setText(good.getCinv_name());
		ImageLoader.getInstance().displayImage("http://www.shop.example:8011" + good.getFace_pic1(),
				(ImageView) row.findViewById(R.id.iv_nlzq_pic));
		llGoods.addView(row);
		// goods and rows grow together, so index i of one belongs to index i of the other in
		// submit.
		goods.add(good);
		rows.add(row);
	}

	private void submit() {
		for (View row : rows) {
			// Trimmed, so text of only spaces counts as empty; one empty row stops the whole
			// submit before any request is sent.
			if (((EditText) row.findViewById(R.id.et_comment)).getText().toString().trim().length() == 0) {
				ToastUtil.show(this, "请填写评论内容");
				return;
			}
		}
		for (int i = 0; i < goods.size(); i++) {
			Map<String, String> params = params();
			params.put("pro_id", goods.get(i).getCinv_id());
			// The rating is cut to a whole number of stars: 3.5 is sent as 3.
			params.put("comment_star", "" + (int) ((RatingBar) rows.get(i).findViewById(R.id.rb_star)).getRating());
			params.put("comment_content", ((EditText) rows.get(i).findViewById(R.id.et_comment)).getText().toString().trim());
			DataRequest.instance().request(Urls.addOrderComment(), 0, params, new HttpResponseHandler() {
				@Override
				public void onResponse(JSONObject data, String responseString, Error error) {
					if (data == null || !"success".equals(data.optString("msg"))) {
						ToastUtil.show(CommentActivity.this, "评论失败");
					} else if (++commented == goods.size()) {
						ToastUtil.show(CommentActivity.this, "评论成功");
						finish();
					}
				}
			});
		}
	}

	// 触碰返回按钮
	public void goback(View view) {
		this.finish();
	}
}
