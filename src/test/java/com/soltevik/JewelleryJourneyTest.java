/*
 * Tests the jewellery journey screen and the zoomable product image. The first test logs in, sets
 * the static Share.jewelNo the journey screen reads, and checks which detail rows show or hide for
 * J1002. It then follows the About Us link and checks the gold filer row for J1001. The second
 * test inflates one image page without an activity, lays it out at 400x400 and feeds
 * TouchImageView a synthetic two-finger pinch, expecting the x scale of its image matrix to grow
 * by more than 30%.
 */
package com.soltevik;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.soltevik.util.Share;
import com.soltevik.widget.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JewelleryJourneyTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int visibility(android.app.Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void journeyShowsFilledRowsOnlyAndExploresTheBrandStory() throws Exception {
        ApiStub.fresh();
        // Only the session left by logging in is needed, so the Home screen is finished at once.
        HomeTest.login("anna@example.com", "anna123").finish();
        Share.jewelNo = "J1002"; // as the details screen sets it before opening the journey
        JewelleryJourneyActivity journey = Robolectric.buildActivity(JewelleryJourneyActivity.class).setup().get();
        // A non-empty jewel name is the sign the details have arrived; the other fields are read
        // after it.
        ApiStub.waitFor(() -> text(journey, R.id.tv_jewel_name).length() > 0);

        assertEquals("Trilogy Pendant", text(journey, R.id.tv_jewel_name));
        assertEquals("J1002", text(journey, R.id.tv_jewel_no));
        assertEquals(2, ((ViewPager) journey.findViewById(R.id.vp_jewellery_product)).getAdapter().getCount());
        assertEquals("18K Yellow Gold", text(journey, R.id.tv_metal));
        assertEquals("Isabel Moreau", text(journey, R.id.tv_designer));
        assertEquals("Luca Bianchi", text(journey, R.id.tv_stone_setter));
        // Rows that J1002 has values for are shown.
        for (int id : new int[]{R.id.ll_metal, R.id.ll_gross_weight, R.id.ll_net_weight, R.id.ll_designer,
                R.id.ll_stone_setter, R.id.ll_polisher, R.id.ll_quality_checker}) {
            assertEquals(View.VISIBLE, visibility(journey, id));
        }
        // Rows without values are GONE, so the screen shows only filled rows.
        for (int id : new int[]{R.id.tv_jewellery_desc, R.id.ll_finish, R.id.ll_ring_size, R.id.ll_master,
                R.id.ll_moulder, R.id.ll_caster, R.id.ll_gold_filer, R.id.ll_sold_shipped_invoiced}) {
            assertEquals(View.GONE, visibility(journey, id));
        }

        HomeTest.click(journey.findViewById(R.id.tv_about_us));
        Intent next = shadowOf(journey).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());
        // The journey finishes itself when it opens About Us.
        assertTrue(journey.isFinishing());

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        assertEquals("About Us", text(about, R.id.tv_web_title));
        WebView webview = about.findViewById(R.id.webview);
        ApiStub.waitFor(() -> shadowOf(webview).getLastLoadedUrl() != null);
        assertTrue(shadowOf(webview).getLastLoadedUrl().endsWith("/pages/about-soltevik.html"));

        // A second jewel covers the gold filer row, which stays hidden for J1002.
        Share.jewelNo = "J1001";
        JewelleryJourneyActivity filed = Robolectric.buildActivity(JewelleryJourneyActivity.class).setup().get();
        ApiStub.waitFor(() -> text(filed, R.id.tv_jewel_name).length() > 0);
        assertEquals(View.VISIBLE, visibility(filed, R.id.ll_gold_filer));
        assertEquals("Priya Nair", text(filed, R.id.tv_gold_filer));
    }

    @Test
    public void pinchZoomEnlargesTheImage() {
        // Inflated with no parent, so the explicit measure and layout below are what give the page
        // a size.
        View page = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.row_jewellery_img, null);
        TouchImageView image = page.findViewById(R.id.img_product);
        image.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Once laid out at 400x400, the view's matrix holds a baseline scale to compare the pinch
        // against.
        page.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 400, 400);
        float before = scale(image.getImageMatrix());

        long down = SystemClock.uptimeMillis();
        // The first finger goes down at x=100. Pointer 1 joins at x=300 on the next event.
        image.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 1, 100));
        // The pointer index 1, shifted into the action bits, tells the view which pointer went
        // down.
        image.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 100));
        for (int step = 1; step <= 10; step++) {
            // Each step moves both fingers 8 px outward: left = 100 - 8*step, right = 300 +
            // 8*step. At step 10 they are at 20 and 380, so the spread grows from 200 to 360.
            image.dispatchTouchEvent(touch(down + step * 10, MotionEvent.ACTION_MOVE, 2, 100 - step * 8));
        }
        // The second finger lifts at the widest spread, with left at 20.
        image.dispatchTouchEvent(touch(down + 120, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 20));
        image.dispatchTouchEvent(touch(down + 130, MotionEvent.ACTION_UP, 1, 20));

        // The finger spread grew by 360/200 = 1.8. The test asks only for more than 1.3, which
        // leaves room for the view to scale less than the fingers moved.
        assertTrue(scale(image.getImageMatrix()) > before * 1.3f);
    }

    /** Fingers at (left, 200) and (400 - left, 200). */
    private static MotionEvent touch(long time, int action, int pointers, float left) {
        // Pointer ids run from 0 to pointers - 1, matching the pointer index used in the action
        // bits.
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // Pointer 1 mirrors pointer 0 about x=200.
            coords[i].x = i == 0 ? left : 400 - left;
            coords[i].y = 200;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Down time and event time are both set to time. Meta state, button state, device id, edge
        // flags, source and flags are 0, and the x and y precision are 1.
        return MotionEvent.obtain(time, time, action, pointers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float scale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        // MSCALE_X is the horizontal scale entry of the 3x3 matrix.
        return values[Matrix.MSCALE_X];
    }
}
