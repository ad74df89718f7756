/*
 * Tests the account details screen as a user reaches it: through the login form, then Home's menu.
 * Each test restarts the local API server with ApiStub.fresh, so changes a test saves never reach
 * the next test. openFromMenu drives the real screens and passes each started intent to the next
 * build. save fills the five form fields, presses Save, and returns whichever answer the screen
 * gives: a toast, or else the message of an alert dialog. Between logins, SharedPrefs.clearPrefs
 * drops the saved session so that the next login really checks the stored credentials.
 */
package com.soltevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.soltevik.util.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Account details from Home's menu. */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailsTest {

    @Before
    public void setUp() throws Exception {
        // Without the restart, carla's password changed in one test would make carla123 fail in
        // the next.
        ApiStub.fresh();
    }

    /** Logs in and opens a screen from Home's menu, as the app does. */
    static Activity openFromMenu(String email, String password, int menuItem) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
        // next(login) is the intent the login screen started, so Home is built with whatever
        // extras login put on it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next(login)).setup().get();
        click(home.findViewById(R.id.img_menu));
        // The menu opens as a dialog, so the item is looked up in the latest dialog rather than in
        // Home's layout.
        click(ShadowDialog.getLatestDialog().findViewById(menuItem));
        Intent screen = next(home);
        // The screen's class is read from the intent's component, so any menu item can be opened;
        // asSubclass fails fast if that class is not an Activity.
        return Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen)
                .setup().get();
    }

    static Intent next(Activity activity) throws Exception {
        // peek waits without taking the intent, then getNext removes it, so a later call on the
        // same activity sees only a newer start.
        ApiStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void click(View view) {
        view.performClick();
        // Idling runs the main-thread work the click posted before the caller inspects the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static String save(Activity activity, String name, String email, String old, String pwd, String again) throws Exception {
        ((EditText) activity.findViewById(R.id.et_full_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) activity.findViewById(R.id.et_new_pwd)).setText(pwd);
        ((EditText) activity.findViewById(R.id.et_re_enter_pwd)).setText(again);
        ShadowAlertDialog.reset();
        // Both are reset so that a toast or dialog left by an earlier save is not read as this
        // save's answer.
        ShadowToast.reset();
        click(activity.findViewById(R.id.btn_save));
        // A toast is returned at once with no wait; otherwise this waits up to ten seconds for an
        // alert, which comes only after the server has answered.
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        ApiStub.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void savedNameAndPasswordHoldForTheNextLogin() throws Exception {
        Activity details = openFromMenu("carla@example.com", "carla123", R.id.tv_account_details);
        assertEquals(AccountDetailsActivity.class, details.getClass());
        assertEquals("Carla Rossi", text(details, R.id.et_full_name));
        assertEquals("carla@example.com", text(details, R.id.et_email));

        assertEquals("Profile updated successfully",
                save(details, "Carla Bianchi", "carla@example.com", "carla123", "carla456", "carla456"));
        assertEquals("Carla Bianchi", SharedPrefs.getString(details, "fullname"));

        // The splash's silent login uses the saved password.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper clock by one second lets the splash's delayed work run before
        // its next screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(HomeActivity.class.getName(), next(splash).getComponent().getClassName());

        // With the session cleared, the next openFromMenu must log in with carla456, which proves
        // the new password was stored.
        SharedPrefs.clearPrefs(details);
        Activity again = openFromMenu("carla@example.com", "carla456", R.id.tv_account_details);
        assertEquals("Carla Bianchi", text(again, R.id.et_full_name));
    }

    @Test
    public void twoStepVerificationShowsAsSetAndANameChangeKeepsIt() throws Exception {
        Activity details = openFromMenu("ben@example.com", "ben123", R.id.tv_account_details);
        assertTrue(((CheckBox) details.findViewById(R.id.chk_two_step)).isChecked());
        // Empty password fields are accepted, so only the name changes and two-step stays set.
        assertEquals("Profile updated successfully", save(details, "Ben O.", "ben@example.com", "", "", ""));

        SharedPrefs.clearPrefs(details);
        Activity again = openFromMenu("ben@example.com", "ben123", R.id.tv_account_details);
        assertEquals("Ben O.", text(again, R.id.et_full_name));
        assertTrue(((CheckBox) again.findViewById(R.id.chk_two_step)).isChecked());
    }

    @Test
    public void saveChecksItsFieldsAndTheOldPassword() throws Exception {
        Activity details = openFromMenu("carla@example.com", "carla123", R.id.tv_account_details);
        // A name of only a space is rejected like an empty one.
        assertEquals("Enter Full Name", save(details, " ", "carla@example.com", "", "", ""));
        // carla@example, with no dot after the @, fails the email check.
        assertEquals("Enter valid Email", save(details, "Carla", "carla@example", "", "", ""));
        assertEquals("Enter Old Password", save(details, "Carla", "carla@example.com", "", "new1", "new1"));
        assertEquals("New Password and Re-enter Password do not match",
                save(details, "Carla", "carla@example.com", "carla123", "new1", "new2"));
        assertEquals("Old password is incorrect", save(details, "Carla", "carla@example.com", "wrong", "new1", "new1"));
        // After every rejected save, the saved password is still the original.
        assertEquals("carla123", SharedPrefs.getSecret(details, "password"));
    }
}
