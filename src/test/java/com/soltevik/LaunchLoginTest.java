/*
 * Covers the path from SplashActivity to login and Home: launching logged out or logged in, login
 * validation and server refusal, server or network failure during launch, the update prompt, the
 * saved splash logo, forgot password and logout. launch() builds a new splash, clears the
 * started-activity queue, runs one second of main-looper time, and returns the first activity the
 * splash starts. Later steps read what an earlier login saved through SharedPrefs and
 * ThemeSharedPrefs.
 */
package com.soltevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.soltevik.util.SharedPrefs;
import com.soltevik.util.ThemeSharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

/** Launch, log in, forgot password, log out. */
@RunWith(RobolectricTestRunner.class)
public class LaunchLoginTest {

    @Before
    public void setUp() throws Exception {
        ApiStub.fresh();
    }

    private static Intent launch() throws Exception {
        return next(startSplash());
    }

    private static SplashActivity startSplash() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        SplashActivity splash = controller.get();
        while (shadowOf(splash).getNextStartedActivity() != null) ; // what earlier screens started
        controller.setup();
        // Advances the main looper's clock by a second, so work the splash posts with a delay
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    private static Intent next(SplashActivity splash) throws Exception {
        // peek leaves the intent queued for the get that follows.
        ApiStub.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    private static Activity login(String email, String password) throws Exception {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        // click also idles the looper, so a validation snackbar already exists when this returns.
        click(activity.findViewById(R.id.btn_login));
        return activity;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchOpensLoginAndLoginOpensThemedHome() throws Exception {
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());

        Activity activity = login("anna@example.com", "anna123");
        ApiStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A successful login stores the flag, user id 101 and a theme colour in hex form.
        assertTrue(SharedPrefs.getBoolean(activity, "is_Login"));
        assertEquals(101, SharedPrefs.getInt(activity, "userid"));
        assertTrue(ThemeSharedPrefs.getString(activity, "mainthemecolor").startsWith("#"));
    }

    @Test
    public void launchWhileLoggedInLogsInSilentlyAndLogoutStopsAtLogin() throws Exception {
        Activity first = login("anna@example.com", "anna123");
        ApiStub.waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        assertFalse(SharedPrefs.getString(first, "password").contains("anna123")); // kept encrypted
        // With the login stored, the splash logs in again by itself and goes straight to Home.
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.img_menu));
        // Logout clears the stored login, so the launch below stops at Login again.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void launchGoesToLoginWhenTheServerOrTheNetworkFails() throws Exception {
        Activity first = login("anna@example.com", "anna123");
        ApiStub.waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);

        // The version is answered, then the stand-in goes away before the silent login. Held while
        // the splash starts, the stand-in can't answer before the test is waiting for the answer.
        ApiStub.pause();
        SplashActivity splash = startSplash();
        ApiStub.resume();
        // Waits up to 5 s (500 × 10 ms) until the main looper has work queued, that is, until the
        // version answer has reached the splash, and only then stops the server.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
        // The silent login that follows now fails, and that sends the splash to Login.
        ApiStub.stop();
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());

        // The version check itself fails.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());

        // No network at all.
        ConnectivityManager network = (ConnectivityManager) first.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as no connection, which the splash reports with a toast
        // before going to Login.
        shadowOf(network).setActiveNetworkInfo(null);
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderVersionAsksForTheUpdate() throws Exception {
        // The server here answers with version 9.9, and the splash should treat it as an update to
        // ask for.
        ApiStub.fresh("9.9");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ApiStub.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button opens a VIEW intent whose data ends with the app's package id.
        assertTrue(store.getDataString().endsWith("id=com.soltevik"));
    }

    @Test
    public void savedThemeLogoShowsOnTheSplash() {
        Bitmap logo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Built but never set up; it only serves as a Context for writing ThemeSharedPrefs before
        // the real splash is created.
        SplashActivity context = Robolectric.buildActivity(SplashActivity.class).get();
        ThemeSharedPrefs.save(context, "theme", true);
        ThemeSharedPrefs.save(context, "logoimage", "http://127.0.0.1/img/logo.png");
        ThemeSharedPrefs.save(context, "logoimage_base64", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        BitmapDrawable shown = (BitmapDrawable) splash.iv_logo.getDrawable();
        // An 8 px width shows the logo came from the decoded logoimage_base64 bitmap.
        assertEquals(8, shown.getBitmap().getWidth());
    }

    @Test
    public void loginValidationAndServerRefusal() throws Exception {
        assertEquals("Please enter email", snackbarAfterLogin("", "x"));
        assertEquals("Please enter valid email", snackbarAfterLogin("anna@", "x"));
        // A lone space has to count as no password.
        assertEquals("Please enter password.", snackbarAfterLogin("anna@example.com", " "));

        Activity activity = login("anna@example.com", "wrong");
        ApiStub.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // A refused login leaves is_Login unset and starts no activity.
        assertFalse(SharedPrefs.getBoolean(activity, "is_Login"));
        assertNotNull(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    private static String snackbarAfterLogin(String email, String password) throws Exception {
        Activity activity = login(email, password);
        // The snackbar's text view has an id from the Material library, not one from the app.
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text.getText().toString();
    }

    @Test
    public void forgotPassword() throws Exception {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_my_password));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_send));
        assertEquals("Enter email address", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.et_forgot_email)).setText("ben@example.com");
        click(dialog.findViewById(R.id.tv_send));
        ApiStub.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String known = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();

        // reset clears the recorded dialog, so the wait below sees the second answer rather than
        // the first.
        ShadowAlertDialog.reset();
        click(activity.findViewById(R.id.tv_my_password));
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_forgot_email)).setText("nobody@example.com");
        click(dialog.findViewById(R.id.tv_send));
        ApiStub.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String unknown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // Both answers name the address that was entered, whether or not the account exists.
        assertTrue(known, known.contains("ben@example.com"));
        assertTrue(unknown, unknown.contains("nobody@example.com"));
    }
}
