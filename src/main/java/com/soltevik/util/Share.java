/*
 * Static helpers for screens: checking an email address, hiding the soft keyboard, converting
 * between dp and px, taking the last path segment of a URL, and mapping a shape name to a
 * drawable. The class also holds static fields that any screen can read and write, which is how
 * screens share what is selected. These fields last only as long as the process, so they return to
 * their initial values after a restart, and nothing synchronizes access to them.
 */
package com.soltevik.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.soltevik.R;

public class Share {
    /**
     * A null target gives false instead of throwing; otherwise the whole sequence must match the
     * platform's email pattern, not just part of it.
     */
    public static final boolean isValidEmail(CharSequence target) {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Shared mutable state: whichever screen wrote these last decides what the next screen reads.
     */
    public static boolean is_jewellery = true;
    public static String DTLNO = "";
    public static String jewelNo = "";
    public static int selectedJewelleryPos;

    public static final String REG_EMAIL = "^(\\w|[_.\\-])+@((\\w|-)+\\.)+\\w{2,4}+$";

    public static void hideKeyboard(Context activity) {
        // The context must be an Activity, or the cast below throws ClassCastException.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = ((Activity) activity).getCurrentFocus();
        //If no view currently has focus, there is nothing to hide
        if (view == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Unlike hideKeyboard, any Context works here, because the caller passes the view that
     * supplies the window token.
     */
    public static void hide_keyboard(Context activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static FragmentType fragmentType = FragmentType.Jewellery;

    public enum FragmentType {
        Jewellery, Home, Scan, AboutUs
    }

    /**
     * Greedy matching backtracks to the last slash that is followed by characters other than a
     * slash or a question mark, and keeps only those characters. For example, "x/a/file.jpg?v=1"
     * gives "file.jpg" and "x/a/" gives "a". A string with no slash does not match and comes back
     * unchanged, and a null url throws NullPointerException.
     */
    public static String getLastBitFromUrl(final String url) {
        return url.replaceFirst(".*/([^/?]+).*", "$1");
    }

    public static int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Uses the system display density and truncates toward zero, so 100 px at density 2.75
        // gives 36.
        return (int) (px / displayMetrics.density);
    }

    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Also truncates, so 10 dp at density 2.75 gives 27 px, not 28.
        return (int) (dp * displayMetrics.density);
    }

    public static int getShapeResource(String offerShape) {
        // Case and surrounding spaces are ignored, so " round " matches ROUND; a null name throws
        // NullPointerException.
        offerShape = offerShape.toUpperCase().trim();
        if (offerShape.equals("ASSCHER")) {
            return R.drawable.ic_asscher;
        } else if (offerShape.equals("CUSHION")) {
            return R.drawable.ic_cushion;
        } else if (offerShape.equals("EMERALD")) {
            return R.drawable.ic_emerald;
        } else if (offerShape.equals("HEART")) {
            return R.drawable.ic_heart;
        } else if (offerShape.equals("MARQUISE")) {
            return R.drawable.ic_marquise;
        } else if (offerShape.equals("OVAL")) {
            return R.drawable.ic_oval;
        } else if (offerShape.equals("PEAR")) {
            return R.drawable.ic_pear;
        } else if (offerShape.equals("PRINCESS")) {
            return R.drawable.ic_princess;
        } else if (offerShape.equals("RADIANT")) {
            return R.drawable.ic_radiant;
        } else if (offerShape.equals("ROUND")) {
            return R.drawable.ic_round;
        } else if (offerShape.equals("SIRIUS STAR 80")) {
            return R.drawable.ic_ss_80;
        } else if (offerShape.equals("SIRIUS STAR 88")) {
            return R.drawable.ic_ss_88;
        } else if (offerShape.equals("SIRIUS STAR 100")) {
            return R.drawable.ic_ss_100;
        } else if (offerShape.equals("SIRIUS STAR OCTAGON")) {
            return R.drawable.ic_ss_octagon;
        } else if (offerShape.equals("SIRIUS STAR OVAL")) {
            return R.drawable.ic_ss_oval;
        } else if (offerShape.equals("SIRIUS STAR SQUARE")) {
            return R.drawable.ic_ss_square;
        } else if (offerShape.equals("7 HEARTS")) {
            return R.drawable.ic_7_hearts;
        } else if (offerShape.equals("AMERICAN STAR")) {
            return R.drawable.ic_american_star;
        } else if (offerShape.equals("PADMA CUSHION 88")) {
            return R.drawable.ic_padma_cushion_88;
        } else if (offerShape.equals("PADMA ROUND") || offerShape.equals("PADMA")) {
            return R.drawable.ic_padma_round;
        } else if (offerShape.equals("SIRIUS STAR CUSHION")) {
            return R.drawable.ic_ss_cushion;
        } else if (offerShape.equals("SIRIUS STAR CUSHION 100")) {
            return R.drawable.ic_ss_cushion_100;
        } else if (offerShape.equals("SIRIUS STAR HEXAGON")) {
            return R.drawable.ic_ss_hexagon;
        } else if (offerShape.equals("TWINKLE STAR")) {
            return R.drawable.ic_img;
        } else if (offerShape.equals("FLOETING")) {
            return R.drawable.ic_img;
        } else if (offerShape.equals("HEXAGON")) {
            return R.drawable.ic_img;
        } else if (offerShape.equals("PEAR OLD")) {
            return R.drawable.ic_img;
        } else {
            return R.drawable.ic_img;
        }
    }
}
