/*
 * Pull-to-refresh list of group-buy items. GetTttjShop requests one page, and the listener
 * callback notify forwards a successful result to mHandler. mHandler appends the page's rows to
 * dataList, records the raw items in the static mNlgroupInfo and installs a fresh adapter whose
 * binder loads images. Pulling down resets to page 1 and clears the rows before refetching, and
 * pulling up requests the next page. A result returned from a launched screen always finishes this
 * one.
 */
package com.example.nanliang.mainview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.example.nanliang.R;
import com.example.nanliang.entity.NlGroupinfo;
import com.example.nanliang.holder.TttjShopAdapter;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.GetNlGroupListHandler;
import com.example.nanliang.layout.PullToRefreshLayout;
import com.example.nanliang.utils.Urls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnSaleActivity extends Activity implements IRequestListener,PullToRefreshLayout.OnRefreshListener {

    private static final String GET_TTTJ_LIST = "get_tttj_list";

    private static final int REQUEST_SUCCESS = 1;
    private static final int REQUEST_FAIL = 2;

    /**
     * Static, so it is shared by every instance and reassigned by each onCreate.
     */
    public static ListView listView;
    /**
     * Rows accumulate here across pages; getData appends to and returns this same list, so each
     * new adapter shows all pages loaded so far.
     */
    private List<Map<String, Object>> dataList;
    private TttjShopAdapter mAdapter;
    /**
     * Static list of raw items across pages, cleared only when a result arrives while dataList is
     * empty, which is on the first load or after a refresh.
     */
    public static List<NlGroupinfo> mNlgroupInfo;
    private int curpage = 1;

    static {
        mNlgroupInfo=new ArrayList<NlGroupinfo>();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.onsale_activity);
        dataList = new ArrayList<Map<String, Object>>();
        PullToRefreshLayout ptrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
        ptrl.setOnRefreshListener(this);
        listView=(ListView) findViewById(R.id.content_view);
        GetTttjShop();

    }

    /**
     * Prices get a "￥:" prefix, the buy price also the 抢 suffix, and image paths the shop host.
     */
    private List<Map<String, Object>> getData(List<NlGroupinfo> list){
        for (int j = 0; j < list.size(); j++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("title", list.get(j).getCinv_name());
            map.put("price","￥:" + list.get(j).getInvs_cost());
            map.put("buyprice", "￥:" + list.get(j).getPro_price()+"抢");
            map.put("images", "http://www.shop.example:8011" + list.get(j).getFace_pic1());
            dataList.add(map);
        }
        return dataList;
    }


    public  void GetTttjShop(){
        Map<String,String> map= new HashMap<String, String>();
        map.put("type", "1");
        // type is always "1"; curpage is the page counter that onRefresh resets and onLoadMore
        // advances.
        map.put("curpage",""+curpage);
        // The result comes back through notify with action GET_TTTJ_LIST, parsed by
        // GetNlGroupListHandler.
        DataRequest.instance().request(Urls.getNlGroupUrl(),
                this, 0, GET_TTTJ_LIST, map,new GetNlGroupListHandler());

    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // 下拉刷新操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Runs one second after the pull; page 1 and an empty dataList make the next
                // success start the row and item lists afresh.
                curpage=1;
                dataList.clear();;
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                GetTttjShop();
                // 千万别忘了告诉控件刷新完毕了哦！
                pullToRefreshLayout.refreshFinish(0);
            }
        }.sendEmptyMessageDelayed(0, 1000);
    }
    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        // 加载操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 千万别忘了告诉控件加载完毕了哦！
                curpage++;
                // Half a second after the pull the page counter advances and that page is
                // requested; its rows are appended after the existing ones.
                GetTttjShop();
                pullToRefreshLayout.loadmoreFinish(0);
            }
        }.sendEmptyMessageDelayed(0, 500);
    }



    private  Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REQUEST_SUCCESS) {
                GetNlGroupListHandler groupListHandler=(GetNlGroupListHandler)msg.obj;
                // An empty dataList marks the first page of a load, so items kept from an earlier
                // load are dropped.
                if (dataList.isEmpty()) {
                    mNlgroupInfo.clear();
                }
                mNlgroupInfo.addAll(groupListHandler.getNlgroupinfoList());
                // A new adapter is built on every success, after getData has appended this page's
                // rows to dataList.
                mAdapter= new TttjShopAdapter(
                        OnSaleActivity.this, getData(groupListHandler.getNlgroupinfoList()), R.layout.nl_groupbuy_item,
                        new String[] { "title", "price","buyprice", "images" }, new int[] {
                        R.id.tv_nlzq_title,R.id.tv_nlzq_sprice, R.id.btnbuy,
                        R.id.iv_nlzq_pic});
                mAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {

                    @Override
                    public boolean setViewValue(View view, Object data, String textRepresentation) {

                        if (view instanceof ImageView) {
                            ImageView iv = (ImageView) view;
                            // Images are forced to 400 by 400 pixels and loaded from the URL
                            // stored in the row; any other view returns false and keeps the
                            // adapter's default binding.
                            iv.setLayoutParams(new LinearLayout.LayoutParams(400,
                                    400));
                            ImageLoader.getInstance().displayImage(data.toString(), iv);
                            return true;
                        } else
                            return false;
                    }
                });
                listView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void notify(String action, String status, String msg, Object data) {
        if (GET_TTTJ_LIST.equals(action)) {

            if ("1".equals(status)) {
                // Only status "1" counts as success; the parsed handler object travels to mHandler
                // as msg.obj.
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS, data));
            } else {
                mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAIL, msg));
            }
        }
    }
    public  void goBack(View v){
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Every path closes this screen: missing result data throws into the catch, FINISH
            // finishes directly, and any other viewSort is passed up as "ToCar" with RESULT_OK.
            if (data.getExtras().getString("viewSort").equals("FINISH")) {
                finish();
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("viewSort", "ToCar");
                setResult(RESULT_OK, getIntent().putExtras(bundle));
                finish();
            }
        }catch (Exception e ){
            finish();
        }
    }

}
