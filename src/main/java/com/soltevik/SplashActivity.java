/*
 * Splash screen that applies a cached theme, sets up the image loader, then after a one-second
 * delay decides where to go. When online it fetches the server's latest Android version. If that
 * equals the installed versionName, it either replays a stored login or opens LoginActivity; a
 * mismatch shows an update dialog that opens the store page instead. A successful replayed login
 * writes user and theme data into SharedPrefs and ThemeSharedPrefs, clears cached base64 images
 * whose file names changed, and opens HomeActivity. Offline starts, network errors and a
 * MessageType other than 1 fall back to LoginActivity.
 */
package com.soltevik;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.JsonObjectRequest;
import com.soltevik.util.NetworkManager;
import com.soltevik.util.SharedPrefs;
import com.soltevik.util.Urls;
import com.soltevik.util.ThemeSharedPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most paths end by starting another activity and finishing this one; the update dialog instead
 * leaves this screen open while the store page opens.
 */
public class SplashActivity extends AppCompatActivity {

    public static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Bound by ButterKnife.bind in onCreate; it receives the decoded cached logo when a theme is
     * stored.
     */
    @BindView(R.id.iv_logo)
    AppCompatImageView iv_logo;

    /**
     * Root layout, whose background is replaced by the cached background image.
     */
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("AppTest");
        setContentView(R.layout.activity_splash);
        // Must run after setContentView so the bound views exist, because the theme code below
        // uses rl_main and iv_logo.
        ButterKnife.bind(this);
        try {
            // The theme is applied only when the 'theme' flag exists and is true, which
            // sendLoginRequest sets after a successful login; a fresh install keeps the layout's
            // own background and logo.
            if (ThemeSharedPrefs.contain(SplashActivity.this, "theme")) {
                if (ThemeSharedPrefs.getBoolean(SplashActivity.this, "theme")) {
                    // An empty string means no cached image, for example after sendLoginRequest
                    // emptied it because the server's bgImgName changed.
                    if (ThemeSharedPrefs.getString(SplashActivity.this, "bgimage_base64").length() != 0) {
                        // Base64.decode throws IllegalArgumentException on malformed input; the
                        // catch below then skips the rest of the setup, including image loader
                        // init, while navigation is still scheduled in finally.
                        byte[] decodedString = Base64.decode(ThemeSharedPrefs.getString(SplashActivity.this, "bgimage_base64"), Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        BitmapDrawable ob = new BitmapDrawable(getResources(), decodedByte);
                        rl_main.setBackground(ob);
                    }
                    if (ThemeSharedPrefs.getString(SplashActivity.this, "logoimage_base64").length() != 0) {
                        byte[] decodedString = Base64.decode(ThemeSharedPrefs.getString(SplashActivity.this, "logoimage_base64"), Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        iv_logo.setImageBitmap(decodedByte);

                    }
                }
            }
            // Images fall back to ic_img_blue when the URI is empty or loading fails, and are
            // cached on disk but not in memory.
            com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.ic_img_blue)
                    .showImageOnFail(R.drawable.ic_img_blue).resetViewBeforeLoading(false)
                    .cacheInMemory(false).cacheOnDisk(true).build();

            com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(SplashActivity.this)
                    .defaultDisplayImageOptions(options).threadPriority(Thread.MAX_PRIORITY)
                    .build();
            // Initialises the process-wide ImageLoader singleton with these defaults.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Scheduled in finally so navigation happens even when theme decoding or loader setup
            // throws; the Handler is created on the main thread, so the Runnable runs there after
            // 1000 ms.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        // When offline, the user goes straight to login, skipping both the version
                        // check and the auto-login.
                        if (NetworkManager.isCheckInternetConnected(SplashActivity.this)) {
                            getLatestAppVersion();
                        } else {
                            redirectLogin();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        }

    }


    /**
     * Finishing here keeps the splash off the back stack, so Back from login does not return to
     * it.
     */
    public void redirectLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Requests the latest version from Urls.URL_VERSION_UPDATE and decides the next screen in the
     * response callback, which Volley delivers on the main thread.
     */
    public void getLatestAppVersion() {
        try {
            // Read before the request so the callback can compare against it as an effectively
            // final local.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            //Creating a json object request
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                    Urls.URL_VERSION_UPDATE, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        if (response.getInt("MessageType") == 1) {
                            JSONObject jSonDataObject = response.getJSONObject("DataList");
                            String latestAppVersion = jSonDataObject.getString("AndVersion");
                            // Exact string comparison: installed '1.2' against server '1.2.0'
                            // counts as different and shows the update dialog, as does any older
                            // or newer server value.
                            if (latestAppVersion.equals(versionName)) {
                                //Check whether the user is already logged in
                                if (SharedPrefs.getBoolean(SplashActivity.this, "is_Login")) {
                                    // Connectivity is checked again because the version response
                                    // arrives some time after the first check.
                                    if (NetworkManager.isCheckInternetConnected(SplashActivity.this)) {
                                        sendLoginRequest();
                                    } else {
                                        redirectLogin();
                                    }
                                } else {
                                    redirectLogin();
                                }

                            } else {
                                // Only a positive button is set; choosing Update opens the store
                                // page but does not finish this activity.
                                new AlertDialog.Builder(SplashActivity.this)
                                        .setTitle("New version available")
                                        .setMessage("\"Diamond Time Lapse\" is out of date. Please upgrade to the latest version.")
                                        .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.cancel();
                                                redirectStore("https://play.google.com/store/apps/details?id=" + getPackageName());
                                            }
                                        })
                                        .create()
                                        .show();
                            }

                        } else {
                            redirectLogin();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A missing MessageType, DataList or AndVersion key throws JSONException
                        // and ends here at login.
                        redirectLogin();
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // Network failure, timeout or an HTTP error status also ends at login.
                    redirectLogin();
                }
            });
            // The request runs asynchronously, so this method returns before any navigation
            // happens.
            AppSingleton.getInstance(this).addToRequestQueue(request, "getLatestAppVersion");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the URL with whatever app handles ACTION_VIEW; FLAG_ACTIVITY_NEW_TASK starts it in its
     * own task.
     */
    private void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Replays a login with the stored username and password and, on success, refreshes the stored
     * profile and theme before opening HomeActivity.
     */
    public void sendLoginRequest() {

        try {
            ImageView loadingImage = new ImageView(this);
            loadingImage.setImageResource(R.drawable.ic_loading);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("actionId", "1");
            // The '' + prefix makes the value a string; Java turns a null operand into the text
            // 'null'.
            jsonObject.put("emailId", "" + SharedPrefs.getString(SplashActivity.this, "username"));
            jsonObject.put("password", "" + SharedPrefs.getSecret(SplashActivity.this, "password"));
            jsonObject.put("deviceType", "android");

            Log.e(TAG, "Login request for :-> " + jsonObject.optString("emailId"));

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    Urls.URL_LOGIN, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e(TAG, "" + response.toString());
                                if (response.getInt("MessageType") == 1) {
                                    // Unlike the version response, DataList here is an array; only
                                    // its first element is read, and an empty array throws
                                    // JSONException.
                                    JSONArray jSonDataList = response.getJSONArray("DataList");
                                    JSONObject jSonDataObject = jSonDataList.getJSONObject(0);

                                    // getString and getInt throw when a key is missing, so one
                                    // absent field stops the whole save sequence and the
                                    // navigation after it.
                                    SharedPrefs.save(SplashActivity.this, "email", "" + jSonDataObject.getString("emailId"));
                                    SharedPrefs.save(SplashActivity.this, "userid", jSonDataObject.getInt("userId"));
                                    SharedPrefs.save(SplashActivity.this, "fullname", "" + jSonDataObject.getString("personName"));
                                    SharedPrefs.save(SplashActivity.this, "company_name", "" + jSonDataObject.getString("companyName"));
                                    SharedPrefs.save(SplashActivity.this, "categoryId", jSonDataList.getJSONObject(0).getInt("categoryId"));
                                    // optBoolean yields false when the field is absent, so this is
                                    // the only optional field in the sequence.
                                    SharedPrefs.save(SplashActivity.this, "isTwoStepVerification", jSonDataObject.optBoolean("isTwoStepVerification"));
                                    //Theme Color
                                    ThemeSharedPrefs.save(SplashActivity.this, "theme", true);
                                    // With the 'theme' flag now true, the next onCreate applies
                                    // the cached images; the colour values are stored as received.
                                    ThemeSharedPrefs.save(SplashActivity.this, "mainthemecolor", "" + jSonDataObject.getString("mainThemeColor"));
                                    ThemeSharedPrefs.save(SplashActivity.this, "secondarythemecolor", "" + jSonDataObject.getString("secondaryThemeColor"));
                                    ThemeSharedPrefs.save(SplashActivity.this, "bgcolor", "" + jSonDataObject.getString("bgColor"));
                                    ThemeSharedPrefs.save(SplashActivity.this, "fontcolor", "" + jSonDataObject.getString("titleColor"));
                                    ThemeSharedPrefs.save(SplashActivity.this, "fontTileColor", "" + jSonDataObject.getString("subTitleColor"));
                                    ThemeSharedPrefs.save(SplashActivity.this, "fontParagraphColor", "" + jSonDataObject.getString("paragraphColor"));
                                    ThemeSharedPrefs.save(SplashActivity.this, "headerColor", "" + jSonDataObject.getString("headerColor"));
                                    // On first login no background name is stored yet, so the
                                    // cached background is set to empty.
                                    if (!ThemeSharedPrefs.contain(SplashActivity.this, "bgimage")) {
                                        ThemeSharedPrefs.save(SplashActivity.this, "bgimage_base64", "");
                                    }

                                    // Stored file names are compared with the server's before they
                                    // are overwritten at the end of this block; for example stored
                                    // bgimage 'a.png' against server bgImgName 'b.png' empties
                                    // bgimage_base64.
                                    if (ThemeSharedPrefs.contain(SplashActivity.this, "bgimage")) {
                                        if (!ThemeSharedPrefs.getString(SplashActivity.this, "bgimage").equals(jSonDataList.getJSONObject(0).getString("bgImgName"))) {
                                            ThemeSharedPrefs.save(SplashActivity.this, "bgimage_base64", "");
                                        }
                                    }
                                    // Creates an empty header-logo cache entry when none exists
                                    // yet.
                                    if (!ThemeSharedPrefs.contain(SplashActivity.this, "logoHdrImage_base64")) {
                                        ThemeSharedPrefs.save(SplashActivity.this, "logoHdrImage_base64", "");
                                    }
                                    if (ThemeSharedPrefs.contain(SplashActivity.this, "logoHdrImage")) {
                                        if (!ThemeSharedPrefs.getString(SplashActivity.this, "logoHdrImage").equals(jSonDataList.getJSONObject(0).getString("hdrImgName"))) {
                                            ThemeSharedPrefs.save(SplashActivity.this, "logoHdrImage_base64", "");
                                        }
                                    }
                                    if (!ThemeSharedPrefs.contain(SplashActivity.this, "logoHdrImage_base64")) {
                                        ThemeSharedPrefs.save(SplashActivity.this, "logoHdrImage_base64", "");
                                    }
                                    // The same name check for the logo, whose logoimage_base64 is
                                    // what onCreate decodes into iv_logo.
                                    if (ThemeSharedPrefs.contain(SplashActivity.this, "logoimage")) {
                                        if (!ThemeSharedPrefs.getString(SplashActivity.this, "logoimage").equals(jSonDataList.getJSONObject(0).getString("logoImgName"))) {
                                            ThemeSharedPrefs.save(SplashActivity.this, "logoimage_base64", "");
                                        }
                                    }
                                    // Saved only after the comparisons above, so the next login
                                    // compares against these names.
                                    ThemeSharedPrefs.save(SplashActivity.this, "logoimage", "" + jSonDataObject.getString("logoImgName"));
                                    ThemeSharedPrefs.save(SplashActivity.this, "bgimage", "" + jSonDataObject.getString("bgImgName"));
                                    ThemeSharedPrefs.save(SplashActivity.this, "logoHdrImage", "" + jSonDataObject.getString("hdrImgName"));
                                    // HomeActivity replaces the splash, and finish keeps the
                                    // splash off the back stack.
                                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                                    finish();
                                } else {
                                    // A MessageType other than 1 sends the user to the login
                                    // screen.
                                    redirectLogin();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            // Network or HTTP errors fall back to the login screen.
                            redirectLogin();
                        }
                    });
            AppSingleton.getInstance(this).addToRequestQueue(jsonObjectRequest, "LoginRequest");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
