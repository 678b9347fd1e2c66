/*
 * Butter Knife binding for ProductDetailV2Activity. The constructor finds each bound view by id
 * under the given root view and assigns it to the matching activity field. unbind nulls those
 * fields and may be called only once.
 */
package com.example.nanliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductDetailV2Activity_ViewBinding implements Unbinder {
  private ProductDetailV2Activity target;

  @UiThread
  public ProductDetailV2Activity_ViewBinding(ProductDetailV2Activity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailV2Activity_ViewBinding(ProductDetailV2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.ivback = Utils.findRequiredViewAsType(source, R.id.ivback, "field 'ivback'", ImageView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpagerFragment = Utils.findRequiredViewAsType(source, R.id.viewpager_fragment, "field 'viewpagerFragment'", ViewPager.class);
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    target.ivshopcar = Utils.findRequiredViewAsType(source, R.id.ivshopcar, "field 'ivshopcar'", ImageView.class);
    target.btnspcount = Utils.findRequiredViewAsType(source, R.id.btnspcount, "field 'btnspcount'", Button.class);
    target.btnbuycar = Utils.findRequiredViewAsType(source, R.id.btnbuycar, "field 'btnbuycar'", Button.class);
    target.btnbuy = Utils.findRequiredViewAsType(source, R.id.btnbuy, "field 'btnbuy'", Button.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    target.llCart = Utils.findRequiredViewAsType(source, R.id.ll_cart, "field 'llCart'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailV2Activity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivback = null;
    target.tablayout = null;
    target.viewpagerFragment = null;
    target.imgCollection = null;
    target.ivshopcar = null;
    target.btnspcount = null;
    target.btnbuycar = null;
    target.btnbuy = null;
    target.llCollect = null;
    target.llCart = null;
  }
}
