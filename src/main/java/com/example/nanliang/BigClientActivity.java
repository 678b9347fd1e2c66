/*
 * Shows a pull-to-refresh list of products on top of PageActivity, with NlZqinfo as the row type.
 * onCreate hands the RecyclerView and SwipeRefreshLayout to the base class and then starts
 * loading. The overrides supply the request URL, a curpage parameter, the "products" key and how
 * each row is bound. Tapping a row or its buy button opens ProductDetailV2Activity. Whatever that
 * screen returns, onActivityResult closes this one, passing "ToCar" back unless the result says
 * "FINISH".
 */
package com.example.nanliang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.nanliang.entity.NlZqinfo;
import com.example.nanliang.utils.StringUtils;
import com.example.nanliang.utils.Urls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BigClientActivity extends PageActivity<NlZqinfo> {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android throws if a window feature is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题
        setContentView(R.layout.activity_big_client);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);

        setupRecyclerView(recyclerView, R.layout.nl_groupbuy_item);
        setupSwipeRefreshLayout(refreshLayout);

        startLoadData();
    }

    @Override
    protected Map<String, String> requestParameters() {
        // Double-brace initialization builds an anonymous HashMap subclass. currentPage is read
        // when this method runs, so page 3 sends curpage=3.
        Map<String, String> paras = new HashMap<String, String>() {
            {
                put("curpage", "" + currentPage);
            }
        };
        return paras;
    }

    @Override
    protected String requestUrl() {
       return Urls.getBigCategoryUrl();
    }

    @Override
    protected String dataKeyPath() {
        return "products";
    }

    @Override
    protected void convert(BaseViewHolder helper, NlZqinfo item) {
        helper.setText(R.id.tv_nlzq_title, item.getCINV_NAME());

        // Float.valueOf throws on a non-numeric cost. A cost of "12.5" is shown as ￥12.50.
        helper.setText(R.id.tv_nlzq_sprice, String.format(Locale.CHINA, "￥%.2f", Float.valueOf(item.getINVS_COST())));

        //计算抢的价格
        if (!StringUtils.stringIsEmpty(item.getPro_price())) {
            // pro_price is shown unformatted, so "9.9" gives ￥9.9抢, while the fallback below
            // rounds the cost to two decimal places.
            helper.setText(R.id.btnbuy, "￥" + item.getPro_price() + "抢");
        } else {
            helper.setText(R.id.btnbuy, String.format(Locale.CHINA, "￥%.2f抢", Float.valueOf(item.getINVS_COST())));
        }

        final ImageView nl_zq_icon = (ImageView) helper.getView(R.id.iv_nlzq_pic);
        String imagePath;
        // FACE_PIC1 is appended as-is to a fixed host prefix.
        imagePath = "http://www.shop.example:8011" + item.getFACE_PIC1();
        ImageLoader.getInstance().displayImage(imagePath, nl_zq_icon);

        helper.addOnClickListener(R.id.btnbuy); // 抢按钮事件
    }

    @Override
    protected void onItemClick(NlZqinfo item, View view, int position) {
        // Both click paths open the same detail screen. Their request codes, 0 and 1, are not told
        // apart in onActivityResult.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String viewSort = "";
        try {
            viewSort = data.getExtras().getString("viewSort");  //接收传递的viewSort
            if (viewSort.equals("FINISH")) {
                finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("viewSort", "ToCar");     //传递viewSort 参数
                setResult(Activity.RESULT_OK, getIntent().putExtras(bundle));
                finish();
            }
        } catch (Exception e) {
            finish();
        }
    }
}
