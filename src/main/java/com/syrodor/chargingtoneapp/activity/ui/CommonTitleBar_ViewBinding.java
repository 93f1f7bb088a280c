/*
 * Connects CommonTitleBar's arrow, title and root fields to views found by id, and attaches a
 * debounced click listener on root that calls onViewClicked. unbind clears the fields and that
 * listener, and throws if it is called twice.
 */
package com.syrodor.chargingtoneapp.activity.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrodor.chargingtoneapp.R;

public class CommonTitleBar_ViewBinding implements Unbinder {
  private CommonTitleBar target;

  private View rootClickView;

  public CommonTitleBar_ViewBinding(CommonTitleBar target) {
    // The bar is its own search root, because init inflated the layout into it.
    this(target, target);
  }

  public CommonTitleBar_ViewBinding(final CommonTitleBar target, View source) {
    this.target = target;

    target.arrowView = Utils.findRequiredViewAsType(source, R.id.arrow_view, "field 'arrowView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    View view;
    // One lookup serves both the root field and its click binding; castView then checks that the
    // view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onViewClicked'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", RelativeLayout.class);
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommonTitleBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrowView = null;
    target.titleView = null;
    target.root = null;

    // Detaching the listener releases the anonymous class that captures target.
    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}
