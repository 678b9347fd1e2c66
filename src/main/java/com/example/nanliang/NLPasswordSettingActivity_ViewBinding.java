/*
 * Connects NLPasswordSettingActivity's fourteen bound fields to their views and releases them.
 * ButterKnife.bind(this) in the activity builds this object. The constructor resolves every id
 * against the source view and throws if a view is absent or has the wrong class, so the layout
 * must contain all fourteen. unbind clears the target and the fields, and a second call throws
 * IllegalStateException.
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

public class NLPasswordSettingActivity_ViewBinding implements Unbinder {
  private NLPasswordSettingActivity target;

  @UiThread
  public NLPasswordSettingActivity_ViewBinding(NLPasswordSettingActivity target) {
    // The search root is the window's decor view, which holds the layout set by setContentView.
    // Binding before setContentView would find none of the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NLPasswordSettingActivity_ViewBinding(NLPasswordSettingActivity target, View source) {
    this.target = target;

    target.btnback = Utils.findRequiredViewAsType(source, R.id.btnback, "field 'btnback'", ImageView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.rltop = Utils.findRequiredViewAsType(source, R.id.rltop, "field 'rltop'", RelativeLayout.class);
    target.tvphonename = Utils.findRequiredViewAsType(source, R.id.tvphonename, "field 'tvphonename'", TextView.class);
    target.etusername = Utils.findRequiredViewAsType(source, R.id.etusername, "field 'etusername'", EditText.class);
    target.tvcontentcode = Utils.findRequiredViewAsType(source, R.id.tvcontentcode, "field 'tvcontentcode'", TextView.class);
    target.etphone = Utils.findRequiredViewAsType(source, R.id.etphone, "field 'etphone'", EditText.class);
    target.tvnewpwd = Utils.findRequiredViewAsType(source, R.id.tvnewpwd, "field 'tvnewpwd'", TextView.class);
    target.etnewpwd = Utils.findRequiredViewAsType(source, R.id.etnewpwd, "field 'etnewpwd'", EditText.class);
    target.tvconfirmpwd = Utils.findRequiredViewAsType(source, R.id.tvconfirmpwd, "field 'tvconfirmpwd'", TextView.class);
    target.etconfirmpwd = Utils.findRequiredViewAsType(source, R.id.etconfirmpwd, "field 'etconfirmpwd'", EditText.class);
    target.lstview = Utils.findRequiredViewAsType(source, R.id.lstview, "field 'lstview'", LinearLayout.class);
    target.btnsave = Utils.findRequiredViewAsType(source, R.id.btnsave, "field 'btnsave'", Button.class);
    // The field name passed with each id appears in the exception message when the view cannot be
    // found or cast.
    target.mainBottom = Utils.findRequiredViewAsType(source, R.id.main_bottom, "field 'mainBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NLPasswordSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeat call stops at the check above.
    this.target = null;

    target.btnback = null;
    target.textView2 = null;
    target.rltop = null;
    target.tvphonename = null;
    target.etusername = null;
    target.tvcontentcode = null;
    target.etphone = null;
    target.tvnewpwd = null;
    target.etnewpwd = null;
    target.tvconfirmpwd = null;
    target.etconfirmpwd = null;
    target.lstview = null;
    target.btnsave = null;
    target.mainBottom = null;
  }
}
