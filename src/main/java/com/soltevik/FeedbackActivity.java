/*
 * Lets the user send free-text feedback. A Send click rejects blank input, checks connectivity,
 * and then posts the text with the stored user id as JSON through the shared Volley queue while a
 * spinner is shown. The server's MessageType decides the outcome: 1 shows the message and closes
 * the screen once the dialog is confirmed, and 2 shows the message and keeps the screen open.
 * Theme colors from ThemeSharedPrefs are applied at creation only when the "theme" flag is stored
 * and true.
 */
package com.soltevik;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import org.json.JSONObject;

public class FeedbackActivity extends AppCompatActivity
{
    /**
     * Common Variable
     */
    public static final String TAG = FeedbackActivity.class.getSimpleName();

    /**
     * Butter Knife View
     */
    @BindView(R.id.et_feedback)
    AppCompatEditText et_feedback;
    /**
     * Method has been used to Create Activity
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding after setContentView fills et_feedback and attaches the back and send listeners.
        // It throws if any of those view ids is missing.
        ButterKnife.bind(this);

        if(ThemeSharedPrefs.contain(this, "theme") && ThemeSharedPrefs.getBoolean(this, "theme"))
        {
            setTheme();
        }
    }

    /**
     * Method has been used to SetTheme
     */
    private void setTheme()
    {
        // All styling shares one try block, so a stored color string that fails to parse stops
        // every step after it.
        try
        {
            /**
             * Manipulate Color
             */
            LinearLayout ll_parent = findViewById(R.id.ll_parent);
            ll_parent.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(this, "bgcolor")));
            int MainThemeColor = Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor"));

            AppCompatTextView tv_title = findViewById(R.id.tv_title);
            tv_title.setTextColor(MainThemeColor);

            AppCompatImageView imgBackButton = findViewById(R.id.img_btn_back);
            imgBackButton.setColorFilter(MainThemeColor);

            /**
             * Tint the button background with the theme color
             */
            Drawable drawableNext = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.ic_save));
            // Wrapping lets the tint apply on versions without native drawable tinting. The tinted
            // drawable becomes the Send button background.
            DrawableCompat.setTint(drawableNext, MainThemeColor);
            AppCompatTextView btn_send = findViewById(R.id.btn_send);
            btn_send.setBackgroundDrawable(drawableNext);

            AppCompatTextView tv_lbl_desc=findViewById(R.id.tv_lbl_desc);
            tv_lbl_desc.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "fontcolor")));

            Toolbar toolbar=findViewById(R.id.toolber);
            toolbar.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(this, "headerColor")));

            // The status bar color can only be set from API 21, so older devices skip this step.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                Window window = this.getWindow();
                window.setStatusBarColor(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ClickEvent Back
     * @param v
     */
    @OnClick(R.id.img_btn_back)
    public void OnClickBack(View v)
    {
        finish();
    }

    /**
     * Click to send feedback
     * @param v
     */
    @OnClick(R.id.btn_send)
    public void OnClickSend(View v)
    {
        // Because the text is trimmed, input made only of spaces or line breaks is rejected as
        // empty.
        if(et_feedback.getText().toString().trim().length()==0)
        {
            Toast.makeText(this, "Enter Feedback description", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // When the check reports no connection, nothing is sent, and this method shows no
            // message of its own.
            if(NetworkManager.isCheckInternetConnected(this))
            {
                sendFeedbackRequest();
            }
        }
    }

    /**
     * Method has been used to call send feedback api
     */
    public void sendFeedbackRequest()
    {
        // The spinner is cancellable, so the user can close it with Back. Closing it does not
        // cancel the request, and the callbacks still run and call dismiss.
        try
        {
            /**
             * Start Progress Dialog here
             */
            final KProgressHUD pd = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setCancellable(true)
                    .show();


            // The custom view replaces the default spinner with the ic_loading image, rotated by
            // the rotate animation.
            ImageView imgloding = new ImageView(this);
            imgloding.setImageResource(R.drawable.ic_loading);
            Animation aniRotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
            imgloding.setAnimation(aniRotate);
            pd.setCustomView(imgloding);
            pd.show();

            JSONObject jsnobjSend = new JSONObject();
            // All values are sent as strings. The int user id becomes text by concatenation, so 42
            // becomes "42". The feedback is sent untrimmed, keeping any leading and trailing
            // spaces.
            jsnobjSend.put("actionId", "1");
            jsnobjSend.put("userId", "" + SharedPrefs.getInt(FeedbackActivity.this, "userid"));
            jsnobjSend.put("feedback", "" + et_feedback.getText().toString());
            jsnobjSend.put("deviceType", "android");

            // The request only starts once it is added to the queue below. Both listeners dismiss
            // the spinner first, so it does not stay up after a reply or a failure.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, Urls.URL_FEEDBACK, jsnobjSend, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    pd.dismiss();
                    try
                    {
                        // getInt throws if MessageType is missing, and the catch below then logs
                        // the error without showing a dialog. Values other than 1 and 2 also show
                        // nothing.
                        if (response.getInt("MessageType") == 1)
                        {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FeedbackActivity.this);
                            alertDialogBuilder.setMessage("" + response.getString("Message"));
                            alertDialogBuilder.setPositiveButton("Done", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int whichButton)
                                {
                                    dialog.cancel();
                                    // Finishing only after Done keeps the user on the screen until
                                    // the message has been read.
                                    finish();
                                }
                            });
                            alertDialogBuilder.show();
                        }
                        else if (response.getInt("MessageType") == 2)
                        {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FeedbackActivity.this);
                            alertDialogBuilder.setMessage("" + response.getString("Message"));
                            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int whichButton)
                                {
                                    // For MessageType 2 the dialog just closes, leaving the typed
                                    // feedback in place to edit and send again.
                                    dialog.cancel();

                                }
                            });
                            alertDialogBuilder.show();
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // On a network or server error the spinner closes and the failure is shown.
                    pd.dismiss();
                    error.printStackTrace();
                    Toast.makeText(FeedbackActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();


                }
            });
            // The request is handed to the shared queue held by AppSingleton, with
            // "FeedbackRequest" as its tag.
            AppSingleton.getInstance(FeedbackActivity.this).addToRequestQueue(jsObjRequest, "FeedbackRequest");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
