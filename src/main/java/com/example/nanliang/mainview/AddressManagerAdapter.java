/*
 * Binds a list of address rows (maps holding gainperson, phone, gaincontent, addressid and
 * ischecked) to list items that each have a radio button, an edit action and a delete action.
 * Picking a row's radio clears every other selection and saves the address id and position in the
 * discountInfo preferences. It then asks the server to make that address the default. Delete asks
 * for confirmation, sends a delete request, then removes the row locally and shifts the
 * per-position flags in states so they stay aligned with mData. The adapter also receives the
 * delete reply as its request listener and forwards the outcome to a Handler.
 */
package com.example.nanliang.mainview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.nanliang.R;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.HttpResponseHandler;
import com.example.nanliang.json.ResultHandler;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.Urls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddressManagerAdapter extends BaseAdapter implements IRequestListener {

    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied, so removals on delete and the ischecked overwrites on
     * selection change the caller's list too.
     */
    private List<Map<String, Object>> mData;
    private Context mContext;

    private static final String DELETE_REQUEST = "delete_request";
    private static final int REQUEST_SUCCESS = 1;
    private static final int REQUEST_FAIL = 2;

    /**
     * Static, so every adapter instance shares it; each constructor reassigns it to the same
     * discountInfo preferences file.
     */
    private static SharedPreferences spcard;



    /**
     * Checked flag per row, keyed by the position as a string; getView fills missing keys with
     * false.
     */
    HashMap<String, Boolean> states = new HashMap<>();

    public AddressManagerAdapter(Context context, List<Map<String, Object>> data) {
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
        // Inflates and caches the row views only for a fresh row; a recycled view reuses the
        // ViewHolder stored as its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.manager_address_item, null);
            holder.tvusername = (TextView)convertView.findViewById(R.id.tvusername);
            holder.tvphone = (TextView)convertView.findViewById(R.id.tvphone);
            holder.tvdetail = (TextView)convertView.findViewById(R.id.tvdetail);
            holder.tvedit = (TextView)convertView.findViewById(R.id.textView2);
            holder.tvdelete = (TextView)convertView.findViewById(R.id.textView3);
            holder.rbone = (RadioButton) convertView.findViewById(R.id.rbone);
            holder.rbone.setChecked(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        holder.tvusername.setText((String) mData.get(position).get("gainperson"));
        holder.tvphone.setText((String) mData.get(position).get("phone"));
        holder.tvdetail.setText((String) mData.get(position).get("gaincontent"));

        // The position tags let the click listeners recover the clicked row; they are read back
        // with String.valueOf and Integer.parseInt.
        holder.tvedit.setTag(position);
        holder.tvdelete.setTag(position);


        // The final local lets the listener read this button's checked state at the moment of the
        // click.
        final RadioButton radio = holder.rbone = (RadioButton) convertView.findViewById(R.id.rbone);
        holder.rbone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every recorded selection and every row's ischecked value before marking
                // the clicked row, so only one radio stays checked after notifyDataSetChanged
                // redraws the list.
                for(String key:states.keySet()){
                    states.put(key,false);
                }
                for(int i=0;i<mData.size();i++){
                mData.get(i).put("ischecked","0");
                }
                final String addressid=(String) mData.get(position).get("addressid");
                    // Each value is committed through its own editor under Addressselected and
                    // Addressposition.
                    spcard.edit().putString("Addressselected",addressid).commit();
                    spcard.edit().putInt("Addressposition",position).commit();
                    states.put(String.valueOf(position), radio.isChecked());
                AddressManagerAdapter.this.notifyDataSetChanged();
                //修改默认的接口
                Map<String, String> map = new HashMap<String, String>();
                String userId = CheckLogin.checklogin(mContext);
                map.put("user_id",userId);
                map.put("adrsId",addressid);
                // Sends user_id and adrsId to the default-address endpoint; the response handler
                // is empty, so the local selection does not depend on the reply.
                DataRequest.instance().request(Urls.updateDefaultInfoUrl(),0, map, new HttpResponseHandler() {
                    @Override
                    public void onResponse(JSONObject json, String code, Error error) {
                    }
                });
            }
        });
        // A row with no entry, or a false one, is shown unchecked and gets an explicit false
        // entry; only a true entry checks it.
        boolean res = false;
        if (states.get(String.valueOf(position)) == null || states.get(String.valueOf(position)) == false){
            res = false;
            states.put(String.valueOf(position), false);
        }
        else
            res = true;
        holder.rbone.setChecked(res);

        // A row whose data says ischecked is 1 is checked regardless of states. After any radio
        // click every row holds 0, so from then on states alone decides. Every row needs a String
        // ischecked entry here.
        if(((String)mData.get(position).get("ischecked")).equals("1")){
            holder.rbone.setChecked(true);
        }
        holder.tvedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = String.valueOf(v.getTag());
                String addressId = (String) mData.get(Integer.parseInt(id)).get("addressid");
                Intent intent = new Intent(mContext, EditAddressActivity.class);
                intent.putExtra("addressId", addressId);
                mContext.startActivity(intent);
            }
        });
        holder.tvdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                alertDialog.setIcon(R.drawable.image1);
                alertDialog.setTitle("友情提醒");
                alertDialog.setMessage("是否删除");
                final String itemId = String.valueOf(v.getTag());
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // deletemsg must run before the removal because it reads the address id at
                        // this index; the row disappears locally without waiting for the server's
                        // reply.
                        deletemsg(itemId);
                        mData.remove(Integer.parseInt(itemId));
                        // The rows below move up one place, and their states move with them.
                        for (int i = Integer.parseInt(itemId); i < mData.size(); i++) {
                            states.put(String.valueOf(i), states.get(String.valueOf(i + 1)));
                        }
                        // Example: with three rows and row 0 deleted, keys 0 and 1 take the old
                        // values of 1 and 2, and key 2, now one past the end, is dropped.
                        states.remove(String.valueOf(mData.size()));
                        AddressManagerAdapter.this.notifyDataSetChanged();
                    }
                });
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialog.show();
            }
        });
        return convertView;
    }

    /**
     * Holds the views found for one inflated row so a recycled row can be refilled.
     */
    public final class ViewHolder {
        public LinearLayout llkhbank;
        public LinearLayout llpaydutybill;
        public LinearLayout llregaddress;
        public LinearLayout llregtel;
        public LinearLayout lltankuser;
        public LinearLayout lltvbillcompanyname;
        public TextView tvedit;
        public TextView tvdelete;
        public RadioButton rbone;
        public TextView tvusername;
        public TextView tvphone;
        public TextView tvdetail;
    }

    /**
     * Bound to the thread that builds the adapter, so messages posted from notify are handled
     * there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    break;

                case REQUEST_FAIL:
                    break;
            }
        }
    };
    //删除
    public void deletemsg(String itemId){
        // Builds the id and user_id parameters from the row at itemId and sends the request tagged
        // DELETE_REQUEST, with this adapter as the listener.
        Map<String, String> parames = new HashMap<String, String>();
        String userId = CheckLogin.checklogin(mContext);
        parames.put("id",(String) mData.get(Integer.parseInt(itemId)).get("addressid"));
        parames.put("user_id",userId);
        DataRequest.instance().request(Urls.DeleteAddressUrl(), this,
                0, DELETE_REQUEST, parames, new ResultHandler());
    }

    /**
     * Handles only replies tagged DELETE_REQUEST; code 1 posts the data as success, and any other
     * code posts the message text as failure.
     */
    @Override
    public void notify(String tag, String code, String msg, Object data) {
        if (DELETE_REQUEST.equals(tag)) {
            if ("1".equals(code)) {
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS, data));
            } else {
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, msg));
            }
        }

    }

}
