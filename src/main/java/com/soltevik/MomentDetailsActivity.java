/*
 * Shows one saved moment (date, optional description, optional image) read as JSON from shared
 * preferences under "moment_details", and lets the user go back or delete it. onCreate binds
 * views, fills them through initView, then recolours the screen with setTheme only when the stored
 * "theme" flag exists and is true. The jsonObject that initView loads also supplies momentId and
 * jewelNo to the delete click. That click sends a multipart POST and, on a parseable reply,
 * finishes with RESULT_OK, while back finishes with RESULT_CANCELED, so the caller can tell
 * whether anything changed.
 */
package com.soltevik;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.SimpleMultiPartRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.soltevik.util.NetworkManager;
import com.soltevik.util.SharedPrefs;
import com.soltevik.util.Urls;
import com.soltevik.util.ThemeSharedPrefs;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MomentDetailsActivity extends AppCompatActivity {

    public static final String TAG = MomentDetailsActivity.class.getSimpleName();

    @BindView(R.id.tv_date)
    AppCompatTextView tv_date;

    @BindView(R.id.tv_description)
    AppCompatTextView tv_description;

    @BindView(R.id.iv_moment_img)
    AppCompatImageView iv_moment_img;

    @BindView(R.id.iv_delete_moment)
    ImageView iv_delete_moment;

    /**
     * Moment record shared by initView, which loads it, and OnClickDelete, which reads its ids. If
     * nothing was stored it stays null, and a delete tap then throws NullPointerException inside
     * the try, which is only printed.
     */
    JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_details);
        // Binding must come before initView, because initView writes into the bound text and image
        // fields and would otherwise hit null views.
        ButterKnife.bind(this);
        initView();

        // The theme is applied after the content is filled; a missing "theme" key or a false value
        // keeps the layout's own colours.
        if (ThemeSharedPrefs.contain(MomentDetailsActivity.this, "theme")) {

            if (ThemeSharedPrefs.getBoolean(MomentDetailsActivity.this, "theme")) {
                setTheme();
            }
        }
    }

    private void initView() {
        try {

            jsonObject = SharedPrefs.getPreferenceObjectJson(MomentDetailsActivity.this, "moment_details");

            if (jsonObject != null) {

                // getString throws JSONException when a key is absent, which skips everything
                // after it in initView (description and image stay unset) and lands in the catch
                // below.
                tv_date.setText("" + jsonObject.getString("creDate"));

                // An empty description leaves the layout's default text in place.
                if (!(jsonObject.getString("momDescr").length() == 0)) {
                    tv_description.setText("" + jsonObject.getString("momDescr"));
                }

                // The image is requested only for a non-empty imgName, whose value is passed to
                // Glide unchanged as the load source.
                if (!(jsonObject.getString("imgName").length() == 0)) {

                    RequestOptions defaultOptions = new RequestOptions();
                    // Placeholder and error share one icon, so a failed load looks the same as one
                    // still in progress.
                    defaultOptions.placeholder(R.drawable.ic_img_blue);
                    defaultOptions.error(R.drawable.ic_img_blue);

                    // Disk and memory caching are both off, so every visit fetches the image again
                    // rather than showing an earlier copy.
                    Glide.with(MomentDetailsActivity.this)
                            .setDefaultRequestOptions(defaultOptions)
                            .load(jsonObject.getString("imgName"))
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                            .into(iv_moment_img);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each colour is read as a string and parsed with Color.parseColor. A missing or malformed
     * value throws, which stops the remaining recolouring, but changes already made stay.
     */
    private void setTheme() {

        try {

            LinearLayout ll_parent = findViewById(R.id.ll_parent);
            int bgColor = Color.parseColor(ThemeSharedPrefs.getString(MomentDetailsActivity.this, "bgcolor"));
            ll_parent.setBackgroundColor(bgColor);

            int headerColor = Color.parseColor(ThemeSharedPrefs.getString(MomentDetailsActivity.this, "mainthemecolor"));
            ((AppCompatTextView) findViewById(R.id.tv_moment_title)).setTextColor(headerColor);

            ((AppCompatImageView) findViewById(R.id.iv_back)).setColorFilter(headerColor);
            ((AppCompatImageView) findViewById(R.id.iv_delete_moment)).setColorFilter(headerColor);

            int fontColor = Color.parseColor(ThemeSharedPrefs.getString(MomentDetailsActivity.this, "fontcolor"));
            ((AppCompatTextView) findViewById(R.id.tv_date)).setTextColor(fontColor);
            ((AppCompatTextView) findViewById(R.id.tv_description)).setTextColor(fontColor);

            // The toolbar takes the "headerColor" key, while the title, icons and status bar use
            // "mainthemecolor".
            int mainThemeColor = Color.parseColor(ThemeSharedPrefs.getString(MomentDetailsActivity.this, "headerColor"));
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(mainThemeColor);

            // Window.setStatusBarColor exists only from API 21, so older devices keep the default
            // status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                mainThemeColor = Color.parseColor(ThemeSharedPrefs.getString(MomentDetailsActivity.this, "mainthemecolor"));
                getWindow().setStatusBarColor(mainThemeColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_back)
    public void OnClickBack(View view) {
        // RESULT_CANCELED tells the caller nothing was deleted; finishAfterTransition lets a
        // shared-element exit animation run where the platform supports it.
        setResult(Activity.RESULT_CANCELED, new Intent());
        ActivityCompat.finishAfterTransition(MomentDetailsActivity.this);
    }

    @OnClick(R.id.iv_delete_moment)
    public void OnClickDelete(View view) {

        try {

            // With no connection the tap does nothing and shows no message.
            if (NetworkManager.isInternetConnected(MomentDetailsActivity.this)) {
                deleteMoment(jsonObject.getInt("momentId"), jsonObject.getString("jewelNo"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a cancellable spinner, builds a multipart POST whose parameters travel as headers, and
     * queues it through AppSingleton under the tag "imageUpload". The outcome arrives later in one
     * of the two listeners, which close the spinner.
     */
    public void deleteMoment(final int momentId, final String jewelNo) {

        try {

            final KProgressHUD pd = KProgressHUD.create(MomentDetailsActivity.this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setCancellable(true)
                    .show();


            // The HUD's built-in spinner is replaced by the ic_loading image with the rotate
            // animation.
            ImageView imageView = new ImageView(MomentDetailsActivity.this);
            imageView.setImageResource(R.drawable.ic_loading);

            // Set an animation (rotating)
            imageView.setAnimation(AnimationUtils.loadAnimation(MomentDetailsActivity.this, R.anim.rotate));

            pd.setCustomView(imageView);
            pd.show();

            Uri.Builder builder = Uri.parse(Urls.URL_SAVE_MOMENT_IMG).buildUpon();
            SimpleMultiPartRequest smr = new SimpleMultiPartRequest(
                    Request.Method.POST, builder.toString(),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {

                                // The spinner is dismissed before parsing, so it closes even if
                                // the reply is not valid JSON.
                                pd.dismiss();
                                JSONObject jsonObject = new JSONObject(response);
                                // The reply must be a JSON object with a "Message" key; that text
                                // is shown to the user as is.
                                String message = jsonObject.getString("Message");
                                Toast.makeText(MomentDetailsActivity.this, message, Toast.LENGTH_LONG).show();

                                Intent intent = new Intent();
                                // RESULT_OK and finish happen only after a successful parse, so a
                                // malformed reply keeps the screen open.
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(MomentDetailsActivity.this, "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    error.printStackTrace();
                    Toast.makeText(MomentDetailsActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

            // The three values are sent as request headers, not body parts; momentId + "" turns an
            // int such as 42 into "42".
            Map<String, String> header = new HashMap<>();
            header.put("actionId", "2");
            header.put("momentId", momentId + "");
            header.put("jewelNo", jewelNo + "");

            smr.setHeaders(header);

            AppSingleton.getInstance(MomentDetailsActivity.this).addToRequestQueue(smr, "imageUpload");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
