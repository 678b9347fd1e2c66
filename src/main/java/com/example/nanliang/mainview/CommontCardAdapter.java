/*
 * Behaves as a plain SimpleAdapter, binding each map's from keys to the to view ids in every
 * inflated item.
 */
package com.example.nanliang.mainview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class CommontCardAdapter extends SimpleAdapter {

    private Context mcontext;// 运行上下文

    public CommontCardAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.mcontext = context;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Delegates unchanged to SimpleAdapter's binding.
        return super.getView(position, convertView, parent);
    }

}
