/*
 * Connects FeedbackActivity to its layout. The feedback input goes into the activity's field, and
 * the back and send views forward clicks to OnClickBack and OnClickSend through debouncing
 * listeners that ignore rapid repeat taps. unbind nulls the field, detaches both listeners, and
 * throws if called a second time.
 */
package com.soltevik;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View imgBtnBack;

  private View btnSend;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", AppCompatEditText.class);
    View view = Utils.findRequiredView(source, R.id.img_btn_back, "method 'OnClickBack'");
    imgBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBack(p0);
      }
    });
    // Reusing view is fine here because img_btn_back was already saved in imgBtnBack, which unbind
    // needs.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'OnClickSend'");
    btnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSend(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the check above throw on a repeat call.
    this.target = null;

    target.et_feedback = null;

    imgBtnBack.setOnClickListener(null);
    imgBtnBack = null;
    btnSend.setOnClickListener(null);
    btnSend = null;
  }
}
