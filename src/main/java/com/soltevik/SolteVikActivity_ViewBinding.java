/*
 * Connects SolteVikActivity to its layout. Nine views (seven LinearLayouts, the number
 * text and the parent) only fill the activity's fields. Three text views are both fields and click
 * targets, and the back icon is only a click target. Each click is forwarded through a debouncing
 * listener to the matching handler. The four click views are kept here so unbind can detach their
 * listeners once the activity's fields are nulled; calling unbind twice throws.
 */
package com.soltevik;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SolteVikActivity_ViewBinding implements Unbinder {
  private SolteVikActivity target;

  private View tvBeginingJewellery;

  private View tvLightPerformance;

  private View tvAboutUs;

  private View ivBack;

  public SolteVikActivity_ViewBinding(SolteVikActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public SolteVikActivity_ViewBinding(final SolteVikActivity target, View source) {
    this.target = target;

    // Any of these ids that is missing from the layout, or bound to a view of another class,
    // throws IllegalStateException naming the field. This means the activity never runs with one
    // of these fields left null.
    target.ll_mine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'll_mine'", LinearLayout.class);
    target.ll_rough_assort = Utils.findRequiredViewAsType(source, R.id.ll_rough_assort, "field 'll_rough_assort'", LinearLayout.class);
    target.ll_planning = Utils.findRequiredViewAsType(source, R.id.ll_planning, "field 'll_planning'", LinearLayout.class);
    target.ll_laser_cut = Utils.findRequiredViewAsType(source, R.id.ll_laser_cut, "field 'll_laser_cut'", LinearLayout.class);
    target.ll_polishing = Utils.findRequiredViewAsType(source, R.id.ll_polishing, "field 'll_polishing'", LinearLayout.class);
    target.ll_polishqc = Utils.findRequiredViewAsType(source, R.id.ll_polishqc, "field 'll_polishqc'", LinearLayout.class);
    target.ll_ceritificate = Utils.findRequiredViewAsType(source, R.id.ll_ceritificate, "field 'll_ceritificate'", LinearLayout.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", AppCompatTextView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    // The local view variable is reused for each click view in turn. Each view is saved to its own
    // field before the variable is reassigned, because unbind needs all of them.
    View view = Utils.findRequiredView(source, R.id.tv_begining_jewellery, "field 'tv_begining_jewellery' and method 'OnClickBeginingJewellery'");
    target.tv_begining_jewellery = Utils.castView(view, R.id.tv_begining_jewellery, "field 'tv_begining_jewellery'", AppCompatTextView.class);
    tvBeginingJewellery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBeginingJewellery(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_light_performance, "field 'tv_light_performance' and method 'OnClickLightPerformace'");
    target.tv_light_performance = Utils.castView(view, R.id.tv_light_performance, "field 'tv_light_performance'", AppCompatTextView.class);
    tvLightPerformance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLightPerformace(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'tv_about_us' and method 'OnClickAboutUs'");
    target.tv_about_us = Utils.castView(view, R.id.tv_about_us, "field 'tv_about_us'", AppCompatTextView.class);
    tvAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickAboutUs(p0);
      }
    });
    // The back icon has no activity field, only a listener, so ivBack is the only reference to it.
    ivBack = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClickBack'");
    ivBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SolteVikActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_mine = null;
    target.ll_rough_assort = null;
    target.ll_planning = null;
    target.ll_laser_cut = null;
    target.ll_polishing = null;
    target.ll_polishqc = null;
    target.ll_ceritificate = null;
    target.tv_number = null;
    target.ll_parent = null;
    target.tv_begining_jewellery = null;
    target.tv_light_performance = null;
    target.tv_about_us = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    tvBeginingJewellery.setOnClickListener(null);
    tvBeginingJewellery = null;
    tvLightPerformance.setOnClickListener(null);
    tvLightPerformance = null;
    tvAboutUs.setOnClickListener(null);
    tvAboutUs = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
