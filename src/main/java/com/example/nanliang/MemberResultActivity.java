/*
 * Shows the signed-in user's lottery results in a vertical list. onCreate builds the list, a
 * no-data view and an error view, then calls startLoadData. startLoadData posts the user id to the
 * lucky-list endpoint and, on the UI thread, either fills PageAdapter or swaps in one of those
 * views. The adapter's empty view serves as the status display: loading while a request runs,
 * error on failure or on a reply without "list", and no-data on an empty list. Tapping the no-data
 * or error view runs startLoadData again, so each retry repeats the whole cycle.
 */
package com.example.nanliang;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.nanliang.entity.NLLotteryModel;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.json.HttpResponseHandler;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.StringUtils;
import com.example.nanliang.utils.Urls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MemberResultActivity extends Activity {

    RecyclerView recyclerView;
    private View notDataView;
    private View errorView;
    private PageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_member_result);

        recyclerView = (RecyclerView) this.findViewById(R.id.rv_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // Inflated against the list's parent only to get layout parameters, since attach is false;
        // the adapter shows it later through setEmptyView, and tapping it reloads.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadData();
            }
        });

        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadData();
            }
        });

        // Starts with no data, so whatever empty view startLoadData sets is what appears until the
        // reply arrives.
        adapter = new PageAdapter(R.layout.member_lucy_result_item, null);
        recyclerView.setAdapter(adapter);

        startLoadData();
    }

    private void startLoadData() {
        // Reset to the loading view on every call, retries included, so a stale error or no-data
        // view is replaced while the request runs.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) recyclerView.getParent());
        String userId = CheckLogin.checklogin(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        DataRequest.instance().request(Urls.getLuckyListUrl(), 2, map, new HttpResponseHandler() {
            @Override
            public void onResponse(final JSONObject data, String responseString, final Error error) {
                // The callback is moved onto the UI thread before the adapter is touched, because
                // Android views may only change there.
                MemberResultActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            adapter.setEmptyView(errorView);
                        } else {
                            //正常数据显示
                            Object list = data.opt("list");
                            if (list != null) {

                                // Parses the JSON array text into NLLotteryModel objects and
                                // replaces the adapter's data; for "list": [] the size is 0, so
                                // the no-data view is shown instead.
                                List<NLLotteryModel> lotteryModels = JSON.parseArray(list.toString(), NLLotteryModel.class);
                                adapter.setNewData(lotteryModels);
                                if (adapter.getData().size() == 0) {
                                    adapter.setEmptyView(notDataView);
                                }
                            } else {
                                // A reply without a "list" key is treated the same as a failed
                                // request.
                                adapter.setEmptyView(errorView);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Closes the screen; it takes a View so it can serve as a click handler.
     */
    public void goBack(View view) {
        this.finish();
    }

    /**
     * Binds one NLLotteryModel to a member_lucy_result_item row by turning its winning_type code
     * into three text fields.
     */
    public class PageAdapter extends BaseQuickAdapter<NLLotteryModel, BaseViewHolder> {

        public PageAdapter(int layoutResId, @Nullable List<NLLotteryModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NLLotteryModel item) {

            // Emptied first, so a recycled row keeps no prize of an earlier item. An empty
            // winning_type then returns early and leaves the row blank.
            helper.setText(R.id.tvcanreduceprice, "");
            helper.setText(R.id.tvamount, "");
            helper.setText(R.id.tvreduceprice, "");
            if (StringUtils.stringIsEmpty(item.getWinning_type())) {
                return;
            }

            // Only codes "100", "1", "3" and "4" are mapped; any other code leaves the row blank.
            if (item.getWinning_type().equals("100")) {
                helper.setText(R.id.tvcanreduceprice, "虚拟发放, 有效期一个月");
                helper.setText(R.id.tvamount, "参与奖");
                helper.setText(R.id.tvreduceprice, "10元抵用券");
            } else if (item.getWinning_type().equals("1")) {
                helper.setText(R.id.tvcanreduceprice, "10元抵用券");
                helper.setText(R.id.tvamount, "一等奖");
                helper.setText(R.id.tvreduceprice, "请联系客服");
            } else if (item.getWinning_type().equals("3")) {
                helper.setText(R.id.tvcanreduceprice, "请联系客服: 000-00000000");
                helper.setText(R.id.tvamount, "二等奖");
                helper.setText(R.id.tvreduceprice, "请联系客服");
            } else if (item.getWinning_type().equals("4")) {
                helper.setText(R.id.tvcanreduceprice, "请联系客服: 000-00000000");
                helper.setText(R.id.tvamount, "三等奖");
                helper.setText(R.id.tvreduceprice, "请联系客服");
            }
        }
    }
}
