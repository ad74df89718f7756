/*
 * Connects DiamondRareActivity to its layout. The WebView, the parent layout and the begin-journey
 * text view go into the activity's fields, and two clicks are forwarded to its handlers through
 * debouncing listeners. The clickable views are also held here so unbind can remove their
 * listeners after clearing the fields.
 */
package com.soltevik;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DiamondRareActivity_ViewBinding implements Unbinder {
  private DiamondRareActivity target;

  private View btnBeginDiamondJourney;

  private View imgBtnBack;

  public DiamondRareActivity_ViewBinding(DiamondRareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiamondRareActivity_ViewBinding(final DiamondRareActivity target, View source) {
    this.target = target;

    target.webview_rare_desc = Utils.findRequiredViewAsType(source, R.id.webview_rare_desc, "field 'webview_rare_desc'", WebView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    // One lookup serves both the field and the click handler. Its description names both uses, so
    // a missing id reports each thing that depended on it.
    View view = Utils.findRequiredView(source, R.id.btn_begin_diamond_journey, "field 'btn_begin_diamond_journey' and method 'OnClickBeginDiamondJourney'");
    // castView throws if the view is not an AppCompatTextView, before any listener is attached.
    target.btn_begin_diamond_journey = Utils.castView(view, R.id.btn_begin_diamond_journey, "field 'btn_begin_diamond_journey'", AppCompatTextView.class);
    btnBeginDiamondJourney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBeginDiamondJourney(p0);
      }
    });
    imgBtnBack = Utils.findRequiredView(source, R.id.img_btn_back, "method 'OnClickBack'");
    imgBtnBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiamondRareActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview_rare_desc = null;
    target.ll_parent = null;
    target.btn_begin_diamond_journey = null;

    btnBeginDiamondJourney.setOnClickListener(null);
    btnBeginDiamondJourney = null;
    imgBtnBack.setOnClickListener(null);
    imgBtnBack = null;
  }
}
