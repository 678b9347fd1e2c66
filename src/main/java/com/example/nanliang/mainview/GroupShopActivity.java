/*
 * Shows a paged, pull-to-refresh list of group-buy products. PageActivity handles the paging, and
 * this class supplies the URL, the request parameters, the row binding and the click handling.
 * Tapping a row or its buy button opens the product detail screen. From that screen's "viewSort"
 * reply, onActivityResult decides whether to close this screen alone or also pass "ToCar" back to
 * its own caller.
 */
package com.example.nanliang.mainview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.nanliang.PageActivity;
import com.example.nanliang.ProductDetailV2Activity;
import com.example.nanliang.R;
import com.example.nanliang.entity.NlZqinfo;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.StringUtils;
import com.example.nanliang.utils.Urls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("ALL")
public class GroupShopActivity extends PageActivity<NlZqinfo> {

    @BindView(R.id.rltop)
    RelativeLayout rltop;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Built for each page request. currentPage comes from PageActivity, type is fixed at "4", and
     * user_id is whatever CheckLogin returns, which is empty when not logged in.
     */
    @Override
    protected Map<String, String> requestParameters() {
        Map<String, String> requestData = new HashMap<>();
        requestData.put("type", "4");
        requestData.put("curpage", currentPage + "");
        requestData.put("user_id", CheckLogin.checklogin(this));
        return requestData;
    }

    @Override
    protected String requestUrl() {
        return Urls.getNlGroupUrl();
    }

    @Override
    protected void convert(BaseViewHolder helper, NlZqinfo item) {

        helper.setText(R.id.tv_nlzq_title, item.getCINV_NAME());
        // INVS_COST must parse as a float. For example "12.5" is shown as ￥12.50.
        helper.setText(R.id.tv_nlzq_sprice, String.format(Locale.CHINA, "￥%.2f", Float.valueOf(item.getINVS_COST())));
        // A non-empty pro_price is shown unformatted, so "9.9" becomes ￥9.9抢. Otherwise the cost
        // is formatted to two decimals.
        if (!StringUtils.stringIsEmpty(item.getPro_price())) {
            helper.setText(R.id.btnbuy, "￥" + item.getPro_price() + "抢");
        } else {
            helper.setText(R.id.btnbuy, String.format(Locale.CHINA, "￥%.2f抢", Float.valueOf(item.getINVS_COST())));
        }
        ImageView pic = helper.getView(R.id.iv_nlzq_pic);
        // FACE_PIC1 is a path appended to a fixed host prefix.
        ImageLoader.getInstance().displayImage("http://shop.example:8011" + item.getFACE_PIC1(), pic);

        // Registers the buy button so its taps are reported as child clicks and handled by
        // onItemChildClick.
        helper.addOnClickListener(R.id.btnbuy);
    }

    @Override
    protected void onItemClick(NlZqinfo item, View view, int position) {
        // Both clicks open the same detail screen. Only the request code differs (0 for the row, 1
        // for the button), and onActivityResult ignores it.
        Intent intent = new Intent(this, ProductDetailV2Activity.class);
        intent.putExtra("shopId", item.getID());
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onItemChildClick(NlZqinfo item, View view, int position) {
        Intent intent = new Intent(this, ProductDetailV2Activity.class);
        intent.putExtra("shopId", item.getID());
        startActivityForResult(intent, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, and ButterKnife.bind must
        // come after it so the views exist.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.group_buy_activity);
        ButterKnife.bind(this);

        // The views must be bound before the list and refresh layout are set up and the first page
        // is loaded.
        setupRecyclerView(rvList, R.layout.nl_groupbuy_item);
        setupSwipeRefreshLayout(swipeLayout);
        startLoadData();
    }

    @Override
    public void goBack(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent, missing extras or missing viewSort throws and is caught, so this
        // screen closes in every case. Only a value other than FINISH also returns RESULT_OK with
        // viewSort "ToCar" to the caller.
        try {
            String sort = data.getExtras().getString("viewSort");
            if (sort.equals("FINISH")) {
                finish();
            } else {
                Bundle bld = new Bundle();
                bld.putString("viewSort", "ToCar");
                setResult(RESULT_OK, this.getIntent().putExtras(bld));
                finish();
            }
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected String dataKeyPath() {
        return "searchlist";
    }

}
