/*
 * Tests the jewel and diamond details fragment inside HomeActivity. Each test logs in through the
 * real login screen and waits until the jewel list has two rows and the diamond list one. It then
 * taps a row and checks what the details show and which screens they start. The static helpers
 * (login, waitForLists, current, open, click) are package-visible and are reused by MomentsTest.
 * After Back, waitForLists must run again before open, so that the list fragment and its rows are
 * back before the next tap.
 */
package com.soltevik.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.soltevik.AboutUsActivity;
import com.soltevik.ApiStub;
import com.soltevik.DiamondRareActivity;
import com.soltevik.HomeActivity;
import com.soltevik.JewelleryJourneyActivity;
import com.soltevik.LightPerformanceReportActivity;
import com.soltevik.LoginActivity;
import com.soltevik.ProductItemActivity;
import com.soltevik.R;
import com.soltevik.SolteVikActivity;
import com.soltevik.WarrantyActivity;
import com.soltevik.util.Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class JewelleryDetailsFragmentTest {

    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        ApiStub.fresh();
        // Share.fragmentType is static, so it is set in every test before Home reads it.
        Share.fragmentType = Share.FragmentType.Jewellery;
        home = loginAsAnna();
    }

    /** Logs in through LoginActivity and returns the HomeActivity it starts, with both lists shown. */
    static HomeActivity loginAsAnna() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Idling lets any work LoginActivity posts at start-up run before the fields are filled.
        shadowOf(getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_email)).setText("anna@example.com");
        ((EditText) login.findViewById(R.id.et_password)).setText("anna123");
        login.findViewById(R.id.btn_login).performClick();
        // The login answers asynchronously; waiting with a peek keeps the intent queued for the
        // get on the next line.
        ApiStub.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        waitForLists(home);
        return home;
    }

    static void waitForLists(HomeActivity home) throws Exception {
        // Ready means the list fragment is in frm_container and both adapters hold their expected
        // counts: 2 jewels and 1 diamond.
        ApiStub.waitFor(() -> current(home) instanceof JewelleryListFragment
                && rows(home, R.id.rv_jewellery_list) == 2 && rows(home, R.id.rv_diamond_list) == 1);
        shadowOf(home).clearNextStartedActivities(); // anna's waiting transfer opens its screen
    }

    private static int rows(HomeActivity home, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) home.findViewById(list)).getAdapter();
        // Returns 0 while the adapter is unset, so the wait keeps polling instead of throwing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    static Object current(HomeActivity home) {
        // Returns whatever fragment sits in frm_container, so callers tell the list from the
        // details with instanceof.
        return home.getSupportFragmentManager().findFragmentById(R.id.frm_container);
    }

    /** Taps a row of rv_jewellery_list or rv_diamond_list and returns the details it opens. */
    static JewelleryDetailsFragment open(HomeActivity home, int list, int row) throws Exception {
        RecyclerView rv = home.findViewById(list);
        // Scrolling first gives a row beyond the screen a view holder; the wait covers the layout
        // pass that binds it.
        rv.scrollToPosition(row);
        ApiStub.waitFor(() -> rv.findViewHolderForAdapterPosition(row) != null);
        click(rv.findViewHolderForAdapterPosition(row).itemView);
        // The fragment may not be replaced at the moment of the click, so the wait polls
        // frm_container.
        ApiStub.waitFor(() -> current(home) instanceof JewelleryDetailsFragment);
        return (JewelleryDetailsFragment) current(home);
    }

    static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private Intent next(Class<?> screen) {
        // Consumes Home's next started intent; fails if the intent is for another screen, and
        // throws NullPointerException if nothing was started.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void jewelAndDiamondRowsOpenTheirDetailsAndBackReturnsToTheList() throws Exception {
        // The diamond row's details hide both the movement section and the journey link.
        JewelleryDetailsFragment details = open(home, R.id.rv_diamond_list, 0);
        assertEquals("Cushion", details.tv_jewel_name.getText().toString());
        assertEquals("DTL5004", details.tv_jewel_no.getText().toString());
        assertEquals(View.GONE, details.ll_movement.getVisibility());
        assertEquals(View.GONE, details.ll_jewellery_journey.getVisibility());
        home.onBackPressed();
        waitForLists(home);

        // The jewel row's details show the movement section, and the journey link puts the jewel
        // number into Share.jewelNo before starting the journey.
        details = open(home, R.id.rv_jewellery_list, 0);
        assertEquals("Solitaire Engagement Ring", details.tv_jewel_name.getText().toString());
        assertEquals("J1001", details.tv_jewel_no.getText().toString());
        assertEquals(View.VISIBLE, details.ll_movement.getVisibility());
        click(details.tv_jewellery_journey);
        next(JewelleryJourneyActivity.class);
        assertEquals("J1001", Share.jewelNo);
        click(details.getView().findViewById(R.id.ll_aboutus));
        // About Us receives its title as an extra.
        assertEquals("About Us", next(AboutUsActivity.class).getStringExtra("title"));
    }

    @Test
    public void arrowsStepThePagerAndHideAtItsEnds() throws Exception {
        JewelleryDetailsFragment details = open(home, R.id.rv_jewellery_list, 0); // three images
        // With three images, page 0 shows only the right arrow and page 2 shows only the left; a
        // further right tap on page 2 stays on 2.
        assertArrows(details, 0, View.INVISIBLE, View.VISIBLE);
        click(details.img_right_arrow);
        assertArrows(details, 1, View.VISIBLE, View.VISIBLE);
        click(details.img_right_arrow);
        assertArrows(details, 2, View.VISIBLE, View.INVISIBLE);
        click(details.img_right_arrow);
        assertArrows(details, 2, View.VISIBLE, View.INVISIBLE);
        click(details.img_left_arrow);
        click(details.img_left_arrow);
        assertArrows(details, 0, View.INVISIBLE, View.VISIBLE);

        home.onBackPressed();
        waitForLists(home);
        details = open(home, R.id.rv_diamond_list, 0); // one image
        // An item with one image hides both arrows.
        assertArrows(details, 0, View.INVISIBLE, View.INVISIBLE);
    }

    private static void assertArrows(JewelleryDetailsFragment details, int page, int left, int right) {
        assertEquals(page, details.vp_product.getCurrentItem());
        assertEquals(left, details.img_left_arrow.getVisibility());
        assertEquals(right, details.img_right_arrow.getVisibility());
    }

    @Test
    public void isMultipleOnlyForAJewelWithSeveralDiamonds() throws Exception {
        JewelleryDetailsFragment details = open(home, R.id.rv_jewellery_list, 1); // J1002: two diamonds
        click(details.tv_diamond_is_rare);
        // The default of false means the check only passes if true was sent; for a jewel with
        // several diamonds, Share.DTLNO is left untouched.
        assertTrue(next(DiamondRareActivity.class).getBooleanExtra("is_multiple", false));
        assertEquals("", Share.DTLNO);

        home.onBackPressed();
        waitForLists(home);
        details = open(home, R.id.rv_diamond_list, 0);
        click(details.iv_diamond_is_rare);
        // The default of true means the check only passes if false was sent; a single diamond also
        // puts its number, DTL5004, into Share.DTLNO.
        assertFalse(next(DiamondRareActivity.class).getBooleanExtra("is_multiple", true));
        assertEquals("DTL5004", Share.DTLNO);
    }

    @Test
    public void diamondIsRareBeginsTheJourneyOfTheJewelsDiamond() throws Exception {
        JewelleryDetailsFragment details = open(home, R.id.rv_jewellery_list, 0); // J1001: DTL5001
        click(details.getView().findViewById(R.id.ll_diamond_is_rare));
        DiamondRareActivity rare = Robolectric.buildActivity(DiamondRareActivity.class, next(DiamondRareActivity.class)).setup().get();
        View begin = rare.findViewById(R.id.btn_begin_diamond_journey);
        // The jewel's single diamond lets the rare screen show the begin button.
        assertEquals(View.VISIBLE, begin.getVisibility());
        click(begin);
        Intent journey = shadowOf(rare).getNextStartedActivity();
        assertEquals(SolteVikActivity.class.getName(), journey.getComponent().getClassName());
        SolteVikActivity solteVik = Robolectric.buildActivity(SolteVikActivity.class, journey).setup().get();
        assertEquals("DTL5001", ((TextView) solteVik.findViewById(R.id.tv_number)).getText().toString());

        // Light Performance -> Begin Jewellery Journey: the journey is the chosen jewel's.
        View light = solteVik.findViewById(R.id.tv_light_performance);
        // The light performance entry appears only once the journey data has loaded.
        ApiStub.waitFor(() -> light.getVisibility() == View.VISIBLE);
        click(light);
        LightPerformanceReportActivity lp = Robolectric.buildActivity(LightPerformanceReportActivity.class,
                shadowOf(solteVik).getNextStartedActivity()).setup().get();
        click(lp.findViewById(R.id.tv_begining_jewellery));
        JewelleryJourneyActivity jewelJourney = Robolectric.buildActivity(JewelleryJourneyActivity.class,
                shadowOf(lp).getNextStartedActivity()).setup().get();
        TextView name = jewelJourney.findViewById(R.id.tv_jewel_name);
        // An error alert also ends the wait, so a failed load shows up as a wrong name in the
        // assertion below.
        ApiStub.waitFor(() -> name.length() > 0 || ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Solitaire Engagement Ring J1001",
                name.getText() + " " + ((TextView) jewelJourney.findViewById(R.id.tv_jewel_no)).getText());
    }

    @Test
    public void tappingAnImageOpensTheGalleryAtIt() throws Exception {
        JewelleryDetailsFragment details = open(home, R.id.rv_jewellery_list, 0);
        // After one right arrow the pager is on page 1, and the tap goes to child view 1.
        click(details.img_right_arrow);
        click(details.vp_product.getChildAt(1));
        Intent intent = next(ProductItemActivity.class);
        assertEquals("J1001", intent.getStringExtra("jewelNo"));
        // All three finish images are passed to the gallery, which opens on the tapped page, 1.
        assertEquals(3, intent.getStringArrayExtra("allFinishImg").length);
        ProductItemActivity gallery = Robolectric.buildActivity(ProductItemActivity.class, intent).setup().get();
        assertEquals("Solitaire Engagement Ring", ((TextView) gallery.findViewById(R.id.tv_jewel_name)).getText().toString());
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.vp_product_item)).getCurrentItem());
    }

    @Test
    public void moreShowsTheWarranty() throws Exception {
        JewelleryDetailsFragment details = open(home, R.id.rv_jewellery_list, 0);
        click(details.iv_more);
        WarrantyActivity warranty = Robolectric.buildActivity(WarrantyActivity.class, next(WarrantyActivity.class)).setup().get();
        WebView web = warranty.findViewById(R.id.webview);
        // The warranty text arrives asynchronously and is loaded into the WebView as data with a
        // base URL.
        ApiStub.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Lifetime warranty"));

        // Left before the answer comes: the answer still fills the page, with no spinner to close.
        click(details.iv_more);
        WarrantyActivity left = Robolectric.buildActivity(WarrantyActivity.class, next(WarrantyActivity.class))
                .create().start().resume().pause().stop().get();
        WebView page = left.findViewById(R.id.webview);
        // Passing means the late answer reached a stopped activity and loaded without throwing.
        ApiStub.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
    }
}
