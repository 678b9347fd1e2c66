/*
 * Binder for ProductFragment. Its constructor resolves the thirteen annotated views from the
 * inflated layout into the fragment's fields. unbind sets them back to null once the view is
 * destroyed, so the fragment holds no stale views. ButterKnife.bind creates it in onCreateView,
 * and the fragment keeps it as its Unbinder.
 */
package com.example.nanliang.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nanliang.R;

public class ProductFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind nulls it, which marks the binding as spent.
   */
  private ProductFragment target;

  /**
   * Must run on the main thread; a missing id or a view of another type makes the lookup fail with
   * an exception naming the quoted field.
   */
  @UiThread
  public ProductFragment_ViewBinding(ProductFragment target, View source) {
    this.target = target;

    target.tvcinvname = Utils.findRequiredViewAsType(source, R.id.tvcinvname, "field 'tvcinvname'", TextView.class);
    target.tvinvscost = Utils.findRequiredViewAsType(source, R.id.tvinvscost, "field 'tvinvscost'", TextView.class);
    target.tvshopprice = Utils.findRequiredViewAsType(source, R.id.tvshopprice, "field 'tvshopprice'", TextView.class);
    target.tvsales = Utils.findRequiredViewAsType(source, R.id.tvsales, "field 'tvsales'", TextView.class);
    target.tvreduceinfo = Utils.findRequiredViewAsType(source, R.id.tvreduceinfo, "field 'tvreduceinfo'", TextView.class);
    target.tvfgrossw = Utils.findRequiredViewAsType(source, R.id.tvfgrossw, "field 'tvfgrossw'", TextView.class);
    target.tvcommentcount = Utils.findRequiredViewAsType(source, R.id.tvcommentcount, "field 'tvcommentcount'", TextView.class);
    target.tvgoodrate = Utils.findRequiredViewAsType(source, R.id.tvgoodrate, "field 'tvgoodrate'", TextView.class);
    target.scfirstview = Utils.findRequiredViewAsType(source, R.id.scfirstview, "field 'scfirstview'", ScrollView.class);
    target.rowSelect = Utils.findRequiredViewAsType(source, R.id.row_select, "field 'rowSelect'", TableRow.class);
    target.rowComment = Utils.findRequiredViewAsType(source, R.id.row_comment, "field 'rowComment'", TableRow.class);
    target.llComments = Utils.findRequiredViewAsType(source, R.id.ll_comments, "field 'llComments'", LinearLayout.class);
    target.tvProductcount = Utils.findRequiredViewAsType(source, R.id.tv_productcount, "field 'tvProductcount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFragment target = this.target;
    // target is cleared before the fields, so calling unbind twice reaches this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvcinvname = null;
    target.tvinvscost = null;
    target.tvshopprice = null;
    target.tvsales = null;
    target.tvreduceinfo = null;
    target.tvfgrossw = null;
    target.tvcommentcount = null;
    target.tvgoodrate = null;
    target.scfirstview = null;
    target.rowSelect = null;
    target.rowComment = null;
    target.llComments = null;
    target.tvProductcount = null;
  }
}
