/*
 * Connects ProductCommentsFragment's view fields to the views in its inflated layout and clears
 * them again later. The constructor looks up each id in source and stores the typed view in the
 * matching field, and unbind sets those same fields back to null.
 */
package com.example.nanliang.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nanliang.R;

public class ProductCommentsFragment_ViewBinding implements Unbinder {
  private ProductCommentsFragment target;

  @UiThread
  public ProductCommentsFragment_ViewBinding(ProductCommentsFragment target, View source) {
    this.target = target;

    target.tvallcomment = Utils.findRequiredViewAsType(source, R.id.tvallcomment, "field 'tvallcomment'", TextView.class);
    target.tvallcom = Utils.findRequiredViewAsType(source, R.id.tvallcom, "field 'tvallcom'", TextView.class);
    target.llalleval = Utils.findRequiredViewAsType(source, R.id.llalleval, "field 'llalleval'", LinearLayout.class);
    target.tvgoodcom = Utils.findRequiredViewAsType(source, R.id.tvgoodcom, "field 'tvgoodcom'", TextView.class);
    target.llgoodeval = Utils.findRequiredViewAsType(source, R.id.llgoodeval, "field 'llgoodeval'", LinearLayout.class);
    target.tvmiddlecom = Utils.findRequiredViewAsType(source, R.id.tvmiddlecom, "field 'tvmiddlecom'", TextView.class);
    target.llmiddleeval = Utils.findRequiredViewAsType(source, R.id.llmiddleeval, "field 'llmiddleeval'", LinearLayout.class);
    target.tvchacom = Utils.findRequiredViewAsType(source, R.id.tvchacom, "field 'tvchacom'", TextView.class);
    target.llworseeval = Utils.findRequiredViewAsType(source, R.id.llworseeval, "field 'llworseeval'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind throws instead of running again.
    // Setting the fields to null drops the fragment's references to its views.
    ProductCommentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvallcomment = null;
    target.tvallcom = null;
    target.llalleval = null;
    target.tvgoodcom = null;
    target.llgoodeval = null;
    target.tvmiddlecom = null;
    target.llmiddleeval = null;
    target.tvchacom = null;
    target.llworseeval = null;
    target.rvList = null;
    target.swipeLayout = null;
  }
}
