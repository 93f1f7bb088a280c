/*
 * Binds RechargeActivity's views to its fields and sends clicks on six of them to its onClick,
 * then undoes all of it in unbind. The constructor looks each view up under source, which by
 * default is the window's decor view, and casts it to the field's type. For each clickable view it
 * keeps the view in a private field so that unbind can remove its listener later. unbind nulls the
 * target's fields first and then clears the listeners, and it works only once.
 */
package com.syrodor.chargingtoneapp.activity.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrodor.chargingtoneapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for RechargeActivity: its ten fields, and the six click ids routed to its onClick. Every
 * click id is also a bound field, so each shares one lookup with its field.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private RechargeActivity target;

  /**
   * Kept only so unbind can remove the listeners; once the target's fields are nulled, these are
   * the only references to the clickable views left.
   */
  private View ivBackView;
  private View tvSubmitView;
  private View cBoxWixiView;
  private View cBoxZfbView;
  private View linBoxZfbView;
  private View linBoxWixiView;

  /**
   * Searches the whole window, so the activity's content view must already be set; otherwise the
   * required lookups throw.
   */
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick with the clicked view, so onClick has to tell
        // them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call, and no view reference is kept,
    // because there is no listener to remove later.
    target.rechagerecview = Utils.findRequiredViewAsType(source, R.id.rechage_rec_view, "field 'rechagerecview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cBoxWixi, "field 'cBoxWixi' and method 'onClick'");
    target.cBoxWixi = Utils.castView(view, R.id.cBoxWixi, "field 'cBoxWixi'", CheckBox.class);
    cBoxWixiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cBoxZfb, "field 'cBoxZfb' and method 'onClick'");
    target.cBoxZfb = Utils.castView(view, R.id.cBoxZfb, "field 'cBoxZfb'", CheckBox.class);
    cBoxZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linBoxZfb, "field 'linBoxZfb' and method 'onClick'");
    target.linBoxZfb = Utils.castView(view, R.id.linBoxZfb, "field 'linBoxZfb'", LinearLayout.class);
    linBoxZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linBoxWixi, "field 'linBoxWixi' and method 'onClick'");
    target.linBoxWixi = Utils.castView(view, R.id.linBoxWixi, "field 'linBoxWixi'", LinearLayout.class);
    linBoxWixiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVipTimes = Utils.findRequiredViewAsType(source, R.id.mVipTimes, "field 'mVipTimes'", TextView.class);
    target.img_user_head = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'img_user_head'", CircleImageView.class);
    target.lin_details = Utils.findRequiredViewAsType(source, R.id.lin_details, "field 'lin_details'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no references to these views.
    target.iv_back = null;
    target.tv_submit = null;
    target.rechagerecview = null;
    target.cBoxWixi = null;
    target.cBoxZfb = null;
    target.linBoxZfb = null;
    target.linBoxWixi = null;
    target.mVipTimes = null;
    target.img_user_head = null;
    target.lin_details = null;

    // Clearing the listeners releases their references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    cBoxWixiView.setOnClickListener(null);
    cBoxWixiView = null;
    cBoxZfbView.setOnClickListener(null);
    cBoxZfbView = null;
    linBoxZfbView.setOnClickListener(null);
    linBoxZfbView = null;
    linBoxWixiView.setOnClickListener(null);
    linBoxWixiView = null;
  }
}
