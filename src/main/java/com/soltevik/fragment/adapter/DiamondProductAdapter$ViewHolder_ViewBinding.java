/*
 * Fills a DiamondProductAdapter.ViewHolder's image view and two text views from one inflated row,
 * and is reached through the ButterKnife.bind call in that holder's constructor. unbind nulls the
 * same three fields and can run only once per binding.
 */
package com.soltevik.fragment.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltevik.R;

public class DiamondProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiamondProductAdapter.ViewHolder target;

  public DiamondProductAdapter$ViewHolder_ViewBinding(DiamondProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a row layout lacking any of these ids throws when the holder is
    // created, not later when it is bound.
    target.img_jewellery = Utils.findRequiredViewAsType(source, R.id.img_jewellery, "field 'img_jewellery'", AppCompatImageView.class);
    target.tv_jewel_name = Utils.findRequiredViewAsType(source, R.id.tv_jewel_name, "field 'tv_jewel_name'", AppCompatTextView.class);
    target.tv_jewel_no = Utils.findRequiredViewAsType(source, R.id.tv_jewel_no, "field 'tv_jewel_no'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Copying target locally allows the field to be cleared first, so a second unbind hits the
    // null check and throws.
    DiamondProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_jewellery = null;
    target.tv_jewel_name = null;
    target.tv_jewel_no = null;
  }
}
