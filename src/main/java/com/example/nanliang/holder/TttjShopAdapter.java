package com.example.nanliang.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.nanliang.R;
import com.example.nanliang.mainview.OnSaleActivity;

import java.util.List;
import java.util.Map;

/**
 * The specials list's rows: a row or its buy button opens its product (the same position of
 * OnSaleActivity.mNlgroupInfo) for result.
 */
public class TttjShopAdapter extends SearchShopAdapter {

	public TttjShopAdapter(Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		view.findViewById(R.id.btnbuy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openProduct(position);
			}
		});
		return view;
	}

	@Override
	protected String shopId(int position) {
		return OnSaleActivity.mNlgroupInfo.get(position).getId();
	}
}
