/*
 * Sets the title, applies the saved theme when it is enabled and makes one of two next-step
 * buttons visible. It then loads the report URL into a JavaScript-enabled web view behind a
 * progress indicator, which the page-finished callback closes. Each next-step button starts a
 * further screen with a shared-element transition and then finishes this one.
 */
package com.soltevik;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.soltevik.util.Share;
import com.soltevik.util.ThemeSharedPrefs;

/**
 * Shows the diamond's light performance report (extra "url") under the extra "title". It replaces
 * SolteVikActivity, so it carries the next step SolteVikActivity would have offered: the jewellery
 * journey for an owned piece opened from the jewellery list, About Us otherwise.
 */
public class LightPerformanceReportActivity extends AppCompatActivity {

    public static final String TAG = LightPerformanceReportActivity.class.getSimpleName();
    /**
     * Created in onCreate and dismissed by the web view callback; the field lets that callback
     * reach it.
     */
    KProgressHUD pd;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.tv_title)
    AppCompatTextView tv_title;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_begining_jewellery)
    AppCompatTextView tv_begining_jewellery;
    @BindView(R.id.tv_about_us)
    AppCompatTextView tv_about_us;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_performance_report);
        ButterKnife.bind(this);

        try {
            // A missing extra gives null, which the "" + prefix turns into the text "null".
            tv_title.setText("" + getIntent().getStringExtra("title"));

            if (ThemeSharedPrefs.contain(this, "theme")) {
                if (ThemeSharedPrefs.getBoolean(this, "theme")) {
                    setTheme();
                }
            }

            // The same rule as SolteVikActivity's next buttons when no report exists.
            if (Share.is_jewellery && getIntent().getBooleanExtra("IsOwnJewellery", false))
                tv_begining_jewellery.setVisibility(View.VISIBLE);
            else
                tv_about_us.setVisibility(View.VISIBLE);

            // This rotating icon replaces the indicator's default spinner.
            ImageView view = new ImageView(LightPerformanceReportActivity.this);
            view.setImageResource(R.drawable.ic_loading);
            view.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate));
            // Cancellable, so back dismisses the indicator while the page goes on loading.
            pd = KProgressHUD.create(LightPerformanceReportActivity.this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setCancellable(true);
            pd.setCustomView(view);
            // Shown before loadUrl so it covers the whole load; onPageFinished closes it.
            pd.show();

            WebSettings webSettings = webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            // Overview mode with a wide viewport zooms the page out to fit the screen width, and
            // built-in zoom lets the user enlarge it.
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webview.setWebChromeClient(new WebChromeClient());
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Toast.makeText(LightPerformanceReportActivity.this, description, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Skipped when the activity is finishing, as its window is going away.
                    if (!LightPerformanceReportActivity.this.isFinishing()) {
                        pd.dismiss();
                    }
                }
            });
            // A missing url extra loads the literal string "null".
            webview.loadUrl("" + getIntent().getStringExtra("url"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTheme() {
        try {
            // A parseColor failure on a malformed stored color stops the rest of the recoloring
            // through the catch.
            ll_parent.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(this, "bgcolor")));
            int iconColor = Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor"));
            tv_title.setTextColor(iconColor);
            AppCompatImageView iv_back = findViewById(R.id.iv_back);
            iv_back.setColorFilter(iconColor);
            // The two next-step buttons keep their shapes but take the theme color as background
            // tint.
            ViewCompat.setBackgroundTintList(tv_begining_jewellery, ColorStateList.valueOf(iconColor));
            ViewCompat.setBackgroundTintList(tv_about_us, ColorStateList.valueOf(iconColor));

            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(this, "headerColor")));
            getWindow().setStatusBarColor(iconColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_back)
    public void OnClickBack(View view) {
        // Finishes after reversing any shared-element transition that opened this screen.
        ActivityCompat.finishAfterTransition(this);
    }

    @OnClick(R.id.tv_begining_jewellery)
    public void OnClickBeginingJewellery(View view) {
        try {
            // The jewellery button is shared under "tv_jewellery_title" so it animates into the
            // journey screen's view of that name. finish then drops this screen, so back from the
            // journey skips the report.
            ActivityCompat.startActivity(this, new Intent(this, JewelleryJourneyActivity.class), ActivityOptionsCompat.makeSceneTransitionAnimation(this, tv_begining_jewellery, "tv_jewellery_title").toBundle());
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick(R.id.tv_about_us)
    public void OnClickAboutUs(View view) {
        // The title extra fills AboutUsActivity's toolbar, and the clicked button is shared under
        // "tv_web_title", the name its title view carries. This screen then finishes through
        // finishAfterTransition.
        ActivityCompat.startActivity(this, new Intent(this, AboutUsActivity.class).putExtra("title", "About Us"), ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "tv_web_title").toBundle());
        ActivityCompat.finishAfterTransition(this);
    }
}
