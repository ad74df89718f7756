/*
 * Connects ProductItemActivity's annotated view fields and click methods to views in its layout,
 * and undoes the connection later. The one-argument constructor searches the window's decor view.
 * The two-argument one looks up each id, assigns the view to the activity field, and keeps the
 * three clickable views so their listeners can be removed later. unbind clears fields and
 * listeners, and throws if called a second time.
 */
package com.soltevik;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProductItemActivity_ViewBinding implements Unbinder {
  private ProductItemActivity target;

  private View imgRightArrowView;
  private View imgLeftArrowView;
  private View ivCloseView;

  public ProductItemActivity_ViewBinding(ProductItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductItemActivity_ViewBinding(final ProductItemActivity target, View source) {
    this.target = target;

    View view;
    target.vp_product_item = Utils.findRequiredViewAsType(source, R.id.vp_product_item, "field 'vp_product_item'", ViewPager.class);
    target.tv_jewel_name = Utils.findRequiredViewAsType(source, R.id.tv_jewel_name, "field 'tv_jewel_name'", AppCompatTextView.class);
    target.tv_jewel_no = Utils.findRequiredViewAsType(source, R.id.tv_jewel_no, "field 'tv_jewel_no'", AppCompatTextView.class);
    // Each arrow is both a field and a click target, so it is found once as a View, cast for the
    // field, and given its listener.
    view = Utils.findRequiredView(source, R.id.img_right_arrow, "field 'img_right_arrow' and method 'OnClickRight'");
    target.img_right_arrow = Utils.castView(view, R.id.img_right_arrow, "field 'img_right_arrow'", AppCompatImageView.class);
    imgRightArrowView = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // double tap moves the pager only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickRight(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left_arrow, "field 'img_left_arrow' and method 'OnClickLeft'");
    target.img_left_arrow = Utils.castView(view, R.id.img_left_arrow, "field 'img_left_arrow'", AppCompatImageView.class);
    imgLeftArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLeft(p0);
      }
    });
    // ll_parent is bound here so setTheme can paint the background without its own lookup.
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    // iv_close has no field, only a click method, so it is kept solely to clear its listener
    // later.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnClickBack'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of acting again.
    this.target = null;

    target.vp_product_item = null;
    target.tv_jewel_name = null;
    target.tv_jewel_no = null;
    target.img_right_arrow = null;
    target.img_left_arrow = null;
    target.ll_parent = null;

    // Removing the listeners stops the buttons from calling into the activity after unbinding, and
    // dropping the saved views releases them.
    imgRightArrowView.setOnClickListener(null);
    imgRightArrowView = null;
    imgLeftArrowView.setOnClickListener(null);
    imgLeftArrowView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
