/*
 * Shows a login screen that checks email and password locally, then posts them as JSON through a
 * shared Volley queue. On success it stores user fields and theme settings in preferences, opens
 * HomeActivity and finishes the host activity. A forgot-password dialog posts an email to a second
 * endpoint and shows the server's message. When a stored theme flag is set, setTheme recolours the
 * views from stored colour strings and shows a logo from a cached base64 string or a URL.
 * ButterKnife fills the view fields in onCreateView, so every method that touches a view depends
 * on that having run first.
 */
package com.soltevik.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.JsonObjectRequest;
import com.soltevik.AppSingleton;
import com.soltevik.HomeActivity;
import com.soltevik.R;
import com.soltevik.util.NetworkManager;
import com.soltevik.util.Share;
import com.soltevik.util.SharedPrefs;
import com.soltevik.util.Urls;
import com.soltevik.util.ThemeSharedPrefs;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginFragment extends Fragment {

    public static final String TAG = LoginFragment.class.getSimpleName();
    @BindView(R.id.et_email)
    AppCompatEditText et_email;
    @BindView(R.id.et_password)
    AppCompatEditText et_password;
    @BindView(R.id.iv_logo)
    AppCompatImageView iv_logo;
    @BindView(R.id.tv_diamond)
    AppCompatTextView tv_diamond;
    @BindView(R.id.tv_time_lapse)
    AppCompatTextView tv_time_lapse;
    @BindView(R.id.tv_provenance)
    AppCompatTextView tv_provenance;
    @BindView(R.id.tv_lbl_email)
    AppCompatTextView tv_lbl_email;
    @BindView(R.id.tv_lbl_pwd)
    AppCompatTextView tv_lbl_pwd;
    @BindView(R.id.btn_login)
    AppCompatTextView btn_login;
    @BindView(R.id.tv_my_password)
    AppCompatTextView tv_my_password;
    @BindView(R.id.v_line_1)
    View v_line_1;
    // Held here: Snackbar's manager keeps a snackbar that waits behind another only weakly
    private Snackbar snackbar;

    /**
     * Returns a fresh fragment with no arguments; all of its state comes from preferences and the
     * bound views.
     */
    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding must come before setTheme, since setTheme writes to the bound fields.
        ButterKnife.bind(this, view);

        // The theme is applied only when the "theme" key exists and is true. A successful login
        // stores it as true, so the next time this screen is created it uses the saved colours.
        if (ThemeSharedPrefs.contain(getActivity(), "theme") && ThemeSharedPrefs.getBoolean(getActivity(), "theme")) {
            setTheme();
        }

        return view;
    }

    /**
     * Checks run in order and only the first failure shows a snackbar. For example, an email of "
     * " trims to length 0 and shows "Please enter email", returning false without looking at the
     * password. Trimming applies only to these checks; sendLoginRequest sends the untrimmed text.
     */
    public boolean validated() {
        boolean status = false;

        if (et_email.getText().toString().trim().length() == 0) {
            showErrorMessage(et_email, "Please enter email");
        } else if (!Share.isValidEmail(et_email.getText().toString().trim())) {
            showErrorMessage(et_email, "Please enter valid email");
        } else if (et_password.getText().toString().trim().length() == 0) {
            showErrorMessage(et_password, "Please enter password.");
        } else {
            status = true;
        }
        return status;
    }

    /**
     * Color.parseColor throws on a string it cannot parse. The shared catch then skips every later
     * step, so one bad colour leaves the button, the line and the logo unthemed.
     */
    public void setTheme() {
        try {
            int color = Color.parseColor(ThemeSharedPrefs.getString(getActivity(), "fontcolor"));
            tv_diamond.setTextColor(color);
            tv_time_lapse.setTextColor(color);
            tv_lbl_email.setTextColor(color);
            tv_lbl_pwd.setTextColor(color);
            tv_my_password.setTextColor(color);
            et_password.setTextColor(color);
            et_email.setTextColor(color);
            tv_provenance.setTextColor(color);

            // The ic_save drawable is wrapped so that DrawableCompat can tint it with the main
            // theme colour, and the tinted result becomes the login button background.
            Drawable icon = DrawableCompat.wrap(ContextCompat.getDrawable(getActivity(), R.drawable.ic_save));
            DrawableCompat.setTint(icon, Color.parseColor(ThemeSharedPrefs.getString(getActivity(), "mainthemecolor")));

            btn_login.setBackgroundDrawable(icon);
            v_line_1.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(getActivity(), "mainthemecolor")));

            // The bundled logo's intrinsic size is used so that a decoded bitmap logo fills the
            // same box as the default one.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_logo);
            int LOGO_HEIGHT = drawable.getIntrinsicHeight();
            int LOGO_WIDTH = drawable.getIntrinsicWidth();

            // Prefer the cached base64 logo; otherwise load it from its URL
            if (!ThemeSharedPrefs.getString(getActivity(), "logoimage_base64").equals("") && !ThemeSharedPrefs.getString(getActivity(), "logoimage").equals("")) {
                // This branch runs only when both the cached base64 data and the stored logo name
                // are non-empty. BitmapFactory.decodeByteArray returns null for bytes it cannot
                // decode, which leaves the image view empty.
                byte[] decodedString = Base64.decode(ThemeSharedPrefs.getString(getActivity(), "logoimage_base64"), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                iv_logo.getLayoutParams().height = LOGO_HEIGHT;
                iv_logo.getLayoutParams().width = LOGO_WIDTH;
                iv_logo.setImageBitmap(decodedByte);
            } else if (ThemeSharedPrefs.getString(getActivity(), "logoimage").length() != 0) {
                String Url = ThemeSharedPrefs.getString(getActivity(), "logoimage");

                Log.e(TAG, "logoImage ; " + Url);

                ImageLoader.getInstance().displayImage(Url, iv_logo);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Anchors a long-duration snackbar to the given view. Each call overwrites the field with the
     * newest snackbar.
     */
    public void showErrorMessage(View view, String message) {
        snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * Called through the binder's debounced listener. The request is sent only when validated()
     * passes and the network check returns true; otherwise nothing further happens here.
     */
    @OnClick(R.id.btn_login)
    public void OnClickLogin(View view) {
        try {
            if (validated()) {
                if (NetworkManager.isCheckInternetConnected(getActivity())) {
                    sendLoginRequest();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_my_password)
    public void OnClickForgotPassword(View view) {
        try {
            // The dialog and its views are local, so each tap on the forgot-password link builds a
            // new dialog.
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dlg_forgot_pwd);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The back button may close the dialog, but a touch outside it does not.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            AppCompatImageView iv_close = dialog.findViewById(R.id.iv_close);
            final AppCompatEditText et_forgot_email = dialog.findViewById(R.id.et_forgot_email);
            AppCompatTextView tv_send = dialog.findViewById(R.id.tv_send);

            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

            tv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only emptiness is checked here, with no email-format test as at login. The
                    // untrimmed text is what gets sent.
                    if (et_forgot_email.getText().toString().trim().length() == 0) {
                        Toast.makeText(getActivity(), "Enter email address", Toast.LENGTH_SHORT).show();
                    } else {
                        // The dialog is cancelled only when the network check passes, so when
                        // offline it stays open with the typed email.
                        if (NetworkManager.isCheckInternetConnected(getActivity())) {
                            dialog.cancel();
                            sendForgotPassword(et_forgot_email.getText().toString());
                        }
                    }
                }
            });
            // This runs after both listeners are set, so if the colour fails to parse, the catch
            // still leaves a working dialog, just without the tint.
            tv_send.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(getActivity(), "mainthemecolor")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a cancellable progress HUD, sets a rotating loading image as its custom view and shows
     * it again. It then posts actionId "1" with the email, password and device type. MessageType 1
     * stores the session and opens HomeActivity, and MessageType 2 shows the server's Message. Any
     * other value only dismisses the HUD.
     */
    public void sendLoginRequest() {
        try {
            KProgressHUD pd = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setCancellable(true)
                    .show();
            ImageView iv_loading = new ImageView(getActivity());
            iv_loading.setImageResource(R.drawable.ic_loading);
            iv_loading.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotate));
            pd.setCustomView(iv_loading);
            pd.show();

            JSONObject jsonBody = new JSONObject();
            jsonBody.put("actionId", "1");
            // Prefixing with "" turns each value into a plain string in the JSON body.
            jsonBody.put("emailId", "" + et_email.getText().toString());
            jsonBody.put("password", "" + et_password.getText().toString());
            jsonBody.put("deviceType", "android");

            JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.POST, Urls.URL_LOGIN, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The HUD is dismissed before parsing, so it closes even when a later
                            // getInt or getString throws and the catch swallows the error.
                            pd.dismiss();
                            try {
                                Log.e(TAG, "" + response.toString());
                                JSONArray jsonArray = null;
                                if (response.getInt("MessageType") == 1) {
                                    // Only the first entry of DataList is read for every user and
                                    // theme field below.
                                    jsonArray = response.getJSONArray("DataList");

                                    SharedPrefs.save(getActivity(), "is_Login", true);

                                    SharedPrefs.save(getActivity(), "username", "" + et_email.getText().toString());
                                    SharedPrefs.saveSecret(getActivity(), "password", "" + et_password.getText().toString());

                                    SharedPrefs.save(getActivity(), "userid", jsonArray.getJSONObject(0).getInt("userId"));
                                    SharedPrefs.save(getActivity(), "email", jsonArray.getJSONObject(0).getString("emailId"));
                                    SharedPrefs.save(getActivity(), "fullname", "" + jsonArray.getJSONObject(0).getString("personName"));
                                    SharedPrefs.save(getActivity(), "company_name", "" + jsonArray.getJSONObject(0).getString("companyName"));
                                    SharedPrefs.save(getActivity(), "categoryId", jsonArray.getJSONObject(0).getInt("categoryId"));
                                    // optBoolean yields false when the key is absent, whereas the
                                    // getInt and getString calls around it throw on a missing key.
                                    SharedPrefs.save(getActivity(), "isTwoStepVerification", jsonArray.getJSONObject(0).optBoolean("isTwoStepVerification"));

                                    // Setting this flag makes onCreateView call setTheme on later
                                    // visits to this screen.
                                    ThemeSharedPrefs.save(getActivity(), "theme", true);
                                    ThemeSharedPrefs.save(getActivity(), "mainthemecolor", "" + jsonArray.getJSONObject(0).getString("mainThemeColor"));
                                    ThemeSharedPrefs.save(getActivity(), "secondarythemecolor", "" + jsonArray.getJSONObject(0).getString("secondaryThemeColor"));
                                    ThemeSharedPrefs.save(getActivity(), "bgcolor", "" + jsonArray.getJSONObject(0).getString("bgColor"));
                                    ThemeSharedPrefs.save(getActivity(), "fontcolor", "" + jsonArray.getJSONObject(0).getString("titleColor"));
                                    ThemeSharedPrefs.save(getActivity(), "fontTileColor", "" + jsonArray.getJSONObject(0).getString("subTitleColor"));
                                    ThemeSharedPrefs.save(getActivity(), "fontParagraphColor", "" + jsonArray.getJSONObject(0).getString("paragraphColor"));
                                    ThemeSharedPrefs.save(getActivity(), "headerColor", "" + jsonArray.getJSONObject(0).getString("headerColor"));

                                    // With no stored background name yet, the cached background
                                    // data starts as an empty string.
                                    if (!ThemeSharedPrefs.contain(getActivity(), "bgimage")) {
                                        ThemeSharedPrefs.save(getActivity(), "bgimage_base64", "");
                                    }
                                    // Each cached base64 image is cleared when its stored name
                                    // differs from the name just received. These checks must run
                                    // before the new names are saved below, or the names would
                                    // always match. For example, stored logoimage "a.png" with
                                    // logoImgName "b.png" clears logoimage_base64, so setTheme
                                    // falls back to loading the URL.
                                    if (ThemeSharedPrefs.contain(getActivity(), "bgimage") && !ThemeSharedPrefs.getString(getActivity(), "bgimage").equals(jsonArray.getJSONObject(0).getString("bgImgName"))) {
                                        ThemeSharedPrefs.save(getActivity(), "bgimage_base64", "");
                                    }

                                    if (!ThemeSharedPrefs.contain(getActivity(), "logoHdrImage_base64")) {
                                        ThemeSharedPrefs.save(getActivity(), "logoHdrImage_base64", "");
                                    }
                                    if (ThemeSharedPrefs.contain(getActivity(), "logoHdrImage") && !ThemeSharedPrefs.getString(getActivity(), "logoHdrImage").equals(jsonArray.getJSONObject(0).getString("hdrImgName"))) {
                                        ThemeSharedPrefs.save(getActivity(), "logoHdrImage_base64", "");
                                    }

                                    if (!ThemeSharedPrefs.contain(getActivity(), "logoHdrImage_base64")) {
                                        ThemeSharedPrefs.save(getActivity(), "logoHdrImage_base64", "");
                                    }

                                    if (ThemeSharedPrefs.contain(getActivity(), "logoimage") && !ThemeSharedPrefs.getString(getActivity(), "logoimage").equals(jsonArray.getJSONObject(0).getString("logoImgName"))) {
                                        ThemeSharedPrefs.save(getActivity(), "logoimage_base64", "");
                                    }

                                    // The names are saved only after the comparisons above have
                                    // run.
                                    ThemeSharedPrefs.save(getActivity(), "logoimage", "" + jsonArray.getJSONObject(0).getString("logoImgName"));
                                    ThemeSharedPrefs.save(getActivity(), "bgimage", "" + jsonArray.getJSONObject(0).getString("bgImgName"));
                                    ThemeSharedPrefs.save(getActivity(), "logoHdrImage", jsonArray.getJSONObject(0).getString("hdrImgName"));

                                    Log.e(TAG, "Save BG_IMAGE images===================>" + ThemeSharedPrefs.getString(getActivity(), "bgimage").length());

                                    // The host activity is finished so that Back from HomeActivity
                                    // does not return to this login screen.
                                    startActivity(new Intent(getActivity(), HomeActivity.class));
                                    getActivity().finish();
                                } else if (response.getInt("MessageType") == 2) {
                                    // MessageType 2 shows the server's Message in a dialog that
                                    // has a single OK button, which dismisses it.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setMessage("" + response.getString("Message"));
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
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
                    // A transport or HTTP failure also dismisses the HUD, then shows Volley's
                    // error message as a long toast.
                    pd.dismiss();
                    error.printStackTrace();
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

            // The request is added to the app's shared queue under the tag "LoginRequest".
            AppSingleton.getInstance(getActivity()).addToRequestQueue(jsonReq, "LoginRequest");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts actionId "4" with the given email. Any successful response shows its Message field,
     * whatever its type, and a response without Message throws inside the try and shows nothing.
     */
    public void sendForgotPassword(String emailID) {
        try {
            KProgressHUD pd = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setCancellable(true)
                    .show();
            ImageView iv_loading = new ImageView(getActivity());
            iv_loading.setImageResource(R.drawable.ic_loading);
            iv_loading.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotate));
            pd.setCustomView(iv_loading);
            pd.show();

            JSONObject jsonBody = new JSONObject();
            jsonBody.put("actionId", "4");
            jsonBody.put("emailId", "" + emailID);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Urls.URL_FORGOT_PWD, jsonBody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Dismissing inside the try still runs first, before getString can throw.
                        pd.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(response.getString("Message"));
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        builder.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    error.printStackTrace();
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
            AppSingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest, "ForgotPassword");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
