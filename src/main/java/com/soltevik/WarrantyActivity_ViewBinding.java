/*
 * Binds WarrantyActivity's fields to its views: the constructor looks up the four views by id in
 * source, which defaults to the window's decor view, and fails if any is missing. It routes taps
 * on iv_close to onClose through a debouncing listener. unbind clears the fields and that
 * listener, and throws if it is called a second time.
 */
package com.soltevik;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WarrantyActivity_ViewBinding implements Unbinder {
  private WarrantyActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View ivClose;

  public WarrantyActivity_ViewBinding(WarrantyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WarrantyActivity_ViewBinding(final WarrantyActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tv_warranty = Utils.findRequiredViewAsType(source, R.id.tv_warranty, "field 'tv_warranty'", AppCompatTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClose'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", AppCompatImageView.class);
    ivClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClose(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WarrantyActivity target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.tv_warranty = null;
    target.tv_title = null;
    target.iv_close = null;

    ivClose.setOnClickListener(null);
    ivClose = null;
  }
}
