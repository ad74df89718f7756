/*
 * By default all binding happens once in the constructor against the window's decor view, so the
 * activity's layout must be set first. unbind nulls all six fields and detaches the close
 * listener, and a second unbind throws.
 */
package com.soltevik;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds TransferRequestActivity's views and the close button's click handler, and clears them
 * again on unbind.
 */
public class TransferRequestActivity_ViewBinding implements Unbinder {
  private TransferRequestActivity target;

  /**
   * Kept so unbind can remove the close listener.
   */
  private View closeView;

  public TransferRequestActivity_ViewBinding(TransferRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferRequestActivity_ViewBinding(final TransferRequestActivity target, View source) {
    this.target = target;

    View view;
    // iv_close serves both the field and the OnClickBack handler.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'OnClickBack'");
    // castView throws IllegalStateException if iv_close is not an AppCompatImageView.
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", AppCompatImageView.class);
    closeView = view;
    // Debouncing drops a repeat tap that lands before the main thread resets it, so a double tap
    // runs the back handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickBack(clicked);
      }
    });
    // Each remaining lookup throws IllegalStateException naming the field when its id is missing
    // from the layout or has another type.
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", AppCompatImageView.class);
    target.rv_transfer_request = Utils.findRequiredViewAsType(source, R.id.rv_transfer_request, "field 'rv_transfer_request'", RecyclerView.class);
    target.tv_my_jewellery_box = Utils.findRequiredViewAsType(source, R.id.tv_my_jewellery_box, "field 'tv_my_jewellery_box'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TransferRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.img_logo = null;
    target.rv_transfer_request = null;
    target.tv_my_jewellery_box = null;
    target.toolbar = null;
    target.tv_empty = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
