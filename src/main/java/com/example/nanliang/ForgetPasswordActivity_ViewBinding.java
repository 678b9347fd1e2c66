/*
 * Connects ForgetPasswordActivity's @BindView fields to their views and later releases them. The
 * constructor looks up each id under a root view, checks its type and assigns it to the matching
 * field. unbind clears the target and every field, so the binding no longer holds the views. The
 * one-argument constructor uses the activity window's decor view as that root.
 */
package com.example.nanliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

@SuppressWarnings("ALL")
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if an id is absent or the view has a
    // different type, so every id here must exist in the inflated layout.
    target.btnback = Utils.findRequiredViewAsType(source, R.id.btnback, "field 'btnback'", ImageView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.rltop = Utils.findRequiredViewAsType(source, R.id.rltop, "field 'rltop'", RelativeLayout.class);
    target.tvphonename = Utils.findRequiredViewAsType(source, R.id.tvphonename, "field 'tvphonename'", TextView.class);
    target.etusername = Utils.findRequiredViewAsType(source, R.id.etusername, "field 'etusername'", EditText.class);
    target.tvnewpwd = Utils.findRequiredViewAsType(source, R.id.tvnewpwd, "field 'tvnewpwd'", TextView.class);
    target.tvcontentcode = Utils.findRequiredViewAsType(source, R.id.tvcontentcode, "field 'tvcontentcode'", TextView.class);
    target.etcontentcode = Utils.findRequiredViewAsType(source, R.id.etcontentcode, "field 'etcontentcode'", EditText.class);
    target.btngetcode = Utils.findRequiredViewAsType(source, R.id.btngetcode, "field 'btngetcode'", Button.class);
    target.lstview = Utils.findRequiredViewAsType(source, R.id.lstview, "field 'lstview'", LinearLayout.class);
    target.btnsave = Utils.findRequiredViewAsType(source, R.id.btnsave, "field 'btnsave'", Button.class);
    // The field mainBottom maps to the id main_bottom; every other field shares its id's name.
    target.mainBottom = Utils.findRequiredViewAsType(source, R.id.main_bottom, "field 'mainBottom'", RelativeLayout.class);
    target.etphone = Utils.findRequiredViewAsType(source, R.id.etphone, "field 'etphone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referencing the activity.
    this.target = null;

    target.btnback = null;
    target.textView2 = null;
    target.rltop = null;
    target.tvphonename = null;
    target.etusername = null;
    target.tvnewpwd = null;
    target.tvcontentcode = null;
    target.etcontentcode = null;
    target.btngetcode = null;
    target.lstview = null;
    target.btnsave = null;
    target.mainBottom = null;
    target.etphone = null;
  }
}
