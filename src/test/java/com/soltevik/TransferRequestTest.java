/*
 * Drives the waiting-transfer screen from start to finish under Robolectric, against ApiStub. Each
 * test logs in through LoginActivity, builds HomeActivity from the intent the login starts, and
 * then builds TransferRequestActivity from the intent Home starts in turn. The helpers must run in
 * order: openTransfers leaves that Home in the home field, list waits for the adapter and forces a
 * layout so rows get view holders, and answer taps a row button, fills the password dialog and
 * returns the alert's message. The badge assertions read Home's static views, so they show
 * whatever the last Home wrote into them.
 */
package com.soltevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltevik.util.Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Waiting ownership transfers, accepted or rejected from the list Home opens. */
@RunWith(RobolectricTestRunner.class)
public class TransferRequestTest {

    /**
     * Set by openTransfers; kept so tests can still use Home's menu and start further screens
     * after the transfer screen has finished.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so the counts asserted below (two waiting transfers, then one
        // after accepting) assume the stub's starting state.
        ApiStub.fresh();
    }

    /** Logs in, opens Home as the login does, and the transfer list as Home does. */
    private TransferRequestActivity openTransfers(String email, String password) throws Exception {
        // setup() runs create, start and resume, so the login layout exists before its fields are
        // filled.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // click idles the main looper after the tap, but the login's answer can still arrive
        // later; next waits for the Home intent it leads to.
        click(login.findViewById(R.id.btn_login));
        // The intent the login started is used as it is, so Home receives whatever extras the
        // login put on it.
        home = open(HomeActivity.class, next(login));
        // Home starts the transfer list on its own; the next assertion checks that this is the
        // first screen it started.
        Intent list = next(home);
        assertEquals(TransferRequestActivity.class.getName(), list.getComponent().getClassName());
        return open(TransferRequestActivity.class, list);
    }

    private static Intent next(Activity activity) throws Exception {
        // Peeking leaves the intent queued until it appears; getNextStartedActivity then removes
        // it, so a second call returns the following started screen rather than the same one.
        ApiStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(TransferRequestActivity activity) throws Exception {
        RecyclerView rv = activity.findViewById(R.id.rv_transfer_request);
        // The adapter is only set once the list has loaded, so waiting on it orders the test after
        // the load.
        ApiStub.waitFor(() -> rv.getAdapter() != null);
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out the decor view at a fixed 1080x1920 makes the RecyclerView bind
        // its visible rows, so that row can find their view holders. The tests call list again
        // after each change to the list.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static View row(RecyclerView rv, int pos) {
        // Throws NullPointerException when no holder is bound at that position, for example before
        // list has laid the rows out.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Accept or reject a row with a transaction password; returns the server's message. */
    private static String answer(RecyclerView rv, int pos, int button, String password) throws Exception {
        // Resetting first makes getLatestAlertDialog null, so the wait below ends only on the
        // alert this answer raises and not on one from an earlier call.
        ShadowAlertDialog.reset();
        click(row(rv, pos).findViewById(button));
        // The latest dialog is the password prompt that the row button has just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_transfer_pwd)).setText(password);
        click(dialog.findViewById(R.id.btn_submit));
        ApiStub.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void homeOpensTheWaitingTransfersAndAnAcceptedDiamondIsTheUsers() throws Exception {
        TransferRequestActivity transfers = openTransfers("ben@example.com", "ben123");
        // Before any transfer is answered, Home's static badge counts two waiting transfers and
        // the red circle shows.
        assertEquals("2", HomeActivity.tv_request_noti_cnt.getText().toString());
        assertEquals(View.VISIBLE, HomeActivity.view_alert_red_circle.getVisibility());

        RecyclerView rv = list(transfers);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("DTL5008 Pear", text(row(rv, 0), R.id.tv_ring_id) + " " + text(row(rv, 0), R.id.tv_ring_name));
        ImageView shape = row(rv, 0).findViewById(R.id.iv_image);
        // The diamond row's picture is the local resource for its shape "Pear". The jewel row
        // below starts with ic_img_blue and is awaited until another image replaces it.
        assertEquals(Share.getShapeResource("Pear"), shadowOf(shape.getDrawable()).getCreatedFromResId());
        assertEquals("J1003 Halo Stud Earrings", text(row(rv, 1), R.id.tv_ring_id) + " " + text(row(rv, 1), R.id.tv_ring_name));
        ImageView photo = row(rv, 1).findViewById(R.id.iv_image);
        ApiStub.waitFor(() -> shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.ic_img_blue);

        // Password 4321 is accepted and the accepted row is removed, so after the next layout the
        // former second row, J1003, sits at position 0.
        assertEquals("Diamond DTL5008 transferred to you successfully", answer(rv, 0, R.id.btn_accept, "4321"));
        // Lays the window out again so the rows are rebound after the adapter changed.
        list(transfers);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("J1003", text(row(rv, 0), R.id.tv_ring_id));

        // Closing finishes the screen, and the badge then reads 1 instead of 2, so Home recounts
        // once the list closes.
        click(transfers.findViewById(R.id.iv_close));
        assertTrue(transfers.isFinishing());
        assertEquals("1", HomeActivity.tv_request_noti_cnt.getText().toString());
        // With one transfer still waiting, the request menu entry opens the list again.
        click(home.findViewById(R.id.img_menu_request));
        assertEquals(TransferRequestActivity.class.getName(), next(home).getComponent().getClassName());

        // The diamond is now among the user's loose diamonds on a fresh Home.
        HomeActivity again = open(HomeActivity.class, new Intent(transfers, HomeActivity.class));
        RecyclerView diamonds = again.findViewById(R.id.rv_diamond_list);
        // Waits for the count to reach 2 instead of asserting it at once, because the diamond list
        // fills after an asynchronous load.
        ApiStub.waitFor(() -> diamonds.getAdapter() != null && diamonds.getAdapter().getItemCount() == 2);
    }

    @Test
    public void passwordIsRequiredAndCheckedAndAJewelGoesToTheJewelEndpoint() throws Exception {
        RecyclerView rv = list(openTransfers("ben@example.com", "ben123"));

        // Submitting with no password shows a toast and keeps the dialog open; cancel closes it so
        // that answer can open a new one.
        click(row(rv, 1).findViewById(R.id.btn_reject));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btn_submit));
        assertEquals("Enter Transaction Password", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.cancel();

        // A wrong password (1111) leaves both rows in place.
        assertEquals("Invalid transaction password", answer(rv, 1, R.id.btn_accept, "1111"));
        assertEquals(2, rv.getAdapter().getItemCount());
        // The diamond endpoint would answer "No pending transfer request for J1003".
        assertEquals("Transfer request for J1003 rejected", answer(rv, 1, R.id.btn_reject, "4321"));
        // Only a successful reject removes the row: 2 rows before, 1 after.
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void categoryFiveNeedsNoPasswordAndAnEmptyListSaysSo() throws Exception {
        TransferRequestActivity transfers = openTransfers("anna@example.com", "anna123");
        RecyclerView rv = list(transfers);
        // For this account, Accept sends the request with no password dialog; the loop below
        // checks that no dialog shown had the password field.
        click(row(rv, 0).findViewById(R.id.btn_accept));
        ApiStub.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Diamond DTL5009 transferred to you successfully",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertNull(shown.findViewById(R.id.et_transfer_pwd));
        // The only waiting transfer has gone, so the adapter is empty.
        assertEquals(0, rv.getAdapter().getItemCount());

        click(transfers.findViewById(R.id.iv_close));
        // With nothing waiting, the count reads 0 and is hidden, and neither bell view is both
        // shown and drawn with a background.
        assertEquals("0", HomeActivity.tv_request_noti_cnt.getText().toString());
        assertEquals(View.GONE, HomeActivity.tv_request_noti_cnt.getVisibility());
        for (View bell : new View[]{HomeActivity.view_alert_red_circle, HomeActivity.tv_request_noti_cnt})
            assertFalse("no red dot stays", bell.getBackground() != null && bell.isShown());

        // A new list screen started with nothing waiting shows tv_empty once loading ends and
        // hides the RecyclerView.
        TransferRequestActivity empty = open(TransferRequestActivity.class, new Intent(home, TransferRequestActivity.class));
        View tv_empty = empty.findViewById(R.id.tv_empty);
        ApiStub.waitFor(() -> tv_empty.getVisibility() == View.VISIBLE);
        assertFalse(empty.findViewById(R.id.rv_transfer_request).isShown());
    }
}
