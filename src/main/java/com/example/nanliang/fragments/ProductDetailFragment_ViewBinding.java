/*
 * Binder for ProductDetailFragment. Its constructor looks up each of the thirteen annotated views
 * in the inflated layout and writes them into the fragment's fields. unbind nulls those fields so
 * the fragment stops referencing a destroyed view tree. ButterKnife.bind in the fragment creates
 * it and returns it as the Unbinder kept until onDestroyView.
 */
package com.example.nanliang.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nanliang.R;

public class ProductDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; unbind clears it, and that null is how a repeated unbind is
   * detected.
   */
  private ProductDetailFragment target;

  /**
   * Meant to run on the main thread while the freshly inflated view tree is passed in as source.
   */
  @UiThread
  public ProductDetailFragment_ViewBinding(ProductDetailFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the stated type; otherwise it fails with
    // an exception whose message uses the quoted field description.
    target.btnimagetxt = Utils.findRequiredViewAsType(source, R.id.btnimagetxt, "field 'btnimagetxt'", Button.class);
    target.btnspec = Utils.findRequiredViewAsType(source, R.id.btnspec, "field 'btnspec'", Button.class);
    target.llayoutView1 = Utils.findRequiredViewAsType(source, R.id.llayout_view1, "field 'llayoutView1'", LinearLayout.class);
    target.tvcinvmnem = Utils.findRequiredViewAsType(source, R.id.tvcinvmnem, "field 'tvcinvmnem'", TextView.class);
    target.tvbrand = Utils.findRequiredViewAsType(source, R.id.tvbrand, "field 'tvbrand'", TextView.class);
    target.tvmaozhong = Utils.findRequiredViewAsType(source, R.id.tvmaozhong, "field 'tvmaozhong'", TextView.class);
    target.tvccurrencyname = Utils.findRequiredViewAsType(source, R.id.tvccurrencyname, "field 'tvccurrencyname'", TextView.class);
    target.llccurrencyname = Utils.findRequiredViewAsType(source, R.id.llccurrencyname, "field 'llccurrencyname'", LinearLayout.class);
    target.tvbzgg = Utils.findRequiredViewAsType(source, R.id.tvbzgg, "field 'tvbzgg'", TextView.class);
    target.tvengname = Utils.findRequiredViewAsType(source, R.id.tvengname, "field 'tvengname'", TextView.class);
    target.llengname = Utils.findRequiredViewAsType(source, R.id.llengname, "field 'llengname'", LinearLayout.class);
    target.tvbzqd = Utils.findRequiredViewAsType(source, R.id.tvbzqd, "field 'tvbzqd'", TextView.class);
    target.llayoutView2 = Utils.findRequiredViewAsType(source, R.id.llayout_view2, "field 'llayoutView2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailFragment target = this.target;
    // target is nulled before the fields, so a second unbind lands here and throws
    // IllegalStateException rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnimagetxt = null;
    target.btnspec = null;
    target.llayoutView1 = null;
    target.tvcinvmnem = null;
    target.tvbrand = null;
    target.tvmaozhong = null;
    target.tvccurrencyname = null;
    target.llccurrencyname = null;
    target.tvbzgg = null;
    target.tvengname = null;
    target.llengname = null;
    target.tvbzqd = null;
    target.llayoutView2 = null;
  }
}
