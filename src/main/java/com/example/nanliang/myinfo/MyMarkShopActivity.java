/*
 * Shows the user's saved products in a swipe-refreshable RecyclerView. Loading and paging are left
 * to PageActivity through the requestParameters, requestUrl, dataKeyPath and convert overrides.
 * Tapping tvupdate toggles edit mode, which shows a select button on each row and a delete button.
 * The COLL_ID values of the chosen rows are sent to the delete URL, and a "success" reply reloads
 * the list. Outside edit mode, a row tap opens the product for a result, and onActivityResult then
 * closes this screen.
 */
package com.example.nanliang.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.nanliang.PageActivity;
import com.example.nanliang.ProductDetailV2Activity;
import com.example.nanliang.R;
import com.example.nanliang.entity.MarkShopInfo;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.json.HttpResponseHandler;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.StringUtils;
import com.example.nanliang.utils.ToastUtil;
import com.example.nanliang.utils.Urls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

public class MyMarkShopActivity extends PageActivity<MarkShopInfo> {
    /**
     * Read by convert, to show or hide each row's select button, and by both click handlers. After
     * changing it, call adapter.notifyDataSetChanged so every row is rebound.
     */
    boolean editmode = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.markshop_activity);

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.rv_list);
        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        setupRecyclerView(mRecyclerView, R.layout.nlmarklayout);
        setupSwipeRefreshLayout(swipeRefreshLayout);
        startLoadData();

        final TextView tvupdate = (TextView) findViewById(R.id.tvupdate);
        final Button btn_delete = (Button) findViewById(R.id.btn_delete);

        tvupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editmode = !editmode;
                if(editmode){
                    tvupdate.setText("完成");
                    btn_delete.setVisibility(View.VISIBLE);
                    // Swipe refresh is off for as long as edit mode lasts and is turned back on
                    // when leaving it, here and after a delete.
                    swipeRefreshLayout.setEnabled(false);
                }else{
                    tvupdate.setText("编辑");
                    btn_delete.setVisibility(View.GONE);
                    swipeRefreshLayout.setEnabled(true);
                }
                adapter.notifyDataSetChanged();
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice comes from the selected flags on the adapter's items, collected in
                // list order.
                LinkedList<String> lstId = new LinkedList<>();
                for (MarkShopInfo info: adapter.getData()) {
                    if(info.selected){
                        lstId.add(info.getCOLL_ID());
                    }
                }
                if(lstId.size()>0){
                    // The delete button is visible only in edit mode, so this toggle always leaves
                    // edit mode. The UI is reset (rows rebound without select buttons) before the
                    // request is sent.
                    editmode = !editmode;
                    tvupdate.setText("编辑");
                    btn_delete.setVisibility(View.GONE);
                    swipeRefreshLayout.setEnabled(true);
                    // The selected flags are not cleared. If the delete fails, entering edit mode
                    // again shows the same rows still chosen.
                    adapter.notifyDataSetChanged();
                    String userId = CheckLogin.checklogin(MyMarkShopActivity.this);
                    Map<String, String> params = new HashMap<>();
                    params.put("user_id", userId);
                    // The ids are the chosen COLL_ID values passed through StringUtils.join with
                    // ",".
                    params.put("ids", StringUtils.join(",",lstId));
                    DataRequest.instance().request(Urls.deleteMarkShopUrl(),
                            2, params, new HttpResponseHandler() {

                                @Override
                                public void onResponse(JSONObject jsonObject, String responseString, Error error) {
                                    // The reply is moved onto the UI thread with runOnUiThread
                                    // before showing a toast or reloading.
                                    MyMarkShopActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Only a reply whose msg is "success" reloads the list;
                                            // no reply or a refusal shows the failure.
                                            if (jsonObject == null || !"success".equals(jsonObject.optString("msg"))) {
                                                ToastUtil.show(MyMarkShopActivity.this, "删除失败");
                                            } else {
                                                startLoadData();
                                            }
                                        }
                                    });
                                }
                            });
                }else{
                    ToastUtil.show(MyMarkShopActivity.this,"请选择要删除的收藏商品");
                }
            }
        });
    }
    @Override
    protected Map<String, String> requestParameters() {
        String userid = CheckLogin.checklogin(this);
        // Builds an anonymous HashMap subclass whose initializer captures userid, plus currentPage
        // from PageActivity, sent under the key "currentnum".
        return new HashMap<String, String>() {
            {
                put("user_id", userid);
                put("currentnum", String.valueOf(currentPage));
            }
        };
    }
    @Override
    protected String requestUrl() {
        return Urls.getUserMarkShopUrl();
    }

    @Override
    protected String dataKeyPath() {
        // The key path this screen gives PageActivity for its rows.
        return "list";
    }

    @Override
    protected void convert(BaseViewHolder helper, MarkShopInfo item) {
        // setGone shows btn_select only when editmode is true, and its background reflects
        // item.selected. Registering both btn_select and btnbuy routes their taps to
        // onItemChildClick.
        helper.setText(R.id.tv_nlzq_title, item.getCINV_NAME());
        helper.setGone(R.id.btn_select, editmode );
        helper.setBackgroundRes(R.id.btn_select,item.selected?R.drawable.redio_bg_1:R.drawable.redio_bg );
        ImageView iv = (ImageView) helper.getView(R.id.iv_nlzq_pic);
        helper.addOnClickListener(R.id.btn_select);
        // The image path from FACE_PIC1 is appended to a fixed server prefix.
        ImageLoader.getInstance().displayImage("http://www.shop.example:8011" + item.getFACE_PIC1(), iv);
        helper.addOnClickListener(R.id.btnbuy);
    }
    @Override
    protected void onItemChildClick(MarkShopInfo item, View view, int position) {
        if (view.getId() == R.id.btnbuy) {
            // "buy" acts as a tap on its row: it opens the product, or chooses the row in edit mode
            onItemClick(item, (View) view.getParent(), position);
            return;
        }
        // Any child tap other than btnbuy comes from btn_select. It flips the flag and repaints
        // only that button, with no rebind.
        item.selected = !item.selected;
        view.setBackgroundResource(item.selected?R.drawable.redio_bg_1:R.drawable.redio_bg);
    }

    @Override
    protected void onItemClick(MarkShopInfo item, View view, int position) {
        // Outside edit mode, opens the product with request code 1. In edit mode, the passed view
        // must contain btn_select; for btnbuy, its direct parent is searched.
        if(!editmode){
            Intent intent = new Intent(this, ProductDetailV2Activity.class);
            intent.putExtra("shopId", item.getID());
            startActivityForResult(intent, 1);
        }else{
            item.selected = !item.selected;
            Button btn = view.findViewById(R.id.btn_select);
            btn.setBackgroundResource(item.selected?R.drawable.redio_bg_1:R.drawable.redio_bg);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result ends this activity, whatever the request code. A missing intent or a
        // missing viewSort throws into the catch, which finishes without a result. "FINISH"
        // finishes without a result. Any other value returns RESULT_OK with viewSort "ToCar".
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Bundle bundle = data.getExtras();
            String viewSort = bundle.getString("viewSort");
            if (viewSort.equals("FINISH")) {
                this.finish();
            } else {
                Bundle result = new Bundle();
                result.putString("viewSort", "ToCar");
                // The extra is added to this activity's own launching intent, and that intent is
                // returned as the result.
                setResult(RESULT_OK, this.getIntent().putExtras(result));
                this.finish();
            }
        } catch (Exception e) {
            this.finish();
        }
    }

}
