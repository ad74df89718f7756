/*
 * Loads the about content for the signed-in user into a web view. onCreateView sets up the web
 * view and calls getAboutData only when a connection is present. getAboutData shows a spinner and
 * posts the stored user id through the app-wide request queue. Its success listener closes the
 * spinner and either loads a URL or renders HTML, taken from the first DataList entry. With no
 * connection nothing is requested, and the web view stays empty.
 */
package com.soltevik.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.JsonObjectRequest;
import com.soltevik.AppSingleton;
import com.soltevik.R;
import com.soltevik.util.NetworkManager;
import com.soltevik.util.SharedPrefs;
import com.soltevik.util.Urls;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the user's about content fetched from the server, either by loading a returned URL or by
 * rendering returned HTML in the web view, as WarrantyActivity does for the warranty.
 */
public class AboutUsFragment extends Fragment {
    public static final String TAG = AboutUsFragment.class.getSimpleName();

    WebView webview;

    /**
     * Takes no arguments; the empty bundle still means getArguments returns a bundle rather than
     * null.
     */
    public static AboutUsFragment newInstance() {
        Bundle args = new Bundle();
        AboutUsFragment fragment = new AboutUsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        try {
            webview = view.findViewById(R.id.webview);
            WebSettings webSettings = webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setAllowFileAccess(false);
            // Pages open inside the web view rather than in a browser.
            webview.setWebViewClient(new WebViewClient());

            // Checked only once, when the view is created; a connection that appears later does
            // not trigger a fetch.
            if (NetworkManager.isCheckInternetConnected(getActivity())) {
                getAboutData();
            }
        } catch (Exception e) {
            // Any setup failure is only logged, and the inflated view is still returned.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Posts the stored user id and, on success, loads the first about entry into the web view.
     */
    private void getAboutData() {
        try {
            final KProgressHUD pd = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setCancellable(true)
                    .show();
            // Replaces the default spinner with the rotating loading icon, so pd.show is called
            // again once the custom view is set.
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(R.drawable.ic_loading);
            imageView.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotate));
            pd.setCustomView(imageView);
            pd.show();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("actionId", "1");
            // userid is stored as an int and sent as text; adding an empty string does the
            // conversion.
            jsonObject.put("userId", SharedPrefs.getInt(getActivity(), "userid") + "");

            // Both listeners dismiss pd, so the spinner closes on success and on error alike.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Urls.URL_ABOUT_DATA, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            pd.dismiss();
                            Log.e(TAG, "response :-> " + response.toString());
                            try {
                                // Any MessageType other than 1 leaves the web view as it was.
                                if (response.getInt("MessageType") == 1) {
                                    JSONArray DataList = response.getJSONArray("DataList");
                                    // An empty list leaves the web view blank.
                                    if (DataList.length() != 0) {
                                        JSONObject aboutObject = DataList.getJSONObject(0);
                                        // "isUrl" chooses between loading a remote page and
                                        // rendering inline HTML from the "about" field.
                                        if (aboutObject.getBoolean("isUrl")) {
                                            webview.loadUrl(aboutObject.getString("url") + "");
                                        } else {
                                            // With a null base URL the HTML is loaded as
                                            // about:blank, so relative links in it have no server
                                            // base to resolve against.
                                            webview.loadDataWithBaseURL(null, aboutObject.getString("about"), "text/html", "UTF-8", null);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A missing field, or a wrong type such as a non-boolean isUrl,
                                // ends up here and is only logged.
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            pd.dismiss();
                            volleyError.printStackTrace();
                        }
                    });

            // Queued on the app-wide queue under the tag "getAboutData".
            AppSingleton.getInstance(getActivity()).addToRequestQueue(request, "getAboutData");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
