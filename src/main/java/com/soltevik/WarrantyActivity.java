/*
 * Shows a warranty page in a WebView: onCreate binds the views, recolours the header when the
 * saved "theme" flag is true, configures the WebView and shows a spinner HUD, then requests the
 * warranty data if the device is online. The first DataList entry of a successful reply either
 * gives a URL to load or an HTML string to render inline. The spinner pd is shared by the
 * WebViewClient callbacks and the Volley listeners: page starts show it, while page finishes,
 * replies and errors dismiss it. Tapping the close icon finishes the activity.
 */
package com.soltevik;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.JsonObjectRequest;
import com.soltevik.util.NetworkManager;
import com.soltevik.util.SharedPrefs;
import com.soltevik.util.Urls;
import com.soltevik.util.ThemeSharedPrefs;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONObject;

public class WarrantyActivity extends AppCompatActivity {

    public static final String TAG = WarrantyActivity.class.getSimpleName();
    /**
     * Created in onCreate and set to null in onStop, so every user checks it for null first.
     */
    KProgressHUD pd;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_warranty)
    AppCompatTextView tv_warranty;
    @BindView(R.id.tv_title)
    AppCompatTextView tv_title;
    @BindView(R.id.iv_close)
    AppCompatImageView iv_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warranty);
        ButterKnife.bind(this);

        // Any exception during setup is printed, and every step after the failing one is skipped.
        try {

            // The theme is applied only when the "theme" key exists and holds true; otherwise the
            // layout's own colours stay.
            if (ThemeSharedPrefs.contain(this, "theme")) {
                if (ThemeSharedPrefs.getBoolean(this, "theme")) {
                    setTheme();
                }
            }

            WebSettings webSettings = webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // These two file-URL setters exist only from API 16, so older devices skip them.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                webSettings.setAllowUniversalAccessFromFileURLs(false);
                webSettings.setAllowFileAccessFromFileURLs(false);
            }

            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);

            // A rotating loading icon replaces the HUD's default spinner graphic once it is passed
            // to setCustomView below.
            ImageView view = new ImageView(WarrantyActivity.this);
            view.setImageResource(R.drawable.ic_loading);
            view.setAnimation(anim);

            pd = KProgressHUD.create(WarrantyActivity.this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setCancellable(true);
            pd.setAutoDismiss(true);

            // Tapping the spinner image dismisses the HUD.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            });

            pd.setCustomView(view);
            pd.show();

            webSettings.setBuiltInZoomControls(true);

            webview.setWebChromeClient(new WebChromeClient());
            webview.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // The spinner is re-shown and the toast shown only when the spinner is hidden,
                    // so an error that arrives while it is already visible produces no toast.
                    if (pd != null && !pd.isShowing() && !WarrantyActivity.this.isFinishing()) {
                        pd.show();
                        Toast.makeText(WarrantyActivity.this, description, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // The isShowing check keeps repeated page starts, such as redirects, from
                    // calling show again.
                    if (pd != null && !pd.isShowing() && !WarrantyActivity.this.isFinishing()) {
                        pd.show();
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (pd != null && pd.isShowing() && !WarrantyActivity.this.isFinishing()) {
                        pd.dismiss();
                    }
                }
            });

            // The empty-string concatenation turns a null extra into the text "null" rather than
            // passing null to Log.
            Log.e(TAG, getIntent().getExtras().getString("url") + "");

            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setUseWideViewPort(true);
            webview.getSettings().setAllowFileAccess(false);
            webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webview.getSettings().setAppCacheEnabled(false);

            // Offline, no request is sent and the WebView stays empty.
            if (NetworkManager.isCheckInternetConnected(WarrantyActivity.this)) {
                getWarrantyData();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Colours the title, close icon and status bar with "mainthemecolor" and the toolbar with
     * "headerColor". If a stored value is not a colour string Color.parseColor can parse, the
     * exception is caught and the remaining steps are skipped. It runs after ButterKnife.bind, so
     * tv_title is already bound.
     */
    private void setTheme() {
        try {
            tv_title.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));
            AppCompatImageView iv_close = findViewById(R.id.iv_close);
            iv_close.setColorFilter(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));

            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(this, "headerColor")));

            // setStatusBarColor exists only from Lollipop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wired through the generated binding's debouncing click listener.
     */
    @OnClick(R.id.iv_close)
    public void onClose(View view) {
        finish();
    }

    /**
     * Posts {"actionId":"1","userId":"<id>"}, with the stored int user id sent as a string (for
     * example, 42 becomes "42"), and queues the request on the app-wide queue under the tag
     * "getWarrantyData".
     */
    private void getWarrantyData() {

        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("actionId", "1");
            jsonObject.put("userId", SharedPrefs.getInt(WarrantyActivity.this, "userid") + "");


            final JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Urls.URL_WARRANTY_DATA, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            // Dismissed on every response, so the spinner never outlives a reply;
                            // a later page load shows it again through onPageStarted. After onStop
                            // there is no spinner left to dismiss.
                            if (pd != null) {
                                pd.dismiss();
                            }
                            Log.e(TAG, "response :-> " + jsonObject.toString());

                            try {

                                // Only MessageType 1 is handled. Any other value leaves the page
                                // empty without a message.
                                int MessageType = jsonObject.getInt("MessageType");

                                if (MessageType == 1) {
                                    // Only the first entry is used, and an empty list leaves the
                                    // WebView blank.
                                    JSONArray DataList = jsonObject.getJSONArray("DataList");

                                    if (DataList.length() != 0) {
                                        JSONObject warrantyObject = DataList.getJSONObject(0);
                                        Log.e(TAG, "warrantyObject " + warrantyObject.toString());
                                        // When isUrl is true, the "url" field is loaded as a page,
                                        // which fires onPageStarted and shows the spinner again.
                                        // Otherwise the "warranty" field is rendered as HTML with
                                        // no base URL.
                                        if (warrantyObject.getBoolean("isUrl")) {
                                            Log.e(TAG, warrantyObject.getString("url") + "");
                                            webview.loadUrl(warrantyObject.getString("url") + "");
                                        } else {
                                            webview.loadDataWithBaseURL(null, warrantyObject.getString("warranty"), "text/html", "UTF-8", null);
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                // A missing key or a value of the wrong type throws a
                                // JSONException and ends up here.
                                e.printStackTrace();
                                if (pd != null) {
                                    pd.dismiss();
                                }
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // On a network or server error, the spinner is closed and nothing is
                            // shown to the user.
                            if (pd != null) {
                                pd.dismiss();
                            }
                            volleyError.printStackTrace();
                        }
                    });

            AppSingleton.getInstance(WarrantyActivity.this).addToRequestQueue(request, "getWarrantyData");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        // Clearing the spinner reference makes the web view and request callbacks' null checks
        // skip it after the activity stops.
        if (pd != null) {
            pd = null;
        }
        // Detaching the client stops the page callbacks after the activity stops. The client is
        // set only in onCreate, so a restart does not reattach it.
        webview.setWebViewClient(null);
        super.onStop();
    }
}
