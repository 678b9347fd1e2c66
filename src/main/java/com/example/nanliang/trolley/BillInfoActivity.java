/*
 * Shows the signed-in user's saved bills in a list and, when opened from confirm order, hands a
 * chosen bill id back to the caller. onCreate sends the list request, and the reply reaches
 * notify, which forwards it as a message to mHandler. mHandler turns the parsed items into row
 * maps with getData and sets a new BillManagerAdapter on the list. goback reads the selection from
 * the "discountInfo" preferences, not from the list, so whatever stored "Billselected" decides the
 * returned id.
 */
package com.example.nanliang.trolley;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.example.nanliang.R;
import com.example.nanliang.entity.BillItemInfo;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.GetAllBillListInfoHandler;
import com.example.nanliang.mainview.BillManagerAdapter;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发票信息列表
 */
public class BillInfoActivity extends Activity implements IRequestListener{

    private static final int REQUEST_SUCCESS = 1;
    private static final String GET_BILLMAP_LIST = "get_billmap_list";
    private static final int REQUEST_FAIL = 2;
    private BillManagerAdapter mAdapter;
    /**
     * listView and dataList are static, so every instance of this screen shares them and each
     * newer onCreate replaces them.
     */
    public static ListView listView;
    public static List<Map<String,Object>> dataList;
    Button btn_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_billinfo);
        listView = (ListView) findViewById(R.id.lstaddress);
        // Reset here because getData only appends to it.
        dataList = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("user_id",CheckLogin.checklogin(this));
        // The reply comes back through notify under GET_BILLMAP_LIST, parsed by the given
        // GetAllBillListInfoHandler.
        DataRequest.instance().request(Urls.getBillListInfoUrl(),this,0,GET_BILLMAP_LIST,params,new GetAllBillListInfoHandler());
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        // A missing "fromConfirmOrder" extra counts as false, which hides the confirm button.
        if(getIntent().getBooleanExtra("fromConfirmOrder", false) == true)
        {
            btn_confirm.setVisibility(View.VISIBLE);
        }
        else
        {
            btn_confirm.setVisibility(View.GONE);
        }

    }

    /**
     * Built on the thread that creates the activity, the UI thread, so list changes that notify
     * posts run there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_SUCCESS: {
                    GetAllBillListInfoHandler billList = (GetAllBillListInfoHandler) msg.obj;
                    // Each success builds a new adapter over dataList, which now holds every row
                    // getData appended.
                    mAdapter = new BillManagerAdapter(BillInfoActivity.this, getData(billList.getBillItemList()));
                    listView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }

            }
        }
    };


    @Override
    public void notify(String taskId, String code, String msg, Object data) {
        if(GET_BILLMAP_LIST.equals(taskId)){
            // Only code "1" counts as success; the parsed handler travels as the message object,
            // and on failure the server message is sent instead.
            if("1".equals(code)){
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS,data));
            }else{
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL,msg));
            }
        }
    }

    /**
     * Maps each BillItemInfo to one row map keyed by the names the adapter reads, appends it to
     * the shared dataList and returns that same list. For example, bill_type "1" gives GONE and
     * 普通发票, while "2" or any other value gives VISIBLE and 增值税发票.
     */
    private List<Map<String, Object>> getData(List<BillItemInfo> billitemList)
    {
        for (int i = 0 ; i < billitemList.size() ; i++)
        {
            Map<String,Object> map = new HashMap<String, Object>();
            map.put("bill_head",billitemList.get(i).getBill_head());
            map.put("bill_content",billitemList.get(i).getBill_content());
            map.put("company_name",billitemList.get(i).getUser_compayname());
            map.put("paydutybill",billitemList.get(i).getUser_taxidcard());
            map.put("reg_address",billitemList.get(i).getReg_address());
            map.put("reg_phone",billitemList.get(i).getReg_phone());
            map.put("kh_bank",billitemList.get(i).getReg_bank_name());
            map.put("bank_user",billitemList.get(i).getReg_bank_number());
            map.put("tv_bill_type",billitemList.get(i).getBill_type());

            if(billitemList.get(i).getBill_type().equals("1"))
            {
                map.put("vis_status",View.GONE);
                map.put("billname","普通发票");
            }
            else
            {
                map.put("vis_status",View.VISIBLE);
                map.put("billname","增值税发票");
            }

            map.put("bill_id",billitemList.get(i).getId());
            dataList.add(map);
        }
        return dataList;
    }


    //新建一张发票
    public void addNewCoupon(View view)
    {
        // The list request runs only in onCreate, so this screen does not reload when the new
        // screen returns.
        Intent intent = new Intent(BillInfoActivity.this,AddCouponActivity.class);
        startActivity(intent);
    }

    //从确认订单进入时，回传所选发票
    public void goback(View view) {
        if(getIntent().getBooleanExtra("fromConfirmOrder", false) == true)
        {
            // If nothing was stored under "Billselected", the caller gets
            // an empty "billid". When not opened from confirm order, no result is set before
            // finish().
            SharedPreferences sharedPreferences = getSharedPreferences("discountInfo" , MODE_PRIVATE );
            String billSelectedInfo = sharedPreferences.getString("Billselected", "");
            Intent intent = new Intent();
            intent.putExtra("billid" , billSelectedInfo);
            setResult(RESULT_OK , intent);
        }
        finish();
    }
}
