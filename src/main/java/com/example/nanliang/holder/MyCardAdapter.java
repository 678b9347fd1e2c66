package com.example.nanliang.holder;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * The rows of the member's coupon list, bound through the from/to key mapping as SimpleAdapter
 * does.
 */
public class MyCardAdapter extends SimpleAdapter {

	public MyCardAdapter(Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}
