/*
 * Fills the toolbar title from the intent and wires the close icon to a transition-aware finish.
 * When the saved theme is switched on, it recolors the toolbar, title, icon and status bar. On a
 * fresh start it adds the about-us fragment into the container.
 */
package com.soltevik;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import com.soltevik.fragment.AboutUsFragment;
import com.soltevik.util.ThemeSharedPrefs;

/**
 * Shows AboutUsFragment under a toolbar holding the "title" extra. Its title view carries the
 * transition name "tv_web_title" that the starting screens share with it.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        try {
            ((AppCompatTextView) findViewById(R.id.tv_web_title)).setText(getIntent().getStringExtra("title"));
            findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityCompat.finishAfterTransition(AboutUsActivity.this);
                }
            });

            // Both checks are needed, so the theme is applied only when the "theme" key exists and
            // holds true.
            if (ThemeSharedPrefs.contain(this, "theme") && ThemeSharedPrefs.getBoolean(this, "theme")) {
                setTheme();
            }

            // On recreation the fragment manager restores the fragment itself, so adding it again
            // would stack a second copy.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frm_container,
                        AboutUsFragment.newInstance()).commit();
            }
        } catch (Exception e) {
            // Any failure above, such as a null view from findViewById, skips the remaining steps,
            // so the fragment may never be added.
            e.printStackTrace();
        }
    }

    private void setTheme() {
        try {
            // Color.parseColor throws on an unparseable string, and the catch below then leaves
            // whichever colors were set before the failure.
            int mainthemecolor = Color.parseColor(ThemeSharedPrefs.getString(this, "mainthemecolor"));
            ((AppCompatTextView) findViewById(R.id.tv_web_title)).setTextColor(mainthemecolor);
            ((AppCompatImageView) findViewById(R.id.iv_close)).setColorFilter(mainthemecolor);
            findViewById(R.id.toolbar).setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(this, "headerColor")));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(mainthemecolor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
