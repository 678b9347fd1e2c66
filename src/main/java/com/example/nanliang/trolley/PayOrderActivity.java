/*
 * onCreate registers this screen in APPCache.payActivity, keeps the pay button disabled and
 * requests the order by the id it was started with. notify fills in the order number, receiver,
 * address, freight, amount and goods, and only then enables the button, because payOrder needs
 * orderNo and amount. payOrder calls PayService.pay. On PAID, every screen in APPCache.payActivity
 * is finished and the map is cleared; otherwise the screen stays and reports the order as unpaid.
 */
package com.example.nanliang.trolley;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.nanliang.R;
import com.example.nanliang.entity.GoodInfo;
import com.example.nanliang.entity.OrderDetailInfo;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.GetCheckOrderInfoHandler;
import com.example.nanliang.util.APPCache;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.ToastUtil;
import com.example.nanliang.utils.Urls;
import com.example.payment.PayService;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Order payment: loads the order ("orderId") to pay, shows its goods and amount, and pays through the
 * payment service. Until the payment service says paid, the order stays unpaid and this screen
 * says so. The pay screens stay in APPCache.payActivity until a payment closes them.
 */
public class PayOrderActivity extends Activity implements IRequestListener {
    private static final String CHECK_OUT_ORDER = "check_out_order";

    /**
     * Both stay null until a good order reply arrives; they are what payOrder passes to
     * PayService.
     */
    private String orderNo;
    private String amount;
    private TextView tvPayResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pay_order);
        tvPayResult = (TextView) findViewById(R.id.tv_pay_result);
        findViewById(R.id.btn_pay).setEnabled(false);
        // The key is fixed, so a newer instance replaces an older one in the map.
        APPCache.payActivity.put("PayOrderActivity", this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", CheckLogin.checklogin(this));
        params.put("id", getIntent().getStringExtra("orderId"));
        DataRequest.instance().request(Urls.getCheckOutOrderInfoUrl(), this, 0, CHECK_OUT_ORDER, params,
                new GetCheckOrderInfoHandler());
    }

    @Override
    protected void onDestroy() {
        // Removes the entry only if it is still this instance, so closing an older screen does not
        // unregister a newer one.
        if (APPCache.payActivity.get("PayOrderActivity") == this) {
            APPCache.payActivity.remove("PayOrderActivity");
        }
        super.onDestroy();
    }

    @Override
    public void notify(String tag, String code, String msg, Object data) {
        GetCheckOrderInfoHandler h = (GetCheckOrderInfoHandler) data;
        OrderDetailInfo order = h.getmOrderDetailInfo();
        // A failed reply, or one without an order, leaves the pay button disabled.
        if (!"1".equals(code) || order == null) {
            tvPayResult.setText("订单不存在");
            return;
        }
        orderNo = order.getCsocode();
        // zdsum is reformatted to two decimals: "88.5" becomes "88.50".
        amount = String.format(Locale.CHINA, "%.2f", Float.parseFloat(order.getZdsum()));
        ((TextView) findViewById(R.id.tv_order_no)).setText("订单号：" + orderNo);
        ((TextView) findViewById(R.id.tv_receiver)).setText(order.getCcrmpersonname() + "  " + order.getCcushand());
        ((TextView) findViewById(R.id.tv_pay_address)).setText(order.getCaddname());
        ((TextView) findViewById(R.id.tv_freight)).setText(String.format(Locale.CHINA, "运费：￥%.2f",
                Float.parseFloat(h.getFrefree())));
        ((TextView) findViewById(R.id.tv_pay_money)).setText("￥" + amount);
        LinearLayout goods = (LinearLayout) findViewById(R.id.ll_goods);
        for (GoodInfo g : h.getmGoodInfoList()) {
            View row = LayoutInflater.from(this).inflate(R.layout.confirm_goods_item, goods, false);
            ((TextView) row.findViewById(R.id.tv_goods_name)).setText(g.getCinv_name());
            ((TextView) row.findViewById(R.id.tv_goods_price)).setText("￥" + g.getCinv_market());
            ((TextView) row.findViewById(R.id.tv_goods_num)).setText("x" + g.getCinv_num());
            ImageLoader.getInstance().displayImage("http://www.shop.example:8011" + g.getFace_pic1(),
                    (ImageView) row.findViewById(R.id.iv_goods_pic));
            goods.addView(row);
        }
        // The button is enabled only here, after orderNo and amount are set.
        findViewById(R.id.btn_pay).setEnabled(true);
    }

    public void payOrder(View view) {
        if (PayService.pay(orderNo, amount) == PayService.PAID) {
            ToastUtil.show(this, "支付成功");
            // Finishes every registered pay screen, this one included, then clears the map so none
            // is finished twice.
            for (Activity a : APPCache.payActivity.values()) {
                a.finish();
            }
            APPCache.payActivity.clear();
        } else {
            // Any result other than PAID keeps the order unpaid, and the button stays enabled for
            // another try.
            tvPayResult.setText("支付未完成，订单待付款");
            ToastUtil.show(this, "支付未完成");
        }
    }

    public void goBack(View view) {
        finish();
    }
}
