package com.example.nanliang.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.example.nanliang.ProductDetailV2Activity;
import com.example.nanliang.mainview.SearchShopActivity;

import java.util.List;
import java.util.Map;

/**
 * Binds rows exactly as SimpleAdapter does; a row opens its product (the same position of
 * SearchShopActivity.mNlsearchInfo) for result, which the screen's onActivityResult answers.
 */
public class SearchShopAdapter extends SimpleAdapter {

	private Context mcontext;

	public SearchShopAdapter(Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.mcontext = context;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openProduct(position);
			}
		});
		return view;
	}

	protected void openProduct(int position) {
		Intent intent = new Intent(mcontext, ProductDetailV2Activity.class);
		intent.putExtra("shopId", shopId(position));
		((Activity) mcontext).startActivityForResult(intent, 1);
	}

	/** The id of the product shown at the position. */
	protected String shopId(int position) {
		return SearchShopActivity.mNlsearchInfo.get(position).getId();
	}
}
