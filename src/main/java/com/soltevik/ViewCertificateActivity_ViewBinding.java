/*
 * Connects ViewCertificateActivity to its layout: the title, close icon and web view go into the
 * activity's fields, and the close icon forwards clicks to onClose through a debouncing listener.
 */
package com.soltevik;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The binding keeps the activity in target until unbind. Four views are bound: the title and the
 * web view as plain fields, and the close icon both as a field and as a click source.
 */
public class ViewCertificateActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and treats a null value as already unbound.
   */
  private ViewCertificateActivity target;

  /**
   * Held apart from target.iv_close so that unbind can still remove the click listener after it
   * has cleared the activity's fields.
   */
  private View ivClose;

  public ViewCertificateActivity_ViewBinding(ViewCertificateActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ViewCertificateActivity_ViewBinding(final ViewCertificateActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", AppCompatTextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // One lookup serves both the field and the click binding, so a missing view is reported under
    // both names.
    View view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClose'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", AppCompatImageView.class);
    ivClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ViewCertificateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.webview = null;
    target.iv_close = null;

    ivClose.setOnClickListener(null);
    ivClose = null;
  }
}
