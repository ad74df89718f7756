/*
 * Shows one diamond's recorded journey, from mine origin through five worker stages to its grading
 * certificate, on a single screen. onCreate measures the display, prints the number in
 * Share.DTLNO, applies stored theme colors and, when a connection is reported, calls
 * sendDTLDetailRequest with that number. The response handler splits DataList into the origin
 * object, the Summary entries matched by their Process label and the certificate object. It hands
 * each one to a setter that fills and reveals its section and wires taps to the ShowImageVideo and
 * showProfile popups. widthScreen sizes images throughout, and lightPerformUrl and IsOwnJewellery
 * are written by the response and read later by the light performance tap.
 */
package com.soltevik;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.JsonObjectRequest;
import com.soltevik.util.NetworkManager;
import com.soltevik.util.Share;
import com.soltevik.util.SharedPrefs;
import com.soltevik.util.Urls;
import com.soltevik.util.ThemeSharedPrefs;
import com.soltevik.widget.TouchImageView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Diamond Time Lapse Activity which display the whole process they do for a selected diamond.
 */

public class SolteVikActivity extends AppCompatActivity {

    /**
     * Tag for each Log.e call in the class, so all of its debug output can be filtered under the
     * class's simple name.
     */
    public static final String TAG = SolteVikActivity.class.getSimpleName();

    /**
     * Filled by ButterKnife.bind in onCreate from the inflated layout; every bound view is null
     * until that call, so nothing may touch them earlier.
     */
    @BindView(R.id.tv_number)
    AppCompatTextView tv_number;
    /**
     * Origin section container; setMine switches it to visible only when it receives a non-null
     * object with at least one key.
     */
    @BindView(R.id.ll_mine)
    LinearLayout ll_mine;
    /**
     * Rough assort section container; setRoughAssort makes it visible before reading any field, so
     * an entry that lacks a later key leaves it shown with partly filled text.
     */
    @BindView(R.id.ll_rough_assort)
    LinearLayout ll_rough_assort;
    /**
     * Planning section container; setPlaning reveals it only after Name, Village, Age, ECode and
     * ExpYear have all been read, so an entry missing one of them keeps the section at its layout
     * visibility.
     */
    @BindView(R.id.ll_planning)
    LinearLayout ll_planning;
    /**
     * Laser cutting section container, revealed by setLaserCutting under the same rule as
     * planning: the five identity fields are read first, then the section is shown.
     */
    @BindView(R.id.ll_laser_cut)
    LinearLayout ll_laser_cut;
    /**
     * Polishing section container, revealed by setPolishing after its identity fields parse.
     */
    @BindView(R.id.ll_polishing)
    LinearLayout ll_polishing;
    /**
     * Polishing QC section container, revealed by setPolishingQC after its identity fields parse.
     */
    @BindView(R.id.ll_polishqc)
    LinearLayout ll_polishqc;
    /**
     * Certificate section container; setCertificate shows it only for a non-null, non-empty
     * certDetail object.
     */
    @BindView(R.id.ll_ceritificate)
    LinearLayout ll_ceritificate;
    /**
     * Root layout whose background setTheme replaces with the stored "bgcolor" value.
     */
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    /**
     * The response handler reveals exactly one of these three buttons: light performance when
     * "lightPerform" is non-empty, otherwise the jewellery button or the about-us button.
     */
    @BindView(R.id.tv_about_us)
    AppCompatTextView tv_about_us;
    @BindView(R.id.tv_begining_jewellery)
    AppCompatTextView tv_begining_jewellery;
    @BindView(R.id.tv_light_performance)
    AppCompatTextView tv_light_performance;

    /**
     * Filled from the display metrics in onCreate. widthScreen drives every size set in code:
     * profile thumbnails take a sixth of it, so 1080 px gives 180 by 180; the profile popup image
     * takes half; the image popup takes the full width as its height.
     */
    int heightScreen = 0, widthScreen = 0;

    Dialog dialog;
    /**
     * Stays empty until a response carries a non-empty "lightPerform" value;
     * OnClickLightPerformace forwards whatever it holds as the "url" extra.
     */
    String lightPerformUrl = "";
    /**
     * True only when the response's "IsOwnJewellery" string equals "1"; it decides between the
     * jewellery and about-us buttons and is passed on to the light performance screen.
     */
    boolean IsOwnJewellery = false;

    /**
     * Builds the screen and starts the single data load. Binding must come before the try block
     * because every later step reads bound views. The theme is applied before the request, so the
     * setters' own theme steps run on top of colors already set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dimonad_time_left);

        ButterKnife.bind(this);

        // Any exception while measuring, theming or starting the request is printed and swallowed,
        // leaving the activity open with whatever was already set.
        try {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            heightScreen = displaymetrics.heightPixels;
            widthScreen = displaymetrics.widthPixels;

            // Concatenating with an empty string turns the static value into text, so a null
            // Share.DTLNO displays as "null" instead of throwing.
            tv_number.setText("" + Share.DTLNO);

            // The key is checked with contain first so the boolean is read only when a theme has
            // been stored; with no stored theme the layout's own colors remain.
            if (ThemeSharedPrefs.contain(this, "theme")) {
                if (ThemeSharedPrefs.getBoolean(this, "theme") == true) {
                    setTheme();
                }
            }

            // With no connection no request is made and no message is shown, so every section
            // keeps its layout visibility.
            if (NetworkManager.isCheckInternetConnected(this)) {
                sendDTLDetailRequest(Share.DTLNO);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  Change complete appearance as customer theme in this activity.
     */

    private void setTheme() {
        // Each color is parsed from a stored string with Color.parseColor, which throws on a
        // missing or malformed value; the catch below then stops all remaining theming, so views
        // later in this method keep their layout colors.
        try {
            ll_parent.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(this, "bgcolor")));
            // Parsed once and reused for every icon tint, line divider and link label below, so
            // these all share the theme's main color.
            int iconColor = Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor"));

            AppCompatTextView tv_title = findViewById(R.id.tv_title);
            tv_title.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));

            AppCompatImageView iv_back = findViewById(R.id.iv_back);
            iv_back.setColorFilter(iconColor);
            AppCompatImageView iv_mine_img = findViewById(R.id.iv_mine_img);
            iv_mine_img.setColorFilter(iconColor);

            AppCompatTextView tv_rough_parcel_img = findViewById(R.id.tv_rough_parcel_img);
            tv_rough_parcel_img.setTextColor(iconColor);
            View v_line_rpi = findViewById(R.id.v_line_rpi);
            v_line_rpi.setBackgroundColor(iconColor);

            AppCompatImageView iv_kp_certificate = findViewById(R.id.iv_kp_certificate);
            iv_kp_certificate.setColorFilter(iconColor);
            AppCompatTextView tv_kp_certificate_img = findViewById(R.id.tv_kp_certificate_img);
            tv_kp_certificate_img.setTextColor(iconColor);
            View v_line_certificate = findViewById(R.id.v_line_certificate);
            v_line_certificate.setBackgroundColor(iconColor);

            AppCompatTextView tv_ra_viewprofile = findViewById(R.id.tv_ra_viewprofile);
            tv_ra_viewprofile.setTextColor(iconColor);

            AppCompatImageView iv_rough_video = findViewById(R.id.iv_rough_video);
            iv_rough_video.setColorFilter(iconColor);
            AppCompatTextView tv_rough_diamond_video = findViewById(R.id.tv_rough_diamond_video);
            tv_rough_diamond_video.setTextColor(iconColor);
            View v_line_rdv = findViewById(R.id.v_line_rdv);
            v_line_rdv.setBackgroundColor(iconColor);

            AppCompatTextView tv_planing_profile = findViewById(R.id.tv_planing_profile);
            tv_planing_profile.setTextColor(iconColor);

            AppCompatImageView iv_planning_img = findViewById(R.id.iv_planning_img);
            iv_planning_img.setColorFilter(iconColor);
            AppCompatTextView tv_planing_img = findViewById(R.id.tv_planing_img);
            tv_planing_img.setTextColor(iconColor);
            View v_line_planing = findViewById(R.id.v_line_planing);
            v_line_planing.setBackgroundColor(iconColor);

            AppCompatImageView iv_planning_video_img = findViewById(R.id.iv_planning_video_img);
            iv_planning_video_img.setColorFilter(iconColor);
            AppCompatTextView tv_planning_diamond_video = findViewById(R.id.tv_planning_diamond_video);
            tv_planning_diamond_video.setTextColor(iconColor);
            View v_line_planning = findViewById(R.id.v_line_planning);
            v_line_planning.setBackgroundColor(iconColor);

            AppCompatTextView tv_laser_profile = findViewById(R.id.tv_laser_profile);
            tv_laser_profile.setTextColor(iconColor);
            AppCompatTextView tv_polish_profile = findViewById(R.id.tv_polish_profile);
            tv_polish_profile.setTextColor(iconColor);
            AppCompatTextView tv_polishqc_profile = findViewById(R.id.tv_polishqc_profile);
            tv_polishqc_profile.setTextColor(iconColor);

            AppCompatImageView iv_polished_video = findViewById(R.id.iv_polished_video);
            iv_polished_video.setColorFilter(iconColor);
            AppCompatTextView tv_polished_video = findViewById(R.id.tv_polished_video);
            tv_polished_video.setTextColor(iconColor);
            View v_line_pv = findViewById(R.id.v_line_pv);
            v_line_pv.setBackgroundColor(iconColor);

            // ic_save is wrapped and tinted once, and the same Drawable instance becomes the
            // background of both the jewellery and the light performance buttons.
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_save);
            Drawable wrapped = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrapped, iconColor);
            tv_begining_jewellery.setBackgroundDrawable(wrapped);
            tv_light_performance.setBackgroundDrawable(wrapped);

            // Only the diamond number uses the "fontTileColor" key here; showProfile reuses that
            // key for its value texts.
            tv_number.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontTileColor")));

            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(this, "headerColor")));

            // Status bar coloring needs API 21; on older devices the call is skipped and only the
            // toolbar changes.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * finishAfterTransition plays the reverse shared element transition on API 21 and above and
     * behaves like finish below that.
     */
    @OnClick(R.id.iv_back)
    public void OnClickBack(View view) {
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * Opens the light performance report with a shared element animation, passing lightPerformUrl,
     * IsOwnJewellery and the localized title as extras.
     */
    @OnClick(R.id.tv_light_performance)
    public void OnClickLightPerformace(View view) {
        try {

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // The transition name is set on the view and passed again to
                // makeSceneTransitionAnimation with the same string; both must match for the
                // element to animate across screens.
                tv_light_performance.setTransitionName("tv_light_performance");
            }

            Log.e(TAG, "OnClickLightPerformace IsOwnJewellery :-> " + IsOwnJewellery);

            // If the tap happens before the response arrives, lightPerformUrl is still empty, but
            // the button only becomes visible once the response sets a non-empty value.
            ActivityCompat.startActivity(SolteVikActivity.this, new Intent(this, LightPerformanceReportActivity.class)
                            .putExtra("url", lightPerformUrl)
                            .putExtra("IsOwnJewellery", IsOwnJewellery)
                            .putExtra("title", getResources().getString(R.string.light_performance))
                    , ActivityOptionsCompat.makeSceneTransitionAnimation(this, tv_light_performance, "tv_light_performance").toBundle());
            // finish is called right after starting the report, so this screen leaves the back
            // stack and back from the report does not return here.
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens JewelleryJourneyActivity with a shared element named "tv_jewellery_title", then
     * finishes this screen in the same way as the light performance tap.
     */
    @OnClick(R.id.tv_begining_jewellery)
    public void OnClickBeginingJewellery(View view) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                tv_begining_jewellery.setTransitionName("tv_jewellery_title");
            }
            ActivityCompat.startActivity(SolteVikActivity.this, new Intent(this, JewelleryJourneyActivity.class), ActivityOptionsCompat.makeSceneTransitionAnimation(this, tv_begining_jewellery, "tv_jewellery_title").toBundle());
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The tapped view itself is the shared element, paired under "tv_web_title", and the title
     * "About Us" is sent as an extra.
     */
    @OnClick(R.id.tv_about_us)
    public void OnClickAboutUs(View view) {
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(SolteVikActivity.this, view, "tv_web_title");
        ActivityCompat.startActivity(SolteVikActivity.this, new Intent(SolteVikActivity.this, AboutUsActivity.class).putExtra("title", "About Us"), activityOptionsCompat.toBundle());
        // Unlike the other two buttons, this screen closes with finishAfterTransition, so on API
        // 21 and above it waits for the transition before finishing.
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * Fills the origin section from the "origin" object: country name, description, carat, a
     * country flag image and optional rough parcel and KP certificate rows. An exception on any
     * missing key is caught and printed, leaving the section visible with only the fields set
     * before it.
     */
    public void setMine(JSONObject minedByJsonObject) {
        try {
            if (minedByJsonObject != null) {
                // Both null and an empty object leave the section untouched; only an object with
                // keys is rendered.
                if (minedByJsonObject.length() != 0) {

                    ll_mine.setVisibility(View.VISIBLE);

                    final String mineName = minedByJsonObject.getString("OriginCountry");
                    LinearLayout ll_mine_container = findViewById(R.id.ll_mine_container);

                    String originCountryFlag = minedByJsonObject.getString("OriginCountryFlag");

                    // loadImage fetches the flag asynchronously and sets it on the mine map view
                    // only when loading completes; a failed load leaves that view as the layout
                    // defines it.
                    ImageLoader.getInstance().loadImage(originCountryFlag, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                            BitmapDrawable background = new BitmapDrawable(getResources(), loadedImage);

                            final AppCompatImageView iv_bg_mine_map = findViewById(R.id.iv_bg_mine_map);
                            iv_bg_mine_map.setImageDrawable(background);
                        }
                    });

                    String mineNameHtml = "";
                    // The comparison is case-insensitive, so "Botswana Star" and "BOTSWANA STAR"
                    // both become the word Botswana followed by a colored star glyph; any other
                    // name passes through unchanged.
                    if (mineName.toLowerCase().equals("botswana star"))
                        mineNameHtml = "Botswana <font color='#6ea8da'>★</font>";
                    else
                        mineNameHtml = mineName;
                    AppCompatTextView tv_mine_name = findViewById(R.id.tv_mine_name);
                    // The text goes through Html.fromHtml, so markup in a country name is rendered
                    // as formatting and not shown literally.
                    tv_mine_name.setText(Html.fromHtml(mineNameHtml), TextView.BufferType.SPANNABLE);
                    AppCompatTextView tv_mine_desc = findViewById(R.id.tv_mine_desc);
                    tv_mine_desc.setText("" + minedByJsonObject.getString("Descr"));

                    AppCompatTextView tv_mine_carat = findViewById(R.id.tv_mine_carat);
                    // Carat is read as a double and appended as Java prints it, so 1.5 shows
                    // "Carat : 1.5" and a whole 2 shows "Carat : 2.0".
                    tv_mine_carat.setText("Carat : " + minedByJsonObject.getDouble("Carat"));

                    final String roughImagePath = minedByJsonObject.getString("roughPath");
                    // An empty roughPath hides the rough parcel row; otherwise tapping it opens
                    // the image popup with the captured path.
                    if (roughImagePath.length() != 0) {
                        LinearLayout ll_mine_rough_parcel = findViewById(R.id.ll_mine_rough_parcel);
                        ll_mine_rough_parcel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ShowImageVideo("image", "Rough Parcel Image", roughImagePath);
                            }
                        });
                    } else {
                        LinearLayout ll_mine_rough_parcel = findViewById(R.id.ll_mine_rough_parcel);
                        ll_mine_rough_parcel.setVisibility(View.GONE);
                    }

                    final String kpCertificate = minedByJsonObject.getString("kpPath");
                    // The KP certificate row follows the same rule with "kpPath": hidden when
                    // empty, opens the image popup when tapped.
                    if (kpCertificate.length() != 0) {
                        LinearLayout ll_mine_kp_certificate = findViewById(R.id.ll_mine_kp_certificate);
                        ll_mine_kp_certificate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ShowImageVideo("image", "KP Certificate Image", kpCertificate);
                            }
                        });
                    } else {
                        LinearLayout ll_mine_kp_certificate = findViewById(R.id.ll_mine_kp_certificate);
                        ll_mine_kp_certificate.setVisibility(View.GONE);
                    }

                    // Theme colors are applied after the texts are set; titles and values take
                    // "fontcolor", the description takes "fontParagraphColor" and the process
                    // label takes "mainthemecolor".
                    if (ThemeSharedPrefs.contain(this, "theme")) {
                        if (ThemeSharedPrefs.getBoolean(this, "theme") == true) {

                            AppCompatTextView tv_lbl_origin = findViewById(R.id.tv_lbl_origin);
                            tv_lbl_origin.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));

                            tv_mine_name = findViewById(R.id.tv_mine_name);
                            tv_mine_name.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                            tv_mine_name = findViewById(R.id.tv_mine_name);
                            tv_mine_name.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));

                            tv_mine_desc = findViewById(R.id.tv_mine_desc);
                            tv_mine_desc.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontParagraphColor")));

                            tv_mine_carat = findViewById(R.id.tv_mine_carat);
                            tv_mine_carat.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));

                            AppCompatTextView tv_origin_kprocess = findViewById(R.id.tv_origin_kprocess);
                            tv_origin_kprocess.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the rough assort section from the "CHOSEN BY" summary entry and wires its profile and
     * video taps. A null entry leaves the section untouched, since the null check sits outside the
     * try block.
     */
    public void setRoughAssort(JSONObject chosenByJsonObject) {
        if (chosenByJsonObject != null) {
            try {
                ll_rough_assort.setVisibility(View.VISIBLE);
                final String name = chosenByJsonObject.getString("Name");
                String village = chosenByJsonObject.getString("Village");
                String age = chosenByJsonObject.getString("Age");
                // ECode and ExpYear are read as ints and turned into strings, so 42 becomes "42";
                // a non-numeric value throws and stops the method.
                String ecode = chosenByJsonObject.getInt("ECode") + "";
                String ExpYear = chosenByJsonObject.getInt("ExpYear") + "";

                AppCompatTextView tv_ra_name = findViewById(R.id.tv_ra_name);
                tv_ra_name.setText("" + name);

                AppCompatTextView tv_ra_desc = findViewById(R.id.tv_ra_desc);
                tv_ra_desc.setText("" + chosenByJsonObject.getString("Descr"));
                AppCompatTextView tv_ra_carat = findViewById(R.id.tv_ra_carat);
                tv_ra_carat.setText("Carat : " + chosenByJsonObject.getDouble("Weight"));
                AppCompatTextView tv_ra_color = findViewById(R.id.tv_ra_color);
                tv_ra_color.setText("Color : " + chosenByJsonObject.getString("Color"));
                final AppCompatImageView img_ra_profile = findViewById(R.id.img_ra_profile);
                // The thumbnail becomes a square a sixth of the screen width; these layout params
                // are set before displayImage so the loader fills the resized view.
                img_ra_profile.getLayoutParams().width = widthScreen / 6;
                img_ra_profile.getLayoutParams().height = widthScreen / 6;
                final String profileUrl = chosenByJsonObject.getString("empUrl");

                ImageLoader.getInstance().displayImage(profileUrl, img_ra_profile);

                final AppCompatTextView tv_ra_viewprofile = findViewById(R.id.tv_ra_viewprofile);
                // The text link and the thumbnail open the same profile popup with the worker's
                // name, village, age, code, experience and photo URL.
                tv_ra_viewprofile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showProfile(view, name, village, age, ecode, ExpYear, profileUrl);
                    }
                });

                img_ra_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showProfile(view, name, village, age, ecode, ExpYear, profileUrl);
                    }
                });

                LinearLayout img_ra_video = findViewById(R.id.ll_ra_video);
                img_ra_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // roughVidPath is read when the row is tapped, not when the section is
                            // built; a missing key throws inside the tap, is printed, and no popup
                            // opens.
                            ShowImageVideo("video", "Rough Diamond Video", chosenByJsonObject.getString("roughVidPath"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

                // Besides its own views, this theme step colors the planning labels with
                // "fontcolor", including the planning description. setPlaning runs next and
                // recolors that description with "fontParagraphColor", so the final planning color
                // depends on setPlaning receiving a non-null entry.
                if (ThemeSharedPrefs.contain(this, "theme")) {
                    if (ThemeSharedPrefs.getBoolean(this, "theme") == true) {

                        AppCompatTextView tv_lbl_chosen_by = findViewById(R.id.tv_lbl_chosen_by);
                        tv_lbl_chosen_by.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));

                        tv_ra_name = findViewById(R.id.tv_ra_name);
                        tv_ra_name.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));

                        tv_ra_desc = findViewById(R.id.tv_ra_desc);
                        tv_ra_desc.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontParagraphColor")));
                        tv_ra_carat = findViewById(R.id.tv_ra_carat);
                        tv_ra_carat.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        tv_ra_color = findViewById(R.id.tv_ra_color);
                        tv_ra_color.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));

                        AppCompatTextView tv_lbl_architected_by = findViewById(R.id.tv_lbl_architected_by);
                        tv_lbl_architected_by.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));

                        AppCompatTextView tv_planing_name = findViewById(R.id.tv_planing_name);
                        tv_planing_name.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));

                        AppCompatTextView tv_planing_desc = findViewById(R.id.tv_planing_desc);
                        tv_planing_desc.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        AppCompatTextView tv_planing_carat = findViewById(R.id.tv_planing_carat);
                        tv_planing_carat.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        AppCompatTextView tv_planing_color = findViewById(R.id.tv_planing_color);
                        tv_planing_color.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        AppCompatTextView tv_planing_shape = findViewById(R.id.tv_planing_shape);
                        tv_planing_shape.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        AppCompatTextView tv_planing_clarity = findViewById(R.id.tv_planing_clarity);
                        tv_planing_clarity.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Fills the planning section from the "ARCHITECTED BY" entry, including the planning image and
     * video rows whose paths sendDTLDetailRequest copies into the entry before calling here.
     */
    public void setPlaning(JSONObject architectedByJsonObject) {
        if (architectedByJsonObject != null) {
            try {
                final String name = architectedByJsonObject.getString("Name");
                String village = architectedByJsonObject.getString("Village");
                String age = architectedByJsonObject.getString("Age");
                final String ecode = architectedByJsonObject.getInt("ECode") + "";
                String ExpYear = architectedByJsonObject.getInt("ExpYear") + "";
                // Logs the worker code read above for debugging; it does not affect what is shown.
                Log.e(TAG, "setPlaning ecode :-> " + ecode);
                ll_planning.setVisibility(View.VISIBLE);
                AppCompatTextView tv_planing_name = findViewById(R.id.tv_planing_name);
                tv_planing_name.setText("" + architectedByJsonObject.getString("Name"));

                AppCompatTextView tv_planing_desc = findViewById(R.id.tv_planing_desc);
                tv_planing_desc.setText("" + architectedByJsonObject.getString("Descr"));
                AppCompatTextView tv_planing_carat = findViewById(R.id.tv_planing_carat);
                tv_planing_carat.setText("Carat : " + architectedByJsonObject.getDouble("Weight"));
                AppCompatTextView tv_planing_color = findViewById(R.id.tv_planing_color);
                tv_planing_color.setText("Color : " + architectedByJsonObject.getString("Color"));
                AppCompatTextView tv_planing_shape = findViewById(R.id.tv_planing_shape);
                tv_planing_shape.setText("Shape : " + architectedByJsonObject.getString("Shape"));
                AppCompatTextView tv_planing_clarity = findViewById(R.id.tv_planing_clarity);
                tv_planing_clarity.setText("Clarity : " + architectedByJsonObject.getString("Purity"));

                final AppCompatImageView img_planing_profile = findViewById(R.id.img_planing_profile);
                img_planing_profile.getLayoutParams().width = widthScreen / 6;
                img_planing_profile.getLayoutParams().height = widthScreen / 6;
                final String profileUrl = architectedByJsonObject.getString("empUrl");

                ImageLoader.getInstance().displayImage(profileUrl, img_planing_profile);
                AppCompatTextView tv_planing_profile = findViewById(R.id.tv_planing_profile);
                tv_planing_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showProfile(view, name, village, age, ecode, ExpYear, profileUrl);
                    }
                });
                img_planing_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showProfile(view, name, village, age, ecode, ExpYear, profileUrl);
                    }
                });

                // planPath is always present when called from sendDTLDetailRequest, which puts it
                // in first; an empty value hides the image row instead of opening an empty popup.
                final String plan_image = architectedByJsonObject.getString("planPath");
                if (plan_image.length() != 0) {
                    LinearLayout ll_planing_image = findViewById(R.id.ll_planing_image);
                    ll_planing_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShowImageVideo("image", "Planning Image", plan_image);
                        }
                    });
                } else {
                    LinearLayout ll_planing_image = findViewById(R.id.ll_planing_image);
                    ll_planing_image.setVisibility(View.GONE);
                }

                // The video row follows the same rule with "planVidPath": hidden when empty,
                // otherwise the tap opens the video popup.
                final String plan_vidPath = architectedByJsonObject.getString("planVidPath");
                if (plan_vidPath.length() != 0) {
                    LinearLayout ll_planning_video = findViewById(R.id.ll_planning_video);
                    ll_planning_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShowImageVideo("video", "Planning Video", plan_vidPath);
                        }
                    });
                } else {
                    LinearLayout ll_planning_video = findViewById(R.id.ll_planning_video);
                    ll_planning_video.setVisibility(View.GONE);
                }

                // Re-applies the planning colors, overriding the description color that
                // setRoughAssort's theme step set earlier.
                if (ThemeSharedPrefs.contain(this, "theme")) {
                    if (ThemeSharedPrefs.getBoolean(this, "theme") == true) {
                        tv_planing_name = findViewById(R.id.tv_planing_name);
                        tv_planing_name.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));

                        tv_planing_desc = findViewById(R.id.tv_planing_desc);
                        tv_planing_desc.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontParagraphColor")));
                        tv_planing_carat = findViewById(R.id.tv_planing_carat);
                        tv_planing_carat.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        tv_planing_color = findViewById(R.id.tv_planing_color);
                        tv_planing_color.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        tv_planing_shape = findViewById(R.id.tv_planing_shape);
                        tv_planing_shape.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        tv_planing_clarity = findViewById(R.id.tv_planing_clarity);
                        tv_planing_clarity.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Fills the laser cutting section from the "LASERCUT BY" entry: worker identity, description,
     * weight, color, shape and clarity, plus the profile thumbnail and link.
     */
    public void setLaserCutting(JSONObject laserJsonObject) {
        if (laserJsonObject != null) {
            try {
                final String name = laserJsonObject.getString("Name");
                String village = laserJsonObject.getString("Village");
                String age = laserJsonObject.getString("Age");
                String ecode = laserJsonObject.getInt("ECode") + "";
                String ExpYear = laserJsonObject.getInt("ExpYear") + "";
                ll_laser_cut.setVisibility(View.VISIBLE);
                AppCompatTextView tv_laser_name = findViewById(R.id.tv_laser_name);
                // The name is set without the empty-string prefix the other setters use; a String
                // argument renders the same either way.
                tv_laser_name.setText(laserJsonObject.getString("Name"));

                AppCompatTextView tv_laser_desc = findViewById(R.id.tv_laser_desc);
                tv_laser_desc.setText("" + laserJsonObject.getString("Descr"));
                AppCompatTextView tv_laser_carat = findViewById(R.id.tv_laser_carat);
                tv_laser_carat.setText("Carat : " + laserJsonObject.getDouble("Weight"));
                AppCompatTextView tv_laser_color = findViewById(R.id.tv_laser_color);
                tv_laser_color.setText("Color : " + laserJsonObject.getString("Color"));
                AppCompatTextView tv_laser_shape = findViewById(R.id.tv_laser_shape);
                tv_laser_shape.setText("Shape : " + laserJsonObject.getString("Shape"));
                AppCompatTextView tv_laser_clarity = findViewById(R.id.tv_laser_clarity);
                tv_laser_clarity.setText("Clarity : " + laserJsonObject.getString("Purity"));

                final AppCompatImageView img_laser_profile = findViewById(R.id.img_laser_profile);
                img_laser_profile.getLayoutParams().width = widthScreen / 6;
                img_laser_profile.getLayoutParams().height = widthScreen / 6;
                final String profileUrl = laserJsonObject.getString("empUrl");

                ImageLoader.getInstance().displayImage(profileUrl, img_laser_profile);

                final AppCompatTextView tv_laser_profile = findViewById(R.id.tv_laser_profile);
                tv_laser_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showProfile(view, name, village, age, ecode, ExpYear, profileUrl);
                    }
                });
                img_laser_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showProfile(view, name, village, age, ecode, ExpYear, profileUrl);
                    }
                });

                // This theme step also colors the polishing labels and values, all with
                // "fontcolor"; setPolishing, which runs next, recolors the polishing description
                // with "fontParagraphColor" when its entry exists.
                if (ThemeSharedPrefs.contain(this, "theme")) {
                    if (ThemeSharedPrefs.getBoolean(this, "theme") == true) {
                        AppCompatTextView tv_lbl_laser_cut = findViewById(R.id.tv_lbl_laser_cut);
                        tv_lbl_laser_cut.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));

                        tv_laser_name = findViewById(R.id.tv_laser_name);
                        tv_laser_name.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));

                        tv_laser_desc = findViewById(R.id.tv_laser_desc);
                        tv_laser_desc.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontParagraphColor")));
                        tv_laser_carat = findViewById(R.id.tv_laser_carat);
                        tv_laser_carat.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        tv_laser_color = findViewById(R.id.tv_laser_color);
                        tv_laser_color.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        tv_laser_shape = findViewById(R.id.tv_laser_shape);
                        tv_laser_shape.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        tv_laser_clarity = findViewById(R.id.tv_laser_clarity);
                        tv_laser_clarity.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));

                        AppCompatTextView tv_lbl_crafted_by = findViewById(R.id.tv_lbl_crafted_by);
                        tv_lbl_crafted_by.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));

                        AppCompatTextView tv_polish_name = findViewById(R.id.tv_polish_name);
                        tv_polish_name.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));

                        AppCompatTextView tv_polish_desc = findViewById(R.id.tv_polish_desc);
                        tv_polish_desc.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        AppCompatTextView tv_polish_carat = findViewById(R.id.tv_polish_carat);
                        tv_polish_carat.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        AppCompatTextView tv_polish_color = findViewById(R.id.tv_polish_color);
                        tv_polish_color.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        AppCompatTextView tv_polish_shape = findViewById(R.id.tv_polish_shape);
                        tv_polish_shape.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        AppCompatTextView tv_polish_clarity = findViewById(R.id.tv_polish_clarity);
                        tv_polish_clarity.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        AppCompatTextView tv_polish_grade = findViewById(R.id.tv_polish_grade);
                        tv_polish_grade.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Fills the polishing section from the "CRAFTED BY" entry with the same fields as laser
     * cutting plus a grade line.
     */
    public void setPolishing(JSONObject craftedByJsonObject) {
        if (craftedByJsonObject != null) {
            try {
                final String name = craftedByJsonObject.getString("Name");
                String village = craftedByJsonObject.getString("Village");

                String age = craftedByJsonObject.getString("Age");
                String ecode = craftedByJsonObject.getInt("ECode") + "";
                String ExpYear = craftedByJsonObject.getInt("ExpYear") + "";
                ll_polishing.setVisibility(View.VISIBLE);

                AppCompatTextView tv_polish_name = findViewById(R.id.tv_polish_name);
                tv_polish_name.setText("" + craftedByJsonObject.getString("Name"));

                AppCompatTextView tv_polish_desc = findViewById(R.id.tv_polish_desc);
                tv_polish_desc.setText("" + craftedByJsonObject.getString("Descr"));
                AppCompatTextView tv_polish_carat = findViewById(R.id.tv_polish_carat);
                tv_polish_carat.setText("Carat : " + craftedByJsonObject.getDouble("Weight"));
                AppCompatTextView tv_polish_color = findViewById(R.id.tv_polish_color);
                tv_polish_color.setText("Color : " + craftedByJsonObject.getString("Color"));
                AppCompatTextView tv_polish_shape = findViewById(R.id.tv_polish_shape);
                tv_polish_shape.setText("Shape : " + craftedByJsonObject.getString("Shape"));
                AppCompatTextView tv_polish_clarity = findViewById(R.id.tv_polish_clarity);
                tv_polish_clarity.setText("Clarity : " + craftedByJsonObject.getString("Purity"));
                AppCompatTextView tv_polish_grade = findViewById(R.id.tv_polish_grade);
                // The grade line is a fixed text, "Grade : Ex-Ex-Ex"; no value from the entry is
                // used for it.
                tv_polish_grade.setText("Grade : " + "Ex-Ex-Ex");

                final AppCompatImageView img_polish_profile = findViewById(R.id.img_polish_profile);
                img_polish_profile.getLayoutParams().width = widthScreen / 6;
                img_polish_profile.getLayoutParams().height = widthScreen / 6;
                final String profileUrl = craftedByJsonObject.getString("empUrl");

                ImageLoader.getInstance().displayImage(profileUrl, img_polish_profile);

                final AppCompatTextView tv_polish_profile = findViewById(R.id.tv_polish_profile);
                tv_polish_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showProfile(view, name, village, age, ecode, ExpYear, profileUrl);
                    }
                });
                img_polish_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showProfile(view, name, village, age, ecode, ExpYear, profileUrl);
                    }
                });

                if (ThemeSharedPrefs.contain(this, "theme")) {
                    if (ThemeSharedPrefs.getBoolean(this, "theme") == true) {
                        tv_polish_name = findViewById(R.id.tv_polish_name);
                        tv_polish_name.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));

                        tv_polish_desc = findViewById(R.id.tv_polish_desc);
                        tv_polish_desc.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontParagraphColor")));

                        tv_polish_carat = findViewById(R.id.tv_polish_carat);
                        tv_polish_carat.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        tv_polish_color = findViewById(R.id.tv_polish_color);
                        tv_polish_color.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        tv_polish_shape = findViewById(R.id.tv_polish_shape);
                        tv_polish_shape.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        tv_polish_clarity = findViewById(R.id.tv_polish_clarity);
                        tv_polish_clarity.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        tv_polish_grade = findViewById(R.id.tv_polish_grade);
                        tv_polish_grade.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Fills the polishing QC section; its video control is hidden when "vidPath" is empty.
     */
    public void setPolishingQC(JSONObject groomedByJsonObject) {
        // Fills the polishing QC section from the "GROOMED BY" entry; its video row uses the
        // "vidPath" value that sendDTLDetailRequest copies into the entry.
        if (groomedByJsonObject != null) {
            try {
                final String name = groomedByJsonObject.getString("Name");
                String village = groomedByJsonObject.getString("Village");

                String age = groomedByJsonObject.getString("Age");
                String ecode = groomedByJsonObject.getInt("ECode") + "";
                String ExpYear = groomedByJsonObject.getInt("ExpYear") + "";

                ll_polishqc.setVisibility(View.VISIBLE);
                AppCompatTextView tv_polishqc_name = findViewById(R.id.tv_polishqc_name);
                tv_polishqc_name.setText("" + groomedByJsonObject.getString("Name"));

                AppCompatTextView tv_polishqc_desc = findViewById(R.id.tv_polishqc_desc);
                tv_polishqc_desc.setText("" + groomedByJsonObject.getString("Descr"));
                AppCompatTextView tv_polishqc_carat = findViewById(R.id.tv_polishqc_carat);
                tv_polishqc_carat.setText("Carat : " + groomedByJsonObject.getDouble("Weight"));
                AppCompatTextView tv_polishqc_color = findViewById(R.id.tv_polishqc_color);
                tv_polishqc_color.setText("Color : " + groomedByJsonObject.getString("Color"));
                AppCompatTextView tv_polishqc_shape = findViewById(R.id.tv_polishqc_shape);
                tv_polishqc_shape.setText("Shape : " + groomedByJsonObject.getString("Shape"));

                AppCompatTextView tv_polishqc_clarity = findViewById(R.id.tv_polishqc_clarity);
                tv_polishqc_clarity.setText("Clarity : " + groomedByJsonObject.getString("Purity"));
                AppCompatTextView tv_polishqc_grade = findViewById(R.id.tv_polishqc_grade);
                // The QC grade line is also fixed text, ending with a trailing space.
                tv_polishqc_grade.setText("Grade : " + "Ex-Ex-Ex ");

                final AppCompatImageView img_polishqc_profile = findViewById(R.id.img_polishqc_profile);
                img_polishqc_profile.getLayoutParams().width = widthScreen / 6;
                img_polishqc_profile.getLayoutParams().height = widthScreen / 6;
                final String profileUrl = groomedByJsonObject.getString("empUrl");
                ((App) getApplicationContext()).getImageLoader();

                ImageLoader.getInstance().displayImage(profileUrl, img_polishqc_profile);
                final AppCompatTextView tv_polishqc_profile = findViewById(R.id.tv_polishqc_profile);
                tv_polishqc_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showProfile(view, name, village, age, ecode, ExpYear, profileUrl);
                    }
                });
                img_polishqc_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showProfile(view, name, village, age, ecode, ExpYear, profileUrl);
                    }
                });

                LinearLayout ll_rough_video = findViewById(R.id.ll_polishqc_rough_video);
                // vidPath is read here when the section is built and again at tap time; if the key
                // is missing this read throws, so the theme step below is skipped and the catch
                // prints the error.
                if (groomedByJsonObject.getString("vidPath").length() == 0)
                    ll_rough_video.setVisibility(View.GONE);
                // The tap listener is attached even when the row has just been hidden; a hidden
                // view cannot receive taps, so it only acts for a non-empty path.
                ll_rough_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Video Link
                            ShowImageVideo("video", "Polished Video", groomedByJsonObject.getString("vidPath"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

                if (ThemeSharedPrefs.contain(this, "theme")) {
                    if (ThemeSharedPrefs.getBoolean(this, "theme") == true) {

                        AppCompatTextView tv_groomed_by = findViewById(R.id.tv_groomed_by);
                        tv_groomed_by.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));

                        tv_polishqc_name = findViewById(R.id.tv_polishqc_name);
                        tv_polishqc_name.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));

                        tv_polishqc_desc = findViewById(R.id.tv_polishqc_desc);
                        tv_polishqc_desc.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontParagraphColor")));
                        tv_polishqc_carat = findViewById(R.id.tv_polishqc_carat);
                        tv_polishqc_carat.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        tv_polishqc_color = findViewById(R.id.tv_polishqc_color);
                        tv_polishqc_color.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        tv_polishqc_shape = findViewById(R.id.tv_polishqc_shape);
                        tv_polishqc_shape.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));

                        tv_polishqc_clarity = findViewById(R.id.tv_polishqc_clarity);
                        tv_polishqc_clarity.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                        tv_polishqc_grade = findViewById(R.id.tv_polishqc_grade);
                        tv_polishqc_grade.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Fills the certificate section from "certDetail": grading lab, description, report number,
     * weight, clarity, color and cut grade, plus the lab logo and an optional report link.
     */
    public void setCertificate(JSONObject certificateJsonObject) {
        try {
            Log.e(TAG, "certificateJsonObject :-> " + certificateJsonObject.toString());
            if (certificateJsonObject != null) {
                // A certificate object with no keys leaves the section as the layout defines it.
                if (certificateJsonObject.length() != 0) {
                    ll_ceritificate.setVisibility(View.VISIBLE);

                    AppCompatTextView tv_cert_name = findViewById(R.id.tv_cert_name);
                    tv_cert_name.setText("" + certificateJsonObject.getString("Cert"));

                    AppCompatTextView tv_cert_desc = findViewById(R.id.tv_cert_desc);
                    tv_cert_desc.setText("" + certificateJsonObject.getString("Descr"));

                    AppCompatTextView tv_cert_no = findViewById(R.id.tv_cert_no);
                    tv_cert_no.setText("" + certificateJsonObject.getString("ReportNo"));

                    AppCompatTextView tv_cert_carat_weight = findViewById(R.id.tv_cert_carat_weight);
                    // The weight is printed as a double followed by " Carat", so 0.9 shows "0.9
                    // Carat".
                    tv_cert_carat_weight.setText(certificateJsonObject.getDouble("Weight") + " Carat");

                    AppCompatTextView tv_cert_clarity_grade = findViewById(R.id.tv_cert_clarity_grade);
                    tv_cert_clarity_grade.setText("" + certificateJsonObject.getString("Purity"));

                    AppCompatTextView tv_cert_color_grade = findViewById(R.id.tv_cert_color_grade);
                    tv_cert_color_grade.setText("" + certificateJsonObject.getString("Color"));


                    AppCompatImageView img_cert_logo = findViewById(R.id.img_cert_logo);
                    // Two-letter cut codes expand to words: "EX" to "EXCELLENT", "VG" to "VERY
                    // GOOD", "GD" to "GOOD", "FR" to "FAIR". The match is case-sensitive, and any
                    // other code, such as "ex", is shown as received.
                    String certCut = certificateJsonObject.getString("Grade");
                    if (certCut.equals("EX"))
                        certCut = "EXCELLENT";
                    else if (certCut.equals("VG"))
                        certCut = "VERY GOOD";
                    else if (certCut.equals("GD"))
                        certCut = "GOOD";
                    else if (certCut.equals("FR"))
                        certCut = "FAIR";

                    // The lab name is upper-cased before comparison, so "gia" and "Gia" both pick
                    // the GIA logo; a lab outside the three known names keeps the logo from the
                    // layout.
                    if(certificateJsonObject.getString("Cert").toUpperCase().equals("GIA")) {
                        img_cert_logo.setImageResource(R.drawable.ic_gia);
                    }else if(certificateJsonObject.getString("Cert").toUpperCase().equals("GCAL")) {
                        img_cert_logo.setImageResource(R.drawable.ic_gcal);
                    }else if(certificateJsonObject.getString("Cert").toUpperCase().equals("DD")) {
                        img_cert_logo.setImageResource(R.drawable.ic_dd_cert);
                    }

                    AppCompatTextView tv_cert_cut_grade = findViewById(R.id.tv_cert_cut_grade);
                    tv_cert_cut_grade.setText("" + certCut);




                    // Without a "ReportUrl" key no listener is attached, so tapping the view
                    // report text does nothing.
                    if (certificateJsonObject.has("ReportUrl")) {

                        // The report address is appended unencoded to a document viewer's query
                        // string, and the result opens in ViewCertificateActivity under the title
                        // "View Report".
                        final String url = "http://drive.google.com/viewerng/viewer?embedded=true&url=" + certificateJsonObject.getString("ReportUrl");
                        final AppCompatTextView tv_cert_view_report = findViewById(R.id.tv_cert_view_report);
                        tv_cert_view_report.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(SolteVikActivity.this, ViewCertificateActivity.class).putExtra("title", "View Report").putExtra("url", url));
                            }
                        });
                    }

                    // Under the theme, the view report background is a copy of ic_view tinted with
                    // the main color, and every certificate label and value uses
                    // "fontParagraphColor".
                    if (ThemeSharedPrefs.contain(this, "theme")) {
                        if (ThemeSharedPrefs.getBoolean(this, "theme") == true) {

                            int fontcolor = Color.parseColor(ThemeSharedPrefs.getString(this, "fontParagraphColor"));
                            int icontint = Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor"));

                            Drawable emp_drawable = ContextCompat.getDrawable(this, R.drawable.ic_view);
                            Drawable emp_wrapped = DrawableCompat.wrap(emp_drawable);
                            DrawableCompat.setTint(emp_wrapped, icontint);
                            AppCompatTextView tv_cert_view_report = findViewById(R.id.tv_cert_view_report);
                            tv_cert_view_report.setBackground(emp_wrapped);

                            AppCompatTextView tv_lbl_carat_weight = findViewById(R.id.tv_lbl_carat_weight);
                            tv_lbl_carat_weight.setTextColor(fontcolor);
                            tv_cert_carat_weight = findViewById(R.id.tv_cert_carat_weight);
                            tv_cert_carat_weight.setTextColor(fontcolor);


                            AppCompatTextView tv_lbl_graded_by = findViewById(R.id.tv_lbl_graded_by);
                            tv_lbl_graded_by.setTextColor(fontcolor);
                            tv_cert_name = findViewById(R.id.tv_cert_name);
                            tv_cert_name.setTextColor(fontcolor);

                            tv_cert_desc = findViewById(R.id.tv_cert_desc);
                            tv_cert_desc.setTextColor(fontcolor);

                            AppCompatTextView tv_lbl_diamond_dossier = findViewById(R.id.tv_lbl_diamond_dossier);
                            tv_lbl_diamond_dossier.setTextColor(fontcolor);

                            tv_cert_no = findViewById(R.id.tv_cert_no);
                            tv_cert_no.setTextColor(fontcolor);

                            AppCompatTextView tv_lbl_clarity_grade = findViewById(R.id.tv_lbl_clarity_grade);
                            tv_lbl_clarity_grade.setTextColor(fontcolor);
                            tv_cert_clarity_grade = findViewById(R.id.tv_cert_clarity_grade);
                            tv_cert_clarity_grade.setTextColor(fontcolor);

                            AppCompatTextView tv_lbl_cert_color_grade = findViewById(R.id.tv_lbl_cert_color_grade);
                            tv_lbl_cert_color_grade.setTextColor(fontcolor);

                            AppCompatTextView tv_lbl_cert_cut_grade = findViewById(R.id.tv_lbl_cert_cut_grade);
                            tv_lbl_cert_cut_grade.setTextColor(fontcolor);

                            tv_cert_color_grade = findViewById(R.id.tv_cert_color_grade);
                            tv_cert_color_grade.setTextColor(fontcolor);
                            tv_cert_cut_grade = findViewById(R.id.tv_cert_cut_grade);
                            tv_cert_cut_grade.setTextColor(fontcolor);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens a popup showing either a zoomable image or a web page for a video, selected by the
     * first argument, "image" or "video". Any other value shows only the header, title and close
     * button. The popup scales up on open and, from the close button, scales down before
     * dismissing.
     */
    public void ShowImageVideo(String imagevideo, String Title, String url) {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dlg_image_video);

            // Both branches give the popup window full width and wrap-content height.
            if (imagevideo.equals("image"))
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            else
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            // A transparent window background lets the popup layout's own shape show instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Anim
            ObjectAnimator scaleUp = ObjectAnimator.ofPropertyValuesHolder(dialog.getWindow().getDecorView(),
                    PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 0f, 1f),
                    PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
            // Over 250 ms the window grows from zero to full size while fading from transparent to
            // opaque.
            scaleUp.setDuration(250);
            scaleUp.start();

            // Being cancelable, back or an outside tap dismisses the popup at once without the
            // scale-down animation used by the close button.
            dialog.setCancelable(true);
            dialog.show();

            AppCompatTextView tv_title = dialog.findViewById(R.id.tv_title);
            final TouchImageView imageView = dialog.findViewById(R.id.iv_image);
            final WebView webview = dialog.findViewById(R.id.webview);

            LinearLayout dlg_header = dialog.findViewById(R.id.dlg_header);
            // The header color is applied whether or not the theme flag is set, so the stored
            // "mainthemecolor" must parse; a failure stops setup after the popup is already
            // visible.
            dlg_header.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));

            AppCompatImageView iv_close = dialog.findViewById(R.id.iv_close);
            final AppCompatImageView iv_loading = dialog.findViewById(R.id.iv_loading);

            tv_title.setText("" + Title);
            // The rotate animation on the loading icon keeps it spinning until onPageFinished
            // hides it.
            Animation animation = AnimationUtils.loadAnimation(SolteVikActivity.this, R.anim.rotate);
            iv_loading.setAnimation(animation);

            if (imagevideo.equals("image")) {
                // The image view is made as tall as the screen is wide, for example 1080 px on a
                // 1080 px wide display.
                imageView.getLayoutParams().height = widthScreen;
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url, imageView);
            } else if (imagevideo.equals("video")) {
                // JavaScript is enabled because a video page plays through its own scripts inside
                // the web view.
                WebSettings webSettings = webview.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webview.setVisibility(View.VISIBLE);
                webSettings.setBuiltInZoomControls(true);
                // The web view takes the display width, with a height 30 px shorter, so a 1080 px
                // wide display gives 1080 by 1050.
                webview.getLayoutParams().width = dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
                webview.getLayoutParams().height = dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() - 30;
                webview.setWebChromeClient(new WebChromeClient());
                // Load errors are shown as a short toast with the web view's description; page
                // start needs no action.
                webview.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        Toast.makeText(SolteVikActivity.this, description, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // The spinner is hidden once the page finishes loading, whether or not the
                        // content played.
                        iv_loading.setVisibility(View.GONE);
                    }
                });
                webview.getSettings().setLoadWithOverviewMode(true);
                webview.getSettings().setUseWideViewPort(true);
                // File access and script-opened windows are allowed on this web view, in addition
                // to JavaScript.
                webview.getSettings().setAllowFileAccess(true);
                webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                // "bgColor=000000" joins the URL's own query string when it has one.
                webview.loadUrl(url + (url.contains("?") ? "&" : "?") + "bgColor=000000");
                // Closing the popup, by its close button or by back, ends the video with its web view.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        webview.destroy();
                    }
                });

            }

            // The close button runs the scale-down animation first and dismisses the popup only
            // when it ends.
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(dialog.getWindow().getDecorView(),
                            PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                            PropertyValuesHolder.ofFloat("scaleY", 1f, 0f),
                            PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
                    // Only onAnimationEnd acts; dismissing there ensures the shrink is fully
                    // visible before the window disappears.
                    scaleDown.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }
                    });
                    // The closing animation takes 200 ms, a little faster than the 250 ms opening.
                    scaleDown.setDuration(200);
                    scaleDown.start();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a worker profile popup with name, age, village, years of experience and photo. The
     * view argument is not used. Empty age, village or experience values hide both their label and
     * value, so the popup lists only the known facts.
     */
    public void showProfile(View view, String name, String village, String age, String ecode, String ExpYear, String url) {
        try {
            Log.e(TAG, "Ecode id :---> " + ecode);
            final Dialog dialog = new Dialog(SolteVikActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dlg_profile);

            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Here the popup is shown before its scale-up animation starts, whereas ShowImageVideo
            // starts the animation before showing.
            dialog.show();

            // Anim
            ObjectAnimator scaleUp = ObjectAnimator.ofPropertyValuesHolder(dialog.getWindow().getDecorView(),
                    PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 0f, 1f),
                    PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
            scaleUp.setDuration(250);
            scaleUp.start();

            final AppCompatImageView img_profile = dialog.findViewById(R.id.img_profile);
            AppCompatTextView tv_age = dialog.findViewById(R.id.tv_age);
            AppCompatTextView tv_native = dialog.findViewById(R.id.tv_native);
            AppCompatTextView tv_experience = dialog.findViewById(R.id.tv_experience);
            AppCompatTextView tv_name = dialog.findViewById(R.id.tv_name);
            AppCompatImageView iv_close = dialog.findViewById(R.id.iv_close);

            AppCompatTextView tv_lbl_age = dialog.findViewById(R.id.tv_lbl_age);
            AppCompatTextView tv_lbl_native = dialog.findViewById(R.id.tv_lbl_native);
            AppCompatTextView tv_lbl_experience = dialog.findViewById(R.id.tv_lbl_experience);

            tv_name.setText(name);
            // Value texts take "fontTileColor" and labels take "fontcolor" regardless of the theme
            // flag, so these stored values must parse for the rest of the popup to be set up.
            tv_age.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(SolteVikActivity.this, "fontTileColor")));
            tv_native.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(SolteVikActivity.this, "fontTileColor")));
            tv_experience.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(SolteVikActivity.this, "fontTileColor")));

            tv_lbl_age.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(SolteVikActivity.this, "fontcolor")));
            tv_lbl_experience.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(SolteVikActivity.this, "fontcolor")));
            tv_lbl_native.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(SolteVikActivity.this, "fontcolor")));
            LinearLayout dlg_header = dialog.findViewById(R.id.dlg_header);
            dlg_header.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(SolteVikActivity.this, "mainthemecolor")));

            // An empty age hides its label too, so no bare "Age" caption remains.
            if (age.length() == 0) {
                tv_lbl_age.setVisibility(View.GONE);
                tv_age.setVisibility(View.GONE);
            } else
                tv_age.setText(age);

            if (village.length() == 0) {
                tv_lbl_native.setVisibility(View.GONE);
                tv_native.setVisibility(View.GONE);
            } else
                tv_native.setText(village);

            if (ExpYear.length() == 0) {
                tv_lbl_experience.setVisibility(View.GONE);
                tv_experience.setVisibility(View.GONE);
            } else
                tv_experience.setText(ExpYear + " years");

            // The photo is half as tall as the screen is wide, for example 540 px on a 1080 px
            // wide display.
            img_profile.getLayoutParams().height = widthScreen / 2;

            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(dialog.getWindow().getDecorView(),
                            PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                            PropertyValuesHolder.ofFloat("scaleY", 1f, 0f),
                            PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
                    scaleDown.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }
                    });
                    scaleDown.setDuration(200);
                    scaleDown.start();
                }
            });

            // The photo is requested last, after every other view is set, and loads asynchronously
            // into the resized image view.
            ImageLoader.getInstance().displayImage(url, img_profile);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This method is used for retrieve the information about selected diamond from server using diamond tracsing and life-line certificate.
     */

    public void sendDTLDetailRequest(String dtlCert) {
        // Fetches the diamond's record and fills the screen. A spinner HUD stays up until a reply
        // or error arrives. MessageType 1 fills every section and chooses the action button,
        // MessageType 2 shows the server's message and closes the screen on OK, and any other type
        // only dismisses the HUD.
        try {
            // The HUD is cancellable, so the user can dismiss it while the request keeps running;
            // the reply still fills the screen when it arrives.
            final KProgressHUD pd = KProgressHUD.create(SolteVikActivity.this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setCancellable(true)
                    .show();

            ImageView img_loading = new ImageView(SolteVikActivity.this);
            img_loading.setImageResource(R.drawable.ic_loading);
            Animation animation = AnimationUtils.loadAnimation(SolteVikActivity.this, R.anim.rotate);
            img_loading.setAnimation(animation);

            // A rotating loading icon replaces the HUD's default spinner, and show is called again
            // after the custom view is set.
            pd.setCustomView(img_loading);
            pd.show();

            // Guest requests send userId 0.
            int userid = 0;

            Uri.Builder builder = Uri.parse(Urls.URL_STOCKAPI).buildUpon();
            builder.appendQueryParameter("dtlCert", "" + dtlCert);
            // A logged-in user sends the stored "userid"; otherwise 0 is sent, so the query has
            // both dtlCert and userId.
            builder.appendQueryParameter("userId", "" + ((SharedPrefs.getBoolean(this, "is_Login")) ? SharedPrefs.getInt(this, "userid") : userid));
            Log.e(TAG, "Urls :-> " + builder.toString());

            // A GET with no body; Volley delivers the parsed JSON object to the listener on the
            // main thread, which lets the callbacks below touch views directly.
            JsonObjectRequest dtlDetailRequest = new JsonObjectRequest(Request.Method.GET, builder.toString(), null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // The HUD is dismissed before parsing so it closes even if parsing
                                // later throws.
                                pd.dismiss();
                                Log.e(TAG, "sendDTLDetailRequest response :-> " + response.toString());
                                if (response.getInt("MessageType") == 1) {

                                    // DataList must hold the Summary and DTL arrays; if either
                                    // lookup throws, the outer catch prints it and no section is
                                    // filled.
                                    JSONArray dtlSummaryJsonArray = response.getJSONObject("DataList").getJSONArray("Summary");

                                    // The result is not kept, but the call still throws when DTL
                                    // is empty, which skips all filling below.
                                    response.getJSONObject("DataList").getJSONArray("DTL").getJSONObject(0);

                                    JSONObject rough_assortJsonObject = null;
                                    JSONObject planningJsonObject = null;
                                    JSONObject laserCutJsonObject = null;
                                    JSONObject polishingJsonObject = null;
                                    JSONObject polishingQCJsonObject = null;

                                    // These four media paths are read before the inner try, so a
                                    // reply missing any of them is dropped by the outer catch
                                    // before any setter runs.
                                    String plan_image = response.getJSONObject("DataList").getString("planPath");
                                    String plan_video = response.getJSONObject("DataList").getString("planVidPath");
                                    String ra_video = response.getJSONObject("DataList").getString("roughVidPath");
                                    String po_video = response.getJSONObject("DataList").getString("vidPath");

                                    try {
                                        // Each Summary entry is matched by its Process label after
                                        // upper-casing and trimming, so " Chosen By " matches
                                        // "CHOSEN BY". Labels outside the five names are ignored,
                                        // and when a label repeats, the last entry wins.
                                        for (int i = 0; i < dtlSummaryJsonArray.length(); i++) {
                                            JSONObject jsonArrayChild = dtlSummaryJsonArray.getJSONObject(i);
                                            if (jsonArrayChild.getString("Process").toUpperCase().trim().equals("CHOSEN BY"))
                                                rough_assortJsonObject = jsonArrayChild;
                                            else if (jsonArrayChild.getString("Process").toUpperCase().trim().equals("ARCHITECTED BY"))
                                                planningJsonObject = jsonArrayChild;
                                            else if (jsonArrayChild.getString("Process").toUpperCase().trim().equals("LASERCUT BY"))
                                                laserCutJsonObject = jsonArrayChild;
                                            else if (jsonArrayChild.getString("Process").toUpperCase().trim().equals("CRAFTED BY"))
                                                polishingJsonObject = jsonArrayChild;
                                            else if (jsonArrayChild.getString("Process").toUpperCase().trim().equals("GROOMED BY"))
                                                polishingQCJsonObject = jsonArrayChild;
                                        }
                                        // origin and certDetail are required keys; when either is
                                        // missing the inner catch skips every setter, though the
                                        // loop above has already run.
                                        JSONObject minedByJsonObject = response.getJSONObject("DataList").getJSONObject("origin");
                                        JSONObject certificateJsonObject = response.getJSONObject("DataList").getJSONObject("certDetail");

                                        // A process absent from the Summary array stays null
                                        // and gets no media path; its setter then leaves its
                                        // section hidden.
                                        if (planningJsonObject != null) {
                                            // Media paths arrive at the top level of DataList but
                                            // are copied into the matching stage entry, because
                                            // the setters read them from the entry they receive.
                                            planningJsonObject.put("planPath",plan_image);
                                            planningJsonObject.put("planVidPath",plan_video);
                                        }
                                        if (rough_assortJsonObject != null)
                                            rough_assortJsonObject.put("roughVidPath",ra_video);
                                        if (polishingQCJsonObject != null)
                                            polishingQCJsonObject.put("vidPath",po_video);

                                        // The setters run in page order; setRoughAssort and
                                        // setLaserCutting color the next stage's views under the
                                        // theme before setPlaning and setPolishing recolor their
                                        // own descriptions, so this order decides the final
                                        // colors.
                                        setMine(minedByJsonObject);
                                        setRoughAssort(rough_assortJsonObject);
                                        setPlaning(planningJsonObject);
                                        setLaserCutting(laserCutJsonObject);
                                        setPolishing(polishingJsonObject);
                                        setPolishingQC(polishingQCJsonObject);
                                        setCertificate(certificateJsonObject);

                                        Log.e(TAG, "OnClickLightPerformace IsOwnJewellery :-> " + response.getJSONObject("DataList").getString("IsOwnJewellery"));
                                        // Any value other than the string "1", including "0" or
                                        // "true", leaves IsOwnJewellery false.
                                        if (response.getJSONObject("DataList").getString("IsOwnJewellery").equals("1"))
                                            IsOwnJewellery = true;
                                        else
                                            IsOwnJewellery = false;

                                        // A non-empty lightPerform value shows the light
                                        // performance button and stores its URL; the other two
                                        // buttons then stay as the layout defines them.
                                        if (response.getJSONObject("DataList").getString("lightPerform").length() != 0) {
                                            tv_light_performance.setVisibility(View.VISIBLE);
                                            lightPerformUrl = response.getJSONObject("DataList").getString("lightPerform");
                                        } else {
                                            // Without a light performance report, the jewellery
                                            // button appears only when Share.is_jewellery and
                                            // IsOwnJewellery are both true; otherwise the about-us
                                            // button appears.
                                            if (Share.is_jewellery && IsOwnJewellery) {
                                                Log.e(TAG, "IsOwnJewellery :-> " + response.getJSONObject("DataList").getString("IsOwnJewellery") + " IsOwnJewellery:-> " + IsOwnJewellery);
                                                Log.e(TAG, "Share.is_jewellery :-> " + Share.is_jewellery);
                                                tv_begining_jewellery.setVisibility(View.VISIBLE);
                                            } else {
                                                tv_about_us.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                } else if (response.getInt("MessageType") == 2) {
                                    // For MessageType 2 the server's "Message" text is shown; OK
                                    // cancels the alert and finishes the activity, since there is
                                    // nothing to display.
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SolteVikActivity.this);
                                    alertDialogBuilder.setMessage("" + response.getString("Message"));
                                    alertDialogBuilder.setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int which) {
                                                    dialogInterface.cancel();
                                                    finish();
                                                }
                                            });

                                    alertDialogBuilder.show();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // On network failure the HUD is dismissed and the error shown; the screen
                    // stays with all sections in their initial state.
                    pd.dismiss();
                    volleyError.printStackTrace();
                    Toast.makeText(SolteVikActivity.this, volleyError.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
            // The request goes to the shared queue under the tag "DTLDetailRequest", so it can be
            // found or cancelled by that tag.
            AppSingleton.getInstance(this).addToRequestQueue(dtlDetailRequest, "DTLDetailRequest");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
