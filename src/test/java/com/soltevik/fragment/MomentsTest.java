/*
 * Tests a jewel's moments: adding one from a picked image, opening and deleting one in
 * MomentDetailsActivity, and how the results flow back to the details fragment. setUp reuses
 * JewelleryDetailsFragmentTest to log in and open the first jewel's details, then waits until
 * momentList holds two entries. The picker and the moment screen are started for result from Home,
 * so tests pass results back with receiveResult on the intent that tap returned. They then read
 * momentList to see whether the fragment reloaded. One test checks that SharedPrefs and
 * ThemeSharedPrefs store an object and a list as JSON.
 */
package com.soltevik.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.soltevik.ApiStub;
import com.soltevik.HomeActivity;
import com.soltevik.MomentDetailsActivity;
import com.soltevik.R;
import com.soltevik.util.Share;
import com.soltevik.util.SharedPrefs;
import com.soltevik.util.ThemeSharedPrefs;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class MomentsTest {

    /** A 1x1 PNG, as a gallery app would hand back. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    HomeActivity home;
    JewelleryDetailsFragment details;

    @Before
    public void setUp() throws Exception {
        ApiStub.fresh();
        Share.fragmentType = Share.FragmentType.Jewellery;
        home = JewelleryDetailsFragmentTest.loginAsAnna();
        details = JewelleryDetailsFragmentTest.open(home, R.id.rv_jewellery_list, 0); // J1001: moments 2 and 1
        // Moments load after the details, so their count is awaited before any slot is tapped.
        ApiStub.waitFor(() -> details.momentList.length() == 2);
    }

    private IntentForResult tap(View slot) {
        JewelleryDetailsFragmentTest.click(slot);
        // Slots start activities for result from Home, so the request is read from Home's shadow;
        // the result is null when the tap started nothing.
        return shadowOf(home).getNextStartedActivityForResult();
    }

    private static MomentDetailsActivity show(IntentForResult open) {
        assertEquals(MomentDetailsActivity.class.getName(), open.intent.getComponent().getClassName());
        return Robolectric.buildActivity(MomentDetailsActivity.class, open.intent).setup().get();
    }

    private static void delete(MomentDetailsActivity moment) throws Exception {
        JewelleryDetailsFragmentTest.click(moment.findViewById(R.id.iv_delete_moment));
        // Deleting finishes the moment screen after the server answers; waiting on isFinishing
        // orders the test after that answer.
        ApiStub.waitFor(moment::isFinishing);
    }

    private int momentId(int i) throws Exception {
        return details.momentList.getJSONObject(i).getInt("momentId");
    }

    /** What Glide finished loading into the view (its request, naming the image), or null. */
    private static String loaded(ImageView view) {
        Request request = (Request) view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // Only a completed request counts, so a load still running reads as null and the caller's
        // wait keeps polling.
        return request != null && request.isComplete() ? request.toString() : null;
    }

    @Test
    public void addAPickedImageThenOpenAndDeleteAMoment() throws Exception {
        // A picker whose provider has no file path column: the upload fails and says so.
        ShadowContentResolver.registerProviderInternal("gallery", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
                cursor.addRow(new Object[]{"picked.png"});
                return cursor;
            }
            public String getType(Uri uri) { return "image/png"; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        // While two moments exist, img_moment_3 is the empty third slot, so tapping it starts the
        // picker.
        IntentForResult unreadable = tap(details.img_moment_3);
        // RESULT_OK comes back with the content URI; the upload fails, a toast appears and the
        // count stays at 2.
        shadowOf(home).receiveResult(unreadable.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/picked.png")));
        ApiStub.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(2, details.momentList.length());

        IntentForResult pick = tap(details.img_moment_3);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // A real file gives a file URI the fragment can read; deleteOnExit removes the file when
        // the JVM exits.
        File png = File.createTempFile("picked", ".png");
        png.deleteOnExit();
        Files.write(png.toPath(), Base64.getDecoder().decode(PNG));
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Saving reloads the list to 3 entries, with the new moment, id 4, first.
        ApiStub.waitFor(() -> details.momentList.length() == 3);
        assertEquals("Moment saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(4, momentId(0)); // newest first

        IntentForResult open = tap(details.img_moment_3); // moment 1
        MomentDetailsActivity moment = show(open);
        assertEquals("14 Jun 2024, 19:30", ((TextView) moment.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("Engagement dinner in Lisbon", ((TextView) moment.findViewById(R.id.tv_description)).getText().toString());
        ImageView image = moment.findViewById(R.id.iv_moment_img);
        ApiStub.waitFor(() -> loaded(image) != null);
        assertTrue(loaded(image).contains("/moments/1.png"));

        delete(moment);
        assertEquals("Moment deleted successfully", ShadowToast.getTextOfLatestToast());
        // The moment screen finishes with RESULT_OK. Passing that back to Home makes the fragment
        // reload from 3 entries to 2, leaving ids 4 and 2.
        assertEquals(Activity.RESULT_OK, shadowOf(moment).getResultCode());
        shadowOf(home).receiveResult(open.intent, shadowOf(moment).getResultCode(), shadowOf(moment).getResultIntent());
        ApiStub.waitFor(() -> details.momentList.length() == 2);
        assertEquals(4, momentId(0));
        assertEquals(2, momentId(1));
    }

    @Test
    public void storedObjectsAndListsReadBackAsTheirJson() throws Exception {
        // LinkedHashMap keeps insertion order, so the JSON string can be compared exactly:
        // momentId first, then jewelNo.
        Map<String, Object> moment = new LinkedHashMap<>();
        moment.put("momentId", 7);
        moment.put("jewelNo", "J1001");
        List<String> jewels = Arrays.asList("J1001", "J1002");
        SharedPrefs.setPreferenceObject(home, "object", moment);
        SharedPrefs.setPreferenceObject(home, "list", jewels);
        ThemeSharedPrefs.setPreferenceObject(home, "object", moment);
        ThemeSharedPrefs.setPreferenceObject(home, "list", jewels);
        assertEquals("{\"momentId\":7,\"jewelNo\":\"J1001\"}", SharedPrefs.getPreferenceObjectJson(home, "object").toString());
        assertEquals("{\"momentId\":7,\"jewelNo\":\"J1001\"}", ThemeSharedPrefs.getPreferenceObjectJson(home, "object").toString());
        assertEquals("[\"J1001\",\"J1002\"]", SharedPrefs.getPreferenceObjectJsonArray(home, "list").toString());
        assertEquals("[\"J1001\",\"J1002\"]", ThemeSharedPrefs.getPreferenceObjectJsonArray(home, "list").toString());
    }

    @Test
    public void theTappedMomentIsStoredAndOnlyResultOkReloads() throws Exception {
        // img_moment_1 holds the newest moment, id 2, and the tap stores it under moment_details
        // before opening it.
        IntentForResult open = tap(details.img_moment_1);
        JSONObject stored = SharedPrefs.getPreferenceObjectJson(home, "moment_details");
        assertEquals(2, stored.getInt("momentId"));
        assertEquals("J1001", stored.getString("jewelNo"));
        assertEquals("2 Sep 2024, 11:05", stored.getString("creDate"));
        assertEquals("", stored.getString("momDescr"));
        assertTrue(stored.getString("imgName").endsWith("/moments/2.png"));

        delete(show(open)); // gone on the server
        // RESULT_CANCELED must not reload. After idling, half a second and another idle to let any
        // stray load land, the count is still 2, although the server has dropped moment 2.
        shadowOf(home).receiveResult(open.intent, Activity.RESULT_CANCELED, new Intent());
        shadowOf(getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, details.momentList.length());

        open = tap(details.img_moment_1);
        // RESULT_OK reloads the list, which now holds only moment 1.
        shadowOf(home).receiveResult(open.intent, Activity.RESULT_OK, new Intent());
        ApiStub.waitFor(() -> details.momentList.length() == 1);
        assertEquals(1, momentId(0));
    }
}
