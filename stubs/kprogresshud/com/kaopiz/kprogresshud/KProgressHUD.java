/*
 * Stand-in for the KProgressHUD library, which no package registry serves: a progress dialog that
 * shows a spinner, or the custom view given to it, above its label.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog dialog;
    private final LinearLayout content;
    private final TextView label;
    private View indicator;

    private KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.argb(204, 0, 0, 0));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setVisibility(View.GONE);
        content.addView(label);
        dialog.setContentView(content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * The style argument is ignored and every call gives a plain Android spinner, unlike the real
     * KProgressHUD, which picks the indicator from the style and also offers determinate pie,
     * annular and bar styles.
     */
    public KProgressHUD setStyle(Style style) {
        setIndicator(new ProgressBar(content.getContext()));
        return this;
    }

    public KProgressHUD setLabel(String text) {
        label.setText(text);
        label.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /** Shows the view in place of the spinner. */
    public KProgressHUD setCustomView(View view) {
        setIndicator(view);
        return this;
    }

    /** Dismissing on reaching full progress: this HUD only spins, so there is nothing to reach. */
    public KProgressHUD setAutoDismiss(boolean autoDismiss) {
        return this;
    }

    private void setIndicator(View view) {
        if (indicator != null) content.removeView(indicator);
        indicator = view;
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        content.addView(view, 0);
    }

    public KProgressHUD show() {
        if (!dialog.isShowing()) dialog.show();
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
