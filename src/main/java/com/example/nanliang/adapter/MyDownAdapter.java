package com.example.nanliang.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * The rows of the distribution lists (downline, commission detail, change log, cash-out history),
 * bound through the from/to key mapping as SimpleAdapter does.
 */
public class MyDownAdapter extends SimpleAdapter {

	public MyDownAdapter(Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}
