/*
 * Paged list of specially priced products built on PageActivity. It supplies the request URL, the
 * page parameter and "searchlist" as the data key path, and binds each NlZqinfo into a row layout.
 * onItemChildClick opens the product detail screen. Whatever that screen returns, this one closes,
 * passing on a "ToCar" result unless told FINISH.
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

public class NlPrefectureActivity extends PageActivity<NlZqinfo> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.nlprefecture_activity);

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.rv_list);
        SwipeRefreshLayout mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);

        setupRecyclerView(mRecyclerView, R.layout.nl_groupbuy_item);
        setupSwipeRefreshLayout(mSwipeLayout);
        startLoadData();
    }

    @Override
    protected Map<String, String> requestParameters() {
        return new HashMap<String, String>(){{
            // currentPage comes from PageActivity and is sent as text, so page 3 becomes "3".
            put("curpage", ""+currentPage);
        }};
    }

    @Override
    protected String requestUrl() {
        return Urls.getNlAllzqUrl();
    }

    @Override
    protected String dataKeyPath() {
        return "searchlist";
    }

    @Override
    protected void convert(BaseViewHolder helper, NlZqinfo item) {
        helper.setText(R.id.tv_nlzq_title, item.getCINV_NAME());
        // INVS_COST must parse as a float and is shown with two decimals, so "12.5" becomes
        // "￥12.50".
        helper.setText(R.id.tv_nlzq_sprice, String.format(Locale.CHINA, "￥%.2f", Float.valueOf(item.getINVS_COST())));
        // A non-empty promotional price is shown as given with the 抢 suffix; otherwise the list
        // price is reused in the same two-decimal form.
        if(!StringUtils.stringIsEmpty(item.getPro_price())){
            helper.setText(R.id.btnbuy, "￥"+item.getPro_price()+"抢");
        } else {
            helper.setText(R.id.btnbuy, String.format(Locale.CHINA, "￥%.2f抢", Float.valueOf(item.getINVS_COST())));
        }
        ImageView iv_nlzq_pic = helper.getView(R.id.iv_nlzq_pic);
        // FACE_PIC1 is a server path appended to the shop host to form the image URL.
        ImageLoader.getInstance().displayImage("http://www.shop.example:8011"+item.getFACE_PIC1(), iv_nlzq_pic);

        helper.addOnClickListener(R.id.btnbuy);

        // Every row shows the special-offer badge.
        helper.setVisible(R.id.img_sale, true);
        helper.setImageResource(R.id.img_sale, R.drawable.icon_special);
    }

    @Override
    protected void onItemChildClick(NlZqinfo item, View view, int position) {
        Intent intent =  new Intent(NlPrefectureActivity.this,ProductDetailV2Activity.class);
        intent.putExtra("shopId", item.getID());
        // Request code 1; onActivityResult does not check it.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Missing result data or a missing viewSort makes this line throw, and the catch still
            // finishes the screen, so every return from the detail screen closes this one.
            if (data.getExtras().getString("viewSort").equals("FINISH")) {
                finish();
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("viewSort", "ToCar");
                // Any viewSort other than FINISH is passed up as "ToCar" on this activity's own
                // intent with RESULT_OK.
                setResult(RESULT_OK, getIntent().putExtras(bundle));
                finish();
            }
        }catch (Exception e ){
            finish();
        }
    }
}
