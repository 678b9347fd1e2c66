/*
 * Fills and clears NLOrderListActivity's four bound view fields. Each lookup throws if the id is
 * missing or the view has another class. unbind nulls the fields and may run only once.
 */
package com.example.nanliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NLOrderListActivity_ViewBinding implements Unbinder {
  private NLOrderListActivity target;

  @UiThread
  public NLOrderListActivity_ViewBinding(NLOrderListActivity target) {
    // Searches from the window's decor view, so any view in the content set by setContentView is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NLOrderListActivity_ViewBinding(NLOrderListActivity target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpagerFragment = Utils.findRequiredViewAsType(source, R.id.viewpager_fragment, "field 'viewpagerFragment'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NLOrderListActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.title = null;
    target.tablayout = null;
    target.viewpagerFragment = null;
  }
}
