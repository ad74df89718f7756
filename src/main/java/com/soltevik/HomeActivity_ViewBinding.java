/*
 * Wires HomeActivity's annotated fields and click handlers to views under a given root. Each
 * required view is looked up and cast where a field needs it, then given a debouncing listener
 * that forwards to the matching activity method. unbind undoes all of this exactly once.
 */
package com.soltevik;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View menuRequestView;

  private View menuView;

  private View menuHomeView;

  private View menuAboutUsView;

  private View menuScanView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw, with the quoted description, when an id is missing or has the
    // wrong type, so a layout without any of these ids fails at bind time.
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", AppCompatImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.img_menu_request, "field 'img_menu_request' and method 'OnClickMenuRequest'");
    target.img_menu_request = Utils.castView(view, R.id.img_menu_request, "field 'img_menu_request'", AppCompatImageView.class);
    menuRequestView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables after the current one,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickMenuRequest(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_menu, "method 'OnClickMenu'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickMenu(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu_home, "method 'OnClickHome'");
    menuHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickHome(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu_about_us, "method 'OnClickAboutUs'");
    menuAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickAboutUs(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu_scan, "method 'OnClickScan'");
    menuScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickScan(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second call throws rather than silently doing nothing; target is cleared next so that this
    // check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_logo = null;
    target.toolbar = null;
    target.img_menu_request = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // classes.
    menuRequestView.setOnClickListener(null);
    menuRequestView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    menuHomeView.setOnClickListener(null);
    menuHomeView = null;
    menuAboutUsView.setOnClickListener(null);
    menuAboutUsView = null;
    menuScanView.setOnClickListener(null);
    menuScanView = null;
  }
}
