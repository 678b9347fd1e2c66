/*
 * Shows the user's coupons in one ListView with two tabs, usable and used, switched by two
 * buttons. onCreate wires the buttons and starts by requesting the usable list. Each button
 * recolors both buttons, empties the shown rows, records its tag in shownTab and sends a request
 * whose type is 0 or 1. Replies come back through notify, which drops stale tags and posts a
 * message to mHandler; handleMessage then runs getData and installs a fresh MyCardAdapter with the
 * tab's row layout.
 */
package com.example.nanliang.entity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.example.nanliang.R;
import com.example.nanliang.holder.MyCardAdapter;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.GetMyCouponInfoListHandler;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IRequestListener so DataRequest can hand its replies to notify.
 */
public class MemberCouponCardActivity extends Activity implements IRequestListener {
    private Button btncanused;
    private Button btnhaveused;
    /**
     * Action tags passed to DataRequest and handed back in notify; they tie each reply to its tab.
     */
    private static final String GET_MYCOUPON_INFO = "get_mycoupon_info";
    private static final String GET_MYCOUPON_USE_INFO = "get_mycoupon_use_info";
    /**
     * Message codes for mHandler. The used tab has its own success code because its rows use a
     * different layout, while both tabs share one failure code.
     */
    private static final int REQUEST_SUCCESS = 1;
    private static final int REQUEST_FAIL = 2;
    private static final int HAVE_USEREQUEST_SUCCESS = 3;
    public ListView listView;
    /**
     * Static and shared by both tabs. getData refills it and both adapters are handed this same
     * list.
     */
    public static List<Map<String, Object>> canusedataList;
    /** The tag of the tab asked for last: a reply for the other tab comes too late and is dropped. */
    private String shownTab = GET_MYCOUPON_INFO;
    private MyCardAdapter mAdapter;
    /**
     * Created on the main thread, so notify can post from any thread and list updates still run
     * here. REQUEST_FAIL shows the error text.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    GetMyCouponInfoListHandler memberCouponInfo = (GetMyCouponInfoListHandler) msg.obj;
                    // Both tabs bind the same four map keys to the same four views, so these keys
                    // must match the ones getData writes; only the row layout differs from the
                    // used tab below.
                    mAdapter = new MyCardAdapter(MemberCouponCardActivity.this, getData(memberCouponInfo.getMemberCouponInfoList()), R.layout.member_card_item, new String[]{"amount", "reduceprice", "canreduce", "sendtime"},
                            new int[]{R.id.tvamount, R.id.tvreduceprice, R.id.tvcanreduceprice, R.id.tvcurrenttime});
                    listView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    break;
                case HAVE_USEREQUEST_SUCCESS:
                    GetMyCouponInfoListHandler memberCouponUseInfo = (GetMyCouponInfoListHandler) msg.obj;
                    mAdapter = new MyCardAdapter(MemberCouponCardActivity.this, getData(memberCouponUseInfo.getMemberCouponInfoList()), R.layout.member_use_card_item, new String[]{"amount", "reduceprice", "canreduce", "sendtime"},
                            new int[]{R.id.tvamount, R.id.tvreduceprice, R.id.tvcanreduceprice, R.id.tvcurrenttime});
                    listView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_FAIL:
                    // The errorMsg from notify is shown when present; a null one falls back to
                    // fixed text.
                    Toast.makeText(MemberCouponCardActivity.this, msg.obj != null ? (String) msg.obj : "网络请求失败...", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.member_coupon_activity);
        btncanused = (Button) findViewById(R.id.btncanused);
        btnhaveused = (Button) findViewById(R.id.btnhaveused);
        listView = (ListView) findViewById(R.id.lstview);
        canusedataList = new ArrayList<Map<String, Object>>();
        btncanused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btncanused.setTextColor(Color.WHITE);
                btncanused.setBackgroundResource(R.drawable.red_radium);
                btnhaveused.setTextColor(Color.parseColor("#f95458"));
                btnhaveused.setBackgroundResource(R.drawable.white_radium);
                // Clearing the shared list and notifying the current adapter, which holds that
                // same list, empties the screen at once instead of leaving the other tab's rows up
                // until the reply arrives.
                canusedataList.clear();
                // the adapter only exists once a list has been loaded
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                Map<String, String> datas = new HashMap<>();
                String user_id = CheckLogin.checklogin(MemberCouponCardActivity.this);
                datas.put("user_id", user_id);
                // Set before the request so the reply for this tab passes the check in notify and
                // any reply still pending for the other tab is dropped.
                shownTab = GET_MYCOUPON_INFO;
                // Type 0 asks for usable coupons; the used tab sends 1 with its own tag.
                datas.put("type", "0");
                DataRequest.instance()
                        .request(Urls.getMyCouponUrl(),
                                MemberCouponCardActivity.this, 0, GET_MYCOUPON_INFO, datas,
                                new GetMyCouponInfoListHandler());
            }
        });
        btnhaveused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnhaveused.setTextColor(Color.WHITE);
                btnhaveused.setBackgroundResource(R.drawable.red_radium);
                btncanused.setTextColor(Color.parseColor("#f95458"));
                btncanused.setBackgroundResource(R.drawable.white_radium);
                canusedataList.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                Map<String, String> datas = new HashMap<>();
                String user_id = CheckLogin.checklogin(MemberCouponCardActivity.this);
                datas.put("user_id", user_id);
                shownTab = GET_MYCOUPON_USE_INFO;
                datas.put("type", "1");
                DataRequest.instance()
                        .request(Urls.getMyCouponUrl(),
                                MemberCouponCardActivity.this, 0, GET_MYCOUPON_USE_INFO, datas,
                                new GetMyCouponInfoListHandler());
            }
        });
        // No shownTab assignment here: its initial value already equals GET_MYCOUPON_INFO, so this
        // first reply is accepted.
        String user_id = CheckLogin.checklogin(this);
        Map<String, String> datas = new HashMap<>();
        datas.put("user_id", user_id);
        datas.put("type", "0");
        DataRequest.instance()
                .request(Urls.getMyCouponUrl(),
                        this, 0, GET_MYCOUPON_INFO, datas,
                        new GetMyCouponInfoListHandler());
    }

    @Override
    public void notify(String action, String errorCode, String errorMsg, Object arg) {
        if (!shownTab.equals(action)) {
            return;
        }
        // Only an errorCode of "1" counts as success; any other value, null included, goes to
        // REQUEST_FAIL.
        if (GET_MYCOUPON_INFO.equals(action)) {
            if ("1".equals(errorCode)) {
                // handleMessage casts arg to GetMyCouponInfoListHandler, so the reply object must
                // be of that type, matching the handler passed to request.
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS, arg));
            } else {
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, errorMsg));
            }
        } else if (GET_MYCOUPON_USE_INFO.equals(action)) {
            if ("1".equals(errorCode)) {
                mHandler.sendMessage(mHandler.obtainMessage(HAVE_USEREQUEST_SUCCESS, arg));
            } else {
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, errorMsg));
            }
        }
    }

    /**
     * Turns each coupon into a row map and puts it in canusedataList in place of the rows shown
     * before, returning that shared list rather than a new one.
     */
    private List<Map<String, Object>> getData(List<MemberCouponInfo> memberCoponInfoList) {
        canusedataList.clear();
        for (int i = 0; i < memberCoponInfoList.size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // Prefixes the fullwidth currency sign U+FFE5, so an amount of 20 shows as ￥20.
            map.put("amount", "\uffe5"+memberCoponInfoList.get(i).getAmount());
            // Y picks the threshold-coupon texts, so an order amount of 100 and an amount of 20
            // give 满100元,减20元. Any other value picks the storewide texts, such as 全场通用,可以抵扣20元.
            if(memberCoponInfoList.get(i).getXd_amount().equals("Y")){
                map.put("reduceprice", "满减券");
                map.put("canreduce", "满"+memberCoponInfoList.get(i).getOrder_amount()+"元,减"+memberCoponInfoList.get(i).getAmount()+"元");
            }else{
                map.put("reduceprice", "全场通用");
                map.put("canreduce",  "全场通用,可以抵扣"+memberCoponInfoList.get(i).getAmount()+"元");
            }
            // Joins the start and end dates as sent, separated by a hyphen, with no date parsing.
            map.put("sendtime", memberCoponInfoList.get(i).getStartdate() + "-" + memberCoponInfoList.get(i).getEnddate());
            canusedataList.add(map);
        }
        return canusedataList;
    }
    /**
     * Finishes this activity; it takes a View so it can serve as a click handler.
     */
    public void goback(View v) {
        finish();
    }
}
