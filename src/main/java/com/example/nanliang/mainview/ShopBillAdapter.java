/*
 * ShopBillAdapter builds list rows exactly as SimpleAdapter does, binding each given map key to
 * its view id, and getView returns the parent's row unchanged.
 */
package com.example.nanliang.mainview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class ShopBillAdapter extends SimpleAdapter{

	private Context mcontext;

	public ShopBillAdapter(Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.mcontext = context;
	}


	public View getView(final int position, View convertView, ViewGroup parent) {

		// SimpleAdapter reuses convertView when one is given, otherwise it inflates the row
		// layout.
		View view = super.getView(position, convertView, parent);
		
		return view;
	}
}
