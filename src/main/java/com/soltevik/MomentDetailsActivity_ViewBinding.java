/*
 * Connects MomentDetailsActivity's annotated view fields and click methods to views in its layout,
 * and undoes the connection later. The one-argument constructor searches the window's decor view.
 * The two-argument one looks up each id, stores the view in the activity, and keeps the clickable
 * views so their listeners can be removed. unbind may run only once.
 */
package com.soltevik;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MomentDetailsActivity_ViewBinding implements Unbinder {
  private MomentDetailsActivity target;

  private View ivBackView;
  private View ivDeleteMomentView;

  public MomentDetailsActivity_ViewBinding(MomentDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MomentDetailsActivity_ViewBinding(final MomentDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.iv_moment_img = Utils.findRequiredViewAsType(source, R.id.iv_moment_img, "field 'iv_moment_img'", AppCompatImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", AppCompatTextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", AppCompatTextView.class);
    // iv_delete_moment is both a field and a click target, so it is found once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_delete_moment, "field 'iv_delete_moment' and method 'OnClickDelete'");
    target.iv_delete_moment = Utils.castView(view, R.id.iv_delete_moment, "field 'iv_delete_moment'", ImageView.class);
    ivDeleteMomentView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first is handled, so a
    // quick double tap starts only one delete request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDelete(p0);
      }
    });
    // iv_back has no field, only a click method, so it is kept just to clear its listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MomentDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail with IllegalStateException instead of
    // touching fields again.
    this.target = null;

    target.iv_moment_img = null;
    target.tv_date = null;
    target.tv_description = null;
    target.iv_delete_moment = null;

    ivDeleteMomentView.setOnClickListener(null);
    ivDeleteMomentView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
