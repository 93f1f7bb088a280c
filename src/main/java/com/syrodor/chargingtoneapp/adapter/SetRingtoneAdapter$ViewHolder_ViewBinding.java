/*
 * Binds the row's name text, check icon and container views into the fields of a
 * SetRingtoneAdapter.ViewHolder, failing if any required id is missing or has the wrong type.
 * unbind clears those fields again and may be called only once.
 */
package com.syrodor.chargingtoneapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodor.chargingtoneapp.R;

public class SetRingtoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SetRingtoneAdapter.ViewHolder target;

  public SetRingtoneAdapter$ViewHolder_ViewBinding(SetRingtoneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mLinSm = Utils.findRequiredViewAsType(source, R.id.mLinSm, "field 'mLinSm'", LinearLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.imgBtn = Utils.findRequiredViewAsType(source, R.id.imgBtn, "field 'imgBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    SetRingtoneAdapter.ViewHolder target = this.target;
    // A second unbind throws. The target is dropped before its fields are nulled, so the holder
    // stops holding the row views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinSm = null;
    target.txtName = null;
    target.imgBtn = null;
  }
}
