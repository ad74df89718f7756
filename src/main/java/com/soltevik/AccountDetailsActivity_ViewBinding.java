/*
 * Connects AccountDetailsActivity to its layout. The constructor stores five text inputs in the
 * activity's fields and attaches listeners that forward one check change and two clicks to its
 * handlers. The three listener views also stay in this object's fields so that unbind can detach
 * them. unbind works once; a second call throws.
 */
package com.soltevik;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountDetailsActivity_ViewBinding implements Unbinder {
  private AccountDetailsActivity target;

  private View chkTwoStep;

  private View imgBtnBack;

  private View btnSave;

  public AccountDetailsActivity_ViewBinding(AccountDetailsActivity target) {
    // Searches from the window's decor view, so an id anywhere in the activity's window is found.
    this(target, target.getWindow().getDecorView());
  }

  public AccountDetailsActivity_ViewBinding(final AccountDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view is
    // not an AppCompatEditText, so a layout change fails here rather than later with a null field.
    target.et_full_name = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'et_full_name'", AppCompatEditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", AppCompatEditText.class);
    target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", AppCompatEditText.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", AppCompatEditText.class);
    target.et_re_enter_pwd = Utils.findRequiredViewAsType(source, R.id.et_re_enter_pwd, "field 'et_re_enter_pwd'", AppCompatEditText.class);
    // The view is kept as a plain View, so the cast below is needed to reach
    // setOnCheckedChangeListener. This listener is not debounced, so every change of checked state
    // reaches the activity, including one made by setChecked in code.
    chkTwoStep = Utils.findRequiredView(source, R.id.chk_two_step, "method 'OnCheckChangedTwoVerification'");
    ((CompoundButton) chkTwoStep).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckChangedTwoVerification(p0, p1);
      }
    });
    imgBtnBack = Utils.findRequiredView(source, R.id.img_btn_back, "method 'OnClickBack'");
    imgBtnBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBack(p0);
      }
    });
    btnSave = Utils.findRequiredView(source, R.id.btn_save, "method 'OnClickSave'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap does not run
    // OnClickSave twice.
    btnSave.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSave(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of touching
    // fields that were already cleared.
    this.target = null;

    target.et_full_name = null;
    target.et_email = null;
    target.et_old_password = null;
    target.et_new_pwd = null;
    target.et_re_enter_pwd = null;

    ((CompoundButton) chkTwoStep).setOnCheckedChangeListener(null);
    chkTwoStep = null;
    imgBtnBack.setOnClickListener(null);
    imgBtnBack = null;
    btnSave.setOnClickListener(null);
    btnSave = null;
  }
}
