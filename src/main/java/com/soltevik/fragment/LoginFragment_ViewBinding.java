/*
 * Connects a LoginFragment to its inflated layout by filling eleven view fields and routing clicks
 * on two of them to OnClickForgotPassword and OnClickLogin. The constructor looks up each id under
 * the source view. unbind nulls every field and detaches both listeners, and it may run only once.
 */
package com.soltevik.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltevik.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners after the
   * fragment's fields have been cleared.
   */
  private View tvMyPassword;

  private View btnLogin;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", AppCompatEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", AppCompatEditText.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", AppCompatImageView.class);
    target.tv_diamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tv_diamond'", AppCompatTextView.class);
    target.tv_time_lapse = Utils.findRequiredViewAsType(source, R.id.tv_time_lapse, "field 'tv_time_lapse'", AppCompatTextView.class);
    target.tv_provenance = Utils.findRequiredViewAsType(source, R.id.tv_provenance, "field 'tv_provenance'", AppCompatTextView.class);
    target.tv_lbl_email = Utils.findRequiredViewAsType(source, R.id.tv_lbl_email, "field 'tv_lbl_email'", AppCompatTextView.class);
    target.tv_lbl_pwd = Utils.findRequiredViewAsType(source, R.id.tv_lbl_pwd, "field 'tv_lbl_pwd'", AppCompatTextView.class);
    // findRequiredView and then castView give the field and the listener the same view object. The
    // description names both the field and the method for the error raised when the id is missing
    // or the type is wrong.
    view = Utils.findRequiredView(source, R.id.tv_my_password, "field 'tv_my_password' and method 'OnClickForgotPassword'");
    target.tv_my_password = Utils.castView(view, R.id.tv_my_password, "field 'tv_my_password'", AppCompatTextView.class);
    tvMyPassword = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickForgotPassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'OnClickLogin'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", AppCompatTextView.class);
    btnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLogin(p0);
      }
    });
    // v_line_1 is a plain View, so it needs no cast.
    target.v_line_1 = Utils.findRequiredView(source, R.id.v_line_1, "field 'v_line_1'");
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_email = null;
    target.et_password = null;
    target.iv_logo = null;
    target.tv_diamond = null;
    target.tv_time_lapse = null;
    target.tv_provenance = null;
    target.tv_lbl_email = null;
    target.tv_lbl_pwd = null;
    target.tv_my_password = null;
    target.btn_login = null;
    target.v_line_1 = null;

    // Removing the listeners lets go of the anonymous listeners, which each hold a reference to
    // the fragment.
    tvMyPassword.setOnClickListener(null);
    tvMyPassword = null;
    btnLogin.setOnClickListener(null);
    btnLogin = null;
  }
}
