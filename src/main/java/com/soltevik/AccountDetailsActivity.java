/*
 * Fills the form from saved preferences and checks the input when Save is tapped. If the device is
 * online, it posts the whole profile as one JSON request whose reply updates the saved
 * preferences. The two-step checkbox and the isTwoStepVerification field stay in step through the
 * change handler, and the request and saved preference use the field, not the checkbox. The
 * progress indicator closes on both success and error replies, and a reply that parses has its
 * server message shown in a dialog.
 */
package com.soltevik;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.JsonObjectRequest;
import com.soltevik.util.NetworkManager;
import com.soltevik.util.Share;
import com.soltevik.util.SharedPrefs;
import com.soltevik.util.ThemeSharedPrefs;
import com.soltevik.util.Urls;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONObject;

/**
 * Shows the logged-in user's name and e-mail and saves changes to them, an optional password
 * change and the two-step verification choice through the profile endpoint.
 */
public class AccountDetailsActivity extends AppCompatActivity
{
    public static final String TAG = AccountDetailsActivity.class.getSimpleName();

    @BindView(R.id.et_full_name)
    AppCompatEditText et_full_name;
    @BindView(R.id.et_email)
    AppCompatEditText et_email;
    @BindView(R.id.et_old_password)
    AppCompatEditText et_old_password;
    @BindView(R.id.et_new_pwd)
    AppCompatEditText et_new_pwd;
    @BindView(R.id.et_re_enter_pwd)
    AppCompatEditText et_re_enter_pwd;
    /**
     * Mirrors the checkbox and starts false, matching an unchecked box.
     */
    boolean isTwoStepVerification = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);
        // Binding has to come before the setChecked call below, or the change handler would not
        // yet be attached. For example, a saved true turns the box from unchecked to checked, the
        // handler fires and the field becomes true. A saved false changes nothing, and the field
        // stays false.
        ButterKnife.bind(this);

        // The theme is applied only when the "theme" key exists and holds true.
        if (ThemeSharedPrefs.contain(this, "theme") && ThemeSharedPrefs.getBoolean(this, "theme"))
        {
            setTheme();
        }

        et_full_name.setText(SharedPrefs.getString(this, "fullname"));
        et_email.setText(SharedPrefs.getString(this, "email"));
        ((CompoundButton) findViewById(R.id.chk_two_step)).setChecked(SharedPrefs.getBoolean(this, "isTwoStepVerification"));
    }

    private void setTheme()
    {
        try
        {
            LinearLayout ll_parent = findViewById(R.id.ll_parent);
            ll_parent.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(this, "bgcolor")));
            // parseColor throws on a malformed string, and the catch then leaves in place the
            // colors set before that point.
            int MainThemeColor = Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor"));

            AppCompatTextView tv_title = findViewById(R.id.tv_title);
            tv_title.setTextColor(MainThemeColor);

            AppCompatImageView imgBackButton = findViewById(R.id.img_btn_back);
            imgBackButton.setColorFilter(MainThemeColor);

            // The wrapped drawable takes the theme color as its tint and becomes the save button's
            // background.
            Drawable drawableSave = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.ic_save));
            DrawableCompat.setTint(drawableSave, MainThemeColor);
            AppCompatTextView btn_save = findViewById(R.id.btn_save);
            btn_save.setBackgroundDrawable(drawableSave);

            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(this, "headerColor")));

            // Window.setStatusBarColor exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                getWindow().setStatusBarColor(MainThemeColor);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @OnCheckedChanged(R.id.chk_two_step)
    public void OnCheckChangedTwoVerification(CompoundButton buttonView, boolean isChecked)
    {
        isTwoStepVerification = isChecked;
    }

    @OnClick(R.id.img_btn_back)
    public void OnClickBack(View v)
    {
        finish();
    }

    @OnClick(R.id.btn_save)
    public void OnClickSave(View v)
    {
        // The checks run in order, and only the first failing one shows a toast. The password
        // checks pass when all three password fields are empty, so name and e-mail can be saved
        // without a password change.
        String newPassword = et_new_pwd.getText().toString();
        if (et_full_name.getText().toString().trim().length() == 0)
        {
            Toast.makeText(this, "Enter Full Name", Toast.LENGTH_SHORT).show();
        }
        else if (!et_email.getText().toString().trim().matches(Share.REG_EMAIL))
        {
            Toast.makeText(this, "Enter valid Email", Toast.LENGTH_SHORT).show();
        }
        else if (newPassword.length() != 0 && et_old_password.getText().toString().length() == 0)
        {
            // An old password is required only when a new one is given; an old password on its own
            // passes both password checks.
            Toast.makeText(this, "Enter Old Password", Toast.LENGTH_SHORT).show();
        }
        else if (!newPassword.equals(et_re_enter_pwd.getText().toString()))
        {
            // The fields are compared untrimmed, so a trailing space in only one of them counts as
            // a mismatch.
            Toast.makeText(this, "New Password and Re-enter Password do not match", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Nothing is sent when NetworkManager reports no connection.
            if (NetworkManager.isCheckInternetConnected(this))
            {
                sendUpdateProfileRequest();
            }
        }
    }

    public void sendUpdateProfileRequest()
    {
        try
        {
            // Cancellable, so the user can close the indicator with back while the request keeps
            // running.
            final KProgressHUD pd = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setCancellable(true)
                    .show();
            ImageView imgloding = new ImageView(this);
            imgloding.setImageResource(R.drawable.ic_loading);
            imgloding.setAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
            pd.setCustomView(imgloding);
            pd.show();

            // Read once here and kept final, so the success handler saves the password that was
            // sent even if the field changes meanwhile.
            final String newPassword = et_new_pwd.getText().toString();
            JSONObject jsnobjSend = new JSONObject();
            // Every value goes out as a JSON string: the "" + prefix turns the int user id and the
            // field text into strings, and the flag becomes "true" or "false".
            jsnobjSend.put("actionId", "2");
            jsnobjSend.put("userId", "" + SharedPrefs.getInt(this, "userid"));
            jsnobjSend.put("personName", "" + et_full_name.getText().toString().trim());
            jsnobjSend.put("emailId", "" + et_email.getText().toString().trim());
            jsnobjSend.put("oldPassword", "" + et_old_password.getText().toString());
            jsnobjSend.put("newPassword", "" + newPassword);
            jsnobjSend.put("isTwoStepVerification", isTwoStepVerification ? "true" : "false");

            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, Urls.URL_UPDATE_PROFILE, jsnobjSend, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    pd.dismiss();
                    try
                    {
                        // Only MessageType 1 updates the saved profile, using the first DataList
                        // entry; any other type still shows the server message below.
                        if (response.getInt("MessageType") == 1)
                        {
                            JSONObject jsonObject = response.getJSONArray("DataList").getJSONObject(0);
                            SharedPrefs.save(AccountDetailsActivity.this, "fullname", "" + jsonObject.getString("personName"));
                            SharedPrefs.save(AccountDetailsActivity.this, "email", "" + jsonObject.getString("emailId"));
                            // SplashActivity logs in again silently with "username" and "password".
                            SharedPrefs.save(AccountDetailsActivity.this, "username", "" + jsonObject.getString("emailId"));
                            // Saves the local field rather than a server value, so the preference
                            // keeps what the user chose.
                            SharedPrefs.save(AccountDetailsActivity.this, "isTwoStepVerification", isTwoStepVerification);
                            // An empty new password means no change, so the stored password is
                            // kept.
                            if (newPassword.length() != 0)
                            {
                                SharedPrefs.saveSecret(AccountDetailsActivity.this, "password", newPassword);
                            }
                        }
                        // Reached for every reply that parses. If a key such as MessageType or
                        // Message is missing, the JSONException skips to the catch and no dialog
                        // appears.
                        AlertDialog.Builder builder = new AlertDialog.Builder(AccountDetailsActivity.this);
                        builder.setMessage("" + response.getString("Message"));
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int whichButton)
                            {
                                dialog.cancel();
                            }
                        });
                        builder.show();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // On a network or HTTP error the indicator closes, and nothing is shown to the
                    // user.
                    pd.dismiss();
                    error.printStackTrace();
                }
            });
            AppSingleton.getInstance(this).addToRequestQueue(jsObjRequest, "UpdateProfileRequest");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
