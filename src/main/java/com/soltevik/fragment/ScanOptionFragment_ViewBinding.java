/*
 * Holds ScanOptionFragment's bindings: it finds the two icons and the parent layout in the
 * inflated view, stores them in the fragment's fields, and routes icon clicks to OnClickScanQR and
 * OnClickScanNFC. unbind undoes both, once only.
 */
package com.soltevik.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltevik.R;

public class ScanOptionFragment_ViewBinding implements Unbinder {
  private ScanOptionFragment target;

  /**
   * The icon views are kept here so unbind can remove their click listeners.
   */
  private View ivScanNfc;

  private View ivScanQr;

  public ScanOptionFragment_ViewBinding(final ScanOptionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_scan_nfc, "field 'iv_scan_nfc' and method 'OnClickScanNFC'");
    target.iv_scan_nfc = Utils.castView(view, R.id.iv_scan_nfc, "field 'iv_scan_nfc'", AppCompatImageView.class);
    ivScanNfc = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not open the NFC screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickScanNFC(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_qr, "field 'iv_scan_qr' and method 'OnClickScanQR'");
    target.iv_scan_qr = Utils.castView(view, R.id.iv_scan_qr, "field 'iv_scan_qr'", AppCompatImageView.class);
    ivScanQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickScanQR(clicked);
      }
    });
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
  }

  /**
   * A second call throws, because the first clears target. The fields and listeners are nulled so
   * the views no longer reference the fragment.
   */
  @Override
  public void unbind() {
    ScanOptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_scan_nfc = null;
    target.iv_scan_qr = null;
    target.ll_parent = null;

    ivScanNfc.setOnClickListener(null);
    ivScanNfc = null;
    ivScanQr.setOnClickListener(null);
    ivScanQr = null;
  }
}
