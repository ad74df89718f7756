/*
 * Sets the toolbar title from the intent and recolors the toolbar when the saved theme is on. It
 * loads the report URL into a JavaScript-enabled web view while a progress indicator shows. The
 * page-finished callback closes the indicator, and the close icon finishes the screen.
 */
package com.soltevik;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.soltevik.util.ThemeSharedPrefs;

/**
 * Shows a diamond's certificate report (extra "url") under the extra "title".
 */
public class ViewCertificateActivity extends AppCompatActivity {

    public static final String TAG = ViewCertificateActivity.class.getSimpleName();
    KProgressHUD pd;
    @BindView(R.id.tv_title)
    AppCompatTextView tv_title;
    @BindView(R.id.iv_close)
    AppCompatImageView iv_close;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_certificate);
        ButterKnife.bind(this);

        try {
            // A missing title extra shows as the text "null" because of the "" + prefix.
            tv_title.setText("" + getIntent().getStringExtra("title"));

            // The theme is applied only when the "theme" key exists and holds true.
            if (ThemeSharedPrefs.contain(this, "theme")) {
                if (ThemeSharedPrefs.getBoolean(this, "theme")) {
                    setTheme();
                }
            }

            ImageView view = new ImageView(ViewCertificateActivity.this);
            view.setImageResource(R.drawable.ic_loading);
            view.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate));
            // Cancellable, so the user can dismiss it with back while the page keeps loading.
            pd = KProgressHUD.create(ViewCertificateActivity.this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setCancellable(true);
            pd.setCustomView(view);
            pd.show();

            // JavaScript is on for the report page. Overview mode plus a wide viewport fit the
            // page to the screen width, and built-in zoom lets the user enlarge it.
            WebSettings webSettings = webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webview.setWebChromeClient(new WebChromeClient());
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Errors only raise a toast with the WebView's description; closing the
                    // indicator is left to onPageFinished.
                    Toast.makeText(ViewCertificateActivity.this, description, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Not dismissed once the activity is finishing, as its window is being torn
                    // down.
                    if (!ViewCertificateActivity.this.isFinishing()) {
                        pd.dismiss();
                    }
                }
            });
            // A missing url extra loads the string "null".
            webview.loadUrl("" + getIntent().getStringExtra("url"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTheme() {
        try {
            // A malformed stored color makes parseColor throw, and the catch keeps the colors
            // already applied.
            int iconColor = Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor"));
            tv_title.setTextColor(iconColor);
            iv_close.setColorFilter(iconColor);

            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(this, "headerColor")));
            getWindow().setStatusBarColor(iconColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_close)
    public void onClose(View view) {
        finish();
    }
}
