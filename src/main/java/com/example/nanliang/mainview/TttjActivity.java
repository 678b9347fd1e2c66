/*
 * Shows a paged, swipe-refreshable list of products fetched from Urls.getNlGroupUrl() with type 2,
 * and binds each NlZqinfo into a card with name, price, buy button, image and a "new" badge. The
 * paging, loading and adapter plumbing come from PageActivity; this class only supplies the
 * request, the JSON key and the item binding. Tapping an item's buy button opens the product
 * detail screen, and when that returns this screen always closes, passing a "ToCar" result to its
 * caller unless the detail screen sent back "FINISH".
 */
package com.example.nanliang.mainview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.nanliang.PageActivity;
import com.example.nanliang.ProductDetailV2Activity;
import com.example.nanliang.R;
import com.example.nanliang.entity.NlZqinfo;
import com.example.nanliang.utils.StringUtils;
import com.example.nanliang.utils.Urls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 拼团推荐
 */

public class TttjActivity extends PageActivity<NlZqinfo> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, and the views below can
        // only be found after the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hxtj_activity);

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.rv_list);
        SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        setupRecyclerView(mRecyclerView, R.layout.nl_groupbuy_item);
        setupSwipeRefreshLayout(mSwipeRefreshLayout);
        startLoadData();
    }

    @Override
    protected Map<String, String> requestParameters() {
        return new HashMap<String, String>() {{
            // currentPage is kept by PageActivity, so each load or refresh sends the page it is
            // asking for.
            put("curpage", "" + currentPage);
            put("type", 2 + "");
        }};
    }

    @Override
    protected String requestUrl() {
        return Urls.getNlGroupUrl();
    }

    @Override
    protected String dataKeyPath() {
        // The list items are read from the "searchlist" array of the JSON response.
        return "searchlist";
    }

    @Override
    protected void convert(BaseViewHolder helper, NlZqinfo item) {
        helper.setText(R.id.tv_nlzq_title, item.getCINV_NAME());
        // INVS_COST must parse as a float or binding throws; for example "12.5" shows as "￥12.50".
        helper.setText(R.id.tv_nlzq_sprice, String.format(Locale.CHINA, "￥%.2f", Float.valueOf(item.getINVS_COST())));
        // A non-empty pro_price is shown as-is without reformatting; otherwise the button falls
        // back to the formatted cost, e.g. "￥12.50抢".
        if (!StringUtils.stringIsEmpty(item.getPro_price())){
            helper.setText(R.id.btnbuy, "￥" + item.getPro_price() + "抢");
        }else {
            helper.setText(R.id.btnbuy, String.format(Locale.CHINA, "￥%.2f抢", Float.valueOf(item.getINVS_COST())));
        }
        // Registering the button as a clickable child is what lets taps on it reach
        // onItemChildClick.
        helper.addOnClickListener(R.id.btnbuy);
        ImageView imageView = helper.getView(R.id.iv_nlzq_pic);
        // FACE_PIC1 holds a path, not a full URL, so it is appended to the image host.
        ImageLoader.getInstance().displayImage("http://www.mall.example:8011" + item.getFACE_PIC1(), imageView);
        helper.setVisible(R.id.img_sale, true);
        helper.setImageResource(R.id.img_sale, R.drawable.icon_new);
    }

    @Override
    protected void onItemChildClick(NlZqinfo item, View view, int position) {
        Intent intent = new Intent(this, ProductDetailV2Activity.class);
        intent.putExtra("shopId", item.getID());
        // The request code is not checked in onActivityResult, so any returning activity leads
        // there.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception, including null data when the detail screen closes without a result, falls
        // through to the catch and simply finishes.
        try {
            String result = data.getExtras().getString("viewSort");//得到新Activity 关闭后返回的数据
            if (result.equals("FINISH")) {
                this.finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("viewSort", "ToCar");
                setResult(RESULT_OK, getIntent().putExtras(bundle));
                this.finish();
            }
        } catch (Exception e) {
            this.finish();
        }
    }
}
