/*
 * Shows a product's comments as a paged list filtered by one of four comment types, with the count
 * for each type beside its filter row. Tapping a row sets commenttype and reloads from page 1.
 * Each reply updates the four counts through parseResponse before PageFragment fills the list.
 */
package com.example.nanliang.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.nanliang.R;
import com.example.nanliang.entity.CommentInfo;
import com.example.nanliang.utils.Urls;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class ProductCommentsFragment extends PageFragment<CommentInfo> {

    @BindView(R.id.tvallcomment)
    TextView tvallcomment;
    @BindView(R.id.tvallcom)
    TextView tvallcom;
    @BindView(R.id.llalleval)
    LinearLayout llalleval;
    @BindView(R.id.tvgoodcom)
    TextView tvgoodcom;
    @BindView(R.id.llgoodeval)
    LinearLayout llgoodeval;
    @BindView(R.id.tvmiddlecom)
    TextView tvmiddlecom;
    @BindView(R.id.llmiddleeval)
    LinearLayout llmiddleeval;
    @BindView(R.id.tvchacom)
    TextView tvchacom;
    @BindView(R.id.llworseeval)
    LinearLayout llworseeval;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    //设置评论类型
    int commenttype=0;

    @Override
    protected int fragmentID() {
        return R.layout.fragment_product_comments;
    }

    @Override
    protected void setupViews(View fragmentView) {
        // Set before startLoadData so the first reply already reads its total page count from the
        // top-level totalpage key.
        totalPageKeyPath = "totalpage";

        //绑定数据
        setupRecyclerView(rvList,R.layout.stores);
        //刷新
        setupSwipeRefreshLayout(swipeLayout);
        // Called after both setups because it uses the adapter and the swipe layout they create.
        startLoadData();
        //绑定全部评论
        llalleval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refresh resets the page to 1 anyway; it is the changed filter value that makes
                // the new request differ.
                currentPage=1;
                commenttype=0;
                startLoadData();
            }
        });
        //绑定好评
        llgoodeval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage=1;
                commenttype=1;
                startLoadData();
            }
        });
        //绑定中评
        llmiddleeval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage=1;
                commenttype=2;
                startLoadData();
            }
        });
        //绑定差评
        llworseeval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage=1;
                commenttype=3;
                startLoadData();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentInfo item) {
        RatingBar ratingBar = ((RatingBar) helper.getView(R.id.rbstars));
        // The star value arrives as a string and is parsed to a float for the bar.
        ratingBar.setRating(Float.parseFloat(item.getComment_star()));
        helper.setText(R.id.tvcomment, item.getComment_content());
        helper.setText(R.id.tvtime, item.getComment_add_date());
        helper.setText(R.id.tvphonenum, item.getMem_user_id());
    }

    @Override
    protected Map<String, String> requestParameters() {
        Map<String, String> params = new HashMap<>();
        // Needs fragment arguments holding shopId, which is sent as pro_id.
        params.put("pro_id", getArguments().getString("shopId"));
        params.put("currentnumber", currentPage + "");
        params.put("coment_type", commenttype + "");
        return params;
    }
    @Override
    protected void parseResponse(JSONObject jsonObject, String responseString, Error error) {
        // Counts come from the typecount object, and a missing key gives 0; for example, a total
        // of 12 shows as "(12)". This runs on every page reply, so the counts follow the latest
        // values from the server.
        JSONObject typecount = jsonObject.optJSONObject("typecount");
        tvallcom.setText(String.format(Locale.CHINA,"(%d)",typecount.optInt("total")));
        tvgoodcom.setText(String.format(Locale.CHINA,"(%d)",typecount.optInt("haoTotal")));
        tvmiddlecom.setText(String.format(Locale.CHINA,"(%d)",typecount.optInt("zhongTotal")));
        tvchacom.setText(String.format(Locale.CHINA,"(%d)",typecount.optInt("chaTotal")));
    }


    @Override
    protected String requestUrl() {
        return Urls.getNlCommentUrl();
    }

    @Override
    protected String dataKeyPath() {
        // Rows are read from the top-level comments array.
        return "comments";
}

}
