/*
 * Binds NLOrderDetailActivity's @BindView fields to views by id and releases them again. The
 * constructor looks up each field's view under a source root, by default the window's decor view,
 * and casts it to the field's type. unbind later sets every field to null. Between those two calls
 * the instance keeps the activity in target, and it refuses a second unbind.
 */
package com.example.nanliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nanliang.view.TFTitleDetailType1View;

public class NLOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set by the constructor and cleared by unbind, which uses null to mark that
   * bindings are already gone.
   */
  private NLOrderDetailActivity target;

  @UiThread
  public NLOrderDetailActivity_ViewBinding(NLOrderDetailActivity target) {
    // Uses the decor view so that ids anywhere in the activity's window, including the layout from
    // setContentView, can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NLOrderDetailActivity_ViewBinding(NLOrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing under source or the view has another
    // type, and it names the quoted field in the message; a layout change that drops or retypes
    // one of these views therefore fails at bind time in onCreate.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvOrdernumber = Utils.findRequiredViewAsType(source, R.id.tv_ordernumber, "field 'tvOrdernumber'", TextView.class);
    target.tvOrderstatus = Utils.findRequiredViewAsType(source, R.id.tv_orderstatus, "field 'tvOrderstatus'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llProducts = Utils.findRequiredViewAsType(source, R.id.ll_products, "field 'llProducts'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The eight summary rows are bound as TFTitleDetailType1View, the custom type on which the
    // activity calls setDetail.
    target.tfFrefree = Utils.findRequiredViewAsType(source, R.id.tf_frefree, "field 'tfFrefree'", TFTitleDetailType1View.class);
    target.tfCouponMoney = Utils.findRequiredViewAsType(source, R.id.tf_coupon_money, "field 'tfCouponMoney'", TFTitleDetailType1View.class);
    target.tfFullprice = Utils.findRequiredViewAsType(source, R.id.tf_fullprice, "field 'tfFullprice'", TFTitleDetailType1View.class);
    target.tfIntegral = Utils.findRequiredViewAsType(source, R.id.tf_integral, "field 'tfIntegral'", TFTitleDetailType1View.class);
    target.tvBrokageMoney = Utils.findRequiredViewAsType(source, R.id.tv_brokage_money, "field 'tvBrokageMoney'", TFTitleDetailType1View.class);
    target.tfCardMoney = Utils.findRequiredViewAsType(source, R.id.tf_card_money, "field 'tfCardMoney'", TFTitleDetailType1View.class);
    target.zdum = Utils.findRequiredViewAsType(source, R.id.zdum, "field 'zdum'", TFTitleDetailType1View.class);
    target.tvMoneyPayed = Utils.findRequiredViewAsType(source, R.id.tv_money_payed, "field 'tvMoneyPayed'", TFTitleDetailType1View.class);
    target.tvBillcontent = Utils.findRequiredViewAsType(source, R.id.tv_billcontent, "field 'tvBillcontent'", TextView.class);
    target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
    target.tvOrdermoney = Utils.findRequiredViewAsType(source, R.id.tv_ordermoney, "field 'tvOrdermoney'", TextView.class);
    target.tvPaymoney = Utils.findRequiredViewAsType(source, R.id.tv_paymoney, "field 'tvPaymoney'", TextView.class);
    target.tvPaytime = Utils.findRequiredViewAsType(source, R.id.tv_paytime, "field 'tvPaytime'", TextView.class);
    target.tvTransCompany = Utils.findRequiredViewAsType(source, R.id.tv_trans_company, "field 'tvTransCompany'", TextView.class);
    target.tvTransNo = Utils.findRequiredViewAsType(source, R.id.tv_trans_no, "field 'tvTransNo'", TextView.class);
    target.llPayinfo = Utils.findRequiredViewAsType(source, R.id.ll_payinfo, "field 'llPayinfo'", LinearLayout.class);
    target.llBill = Utils.findRequiredViewAsType(source, R.id.ll_bill, "field 'llBill'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy so target can be cleared before the fields are nulled; a second call
    // finds null and throws IllegalStateException.
    NLOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view reference so the activity no longer holds the views after unbinding; the
    // fields must not be read after this point.
    target.backImg = null;
    target.title = null;
    target.tvOrdernumber = null;
    target.tvOrderstatus = null;
    target.tvReceiver = null;
    target.tvAddress = null;
    target.llProducts = null;
    target.scrollView = null;
    target.tfFrefree = null;
    target.tfCouponMoney = null;
    target.tfFullprice = null;
    target.tfIntegral = null;
    target.tvBrokageMoney = null;
    target.tfCardMoney = null;
    target.zdum = null;
    target.tvMoneyPayed = null;
    target.tvBillcontent = null;
    target.tvPaytype = null;
    target.tvOrdermoney = null;
    target.tvPaymoney = null;
    target.tvPaytime = null;
    target.tvTransCompany = null;
    target.tvTransNo = null;
    target.llPayinfo = null;
    target.llBill = null;
  }
}
