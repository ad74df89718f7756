/*
 * Tests the diamond journey screen and the screens around it against the local API server's seeded
 * diamonds. setUp restarts the server and writes the login session and theme colours that a login
 * would leave. journey sets the shared static fields Share.DTLNO and Share.is_jewellery and then
 * builds the screen with a plain intent, because the screen reads those fields and not extras. It
 * then waits until the server's answer shows at least one next button or an alert. The tests check
 * which journey sections and media rows are visible, the popups and dialogs they open, and which
 * next button leads onward. That button depends on the presence of a light performance report, on
 * whether the journey was opened from the jewellery list, and on whether the jewel belongs to the
 * user. A last test opens a number the server does not know.
 */
package com.soltevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltevik.util.Share;
import com.soltevik.util.SharedPrefs;
import com.soltevik.util.ThemeSharedPrefs;
import com.soltevik.widget.TouchImageView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The diamond's journey (SolteVikActivity), its light performance and certificate reports. */
@RunWith(RobolectricTestRunner.class)
public class DiamondJourneyTest {

    /**
     * The order of these ids matches the letters "LJA" that shown uses.
     */
    private static final int[] NEXT = {R.id.tv_light_performance, R.id.tv_begining_jewellery, R.id.tv_about_us};

    /** The session LoginFragment leaves for anna@example.com. */
    @Before
    public void setUp() throws Exception {
        ApiStub.fresh();
        Context c = RuntimeEnvironment.getApplication();
        SharedPrefs.save(c, "is_Login", true);
        // User id 101 and this email make anna the logged-in user whose jewels the server treats
        // as her own.
        SharedPrefs.save(c, "userid", 101);
        SharedPrefs.save(c, "email", "anna@example.com");
        ThemeSharedPrefs.save(c, "theme", true);
        // fontParagraphColor #D6D9E0 is the colour the first test later finds in the CSS of the
        // rare diamond message.
        String[][] theme = {{"mainthemecolor", "#C9A45C"}, {"secondarythemecolor", "#F0D9A0"}, {"bgcolor", "#1B1F2A"},
                {"fontcolor", "#F5F1E8"}, {"fontTileColor", "#C9B37E"}, {"fontParagraphColor", "#D6D9E0"}, {"headerColor", "#10131A"}};
        for (String[] kv : theme) ThemeSharedPrefs.save(c, kv[0], kv[1]);
    }

    /** Opens the journey as the details screen and the scan do: Share.DTLNO set, a plain intent. */
    private static SolteVikActivity journey(String dtlNo, boolean fromJewelleryList) throws Exception {
        Share.DTLNO = dtlNo;
        // These are static and outlive a single test, so journey sets both before every build.
        Share.is_jewellery = fromJewelleryList;
        SolteVikActivity a = Robolectric.buildActivity(SolteVikActivity.class).setup().get();
        // An unknown number shows no buttons but raises an alert; without either, waitFor throws
        // after ten seconds.
        ApiStub.waitFor(() -> shown(a).length() > 0 || ShadowAlertDialog.getLatestAlertDialog() != null);
        return a;
    }

    /** Which next buttons show: "L" light performance, "J" jewellery journey, "A" about us. */
    private static String shown(Activity a) {
        String s = "";
        // For example, if only the light performance and about-us buttons were visible, the result
        // would be "LA"; no visible button gives "".
        for (int i = 0; i < NEXT.length; i++) if (visible(a.findViewById(NEXT[i]))) s += "LJA".charAt(i);
        return s;
    }

    private static boolean visible(View v) {
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    private static String text(Object parent, int id) {
        // The parent must be an Activity or a Dialog; anything else fails the cast.
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((Dialog) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(Activity a, Class<?> expected) {
        // getNextStartedActivity removes the intent from the queue, so each started intent is
        // checked only once.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Moving on to another screen also closes the one that started it.
        assertTrue(a.isFinishing());
        return next;
    }

    @Test
    public void ownDiamondJourneyShowsEveryStepAndLeadsThroughReportToJewelleryJourney() throws Exception {
        // DiamondRareActivity gets only is_multiple as an extra; the diamond number comes from
        // Share.DTLNO.
        Share.DTLNO = "DTL5001"; // as the details screen sets it for anna's jewel J1001
        Share.is_jewellery = true;
        Activity rare = Robolectric.buildActivity(DiamondRareActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DiamondRareActivity.class).putExtra("is_multiple", false)).setup().get();
        // The shadow WebView records the HTML last loaded, which lets the test see both the theme
        // colour and the message text.
        String message = shadowOf((WebView) rare.findViewById(R.id.webview_rare_desc)).getLastLoadDataWithBaseURL().data;
        assertTrue(message.contains("color: #D6D9E0;") && message.contains("Wish you very lovely life ahead."));
        click(rare, R.id.btn_begin_diamond_journey);
        // The intent that the rare screen started is used to build the journey, as the app would.
        SolteVikActivity a = Robolectric.buildActivity(SolteVikActivity.class, started(rare, SolteVikActivity.class)).setup().get();
        ApiStub.waitFor(() -> shown(a).length() > 0);
        assertEquals("DTL5001", text(a, R.id.tv_number));
        for (int id : new int[]{R.id.ll_mine, R.id.ll_rough_assort, R.id.ll_planning, R.id.ll_laser_cut, R.id.ll_polishing,
                R.id.ll_polishqc, R.id.ll_ceritificate}) assertTrue(visible(a.findViewById(id)));
        assertEquals("Botswana ★", text(a, R.id.tv_mine_name));
        assertEquals("Vikram Shah", text(a, R.id.tv_laser_name));

        click(a, R.id.ll_mine_rough_parcel);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Rough Parcel Image", text(popup, R.id.tv_title));
        // The rough parcel image opens in a TouchImageView, so the user can pinch to zoom it.
        assertTrue(visible(popup.findViewById(R.id.iv_image)) && popup.findViewById(R.id.iv_image) instanceof TouchImageView);
        click(a, R.id.ll_planning_video);
        assertTrue(visible(ShadowDialog.getLatestDialog().findViewById(R.id.webview)));
        click(a, R.id.tv_ra_viewprofile);
        Dialog profile = ShadowDialog.getLatestDialog();
        // The four profile fields are joined with spaces so one assertion checks the whole
        // profile.
        assertEquals("Thabo Molefe 41 Serowe 18 years", text(profile, R.id.tv_name) + " " + text(profile, R.id.tv_age)
                + " " + text(profile, R.id.tv_native) + " " + text(profile, R.id.tv_experience));

        click(a, R.id.tv_cert_view_report);
        // The intent is read directly rather than through started, because this check does not
        // require the journey to finish.
        Intent report = shadowOf(a).getNextStartedActivity();
        assertTrue(report.getStringExtra("url").endsWith("/img/cert-2211458801.png"));
        Activity certificate = Robolectric.buildActivity(ViewCertificateActivity.class, report).setup().get();
        assertEquals("View Report", text(certificate, R.id.tv_title));

        // DTL5001 has a light performance report, so only "L" shows.
        assertEquals("L", shown(a));
        click(a, R.id.tv_light_performance);
        Intent light = started(a, LightPerformanceReportActivity.class);
        assertTrue(light.getStringExtra("url").endsWith("/media/light-DTL5001.html"));
        Activity lp = Robolectric.buildActivity(LightPerformanceReportActivity.class, light).setup().get();
        assertEquals("Light Performance", text(lp, R.id.tv_title));
        // On the report opened from anna's own jewel in the list, the next step is the jewellery
        // journey.
        assertEquals("J", shown(lp));
        click(lp, R.id.tv_begining_jewellery);
        started(lp, JewelleryJourneyActivity.class);
    }

    @Test
    public void withoutLightPerformanceTheNextButtonFollowsListAndOwnership() throws Exception {
        // DTL5002 has no light performance report, so the choice falls to list and ownership.
        SolteVikActivity a = journey("DTL5002", true); // anna's jewel J1002
        assertEquals("J", shown(a));
        click(a, R.id.tv_begining_jewellery);
        started(a, JewelleryJourneyActivity.class);

        // The same jewel opened outside the jewellery list leads to About Us.
        a = journey("DTL5002", false);
        assertEquals("A", shown(a));
        click(a, R.id.tv_about_us);
        assertEquals("About Us", started(a, AboutUsActivity.class).getStringExtra("title"));

        assertEquals("A", shown(journey("DTL5007", true))); // a jewel of someone else
    }

    @Test
    public void reportLeadsToAboutUsUnlessOwnJewelleryFromTheJewelleryList() throws Exception {
        // Each pair lacks one of the two conditions the jewellery journey needs, so both must show
        // "A".
        boolean[][] cases = {{true, false}, {false, true}}; // {Share.is_jewellery, IsOwnJewellery}
        for (boolean[] c : cases) {
            Share.is_jewellery = c[0];
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LightPerformanceReportActivity.class)
                    .putExtra("url", "about:blank").putExtra("title", "Light Performance").putExtra("IsOwnJewellery", c[1]);
            Activity lp = Robolectric.buildActivity(LightPerformanceReportActivity.class, intent).setup().get();
            assertEquals("A", shown(lp));
            click(lp, R.id.tv_about_us);
            assertEquals("About Us", started(lp, AboutUsActivity.class).getStringExtra("title"));
        }
    }

    @Test
    public void certificateExpandsCutGradeAndShowsItsLabsLogo() throws Exception {
        SolteVikActivity a = journey("DTL5001", true);
        ImageView logo = a.findViewById(R.id.img_cert_logo);
        // Columns: lab, grade code, expected cut text; "3EX" has no longer form and stays as it
        // is, and "IGI" matches none of the labs with their own logo.
        String[][] cases = {{"GIA", "EX", "EXCELLENT"}, {"gcal", "VG", "VERY GOOD"}, {"DD", "GD", "GOOD"}, {"GIA", "FR", "FAIR"},
                {"IGI", "3EX", "3EX"}};
        // The fifth logo is GIA's because the fourth case set it and IGI changes nothing.
        int[] logos = {R.drawable.ic_gia, R.drawable.ic_gcal, R.drawable.ic_dd_cert, R.drawable.ic_gia, R.drawable.ic_gia};
        for (int i = 0; i < cases.length; i++) {
            // setCertificate is called directly with a built JSON object; the fields these checks
            // do not read get filler values.
            a.setCertificate(new JSONObject().put("Cert", cases[i][0]).put("Descr", "").put("ReportNo", "1").put("Weight", 1.0)
                    .put("Purity", "VS1").put("Color", "F").put("Grade", cases[i][1]));
            assertEquals(cases[i][2], text(a, R.id.tv_cert_cut_grade));
            assertEquals(logos[i], shadowOf(logo.getDrawable()).getCreatedFromResId()); // another lab keeps the last logo
        }
    }

    @Test
    public void missingStepsAndMediaStayHiddenAndEmptyProfileFieldsAreHidden() throws Exception {
        SolteVikActivity a = journey("DTL5003", true); // no laser cut or crafting, no rough parcel, KP, planning or polished media
        for (int id : new int[]{R.id.ll_laser_cut, R.id.ll_polishing, R.id.ll_mine_rough_parcel, R.id.ll_mine_kp_certificate,
                R.id.ll_planing_image, R.id.ll_planning_video, R.id.ll_polishqc_rough_video}) assertEquals(View.GONE, a.findViewById(id).getVisibility());
        assertTrue(visible(a.findViewById(R.id.ll_polishqc)) && visible(a.findViewById(R.id.ll_ceritificate)));
        click(a, R.id.tv_polishqc_profile); // Ravi Mehta: no age, no village
        Dialog profile = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.tv_age, R.id.tv_lbl_age, R.id.tv_native, R.id.tv_lbl_native})
            assertEquals(View.GONE, profile.findViewById(id).getVisibility());
        assertEquals("22 years", text(profile, R.id.tv_experience));

        a = journey("DTL5005", true); // no origin, no certificate
        assertEquals(View.GONE, a.findViewById(R.id.ll_mine).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_ceritificate).getVisibility());
        // Losing the origin does not hide the next section.
        assertTrue(visible(a.findViewById(R.id.ll_rough_assort)));

        a = journey("DTL5011", true); // not architected or groomed: the other sections still show
        for (int id : new int[]{R.id.ll_mine, R.id.ll_rough_assort, R.id.ll_laser_cut, R.id.ll_polishing, R.id.ll_ceritificate})
            assertTrue(visible(a.findViewById(id)));
        assertEquals(View.GONE, a.findViewById(R.id.ll_planning).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_polishqc).getVisibility());
    }

    @Test
    public void unknownNumberShowsTheServersMessageAndCloses() throws Exception {
        SolteVikActivity a = journey("DTL9999", true);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The alert's message is the one the server returned for this number.
        assertEquals("Diamond DTL9999 not found", shadowOf(alert).getMessage().toString());
        // No next button is shown for a diamond that was not found.
        assertEquals("", shown(a));
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the alert closes the journey screen.
        assertTrue(a.isFinishing());
    }
}
