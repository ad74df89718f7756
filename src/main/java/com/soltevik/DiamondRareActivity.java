/*
 * Shows a themed screen with an HTML message and a button. Unless the caller passed is_multiple as
 * true, the button is shown; it opens SolteVikActivity with a shared-element transition
 * and then closes this screen. onCreate inflates the layout, binds the views, fills the WebView,
 * reads the extra, and applies stored theme colors only when the "theme" flag is saved and true.
 * Colors are read as strings from ThemeSharedPrefs, and any parse failure is caught and logged
 * instead of crashing the screen.
 */
package com.soltevik;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;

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

import com.soltevik.util.ThemeSharedPrefs;

public class DiamondRareActivity extends AppCompatActivity
{
    /**
     * Common Variable
     */
    public static final String TAG = DiamondRareActivity.class.getSimpleName();
    /**
     * Butter Knife View
     */
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;

    @BindView(R.id.webview_rare_desc)
    WebView webview_rare_desc;

    @BindView(R.id.btn_begin_diamond_journey)
    AppCompatTextView btn_begin_diamond_journey;

    /**
     * Variable to hold data from previous screen
     */
    Boolean is_multiple=false;
    /**
     * Method has been used to create Activity
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_rare);
        // The layout must be set before ButterKnife.bind, because binding looks the views up and
        // throws if one is missing.
        ButterKnife.bind(this);
        // initView runs before the theme check, so the WebView takes its text color from
        // fontParagraphColor whether or not the theme flag is on.
        initView();

        // getBoolean returns false when the extra is absent, and false leads to the button being
        // shown.
        is_multiple=getIntent().getExtras().getBoolean("is_multiple");
        if(ThemeSharedPrefs.contain(this, "theme") && ThemeSharedPrefs.getBoolean(this, "theme"))
        {
            setTheme();
        }
        /**
         * Show the begin journey button only when not opened for multiple items
         */
        if(!is_multiple)
        {
            // The button is only made visible here. When is_multiple is true, it keeps whatever
            // visibility the layout gives it.
            btn_begin_diamond_journey.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Method has been used to Init view and other
     */
    public void initView()
    {
        try
        {
            // If parseColor rejects the stored string, the catch below skips loadData and the
            // WebView stays blank.
            int ParaColor = Color.parseColor(ThemeSharedPrefs.getString(this, "fontParagraphColor"));
            // Masking with 0xFFFFFF drops the alpha byte so the CSS gets exactly six hex digits.
            // For example, a stored "#80FF0000" parses to 0x80FF0000 and is formatted as
            // "#FF0000".
            String htmlString = "<html><head><style type=\"text/css\">body{color: "+String.format("#%06X", 0xFFFFFF & ParaColor)+";}</style></head><body style=\"text-align:justify;\">" +
                    "Diamond is rare, forms in extremely high temperature and high-pressure about <b>150 KM</b> underneath of mother earth, it takes around <b>3 Billion years</b> to come in existence." +
                    " <b>1 carat</b> of diamond can be mined out by turning <b>200-250 tons</b> of ore and out of that only 20% of diamonds are of gem quality. It takes time and precision to " +
                    "make it bright and shiny, passes through hundreds of hands and supports about <b>10 Million </b>people right from Africa to India and rest of the world.\n" +
                    "</br></br>On behalf of those <b>10 Million</b> people we would like to <b>THANK YOU</b> for your purchase and becoming a part of this Diamond Journey.\n" +
                    "</br></br>Wish you very lovely life ahead.</body></html>";
            // loadData would read the '#' of the CSS colour as the start of a URL fragment and
            // cut the page there; with a base URL the HTML is taken as it is.
            webview_rare_desc.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Method has been used to set theme
     */
    private void setTheme()
    {
        // Every step shares one try block, so the first color that fails to parse stops all
        // styling after it. The rest of the screen then keeps its layout colors.
        try
        {
            /**
             * Manipulate Color
             */
            ll_parent.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(this, "bgcolor")));
            int MainThemeColor = Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor"));

            AppCompatImageView imgBackButton = findViewById(R.id.img_btn_back);
            imgBackButton.setColorFilter(MainThemeColor);
            AppCompatTextView tv_title = findViewById(R.id.tv_title);
            tv_title.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));
            AppCompatTextView tv_header = findViewById(R.id.tv_header);
            tv_header.setTextColor(Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));

            /**
             * Tint the button background with the theme color
             */
            Drawable drawableNext = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.ic_save));
            // The drawable is wrapped first so the tint also applies on versions without native
            // drawable tinting. The tinted drawable then replaces the button background.
            DrawableCompat.setTint(drawableNext, Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor")));
            AppCompatTextView btn_begin_diamond_journey = findViewById(R.id.btn_begin_diamond_journey);
            btn_begin_diamond_journey.setBackgroundDrawable(drawableNext);

            Toolbar toolbar=findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(this, "headerColor")));
            // setStatusBarColor exists only from API 21, hence the guard; older devices keep the
            // default status bar.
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
        // Runs the reverse shared-element transition when this activity was entered with one, and
        // otherwise simply finishes.
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * Click to begin journey
     * @param v
     */
    @OnClick(R.id.btn_begin_diamond_journey)
    public void OnClickBeginDiamondJourney(View v)
    {
        // The name "tv_diamond_journey" must match a view's transition name in
        // SolteVikActivity for the button to animate into it.
        ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat
                .makeSceneTransitionAnimation(this,btn_begin_diamond_journey,"tv_diamond_journey");

        Intent diamondLifeJourneyIntent = new Intent(this,SolteVikActivity.class);
        ActivityCompat.startActivity(this,diamondLifeJourneyIntent, transitionActivityOptions.toBundle());
        // Finishing after starting the next screen removes this one from the back stack, so Back
        // from the time-lapse screen does not return here.
        ActivityCompat.finishAfterTransition(this);

    }
}
