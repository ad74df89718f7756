/*
 * Binds the five row views of a transfer-request list entry to its view holder for ButterKnife,
 * and releases them again. The constructor looks up each view by id in the inflated row and stores
 * it in the holder's field. The target reference is kept so that unbind can null those fields
 * once. A second unbind call throws, because target is already null by then.
 */
package com.soltevik;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TransferRequestActivity$TransferRequestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransferRequestActivity.TransferRequestAdapter.ViewHolder target;

  public TransferRequestActivity$TransferRequestAdapter$ViewHolder_ViewBinding(
      TransferRequestActivity.TransferRequestAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row layout or the view is not
    // of the given class, and its error message uses the quoted field description.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", AppCompatImageView.class);
    target.tv_ring_name = Utils.findRequiredViewAsType(source, R.id.tv_ring_name, "field 'tv_ring_name'", AppCompatTextView.class);
    target.tv_ring_id = Utils.findRequiredViewAsType(source, R.id.tv_ring_id, "field 'tv_ring_id'", AppCompatTextView.class);
    target.btn_accept = Utils.findRequiredViewAsType(source, R.id.btn_accept, "field 'btn_accept'", AppCompatTextView.class);
    target.btn_reject = Utils.findRequiredViewAsType(source, R.id.btn_reject, "field 'btn_reject'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TransferRequestActivity.TransferRequestAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call reach the exception above.
    this.target = null;

    target.iv_image = null;
    target.tv_ring_name = null;
    target.tv_ring_id = null;
    target.btn_accept = null;
    target.btn_reject = null;
  }
}
