/*
 * Connects LightPerformanceReportActivity to its layout: the parent, title, web view and the two
 * next buttons go into the activity's fields; the back icon and both buttons forward clicks to
 * their handlers through debouncing listeners.
 */
package com.soltevik;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LightPerformanceReportActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null here makes a second unbind throw.
   */
  private LightPerformanceReportActivity target;

  /**
   * The three click views are kept only so unbind can remove their listeners.
   */
  private View tvBeginingJewellery;

  private View tvAboutUs;

  private View ivBack;

  /**
   * Searches the window's decor view, so the activity must have set its content view first.
   */
  public LightPerformanceReportActivity_ViewBinding(LightPerformanceReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LightPerformanceReportActivity_ViewBinding(final LightPerformanceReportActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field or method when the
    // id is missing or the view has the wrong type.
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", AppCompatTextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // One lookup serves both the field and the handler. castView checks the type before the field
    // is set, and the same view is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_begining_jewellery, "field 'tv_begining_jewellery' and method 'OnClickBeginingJewellery'");
    target.tv_begining_jewellery = Utils.castView(view, R.id.tv_begining_jewellery, "field 'tv_begining_jewellery'", AppCompatTextView.class);
    tvBeginingJewellery = view;
    // Debouncing drops a repeat click that arrives before the main thread resets it, so a double
    // tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBeginingJewellery(p0);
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
    // The back icon gets no field, only a listener.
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
    LightPerformanceReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_parent = null;
    target.tv_title = null;
    target.webview = null;
    target.tv_begining_jewellery = null;
    target.tv_about_us = null;

    // Detaching the listeners drops their hold on target, which the anonymous classes capture.
    tvBeginingJewellery.setOnClickListener(null);
    tvBeginingJewellery = null;
    tvAboutUs.setOnClickListener(null);
    tvAboutUs = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
