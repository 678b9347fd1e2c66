/*
 * Submits or queries a refund or return for one order and shows the server's answer. onCreate
 * reads the order id and mode from the intent and calls load, which posts under the name
 * REFUND_INFO. notify, the IRequestListener callback, routes each response by that name. A
 * REFUND_INFO success goes to show, which fills the header and goods list and stores the courier
 * list in expressInfos. Choosing a courier in the dialog calls sendExpress; when that succeeds,
 * status becomes 3 and load runs again, so the screen refreshes as a progress view.
 */
package com.example.nanliang;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.nanliang.dialog.ExpressDialog;
import com.example.nanliang.entity.ExpressInfo;
import com.example.nanliang.entity.MyOrderInfo;
import com.example.nanliang.entity.NLOrderListItemModel;
import com.example.nanliang.entity.RefundInfo;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.CancelHandler;
import com.example.nanliang.json.GetRefundInfoHandler;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.ToastUtil;
import com.example.nanliang.utils.Urls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The refund or return of one order. "status" 1 submits a refund and 2 a return (with the
 * pictures ApplyRefundsActivity stored in "apply_pic_url"); any other status shows the progress.
 * Then it shows the order's status and goods, and for a return waiting for its goods the courier
 * they go back by (ExpressDialog).
 */
public class NLRefundDetailActivity extends AppCompatActivity implements IRequestListener {

    /**
     * Request names passed to DataRequest and echoed back to notify, which uses them to tell the
     * two calls apart.
     */
    private static final String REFUND_INFO = "get_refund_info";
    private static final String RETURN_EXPRESS = "return_express";
    /** The order waits for the returned goods (申请退货待审核). */
    private static final String RETURN_APPLIED = "10";

    @BindView(R.id.btnback)
    ImageView btnback;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.rltop)
    RelativeLayout rltop;
    @BindView(R.id.content_view)
    ListView contentView;
    @BindView(R.id.lstview)
    LinearLayout lstview;

    private String orderId;
    private int status;
    /**
     * Starts empty so the courier dialog can open before the first response arrives. show replaces
     * it with the server's list.
     */
    private List<ExpressInfo> expressInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nlrefund_detail);
        ButterKnife.bind(this);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The dialog receives expressInfos as it is at click time, so it lists the couriers from
        // the latest response.
        findViewById(R.id.btn_express).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpressDialog.showDialog(NLRefundDetailActivity.this, new ExpressDialog.ExpressSelectListener() {
                    @Override
                    public void selectExpressInfo(ExpressInfo expressInfo, String expressNumber) {
                        sendExpress(expressInfo, expressNumber);
                    }
                }, expressInfos);
            }
        });
        // ApplyRefundsActivity names the order "ord_id", the order lists "shopId".
        orderId = getIntent().getStringExtra("ord_id");
        if (orderId == null) {
            orderId = getIntent().getStringExtra("shopId");
        }
        // A status that is not an int (MyOrderActivity sends its label) reads 3: the progress.
        status = getIntent().getIntExtra("status", 3);
        // Status 1 titles the screen as refund details, 2 as return details, and 3 or any other
        // value as the progress view.
        textView2.setText(status == 1 ? "退款详情" : status == 2 ? "退货详情" : "退款/退货进度");
        load();
    }

    private void load() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", CheckLogin.checklogin(this));
        params.put("ord_id", orderId);
        // Only the two submitting modes send type and vou_remark. A missing extra goes into the
        // map as null.
        if (status == 1 || status == 2) {
            params.put("type", getIntent().getStringExtra("type"));
            params.put("vou_remark", getIntent().getStringExtra("vou_remark"));
        }
        if (status == 2) {
            SharedPreferences sp = getSharedPreferences("apply_pic_url", Context.MODE_PRIVATE);
            // Reads pic1 to pic3 from the keys sndcwbbpic1 to sndcwbbpic3. An unset key sends an
            // empty string, so fewer than three stored pictures still give three parameters.
            for (int i = 1; i <= 3; i++) {
                params.put("pic" + i, sp.getString("sndcwbbpic" + i, ""));
            }
        }
        // Refund mode (1) posts to the refund URL. Returns and progress queries both use the other
        // URL and are told apart by the parameters above.
        String url = status == 1 ? Urls.getRefundInfoUrl() : Urls.gettkdshInfoUrl();
        DataRequest.instance().request(url, this, 0, REFUND_INFO, params, new GetRefundInfoHandler());
    }

    private void sendExpress(ExpressInfo expressInfo, String expressNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", CheckLogin.checklogin(this));
        params.put("ord_id", orderId);
        params.put("express_id", expressInfo.getId());
        params.put("express_no", expressNumber);
        DataRequest.instance().request(Urls.getSelectExpressUrl(), this, 0, RETURN_EXPRESS, params, new CancelHandler());
    }

    @Override
    public void notify(String requestName, String responseStatus, String tip, Object response) {
        if (REFUND_INFO.equals(requestName)) {
            if ("1".equals(responseStatus)) {
                show((GetRefundInfoHandler) response);
            } else {
                // The failure text depends on the mode: a failed submission for 1 or 2, a failed
                // lookup otherwise.
                ToastUtil.show(this, status == 1 || status == 2 ? "申请提交失败" : "查询失败");
            }
        } else if (RETURN_EXPRESS.equals(requestName)) {
            // Both the transport status and the handler's result message must report success. If
            // either fails, the failure toast shows and the current mode stays.
            if ("1".equals(responseStatus) && "success".equals(((CancelHandler) response).getResultMsg())) {
                ToastUtil.show(this, "退货快递已提交");
                // Submitted once: from now on the screen only shows the progress.
                status = 3;
                load();
            } else {
                ToastUtil.show(this, "退货快递提交失败");
            }
        }
    }

    private void show(GetRefundInfoHandler handler) {
        RefundInfo info = handler.getmRefundInfo();
        NLOrderListItemModel order = new NLOrderListItemModel();
        // Both fields must be numeric strings for Long.parseLong. The model built from them serves
        // only to produce the orderStatus() label for the header.
        order.setISTATUS(Long.parseLong(info.getIstatus()));
        order.setCOMMENT_FLAG(Long.parseLong(info.getComment_flag()));
        textView1.setText(String.format("订单号: %s\n状态: %s\n订单金额: ￥%s", info.getCsocode(), order.orderStatus(), info.getZdsum()));

        List<Map<String, Object>> goods = new ArrayList<>();
        for (MyOrderInfo good : handler.getMyOrderInfoList()) {
            Map<String, Object> row = new HashMap<>();
            // Each good's picture path is appended to the shop's fixed host. Price gets a currency
            // sign and count an x prefix, so a count of 2 shows as x2.
            row.put("pic", "http://www.shop.example:8011" + good.getFace_pic1());
            row.put("name", good.getCinv_name());
            row.put("price", "¥" + good.getCinv_price());
            row.put("num", "x" + good.getCinv_num());
            goods.add(row);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, goods, R.layout.item_order_product,
                new String[]{"pic", "name", "price", "num"},
                new int[]{R.id.iv_nlzq_pic, R.id.tv_nlzq_title, R.id.tv_nlzq_sprice, R.id.tv_nlzq_number});
        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String text) {
                // Without this binder, SimpleAdapter would read the URL string as an image
                // resource id or URI. Returning true hands ImageViews to ImageLoader, while false
                // lets the text views get their text the default way.
                if (view instanceof ImageView) {
                    ImageLoader.getInstance().displayImage(text, (ImageView) view);
                    return true;
                }
                return false;
            }
        });
        contentView.setAdapter(adapter);

        expressInfos = handler.getmExpressInfoList();
        // The courier section shows only when istatus is 10 and the server offered at least one
        // courier. Any other state hides it.
        lstview.setVisibility(RETURN_APPLIED.equals(info.getIstatus()) && !expressInfos.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
