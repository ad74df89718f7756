/*
 * Checks the feedback screen opened from Home's menu: sending an empty description shows a toast,
 * and sending text brings a thank-you dialog whose positive button closes the screen.
 */
package com.soltevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback from Home's menu. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() throws Exception {
        ApiStub.fresh();
    }

    @Test
    public void emptyFeedbackIsRefusedAndASentOneIsAnswered() throws Exception {
        Activity feedback = AccountDetailsTest.openFromMenu("carla@example.com", "carla123", R.id.tv_feedback);
        assertEquals(FeedbackActivity.class, feedback.getClass());
        // With the field still empty, the send click is refused by a toast before anything reaches
        // the server.
        AccountDetailsTest.click(feedback.findViewById(R.id.btn_send));
        assertEquals("Enter Feedback description", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("Lovely earrings");
        AccountDetailsTest.click(feedback.findViewById(R.id.btn_send));
        // The answer comes later than the click, so the test waits until a dialog exists before
        // reading its message.
        ApiStub.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thank you, Carla Rossi. Your feedback has been received.", shadowOf(answer).getMessage().toString());
        AccountDetailsTest.click(answer.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming the thank-you dialog finishes the feedback screen.
        assertTrue(feedback.isFinishing());
    }
}
