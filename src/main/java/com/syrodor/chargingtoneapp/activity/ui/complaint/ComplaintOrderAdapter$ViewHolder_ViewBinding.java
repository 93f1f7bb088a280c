/*
 * Looks up each view that a ComplaintOrderAdapter.ViewHolder declares inside one inflated row,
 * stores it in the matching holder field, and releases all of them again in unbind.
 * ButterKnife.bind in the ViewHolder constructor creates this binding once per holder, so a
 * recycled row keeps its lookups instead of searching its layout on every getView.
 */
package com.syrodor.chargingtoneapp.activity.ui.complaint;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodor.chargingtoneapp.R;

public class ComplaintOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ComplaintOrderAdapter.ViewHolder target;

  /**
   * Every lookup is required: if an id is missing from the row layout, or its view has a different
   * type, findRequiredViewAsType throws, and the string passed names the field in that error.
   */
  public ComplaintOrderAdapter$ViewHolder_ViewBinding(ComplaintOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.complaiint_text_01 = Utils.findRequiredViewAsType(source, R.id.complaiint_text_01, "field 'complaiint_text_01'", TextView.class);
    target.complaiint_text_02 = Utils.findRequiredViewAsType(source, R.id.complaiint_text_02, "field 'complaiint_text_02'", TextView.class);
    target.complaiint_text_03 = Utils.findRequiredViewAsType(source, R.id.complaiint_text_03, "field 'complaiint_text_03'", TextView.class);
    target.complaiint_text_04 = Utils.findRequiredViewAsType(source, R.id.complaiint_text_04, "field 'complaiint_text_04'", TextView.class);
    target.complaiint_text_05 = Utils.findRequiredViewAsType(source, R.id.complaiint_text_05, "field 'complaiint_text_05'", TextView.class);
    target.complaiint_text_06 = Utils.findRequiredViewAsType(source, R.id.complaiint_text_06, "field 'complaiint_text_06'", TextView.class);
    target.complaiint_text_07 = Utils.findRequiredViewAsType(source, R.id.complaiint_text_07, "field 'complaiint_text_07'", TextView.class);
    target.img_go_order = Utils.findRequiredViewAsType(source, R.id.img_go_order, "field 'img_go_order'", ImageView.class);
    // The same typed lookup applies here, so the view under this id must be an ExpandLayout.
    target.expandLayout = Utils.findRequiredViewAsType(source, R.id.expandLayout, "field 'expandLayout'", ExpandLayout.class);
    target.imger_ninegrid = Utils.findRequiredViewAsType(source, R.id.imger_ninegrid, "field 'imger_ninegrid'", ImageView.class);
    target.imger_ninegrid2 = Utils.findRequiredViewAsType(source, R.id.imger_ninegrid2, "field 'imger_ninegrid2'", ImageView.class);
    target.imger_ninegrid3 = Utils.findRequiredViewAsType(source, R.id.imger_ninegrid3, "field 'imger_ninegrid3'", ImageView.class);
    target.complaiint_text_08 = Utils.findRequiredViewAsType(source, R.id.complaiint_text_08, "field 'complaiint_text_08'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplaintOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the check above instead of nulling the
    // fields twice.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.complaiint_text_01 = null;
    target.complaiint_text_02 = null;
    target.complaiint_text_03 = null;
    target.complaiint_text_04 = null;
    target.complaiint_text_05 = null;
    target.complaiint_text_06 = null;
    target.complaiint_text_07 = null;
    target.img_go_order = null;
    target.expandLayout = null;
    target.imger_ninegrid = null;
    target.imger_ninegrid2 = null;
    target.imger_ninegrid3 = null;
    target.complaiint_text_08 = null;
  }
}
