/*
 * Hosts the main screen: a fragment container that the bottom-bar buttons switch between a
 * jewellery list, a scan-options page and an about page. Each button records its choice in the
 * shared Share.fragmentType before the bar is recoloured to match. Start-up binds the views, shows
 * the list and applies stored theme colours when the theme flag is set. It also caches remote logo
 * and background images as Base64 strings in theme preferences and, when online, posts a request
 * for pending stone transfers. That response drives a badge held in two static view fields and may
 * open the transfer request screen.
 */
package com.soltevik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.soltevik.fragment.AboutUsFragment;
import com.soltevik.fragment.JewelleryListFragment;
import com.soltevik.fragment.ScanOptionFragment;
import com.soltevik.util.NetworkManager;
import com.soltevik.util.Share;
import com.soltevik.util.SharedPrefs;
import com.soltevik.util.Urls;
import com.soltevik.util.ThemeSharedPrefs;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity {
    public static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Set by the latest onCreate and read by the transfer-count response handler; being static,
     * they point at the views of whichever instance was created last.
     */
    public static FrameLayout view_alert_red_circle;
    public static AppCompatTextView tv_request_noti_cnt;
    @BindView(R.id.img_logo)
    AppCompatImageView img_logo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_menu_request)
    AppCompatImageView img_menu_request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must run before initView, which uses img_menu_request directly and toolbar through
        // setTheme; otherwise those fields are null, initView's catch takes the exception and the
        // rest of start-up is skipped.
        ButterKnife.bind(this);
        tv_request_noti_cnt = findViewById(R.id.tv_request_noti_cnt);
        view_alert_red_circle = findViewById(R.id.view_alert_red_circle);
        initView(savedInstanceState);
    }

    public void initView(Bundle savedInstanceState) {
        try {
            // The list is shown on every creation, including recreation from a saved state,
            // replacing whatever fragment the container held.
            getSupportFragmentManager().beginTransaction().replace(R.id.frm_container,
                    JewelleryListFragment.newInstance()).commit();

            // The theme is applied only when the flag is both stored and true; otherwise the
            // colours from the layout stay.
            if (ThemeSharedPrefs.contain(this, "theme") && ThemeSharedPrefs.getBoolean(this, "theme"))
                setTheme();

            // An empty builder enables no checks, so this replaces any VM policy set earlier in
            // the process with one that reports nothing.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

            img_menu_request.setVisibility(View.VISIBLE);

            // The transfer count is fetched only when NetworkManager reports a connection;
            // offline, the badge keeps whatever state the layout gives it.
            if (NetworkManager.isInternetConnected(this)) {
                getDTLStoneTransferRequest();
            }

            ImageLoader imageLoader = ImageLoader.getInstance();


            // Each of the three image blocks downloads only when no Base64 copy is cached yet and
            // a URL is stored; an empty URL means nothing is fetched and nothing is saved.
            if (ThemeSharedPrefs.getString(this, "bgimage_base64").equals("") && !ThemeSharedPrefs.getString(this, "bgimage").equals("")) {
                imageLoader.loadImage(ThemeSharedPrefs.getString(this, "bgimage"), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        ByteArrayOutputStream byteArrayOutputStream =
                                new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value of 100 has no effect. The bytes
                        // are Base64-encoded with line breaks (DEFAULT) and saved as a string
                        // under the matching _base64 key.
                        loadedImage.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        byte[] byteArray = byteArrayOutputStream.toByteArray();

                        String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        ThemeSharedPrefs.save(HomeActivity.this, "bgimage_base64", "" + encoded);
                    }
                });
            }

            if (ThemeSharedPrefs.getString(this, "logoimage_base64").equals("") && !ThemeSharedPrefs.getString(this, "logoimage").equals("")) {
                imageLoader.loadImage(ThemeSharedPrefs.getString(this, "logoimage"), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        ByteArrayOutputStream byteArrayOutputStream =
                                new ByteArrayOutputStream();
                        loadedImage.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        byte[] byteArray = byteArrayOutputStream.toByteArray();

                        String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        ThemeSharedPrefs.save(HomeActivity.this, "logoimage_base64", "" + encoded);
                    }
                });
            }

            // Unlike the other two, the header logo is also put on img_logo as soon as it
            // downloads, so the first run shows it without waiting for the cache.
            if (ThemeSharedPrefs.getString(this, "logoHdrImage_base64").equals("") && !ThemeSharedPrefs.getString(this, "logoHdrImage").equals("")) {
                imageLoader.loadImage(ThemeSharedPrefs.getString(this, "logoHdrImage"), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        img_logo.setImageBitmap(loadedImage);

                        ByteArrayOutputStream byteArrayOutputStream =
                                new ByteArrayOutputStream();
                        loadedImage.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        byte[] byteArray = byteArrayOutputStream.toByteArray();

                        String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        ThemeSharedPrefs.save(HomeActivity.this, "logoHdrImage_base64", "" + encoded);
                    }
                });
            } else {
                // Reached when a cached copy already exists or the URL is empty. The logo is still
                // loaded from the stored URL rather than from the Base64 copy, and nothing is
                // shown when the URL is empty.
                if (ThemeSharedPrefs.getString(this, "logoHdrImage").length() != 0) {
                    String uri = ThemeSharedPrefs.getString(this, "logoHdrImage");
                    ImageLoader.getInstance().displayImage(uri, img_logo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTheme() {
        try {
            // Each colour is read as a string and passed to Color.parseColor, which throws on an
            // empty or malformed value. The catch then skips every later step, so the order of
            // these lines decides what still gets themed.
            Log.e(TAG, "Main Theme color :->" + ThemeSharedPrefs.getString(this, "mainthemecolor"));
            ((AppCompatImageView) findViewById(R.id.img_menu)).setColorFilter(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));
            ((AppCompatImageView) findViewById(R.id.img_menu_request)).setColorFilter(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));
            findViewById(R.id.ll_bottombar).setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(this, "headerColor")));
            toolbar.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(this, "headerColor")));

            // Setting the status bar colour needs API 21 or later; older devices keep the system
            // default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));
            }

            // Runs last so the selected and unselected tints on the bottom-bar buttons go on after
            // the base theme colours.
            setDrawableMenuSelection();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tints each of the three bottom-bar buttons with secondarythemecolor when Share.fragmentType
     * matches that button and with mainthemecolor otherwise. Home and Jewellery both mark the home
     * button, so when onBackPressed turns Home into Jewellery the highlight stays where it was.
     */
    public void setDrawableMenuSelection() {
        try {
            if (Share.fragmentType == Share.FragmentType.Home || Share.fragmentType == Share.FragmentType.Jewellery)
                ((AppCompatImageView) findViewById(R.id.btn_menu_home)).setColorFilter(Color.parseColor(ThemeSharedPrefs.getString(this, "secondarythemecolor")));
            else
                ((AppCompatImageView) findViewById(R.id.btn_menu_home)).setColorFilter(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));

            if (Share.fragmentType == Share.FragmentType.Scan)
                ((AppCompatImageView) findViewById(R.id.btn_menu_scan)).setColorFilter(Color.parseColor(ThemeSharedPrefs.getString(this, "secondarythemecolor")));
            else
                ((AppCompatImageView) findViewById(R.id.btn_menu_scan)).setColorFilter(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));

            if (Share.fragmentType == Share.FragmentType.AboutUs)
                ((AppCompatImageView) findViewById(R.id.btn_menu_about_us)).setColorFilter(Color.parseColor(ThemeSharedPrefs.getString(this, "secondarythemecolor")));
            else
                ((AppCompatImageView) findViewById(R.id.btn_menu_about_us)).setColorFilter(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.img_menu)
    public void OnClickMenu(View view) {
        // The Holo NoActionBar style together with MATCH_PARENT makes the menu cover the whole
        // screen; back dismisses it, but a touch outside does not.
        final Dialog dialog = new Dialog(HomeActivity.this, android.R.style.Theme_Holo_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dlg_menu);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView tvAccountDetails = dialog.findViewById(R.id.tv_account_details);
        TextView tvFeedback = dialog.findViewById(R.id.tv_feedback);
        TextView tvLogout = dialog.findViewById(R.id.tv_logout);
        ImageButton btnClose = dialog.findViewById(R.id.btn_close);

        tvAccountDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(HomeActivity.this, AccountDetailsActivity.class));
            }
        });
        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(HomeActivity.this, FeedbackActivity.class));
            }
        });
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The login flag is cleared before LoginActivity starts, and finish() takes this
                // screen off the back stack, so pressing back on the login screen does not return
                // here.
                SharedPrefs.save(HomeActivity.this, "is_Login", false);
                startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                finish();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // A missing or bad stored colour stops the recolouring; the menu stays as the layout has it.
        try {
            btnClose.setColorFilter(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));

            tvAccountDetails.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
            tvFeedback.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));
            tvLogout.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));

            dialog.findViewById(R.id.ll_parent).setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(this, "bgcolor")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_menu_home)
    public void OnClickHome(View view) {
        try {
            // Sets Jewellery rather than Home, so pressing back from here goes straight to the
            // exit prompt.
            Share.fragmentType = Share.FragmentType.Jewellery;
            getSupportFragmentManager().beginTransaction().replace(R.id.frm_container,
                    JewelleryListFragment.newInstance()).commit();
            setDrawableMenuSelection();

            // Every return to the list refreshes the badge when online, so the transfer screen can
            // open again while requests are still pending.
            if (NetworkManager.isInternetConnected(this)) {
                getDTLStoneTransferRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.img_menu_request)
    public void OnClickMenuRequest(View view) {
        try {
            startActivity(new Intent(this, TransferRequestActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_menu_about_us)
    public void OnClickAboutUs(View view) {
        try {
            // The tab is recorded before the recolouring because setDrawableMenuSelection reads
            // Share.fragmentType.
            Share.fragmentType = Share.FragmentType.AboutUs;
            getSupportFragmentManager().beginTransaction().replace(R.id.frm_container,
                    AboutUsFragment.newInstance()).commit();
            setDrawableMenuSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_menu_scan)
    public void OnClickScan(View view) {
        try {
            Share.fragmentType = Share.FragmentType.Scan;
            getSupportFragmentManager().beginTransaction().replace(R.id.frm_container,
                    ScanOptionFragment.newInstance()).commit();
            setDrawableMenuSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Only the Home state goes back to the list; Jewellery, Scan and AboutUs all ask before
        // finishing. Example: after OnClickScan sets Scan, pressing back shows the prompt, not the
        // list.
        if (Share.fragmentType == Share.FragmentType.Home) {
            Share.fragmentType = Share.FragmentType.Jewellery;
            getSupportFragmentManager().beginTransaction().replace(R.id.frm_container,
                    JewelleryListFragment.newInstance()).commit();
            setDrawableMenuSelection();
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
            builder.setMessage("Are you sure to exit?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.cancel();
                    finish();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.cancel();
                }
            });
            builder.show();
        }
    }

    /**
     * Posts a request for page 1 of 20 transfer records, newest first, for the stored user id, and
     * uses only the returned TotCnt. The loader stays on screen until one of the two listeners
     * dismisses it.
     */
    public void getDTLStoneTransferRequest() {
        try {

            KProgressHUD pd = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setCancellable(true)
                    .show();

            // Replaces the HUD's default spinner with a rotating ic_loading image; show() is
            // called again after setCustomView.
            ImageView progressImage = new ImageView(this);
            progressImage.setImageResource(R.drawable.ic_loading);
            Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
            progressImage.setAnimation(rotation);
            pd.setCustomView(progressImage);
            pd.show();

            String URL = Urls.URL_TRANSFER_STONE_LIST;
            JSONObject params = new JSONObject();
            params.put("actionId", "9");
            params.put("count", "20");
            params.put("orderby", "Desc");
            params.put("page", "1");
            // The stored int is turned into a string with "" + so that it matches the other
            // string-valued fields.
            params.put("userId", "" + SharedPrefs.getInt(this, "userid"));

            Log.e(TAG, "getDTLStoneTransferRequest " + URL + "\n" + params.toString());

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    pd.dismiss();
                    try {
                        // MessageType 1 carries DataList.TotCnt, and 2 carries a Message that is
                        // shown in an OK dialog; any other value only closes the loader. Example:
                        // a TotCnt of 3 shows the badge with "3" and opens the transfer screen,
                        // while 0 hides the badge.
                        if (response.getInt("MessageType") == 1) {
                            Log.e(TAG, "TotCnt ====>" + response.getJSONObject("DataList").getInt("TotCnt"));

                            if (response.getJSONObject("DataList").getInt("TotCnt") == 0) {
                                view_alert_red_circle.setVisibility(View.GONE);
                            } else {
                                view_alert_red_circle.setVisibility(View.VISIBLE);
                                tv_request_noti_cnt.setText("" + response.getJSONObject("DataList").getInt("TotCnt"));

                                // Open the transfer request screen
                                startActivity(new Intent(HomeActivity.this, TransferRequestActivity.class));
                            }
                        } else if (response.getInt("MessageType") == 2) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                            builder.setMessage("" + response.getString("Message"));
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    dialogInterface.cancel();
                                }
                            });
                            builder.show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and server errors only close the loader and log the error; the badge
                    // keeps its previous state.
                    pd.dismiss();
                    error.printStackTrace();
                }
            });
            // The request is queued under the tag GetDtlStoneList. An exception raised while
            // building it, including one from JSONObject.put, is caught and logged below.
            AppSingleton.getInstance(this).addToRequestQueue(jsonObjReq, "GetDtlStoneList");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
