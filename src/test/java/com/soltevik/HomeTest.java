/*
 * Drives HomeActivity after a real login. It checks the jewellery and diamond lists, the bottom
 * menu's fragment switching and icon tints, the exit confirmation, the hiding of an empty section,
 * and the About Us screen. login() and click() are also used by other test classes. Robolectric
 * records started activities instead of launching them, so login() rebuilds Home from the intent
 * LoginActivity started. Share.fragmentType is static state that setUp puts back before every
 * test.
 */
package com.soltevik;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltevik.fragment.AboutUsFragment;
import com.soltevik.fragment.ScanOptionFragment;
import com.soltevik.util.Share;
import com.soltevik.util.Urls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        ApiStub.fresh();
        // Share.fragmentType is static, so it is set back to Jewellery before each test; otherwise
        // a value left by an earlier test would carry into this one.
        Share.fragmentType = Share.FragmentType.Jewellery;
    }

    /** Logs in through LoginActivity and returns the HomeActivity it starts. */
    static HomeActivity login(String email, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs work posted while the login screen was created before the fields are filled.
        shadowOf(getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // peek leaves the intent queued, so the next line can still take it with get.
        ApiStub.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home is built from the recorded intent, so it receives whatever extras the login put
        // there.
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    static void click(View view) {
        view.performClick();
        // Runs anything the click posted to the main looper, such as fragment transactions, before
        // the test checks the result.
        shadowOf(getMainLooper()).idle();
    }

    private static int count(HomeActivity home, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) home.findViewById(id)).getAdapter();
        // Gives -1 while no adapter is set, so waits that compare with > 0 keep waiting instead of
        // failing on null.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static void assertTint(HomeActivity home, int id, String color) {
        // PorterDuffColorFilter equality compares colour and mode, so the tint must have been set
        // with SRC_ATOP and exactly this parsed colour.
        assertEquals(new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) home.findViewById(id)).getColorFilter());
    }

    @Test
    public void homeShowsBothListsSwitchesTabsAndAsksBeforeLeaving() throws Exception {
        HomeActivity home = login("anna@example.com", "anna123");
        // Both lists fill asynchronously. Waiting on both keeps the counts below from being read
        // while one list is still empty.
        ApiStub.waitFor(() -> count(home, R.id.rv_jewellery_list) > 0 && count(home, R.id.rv_diamond_list) > 0);
        assertEquals(2, count(home, R.id.rv_jewellery_list));
        assertEquals(1, count(home, R.id.rv_diamond_list));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_my_jewellery_box).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_diamond).getVisibility());

        // anna's theme: mainThemeColor #C9A45C, secondaryThemeColor #F0D9A0
        click(home.findViewById(R.id.btn_menu_scan));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frm_container) instanceof ScanOptionFragment);
        // The selected icon takes the secondary colour, and the one just left goes back to the
        // main colour.
        assertTint(home, R.id.btn_menu_scan, "#F0D9A0");
        assertTint(home, R.id.btn_menu_home, "#C9A45C");

        click(home.findViewById(R.id.btn_menu_about_us));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frm_container) instanceof AboutUsFragment);
        assertTint(home, R.id.btn_menu_about_us, "#F0D9A0");
        assertTint(home, R.id.btn_menu_scan, "#C9A45C");
        WebView webview = home.findViewById(R.id.webview);
        ApiStub.waitFor(() -> shadowOf(webview).getLastLoadedUrl() != null);
        // The expected page is BASE_URL with its "/api/" segment swapped. For example, a base
        // ending in host/api/ becomes host/pages/about-soltevik.html.
        assertEquals(Urls.BASE_URL.replace("/api/", "/pages/about-soltevik.html"), shadowOf(webview).getLastLoadedUrl());

        click(home.findViewById(R.id.btn_menu_home));
        assertTint(home, R.id.btn_menu_home, "#F0D9A0");
        assertTint(home, R.id.btn_menu_about_us, "#C9A45C");

        home.onBackPressed();
        // The back press shows a confirmation instead of closing Home straight away.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to exit?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the positive button's handling, which finishes Home.
        shadowOf(getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void menuOpensWithNoThemeColoursStored() {
        // Built without any login, so no theme colours are stored. The menu must still open and
        // show its logout entry.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.img_menu));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout).isShown());
    }

    @Test
    public void aSectionWithNothingInItIsHidden() throws Exception {
        // Ben accepts carla's waiting jewel J1003, so carla keeps only her loose diamonds.
        HttpURLConnection c = (HttpURLConnection) new URL(Urls.URL_TRANSOWNERSHIP).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"actionId\":\"2\",\"recUserId\":\"102\",\"jewelNoArr\":\"J1003\",\"tranPassword\":\"4321\"}".getBytes("UTF-8"));
        }
        // The \A delimiter makes Scanner return the whole response body as one token.
        assertTrue(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("transferred"));

        HomeActivity home = login("carla@example.com", "carla123");
        // An empty section hides its list. The wait also needs the diamond list filled so that
        // both sections have loaded.
        ApiStub.waitFor(() -> home.findViewById(R.id.rv_jewellery_list).getVisibility() == View.GONE
                && count(home, R.id.rv_diamond_list) > 0);
        assertEquals(View.GONE, home.findViewById(R.id.tv_my_jewellery_box).getVisibility());
        assertEquals(2, count(home, R.id.rv_diamond_list));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_diamond).getVisibility());
    }

    @Test
    public void aboutUsShowsInlineHtmlUnderItsTitle() throws Exception {
        login("ben@example.com", "ben123");
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                new Intent().putExtra("title", "About Us")).setup().get();
        assertEquals("About Us", ((TextView) about.findViewById(R.id.tv_web_title)).getText().toString());
        WebView webview = about.findViewById(R.id.webview);
        ApiStub.waitFor(() -> shadowOf(webview).getLastLoadDataWithBaseURL() != null);
        // Here the page is given inline through loadDataWithBaseURL, while Home's about fragment
        // loads a URL instead.
        assertTrue(shadowOf(webview).getLastLoadDataWithBaseURL().data.contains("About Maison Okafor"));
        click(about.findViewById(R.id.iv_close));
        assertTrue(about.isFinishing());
    }
}
