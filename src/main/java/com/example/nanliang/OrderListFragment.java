/*
 * Shows one page of the user's orders in a list and handles the per-order actions. It plugs into
 * PageFragment by supplying the request URL, parameters, layout and the "list" key of the reply,
 * and setupViews starts the first load. convert fills each row: the product lines, the order
 * header, the totals and up to two action buttons chosen by order status. Each button carries its
 * order as a tag. onClick dispatches on the button's label, either opening another screen or
 * calling updateOrderStatus, which posts a status change and reloads the list on success.
 */
package com.example.nanliang;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.nanliang.center.CommentActivity;
import com.example.nanliang.entity.NLOrderListItemModel;
import com.example.nanliang.fragments.PageFragment;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.json.HttpResponseHandler;
import com.example.nanliang.myinfo.ApplyRefundsActivity;
import com.example.nanliang.trolley.PayOrderActivity;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.ToastUtil;
import com.example.nanliang.utils.Urls;
import com.example.nanliang.view.TFTitleDetailType1View;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class OrderListFragment extends PageFragment<NLOrderListItemModel> implements View.OnClickListener {

    private static final String TAG = "OrderListFragment";

    /**
     * These fields are filled by OrderListFragment_ViewBinding.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Set in setupViews; convert uses it to inflate product rows, so setupViews must run before
     * any row is bound.
     */
    LayoutInflater inflater;

    @Override
    protected void convert(BaseViewHolder holder, NLOrderListItemModel item) {
        Log.d(TAG, "convert: " + item.toString());
        LinearLayout llProducts = holder.getView(R.id.ll_products);
        // Holders are reused, so product rows from a previously bound order are removed before
        // this order's goods are added.
        llProducts.removeAllViews();
        for (NLOrderListItemModel.GoodList goodList : item.getGoodList()) {
            LinearLayout productView = (LinearLayout) inflater.inflate(R.layout.item_order_product, null);
            llProducts.addView(productView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView title = productView.findViewById(R.id.tv_nlzq_title);
            title.setText(goodList.getCINV_NAME());
            ImageView faceImage = productView.findViewById(R.id.iv_nlzq_pic);
            ImageLoader.getInstance().displayImage("http://shop.example:8011" + goodList.getFACE_PIC1(), faceImage);
            TextView cinvPrice = productView.findViewById(R.id.tv_nlzq_sprice);
            // Locale.CHINA keeps '.' as the decimal separator, e.g. 12.5 becomes "¥12.50".
            cinvPrice.setText(String.format(Locale.CHINA, "¥%.2f", goodList.getCINV_PRICE()));
            TextView cinvNum = productView.findViewById(R.id.tv_nlzq_number);
            cinvNum.setText(String.format(Locale.CHINA, "x%d", goodList.getCINV_NUM()));
        }

        TFTitleDetailType1View header = holder.getView(R.id.header);
        // The header title shows the order number, and the detail text shows the order's status.
        header.setTitle(String.format("订单号:%s", item.getCSOCODE()));
        header.setDetail(item.orderStatus());
        header.setDetailColor(getResources().getColor(R.color.red));

        // Summary line with item count, total and freight, e.g. 3, 120.0 and 10.0 give "共3件商品
        // 合计：￥120.00（含运费￥10.00）".
        holder.setText(R.id.tv_order_price, String.format(Locale.CHINA, "共%d件商品 合计：￥%.2f（含运费￥%.2f）",
                item.getGoodsNumber(), item.getZDSUM(), item.getFREFREE()));

        Button button1 = holder.getView(R.id.btn_action1);
        Button button2 = holder.getView(R.id.btn_action2);
        long orderStatusCode = item.getISTATUS();
        // Both buttons are hidden first so a reused holder never keeps a previous order's buttons.
        // Codes not matched below leave both hidden.
        button1.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);
        if (orderStatusCode == 0L) {
            button1.setVisibility(View.VISIBLE);
            button1.setText("去付款");
            button2.setVisibility(View.VISIBLE);
            button2.setText("取消订单");
        } else if (orderStatusCode == 1L && item.getCARDMONEY() == 0L) {
            button1.setVisibility(View.GONE);
            if (!item.getPAY_TYPE().equals("2")) {
                button2.setVisibility(View.VISIBLE);
                button2.setText("申请退款");
            } else {
                button2.setVisibility(View.GONE);
            }
        } else if (orderStatusCode == 3L) {
            if (item.getCOMMENT_FLAG() == 0L) {
                button1.setVisibility(View.VISIBLE);
                button1.setText("评论");
            }
            if (item.getCARDMONEY() == 0L) {
                button2.setVisibility(View.VISIBLE);
                button2.setText("申请退货");
            }
        } else if (orderStatusCode == 2L) {
            // Status 2 always shows confirm-receipt, plus a cancel-request button when PAY_TYPE is
            // "2".
            button2.setVisibility(View.VISIBLE);
            button2.setText("确认收货");
            if (item.getPAY_TYPE().equals("2")) {
                button1.setText("申请取消");
                button1.setVisibility(View.VISIBLE);
            } else {
                button1.setVisibility(View.GONE);
            }
        } else if (orderStatusCode == 4L || orderStatusCode == 5L || orderStatusCode == 6L ||
                orderStatusCode == 7L || orderStatusCode == 8L || orderStatusCode == 10L ||
                orderStatusCode == 11L) {
            button1.setVisibility(View.GONE);
            button2.setVisibility(View.VISIBLE);
            button2.setText("退货进度");
        }
        // The tag is reset on every bind, so onClick always gets the order currently shown in this
        // holder.
        button2.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setTag(item);
        button1.setTag(item);
    }

    @Override
    protected void onItemClick(NLOrderListItemModel item, View view, int position) {
        Intent intent = new Intent(getActivity(), NLOrderDetailActivity.class);
        // The order id is passed as a string by concatenating it with "".
        intent.putExtra("orderId", "" + item.getID());
        startActivity(intent);
    }

    @Override
    protected Map<String, String> requestParameters() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("user_id", CheckLogin.checklogin(getActivity()));
        parameters.put("currentnumber", "" + currentPage);
        // comment_flag and istatus come from the fragment's arguments, so whoever creates the
        // fragment must set both keys.
        parameters.put("comment_flag", getArguments().getString("comment_flag"));
        parameters.put("istatus", getArguments().getString("istatus"));
        return parameters;
    }

    @Override
    protected String requestUrl() {
        return Urls.getNlAllOrderInfoUrl();
    }

    @Override
    protected int fragmentID() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected String dataKeyPath() {
        return "list";
    }

    @Override
    protected void setupViews(View rootView) {
        // The page size is set before startLoadData, so the first request already uses 5 items per
        // page.
        pagesize = 5;
        inflater = LayoutInflater.from(getActivity());
        setupRecyclerView(rvList, R.layout.item_order_container);
        setupSwipeRefreshLayout(swipeLayout);
        startLoadData();
    }

    @Override
    public void onClick(View v) {
        NLOrderListItemModel item = (NLOrderListItemModel) v.getTag();
        // Dispatch is by the button's text, so every label set in convert must match one of these
        // strings exactly.
        String op = ((Button) v).getText().toString();
        if (op.equals("去付款")) {
            Intent intent = new Intent(getActivity(), PayOrderActivity.class);
            intent.putExtra("orderId", "" + item.getID());
            startActivity(intent);
        } else if (op.equals("取消订单")) {
            // Cancelling, confirming and requesting cancellation all go through updateOrderStatus,
            // with istatus values "9", "3" and "13".
            updateOrderStatus("" + item.getID(), item.getPAY_STATUS(), "9", "取消订单");
        } else if (op.equals("申请退款")) {
            Intent intent = new Intent(getActivity(), ApplyRefundsActivity.class);
            intent.putExtra("status", 1);
            intent.putExtra("shopId", "" + item.getID());
            intent.putExtra("type", "1");
            getActivity().startActivity(intent);
            // The refund, return and comment flows finish the host activity after launching. The
            // return-progress flow at the end does not.
            getActivity().finish();
        } else if (op.equals("评论")) {
            Intent intent = new Intent(getActivity(), CommentActivity.class);
            intent.putExtra("ord_id", "" + item.getID());
            getActivity().startActivity(intent);
            getActivity().finish();
        } else if (op.equals("确认收货")) {
            updateOrderStatus("" + item.getID(), item.getPAY_STATUS(), "3", "确认收货");
        } else if (op.equals("申请取消")) {
            updateOrderStatus("" + item.getID(), item.getPAY_STATUS(), "13", "申请取消");
        } else if (op.equals("申请退货")) {
            Intent intent = new Intent(getActivity(), ApplyRefundsActivity.class);
            intent.putExtra("status", 2);
            intent.putExtra("shopId", "" + item.getID());
            intent.putExtra("type", "1");
            getActivity().startActivity(intent);
            getActivity().finish();
        } else if (op.equals("退货进度")) {
            Intent intent = new Intent(getActivity(), NLRefundDetailActivity.class);
            intent.putExtra("status", 3);
            intent.putExtra("shopId", "" + item.getID());
            getActivity().startActivity(intent);
        }
    }

    /**
     * Posts the new status with the user id, order id and current pay status. purpose is only used
     * in the failure toast.
     */
    private void updateOrderStatus(String orderId, String payStatus, String istatus,
                                   final String purpose) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("user_id", CheckLogin.checklogin(getActivity()));
        parameters.put("id", orderId);
        parameters.put("pay_status", payStatus);
        parameters.put("istatus", istatus);
        DataRequest.instance().request(Urls.cancelUserInfoUrl(), 0, parameters, new HttpResponseHandler() {
            @Override
            public void onResponse(final JSONObject jsonObject, final String responseString,
                                   final Error resultError) {
                // A reply that arrives after the fragment left its activity has no list to reload.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success requires a "msg" field exactly equal to "success". A missing
                        // field gives null from optString, which counts as failure. On success the
                        // list reloads; otherwise a toast shows purpose followed by "失败".
                        if (jsonObject != null && jsonObject.optString("msg", null) != null
                                && jsonObject.optString("msg", null).equals("success")) {
                            startLoadData();
                        } else {
                            ToastUtil.show(getActivity(), purpose + "失败");
                        }
                    }
                });
            }
        });
    }
}
