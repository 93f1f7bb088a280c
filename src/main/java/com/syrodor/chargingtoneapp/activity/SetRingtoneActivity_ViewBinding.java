/*
 * Binds two views of a SetRingtoneActivity by id from a root view: the LinearLayout mLinSm and the
 * ImageView imgBtn. unbind clears them again. The one-argument constructor uses the window's decor
 * view as that root, so the activity's layout must already be set when it is called.
 */
package com.syrodor.chargingtoneapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodor.chargingtoneapp.R;

public class SetRingtoneActivity_ViewBinding implements Unbinder {
  private SetRingtoneActivity target;

  public SetRingtoneActivity_ViewBinding(SetRingtoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetRingtoneActivity_ViewBinding(SetRingtoneActivity target, View source) {
    this.target = target;

    target.mLinSm = Utils.findRequiredViewAsType(source, R.id.mLinSm, "field 'mLinSm'", LinearLayout.class);
    target.imgBtn = Utils.findRequiredViewAsType(source, R.id.imgBtn, "field 'imgBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    SetRingtoneActivity target = this.target;
    // target is nulled on the first call, so any later call to unbind throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinSm = null;
    target.imgBtn = null;
  }
}
