/*
 * Binds NLRefundDetailActivity's six view fields and releases them. The constructor looks up each
 * id in the source view and throws if the view is absent or of another class. unbind nulls the
 * target and the fields, and throws IllegalStateException if called again.
 */
package com.example.nanliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NLRefundDetailActivity_ViewBinding implements Unbinder {
  private NLRefundDetailActivity target;

  @UiThread
  public NLRefundDetailActivity_ViewBinding(NLRefundDetailActivity target) {
    // The decor view is the root, so the search covers the whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NLRefundDetailActivity_ViewBinding(NLRefundDetailActivity target, View source) {
    this.target = target;

    target.btnback = Utils.findRequiredViewAsType(source, R.id.btnback, "field 'btnback'", ImageView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.rltop = Utils.findRequiredViewAsType(source, R.id.rltop, "field 'rltop'", RelativeLayout.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ListView.class);
    // Only these six fields are bound here. The activity looks up the btn_express button itself
    // with findViewById.
    target.lstview = Utils.findRequiredViewAsType(source, R.id.lstview, "field 'lstview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NLRefundDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnback = null;
    target.textView2 = null;
    target.rltop = null;
    target.textView1 = null;
    target.contentView = null;
    target.lstview = null;
  }
}
