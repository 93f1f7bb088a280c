/*
 * Connects the annotated fields of ComplaintOrderActivity to views found under a given root, and
 * clears them again in unbind so the view tree can be released.
 */
package com.syrodor.chargingtoneapp.activity.ui.complaint;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.pullryfresh.XListView;

public class ComplaintOrderActivity_ViewBinding implements Unbinder {
  private ComplaintOrderActivity target;

  public ComplaintOrderActivity_ViewBinding(ComplaintOrderActivity target) {
    // With no explicit root, the search runs over the activity window's decor view, which holds
    // all the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintOrderActivity_ViewBinding(ComplaintOrderActivity target, View source) {
    this.target = target;

    target.complaiint_img_list = Utils.findRequiredViewAsType(source, R.id.complaiint_img_list, "field 'complaiint_img_list'", XListView.class);
    target.mer_beijin = Utils.findRequiredViewAsType(source, R.id.mer_beijin, "field 'mer_beijin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ComplaintOrderActivity target = this.target;
    // A second unbind call fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.complaiint_img_list = null;
    target.mer_beijin = null;
  }
}
