/*
 * Loads one order by the "orderId" intent extra and fills a detail screen with it. onCreate binds
 * the views and sends orderId with the user id. On a reply with status 1 it parses "data" into
 * orderDetailModel and posts updateViews to the UI thread; any other reply shows the server's
 * "msg" or a network-error toast. updateViews reads only orderDetailModel and fills the header
 * lines, one inflated row per product, the money summary, payment details, delivery details and
 * invoice. The field is written in the callback before updateViews runs, and the express-number
 * click handler reads it again later.
 */
package com.example.nanliang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.nanliang.entity.NLOrderDetailModel;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.json.HttpResponseHandler;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.StringUtils;
import com.example.nanliang.utils.ToastUtil;
import com.example.nanliang.utils.Urls;
import com.example.nanliang.view.TFTitleDetailType1View;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class NLOrderDetailActivity extends AppCompatActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_ordernumber)
    TextView tvOrdernumber;
    @BindView(R.id.tv_orderstatus)
    TextView tvOrderstatus;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_products)
    LinearLayout llProducts;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tf_frefree)
    TFTitleDetailType1View tfFrefree;
    @BindView(R.id.tf_coupon_money)
    TFTitleDetailType1View tfCouponMoney;
    @BindView(R.id.tf_fullprice)
    TFTitleDetailType1View tfFullprice;
    @BindView(R.id.tf_integral)
    TFTitleDetailType1View tfIntegral;
    @BindView(R.id.tv_brokage_money)
    TFTitleDetailType1View tvBrokageMoney;
    @BindView(R.id.tf_card_money)
    TFTitleDetailType1View tfCardMoney;
    @BindView(R.id.zdum)
    TFTitleDetailType1View zdum;
    @BindView(R.id.tv_money_payed)
    TFTitleDetailType1View tvMoneyPayed;
    @BindView(R.id.tv_billcontent)
    TextView tvBillcontent;
    @BindView(R.id.tv_paytype)
    TextView tvPaytype;
    @BindView(R.id.tv_ordermoney)
    TextView tvOrdermoney;
    @BindView(R.id.tv_paymoney)
    TextView tvPaymoney;
    @BindView(R.id.tv_paytime)
    TextView tvPaytime;
    @BindView(R.id.tv_trans_company)
    TextView tvTransCompany;
    @BindView(R.id.tv_trans_no)
    TextView tvTransNo;
    @BindView(R.id.ll_payinfo)
    LinearLayout llPayinfo;
    @BindView(R.id.ll_bill)
    LinearLayout llBill;

    /**
     * Holds the parsed reply; it is null until a successful response arrives, and every read in
     * updateViews assumes it is set.
     */
    private NLOrderDetailModel orderDetailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nlorder_detail);
        // Must follow setContentView, because the bound views are looked up in the layout just
        // set; every @BindView field is null before this call.
        ButterKnife.bind(this);
        title.setText("订单详情");

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String userid = CheckLogin.checklogin(this);
        // Double-brace HashMap: an anonymous subclass whose initializer puts the two parameters;
        // orderId comes straight from the intent and is null when that extra is absent.
        DataRequest.instance().request(Urls.getOrderDetailUrl(), 0, new HashMap<String, String>() {{
            put("orderId", getIntent().getStringExtra("orderId"));
            put("user_id", userid);
        }}, new HttpResponseHandler() {
            @Override
            public void onResponse(JSONObject data, String responseString, Error error) {

                // Success needs a non-null body whose "status" is 1; a missing status defaults to
                // 0 and so counts as failure.
                if (data != null && data.optInt("status", 0) == 1) {
                    // Parsing happens on the callback's thread; only updateViews is posted to the
                    // UI thread, because it touches views.
                    orderDetailModel = JSON.parseObject(data.opt("data").toString(), NLOrderDetailModel.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateViews();
                        }
                    });
                } else {
                    // When data carries a "msg" value it is shown; otherwise, including when data
                    // is null, a generic network-problem text appears.
                    if (data != null && data.optString("msg", null) != null) {
                        ToastUtil.show(NLOrderDetailActivity.this, data.optString("msg"));
                    } else {
                        ToastUtil.show(NLOrderDetailActivity.this, "网络问题, 请检查网络之后重试");
                    }
                }
            }
        });
    }

    /**
     * Each call appends product rows to llProducts, so repeated calls add further rows rather than
     * replacing them.
     */
    private void updateViews() {

        // Update order views
        LayoutInflater inflater = LayoutInflater.from(this);


        tvOrdernumber.setText(String.format(Locale.CHINA, "订单号: %s", orderDetailModel.getOrderMap().getCSOCODE()));
        tvOrderstatus.setText(orderDetailModel.getOrderMap().orderStatus());
        tvReceiver.setText(String.format(Locale.CHINA, "收货人: %s  %s", orderDetailModel.getOrderMap().getCCRMPERSONNAME(), orderDetailModel.getOrderMap().getCCUSHAND()));
        tvAddress.setText(String.format(Locale.CHINA, "收货地址: %s", orderDetailModel.getOrderMap().getCADDNAME()));
        for (NLOrderDetailModel.GoodsList model : orderDetailModel.getGoodsList()) {
            // Inflated with no parent, so the row's sizing comes only from lp: full width, height
            // wrapping its content.
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_order_product, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Price is printed with two decimals and count as xN; for example, 12.5 and 3 give
            // ¥12.50 and x3.
            llProducts.addView(view, lp);
            ((TextView)view.findViewById(R.id.tv_nlzq_title)).setText(model.getCINV_NAME());
            ImageView iv = (ImageView) view.findViewById(R.id.iv_nlzq_pic);
            // FACE_PIC1 is concatenated after a fixed host prefix to form the image address passed
            // to the image loader.
            ImageLoader.getInstance().displayImage("http://www.shop.example:8011" + model.getFACE_PIC1(), iv);
            ((TextView)view.findViewById(R.id.tv_nlzq_sprice)).setText(String.format(Locale.CHINA, "¥%.2f", model.getCINV_PRICE()));
            ((TextView)view.findViewById(R.id.tv_nlzq_number)).setText(String.format(Locale.CHINA, "x%d", model.getCINV_NUM()));
        }

        // Each summary line uses two decimals under Locale.CHINA; the full-price and integral
        // lines carry a leading minus because they are shown as deductions.
        tfFrefree.setDetail(String.format(Locale.CHINA, "￥%.2f", orderDetailModel.getOrderMap().getFREFREE()));
        tfCouponMoney.setDetail(String.format(Locale.CHINA, "￥%.2f", orderDetailModel.getOrderMap().getCOUPON_PRICE()));
        tfCardMoney.setDetail(String.format(Locale.CHINA, "￥%.2f", orderDetailModel.getOrderMap().getCARDMONEY()));
        tfFullprice.setDetail(String.format(Locale.CHINA, "-￥%.2f", orderDetailModel.getOrderMap().getFULL_PRICE()));
        tvBrokageMoney.setDetail(String.format(Locale.CHINA, "￥%.2f", orderDetailModel.getOrderMap().getBROKERAGE_MONEY()));
        tfIntegral.setDetail(String.format(Locale.CHINA, "-￥%.2f", orderDetailModel.getOrderMap().getINTEGRAL_DEDUCTION()));
        // Shows TOTALMONEY plus FREFREE; for example, 100.0 and 8.0 give ￥108.00. The same sum is
        // shown again as the order amount in the pay section, while ZDSUM fills the paid-amount
        // lines.
        zdum.setDetail(String.format(Locale.CHINA, "￥%.2f", orderDetailModel.getOrderMap().getTOTALMONEY() + orderDetailModel.getOrderMap().getFREFREE()));
        tvMoneyPayed.setDetail(String.format(Locale.CHINA, "￥%.2f", orderDetailModel.getOrderMap().getZDSUM()));

        // Update pay infos
        if (!orderDetailModel.getOrderMap().getPAY_STATUS().equals("1")) {
            llPayinfo.setVisibility(View.GONE);
        } else {
            tvPaytime.setText(String.format("下单时间:%s", orderDetailModel.getOrderMap().getDCREATESYSTIME()));
            // Only PAY_TYPE "3", "1" and "2" map to a label; any other code leaves tvPaytype with
            // its layout text.
            if (orderDetailModel.getOrderMap().getPAY_TYPE().equals("3")) {
                tvPaytype.setText("支付方式:微信扫码支付");
            } else if (orderDetailModel.getOrderMap().getPAY_TYPE().equals("1")) {
                tvPaytype.setText("支付方式:在线支付");
            } else if (orderDetailModel.getOrderMap().getPAY_TYPE().equals("2")) {
                tvPaytype.setText("支付方式:货到付款");
            }
            tvPaymoney.setText(String.format(Locale.CHINA, "实付金额: ￥ %.2f", orderDetailModel.getOrderMap().getZDSUM()));
            tvOrdermoney.setText(String.format(Locale.CHINA, "订单金额:￥ %.2f", orderDetailModel.getOrderMap().getTOTALMONEY() + orderDetailModel.getOrderMap().getFREFREE()));
        }

        // ISORDERTYPE 1 shows the delivery person and phone from distributionMap, falling back to
        // 暂无 when the map or a value is empty; any other type shows the express company and
        // number.
        if (orderDetailModel.getOrderMap().getISORDERTYPE() == 1) {
            if (orderDetailModel.getDistributionMap() != null) {
                tvTransCompany.setText(String.format("配送员: %s", StringUtils.stringIsEmpty(orderDetailModel.getDistributionMap().getDistribution_station_person_name()) ? "暂无" : orderDetailModel.getDistributionMap().getDistribution_station_person_name()));
                tvTransNo.setText(String.format("配送员手机: %s", StringUtils.stringIsEmpty(orderDetailModel.getDistributionMap().getDistribution_station_person_model_phone()) ? "暂无" : orderDetailModel.getDistributionMap().getDistribution_station_person_model_phone()));
            } else {
                tvTransCompany.setText("配送员: 暂无");
                tvTransNo.setText("配送员手机: 暂无");
            }
        } else {
            tvTransCompany.setText(String.format("快递公司: %s", StringUtils.stringIsEmpty(orderDetailModel.getOrderMap().getEXPRESS_NAME()) ? "暂无" : orderDetailModel.getOrderMap().getEXPRESS_NAME()));
            tvTransNo.setText(String.format("快递单号: %s", StringUtils.stringIsEmpty(orderDetailModel.getOrderMap().getEXPRESS_NO()) ? "暂无" : orderDetailModel.getOrderMap().getEXPRESS_NO()));
            // Only this branch sets a click listener. It checks again that the order is not type 1
            // and has an express number, then opens WebViewActivity on a query page built from
            // EXPRESS_NAME and EXPRESS_NO.
            tvTransNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderDetailModel.getOrderMap().getISORDERTYPE() != 1 && !StringUtils.stringIsEmpty(orderDetailModel.getOrderMap().getEXPRESS_NO())) {
                        String url = "http://m.kuaidi100.com/index_all.html?type=" + orderDetailModel.getOrderMap().getEXPRESS_NAME() + "&postid=" + orderDetailModel.getOrderMap().getEXPRESS_NO();
                        Intent intent = new Intent(NLOrderDetailActivity.this, WebViewActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }
            });
        }

        // The invoice block is shown only when BILLCOPY is non-empty; the other case sets VISIBLE
        // explicitly.
        if (StringUtils.stringIsEmpty(orderDetailModel.getOrderMap().getBILLCOPY())) {
            llBill.setVisibility(View.GONE);
        } else {
            llBill.setVisibility(View.VISIBLE);
            tvBillcontent.setText(String.format("发票内容: %s", orderDetailModel.getOrderMap().getBILLCOPY()));
        }
    }
}
