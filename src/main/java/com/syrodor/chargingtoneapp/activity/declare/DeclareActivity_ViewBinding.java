/*
 * Connects DeclareActivity's annotated fields to views found by id, and routes taps on btn_hx_stop
 * to the activity's OnClick through a debounced listener. The one-argument constructor searches
 * the whole window, so it must run after the activity's content view is set. unbind reverses every
 * step and may run only once.
 */
package com.syrodor.chargingtoneapp.activity.declare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrodor.chargingtoneapp.R;

public class DeclareActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it becomes null in unbind, and a null value makes a second unbind
   * throw.
   */
  private DeclareActivity target;

  /**
   * The button is held only here, not in the activity, so unbind can detach its listener.
   */
  private View btnHxStopView;

  public DeclareActivity_ViewBinding(DeclareActivity target) {
    // The decor view is the window's top view, so lookups cover everything setContentView placed
    // in it.
    this(target, target.getWindow().getDecorView());
  }

  public DeclareActivity_ViewBinding(final DeclareActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it. A missing id or wrong view type throws,
    // and the error text names the field it was meant for.
    target.declare_ss_itme = Utils.findRequiredViewAsType(source, R.id.declare_ss_itme, "field 'declare_ss_itme'", LinearLayout.class);
    target.declare_ll_itme = Utils.findRequiredViewAsType(source, R.id.declare_ll_itme, "field 'declare_ll_itme'", LinearLayout.class);
    target.will_name = Utils.findRequiredViewAsType(source, R.id.will_name, "field 'will_name'", TextView.class);
    target.will_pawe = Utils.findRequiredViewAsType(source, R.id.will_pawe, "field 'will_pawe'", TextView.class);
    target.will_dianpu = Utils.findRequiredViewAsType(source, R.id.will_dianpu, "field 'will_dianpu'", TextView.class);
    target.will_maoni = Utils.findRequiredViewAsType(source, R.id.will_maoni, "field 'will_maoni'", TextView.class);
    target.will_bianhao = Utils.findRequiredViewAsType(source, R.id.will_bianhao, "field 'will_bianhao'", TextView.class);
    target.will_xd_sjian = Utils.findRequiredViewAsType(source, R.id.will_xd_sjian, "field 'will_xd_sjian'", TextView.class);
    target.will_zifu = Utils.findRequiredViewAsType(source, R.id.will_zifu, "field 'will_zifu'", TextView.class);
    target.zifu_sjian = Utils.findRequiredViewAsType(source, R.id.zifu_sjian, "field 'zifu_sjian'", TextView.class);
    target.will_gmai = Utils.findRequiredViewAsType(source, R.id.will_gmai, "field 'will_gmai'", TextView.class);
    target.will_fw_zjia = Utils.findRequiredViewAsType(source, R.id.will_fw_zjia, "field 'will_fw_zjia'", TextView.class);
    target.will_yunfei = Utils.findRequiredViewAsType(source, R.id.will_yunfei, "field 'will_yunfei'", TextView.class);
    target.will_sf = Utils.findRequiredViewAsType(source, R.id.will_sf, "field 'will_sf'", TextView.class);
    target.will_youhuei = Utils.findRequiredViewAsType(source, R.id.will_youhuei, "field 'will_youhuei'", TextView.class);
    target.lin_declare2 = Utils.findRequiredViewAsType(source, R.id.lin_declare2, "field 'lin_declare2'", LinearLayout.class);
    target.mer_bmont = Utils.findRequiredViewAsType(source, R.id.mer_bmont, "field 'mer_bmont'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_hx_stop, "method 'OnClick'");
    btnHxStopView = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until the
    // re-enable task it posts to the view has run, so a quick double tap starts the stop action
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so OnClick can switch on its id.
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeclareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.declare_ss_itme = null;
    target.declare_ll_itme = null;
    target.will_name = null;
    target.will_pawe = null;
    target.will_dianpu = null;
    target.will_maoni = null;
    target.will_bianhao = null;
    target.will_xd_sjian = null;
    target.will_zifu = null;
    target.zifu_sjian = null;
    target.will_gmai = null;
    target.will_fw_zjia = null;
    target.will_yunfei = null;
    target.will_sf = null;
    target.will_youhuei = null;
    target.lin_declare2 = null;
    target.mer_bmont = null;

    // Removing the listener drops the button's reference to the anonymous listener, which captures
    // target.
    btnHxStopView.setOnClickListener(null);
    btnHxStopView = null;
  }
}
