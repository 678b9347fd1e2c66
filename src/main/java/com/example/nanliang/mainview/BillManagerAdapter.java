/*
 * Binds invoice rows, each a map of bill fields plus a vis_status value, to list items showing the
 * invoice details with a radio button, an edit action and a delete action. Picking a row's radio
 * clears the other entries in states and stores the bill id and heading in the discountInfo
 * preferences. getView then checks only the rows whose states entry is true. Edit opens
 * EditCouponActivity for the row's bill_id and closes the current screen, while delete only shows
 * a toast.
 */
package com.example.nanliang.mainview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nanliang.R;
import com.example.nanliang.trolley.EditCouponActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillManagerAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<Map<String, Object>> mData;
    private Context mContext;


    /**
     * Static, so all instances share it; each constructor points it at the same discountInfo file.
     */
    private static SharedPreferences spcard;


    /**
     * Checked flag per row keyed by the position string; this is the only source of the radio
     * state here, since bill rows carry no ischecked entry.
     */
    HashMap<String, Boolean> states = new HashMap<String, Boolean>();

    public BillManagerAdapter(Context context, List<Map<String, Object>> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
        spcard = this.mContext.getSharedPreferences("discountInfo", Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its views cached in a ViewHolder tag; recycled rows reuse
        // that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.manager_bill_item, null);
            holder.tv_bill_type = (TextView)convertView.findViewById(R.id.tv_bill_type);
            holder.tvbillhead = (TextView)convertView.findViewById(R.id.tvbillhead);
            holder.tvbillcontent = (TextView)convertView.findViewById(R.id.tvbillcontent);
            holder.tvbillcompanyname = (TextView)convertView.findViewById(R.id.tvbillcompanyname);
            holder.tvpaydutybill = (TextView)convertView.findViewById(R.id.tvpaydutybill);
            holder.tvregaddress = (TextView)convertView.findViewById(R.id.tvregaddress);
            holder.tvregtel = (TextView)convertView.findViewById(R.id.tvregtel);
            holder.tvkhbank = (TextView)convertView.findViewById(R.id.tvkhbank);
            holder.tvbankuser = (TextView)convertView.findViewById(R.id.tvbankuser);
            holder.rbone = (RadioButton) convertView.findViewById(R.id.rbone);
            holder.tvedit = (TextView)convertView.findViewById(R.id.textView20);
            holder.tvdelete = (TextView)convertView.findViewById(R.id.textView30);

            holder.lltvbillcompanyname = (LinearLayout)convertView.findViewById(R.id.lltvbillcompanyname);
            holder.llpaydutybill = (LinearLayout)convertView.findViewById(R.id.llpaydutybill);
            holder.llregaddress = (LinearLayout)convertView.findViewById(R.id.llregaddress);
            holder.llregtel = (LinearLayout)convertView.findViewById(R.id.llregtel);
            holder.llkhbank = (LinearLayout)convertView.findViewById(R.id.llkhbank);
            holder.lltankuser = (LinearLayout)convertView.findViewById(R.id.lltankuser);

            holder.rbone.setChecked(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        holder.tv_bill_type.setText((String) mData.get(position).get("billname"));
        holder.tvbillhead.setText((String) mData.get(position).get("bill_head"));
        holder.tvbillcontent.setText((String) mData.get(position).get("bill_content"));
        holder.tvbillcompanyname.setText( (String) mData.get(position).get("company_name"));
        holder.tvpaydutybill.setText((String) mData.get(position).get("paydutybill"));
        holder.tvregaddress.setText((String) mData.get(position).get("reg_address"));
        holder.tvregtel.setText((String) mData.get(position).get("reg_phone"));
        holder.tvkhbank.setText((String) mData.get(position).get("kh_bank"));
        holder.tvbankuser.setText((String) mData.get(position).get("bank_user"));

        // vis_status is parsed to an int and passed straight to setVisibility, so it must hold a
        // View visibility constant such as 0 for VISIBLE or 8 for GONE. All six detail layouts
        // share it; for example, 8 hides all six together.
        holder.lltvbillcompanyname.setVisibility(Integer.parseInt(String.valueOf(mData.get(position).get("vis_status"))));
        holder.llpaydutybill.setVisibility(Integer.parseInt(String.valueOf(mData.get(position).get("vis_status"))));
        holder.llregaddress.setVisibility(Integer.parseInt(String.valueOf(mData.get(position).get("vis_status"))));
        holder.llregtel.setVisibility(Integer.parseInt(String.valueOf(mData.get(position).get("vis_status"))));
        holder.llkhbank.setVisibility(Integer.parseInt(String.valueOf(mData.get(position).get("vis_status"))));
        holder.lltankuser.setVisibility(Integer.parseInt(String.valueOf(mData.get(position).get("vis_status"))));

        // Only the edit view gets a position tag; the delete listener never reads one.
        holder.tvedit.setTag(position);


        // The final local lets the listener read this button's checked state when clicked.
        final RadioButton radio = holder.rbone = (RadioButton) convertView.findViewById(R.id.rbone);
        holder.rbone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every recorded selection before recording the clicked row, so one radio
                // stays checked after the redraw.
                for(String key:states.keySet()){
                    states.put(key,false);
                }
                final String bill_id=(String) mData.get(position).get("bill_id");
                final String bill_head=(String) mData.get(position).get("bill_head");
                // Saves bill_id and bill_head under Billselected and Billselectedhead, each
                // committed separately.
                spcard.edit().putString("Billselected",bill_id).commit();
                spcard.edit().putString("Billselectedhead",bill_head).commit();

                states.put(String.valueOf(position), radio.isChecked());
                BillManagerAdapter.this.notifyDataSetChanged();

            }
        });
        // Missing or false entries show unchecked and are filled in as false; only a true entry
        // checks the radio.
        boolean res = false;
        if (states.get(String.valueOf(position)) == null || states.get(String.valueOf(position)) == false){
            res = false;
            states.put(String.valueOf(position), false);
        }
        else
            res = true;
        holder.rbone.setChecked(res);


        holder.tvedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recovers the row from the tag set in getView to read its bill_id.
                String id = String.valueOf(v.getTag());
                String billId = (String) mData.get(Integer.parseInt(id)).get("bill_id");
                Intent intent = new Intent(mContext, EditCouponActivity.class);
                intent.putExtra("billId", billId);
                // After the editor starts, the host is finished through a cast, so mContext must
                // be an Activity whenever edit is used.
                mContext.startActivity(intent);
                ((Activity)mContext).finish();
            }
        });
        holder.tvdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows a toast; neither the list nor any server data changes.
                Toast.makeText(mContext,"点击了删除!",Toast.LENGTH_SHORT).show();
            }
        });
        return convertView;
    }

    /**
     * Caches the views found for one inflated bill row.
     */
    public final class ViewHolder {
        public TextView tv_bill_type;
        public TextView tvbillhead;
        public TextView tvbillcontent;
        public TextView tvbillcompanyname;
        public TextView tvpaydutybill;
        public TextView tvregaddress;
        public TextView tvregtel;
        public TextView tvkhbank;
        public TextView tvbankuser;

        public RadioButton rbone;

        public TextView tvedit;
        public TextView tvdelete;

        public LinearLayout lltvbillcompanyname;
        public LinearLayout llpaydutybill;
        public LinearLayout llregaddress;
        public LinearLayout llregtel;
        public LinearLayout llkhbank;
        public LinearLayout lltankuser;
    }
}
