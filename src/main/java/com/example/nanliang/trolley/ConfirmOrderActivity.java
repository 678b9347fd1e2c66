/*
 * onCreate sends three requests, each named by orderParams: confirm info (address and goods),
 * discount info (totals, freight, cards, points, commission and the full-reduction offer) and the
 * coupon list. notify tells the replies apart by tag and fills the screen. The chosen discounts
 * live in orderModel, which this activity hands to each sheet; the sheets write their choices into
 * it, and onClick redraws the totals from it. Address and invoice come back through
 * onActivityResult, and a new address reloads the confirm info. submitOrder sends the address,
 * invoice and orderModel's choices, and a non-empty order id hands over to PayOrderActivity.
 */
package com.example.nanliang.trolley;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.nanliang.R;
import com.example.nanliang.entity.AddressInfo;
import com.example.nanliang.entity.CouponCardInfo;
import com.example.nanliang.entity.NLOrderModel;
import com.example.nanliang.entity.NlBuyAtOnceInfo;
import com.example.nanliang.entity.NlConfirmInfo;
import com.example.nanliang.entity.UserCardInfo;
import com.example.nanliang.entity.fullRedInfo;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.GetCanCouponInfoHandler;
import com.example.nanliang.json.GetConfirmInfoHandler;
import com.example.nanliang.json.GetDiscountInfoHandler;
import com.example.nanliang.json.GetbuyAtOnceInfoHandler;
import com.example.nanliang.json.SumbitGetOrderIdHandler;
import com.example.nanliang.mainview.AddressManagerActivity;
import com.example.nanliang.tool.DialogActionSheet;
import com.example.nanliang.tool.DialogCardSheet;
import com.example.nanliang.tool.DialogCommissionSheet;
import com.example.nanliang.tool.DialogDiscountSheet;
import com.example.nanliang.tool.DialogPointPaySheet;
import com.example.nanliang.utils.CheckLogin;
import com.example.nanliang.utils.ToastUtil;
import com.example.nanliang.utils.Urls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Confirms an order: checking out the cart (buytype "购物车", shopAllId = the cart rows' ids) or buying
 * now ("立即购买", shopAllId = the product's id, with cinv_number). Shows the address, the goods,
 * freight and totals; the invoice, coupon, cards, points and commission are chosen on one
 * NLOrderModel; submitting opens PayOrderActivity with the new order's id.
 */
public class ConfirmOrderActivity extends Activity implements IRequestListener,
        DialogDiscountSheet.OnActionSheetSelected, DialogCardSheet.OnActionSheetSelected,
        DialogPointPaySheet.OnActionSheetSelected, DialogCommissionSheet.OnActionSheetSelected,
        DialogActionSheet.OnActionSheetSelected, DialogInterface.OnCancelListener {
    /** The cards the user can pay with, from the discount reply. */
    public static List<UserCardInfo> userCardInfoList = new ArrayList<UserCardInfo>();

    /**
     * Tags sent with each request and passed back to notify, which uses them to tell the four
     * replies apart.
     */
    private static final String GET_CONFIRM_INFO = "get_confirm_info";
    private static final String GET_DISCOUNT_INFO = "get_discount_info";
    private static final String GET_COUPON_LIST = "get_coupon_list";
    private static final String SUBMIT_ORDER = "submit_order";
    /**
     * Request codes for the address and invoice screens, matched in onActivityResult.
     */
    private static final int CHOOSE_ADDRESS = 1;
    private static final int CHOOSE_BILL = 2;

    /**
     * Decides every URL, the parameter names in orderParams and which confirm-info handler is
     * used.
     */
    private boolean fromCart;
    /**
     * Set from the confirm reply's address or from the address screen; null or empty blocks
     * submitOrder.
     */
    private String addressId;
    /**
     * Empty means no invoice; sent as bill_id.
     */
    private String billId = "";
    /**
     * Shared with the discount sheets, which write the chosen coupon, cards, points and commission
     * into it; payable and submitOrder read it back.
     */
    private final NLOrderModel orderModel = new NLOrderModel();
    /**
     * These three are limits handed to the points and commission sheets. All stay 0 until the
     * discount reply sets them, and payPoints and userYj stay 0 if that reply has no user info.
     */
    private float payPoints;
    private float kyjf;
    private float userYj;
    private List<CouponCardInfo> couponList = new ArrayList<CouponCardInfo>();
    /**
     * Holds at most the one full-reduction offer from the last discount reply.
     */
    private final List<fullRedInfo> fullRedList = new ArrayList<fullRedInfo>();

    private TextView tvAddressName, tvAddressDetail, tvBill, tvCoupon, tvCard, tvPoints, tvCommission,
            tvFullRed, tvGoodsTotal, tvFreight, tvPayTotal;
    private LinearLayout llGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_confirm_order);
        fromCart = "购物车".equals(getIntent().getStringExtra("buytype"));
        tvAddressName = (TextView) findViewById(R.id.tv_address_name);
        tvAddressDetail = (TextView) findViewById(R.id.tv_address_detail);
        llGoods = (LinearLayout) findViewById(R.id.ll_goods);
        tvBill = (TextView) findViewById(R.id.tv_bill);
        tvCoupon = (TextView) findViewById(R.id.tv_coupon);
        tvCard = (TextView) findViewById(R.id.tv_card);
        tvPoints = (TextView) findViewById(R.id.tv_points);
        tvCommission = (TextView) findViewById(R.id.tv_commission);
        tvFullRed = (TextView) findViewById(R.id.tv_full_red);
        tvGoodsTotal = (TextView) findViewById(R.id.tv_goods_total);
        tvFreight = (TextView) findViewById(R.id.tv_freight);
        tvPayTotal = (TextView) findViewById(R.id.tv_pay_total);
        // Set before any sheet opens so submitOrder always has values to send: an empty card list
        // joins to "", and no coupon is sent as "".
        orderModel.use_kq_id = new LinkedList<String>();
        orderModel.use_yhq_id = "";
        // The list is static, so it is reset here to keep a previous order's cards from showing
        // before this order's discount reply arrives.
        userCardInfoList = new ArrayList<UserCardInfo>();
        loadConfirmInfo();
        // Discount info comes from a different URL for each buy type but is parsed by the same
        // handler.
        DataRequest.instance().request(fromCart ? Urls.getDiscountInfoUrl() : Urls.buyAtOnceInfoUrl(), this, 0,
                GET_DISCOUNT_INFO, orderParams(), new GetDiscountInfoHandler());
        DataRequest.instance().request(Urls.getSearchUserInfoUrl(), this, 0, GET_COUPON_LIST, orderParams(),
                new GetCanCouponInfoHandler());
    }

    /** What names this order on every call: the user and the cart rows, or the product and count. */
    private Map<String, String> orderParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", CheckLogin.checklogin(this));
        // The cart sends its row ids as "ids"; buy-now sends the product as "id" with its
        // quantity.
        if (fromCart) {
            params.put("ids", getIntent().getStringExtra("shopAllId"));
        } else {
            params.put("id", getIntent().getStringExtra("shopAllId"));
            params.put("cinv_number", getIntent().getStringExtra("cinv_number"));
        }
        // A new map on every call, so callers can add keys without affecting other requests.
        return params;
    }

    /** The address and goods; with addressId set, that address instead of the default one. */
    private void loadConfirmInfo() {
        Map<String, String> params = orderParams();
        // Put even while addressId is still null; HashMap accepts the null value.
        params.put("address_id", addressId);
        if (fromCart) {
            DataRequest.instance().request(Urls.getConfirmInfoUrl(), this, 0, GET_CONFIRM_INFO, params,
                    new GetConfirmInfoHandler());
        } else {
            DataRequest.instance().request(Urls.buyAtOnceConfirmInfoUrl(), this, 0, GET_CONFIRM_INFO, params,
                    new GetbuyAtOnceInfoHandler());
        }
    }

    @Override
    public void notify(String tag, String code, String msg, Object data) {
        // Whatever the tag, a reply with any code other than "1" only shows the network toast, so
        // a failed submit leaves the screen as it was.
        if (!"1".equals(code)) {
            ToastUtil.show(this, "网络问题, 请检查网络后重试");
        } else if (GET_CONFIRM_INFO.equals(tag)) {
            // The handler class shows which URL loadConfirmInfo used: cart replies come in a
            // GetConfirmInfoHandler, buy-now replies in a GetbuyAtOnceInfoHandler.
            if (data instanceof GetConfirmInfoHandler) {
                GetConfirmInfoHandler h = (GetConfirmInfoHandler) data;
                showAddress(h.getNladdressInfo());
                // Cleared first because the confirm info is loaded again after each address
                // choice; without this the goods would be listed twice.
                llGoods.removeAllViews();
                for (NlConfirmInfo info : h.getNlconfirmInfoList()) {
                    addGoods(info.getFace_pic1(), info.getCinv_name(), info.getCinv_price(), info.getCinv_number());
                }
            } else {
                GetbuyAtOnceInfoHandler h = (GetbuyAtOnceInfoHandler) data;
                showAddress(h.getNladdressInfo());
                NlBuyAtOnceInfo p = h.getNlBuyAtOnceInfo();
                llGoods.removeAllViews();
                if (p != null) {
                    // A promotion price wins when set: pro_price "" with invs_cost "30" shows ￥30,
                    // and pro_price "25" shows ￥25.
                    String price = TextUtils.isEmpty(p.getPro_price()) ? p.getInvs_cost() : p.getPro_price();
                    addGoods(p.getFace_pic1(), p.getCinv_name(), price, h.getCinv_number());
                }
            }
        } else if (GET_DISCOUNT_INFO.equals(tag)) {
            GetDiscountInfoHandler h = (GetDiscountInfoHandler) data;
            // The amounts arrive as strings and are parsed to floats; zsum is the goods total that
            // payable subtracts the discounts from.
            orderModel.zsum = Float.parseFloat(h.getTotalprice());
            orderModel.consume_points = Float.parseFloat(h.getConsume_points());
            kyjf = Float.parseFloat(h.getCanuserpoint());
            if (h.getUsinfo() != null) {
                payPoints = Float.parseFloat(h.getUsinfo().getPay_points());
                userYj = Float.parseFloat(h.getUsinfo().getCharges());
            }
            userCardInfoList = h.getUserCardInfoList();
            fullRedList.clear();
            if (h.getRedinfo() != null) {
                fullRedList.add(h.getRedinfo());
                // A buy_max_value of 100 and a red_value of 10 reads 满100减10.
                tvFullRed.setText("满" + h.getRedinfo().getBuy_max_value() + "减" + h.getRedinfo().getRed_value());
            }
            tvFreight.setText("￥" + h.getTtfreight());
            // Two decimals in Locale.CHINA: 59.5 shows as ￥59.50.
            tvGoodsTotal.setText(String.format(Locale.CHINA, "￥%.2f", orderModel.zsum));
            // Redraws the discount lines and the amount to pay now that zsum is known.
            onClick(0);
        } else if (GET_COUPON_LIST.equals(tag)) {
            couponList = ((GetCanCouponInfoHandler) data).getCoupontcardList();
            tvCoupon.setText(couponList.isEmpty() ? "无可用优惠券" : couponList.size() + "张可用");
        } else if (SUBMIT_ORDER.equals(tag)) {
            String orderId = ((SumbitGetOrderIdHandler) data).getOrderId();
            // No id means no order was made, and the screen stays open.
            if (TextUtils.isEmpty(orderId)) {
                ToastUtil.show(this, "订单提交失败");
                return;
            }
            Intent intent = new Intent(this, PayOrderActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
            // Finished so that going back from the payment screen does not return to a confirm
            // screen for an order already placed.
            finish();
        }
    }

    private void showAddress(AddressInfo address) {
        if (address == null) {
            // No address clears addressId, which makes submitOrder refuse until one is chosen.
            addressId = null;
            tvAddressName.setText("请选择收货地址");
            tvAddressDetail.setText("");
            return;
        }
        addressId = address.getId();
        tvAddressName.setText(address.getUser_name() + "  " + address.getMobile());
        tvAddressDetail.setText(address.getFullAddress());
    }

    private void addGoods(String pic, String name, String price, String number) {
        // Inflated against llGoods to get its layout params, but not attached; addView attaches
        // it.
        View row = LayoutInflater.from(this).inflate(R.layout.confirm_goods_item, llGoods, false);
        ((TextView) row.findViewById(R.id.tv_goods_name)).setText(name);
        ((TextView) row.findViewById(R.id.tv_goods_price)).setText("￥" + price);
        ((TextView) row.findViewById(R.id.tv_goods_num)).setText("x" + number);
        // pic is a path, appended to the fixed image host.
        ImageLoader.getInstance().displayImage("http://www.shop.example:8011" + pic,
                (ImageView) row.findViewById(R.id.iv_goods_pic));
        llGoods.addView(row);
    }

    /** A sheet closed with the back key: what it may have changed shows too. */
    @Override
    public void onCancel(DialogInterface dialog) {
        onClick(0);
    }

    /** Every sheet reports here when it closes: the discounts and what is left to pay are shown again. */
    @Override
    public void onClick(int whichButton) {
        // A chosen coupon shows the amount it takes off; otherwise the line shows how many coupons
        // are available, or that none are.
        tvCoupon.setText(orderModel.use_yhq > 0 ? String.format(Locale.CHINA, "-￥%.2f", orderModel.use_yhq)
                : couponList.isEmpty() ? "无可用优惠券" : couponList.size() + "张可用");
        tvCard.setText(String.format(Locale.CHINA, "-￥%.2f", orderModel.use_kq));
        tvPoints.setText(String.format(Locale.CHINA, "-￥%.2f", orderModel.use_money));
        tvCommission.setText(String.format(Locale.CHINA, "-￥%.2f", orderModel.use_yj));
        tvPayTotal.setText(String.format(Locale.CHINA, "￥%.2f", payable()));
    }

    private float payable() {
        // Clamped at zero: zsum 100 with use_money 20, use_yj 30, use_kq 40 and use_yhq 20 gives
        // -10, which shows as ￥0.00.
        return Math.max(0, orderModel.zsum - orderModel.use_money - orderModel.use_yj - orderModel.use_kq
                - orderModel.use_yhq);
    }

    public void chooseAddress(View view) {
        Intent intent = new Intent(this, AddressManagerActivity.class);
        intent.putExtra("fromConfirmOrder", true);
        startActivityForResult(intent, CHOOSE_ADDRESS);
    }

    public void chooseBill(View view) {
        Intent intent = new Intent(this, BillInfoActivity.class);
        intent.putExtra("fromConfirmOrder", true);
        startActivityForResult(intent, CHOOSE_BILL);
    }

    public void chooseCoupon(View view) {
        DialogDiscountSheet.showSheet(this, this, this, couponList, orderModel);
    }

    public void chooseCard(View view) {
        DialogCardSheet.showSheet(this, this, this, userCardInfoList, orderModel);
    }

    public void choosePoints(View view) {
        DialogPointPaySheet.showSheet(this, this, null, payPoints, kyjf, orderModel).show();
    }

    public void chooseCommission(View view) {
        DialogCommissionSheet.showSheet(this, this, this, userYj, orderModel).show();
    }

    public void showFullRed(View view) {
        DialogActionSheet.showSheet(this, this, null, fullRedList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the address and invoice unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // An empty address id is ignored. A new one reloads the confirm info, whose reply sets
        // addressId again from the returned address.
        if (requestCode == CHOOSE_ADDRESS && !TextUtils.isEmpty(data.getStringExtra("addressid"))) {
            addressId = data.getStringExtra("addressid");
            loadConfirmInfo();
        } else if (requestCode == CHOOSE_BILL) {
            billId = data.getStringExtra("billid");
            // No bill id shows no invoice; otherwise the selected invoice header is read from the
            // discountInfo preferences.
            tvBill.setText(TextUtils.isEmpty(billId) ? "不开发票"
                    : getSharedPreferences("discountInfo", MODE_PRIVATE).getString("Billselectedhead", ""));
        }
    }

    /** Sends the order with everything chosen; the server works the amounts out again. */
    public void submitOrder(View view) {
        if (TextUtils.isEmpty(addressId)) {
            ToastUtil.show(this, "请选择收货地址");
            return;
        }
        Map<String, String> params = orderParams();
        params.put("address_id", addressId);
        params.put("bill_id", billId);
        params.put("coupon_id", orderModel.use_yhq_id);
        params.put("card_ids", TextUtils.join(",", orderModel.use_kq_id));
        // Points are sent as a whole number, with any fraction dropped: 12.9 is sent as "12".
        params.put("use_jf", String.valueOf((int) orderModel.use_jf));
        // Locale.US keeps a dot as the decimal mark, so 3.5 is sent as "3.50" on any device.
        params.put("use_yj", String.format(Locale.US, "%.2f", orderModel.use_yj));
        DataRequest.instance().request(fromCart ? Urls.submitOrderInfoUrl() : Urls.atOncesubmitOrderInfoUrl(), this, 0,
                SUBMIT_ORDER, params, new SumbitGetOrderIdHandler());
    }

    public void goBack(View view) {
        finish();
    }
}
