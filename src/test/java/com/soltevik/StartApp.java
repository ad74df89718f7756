/*
 * Launches the manifest's launcher activity from the package manager's launch intent and follows
 * it to the first screen it starts. For both of these screens it prints the visible texts and
 * writes a 1080x1920 PNG. Native graphics mode makes draw() put real pixels into the bitmap.
 */
package com.soltevik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start here: Robolectric is its host. Launches the manifest's launcher activity
 * against the backend stand-in as a person would, then the screen it leads to, and prints each
 * screen with its visible texts and a PNG screenshot (target/screens). Run by start.sh.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiStub.fresh();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.soltevik");
        Activity splash = open(launch);
        show(splash);
        // One second of looper time lets the splash run its delayed work before the test waits for
        // its next screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ApiStub.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity screen = open(shadowOf(splash).getNextStartedActivity());
        ApiStub.waitFor(() -> true);
        show(screen);
    }

    private static Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component and must be an Activity. The intent is
        // passed along, so the screen receives its extras.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " " + texts);
        // A fixed phone size gives the decor view bounds to draw into, whatever its window has.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Named after the activity class, so each run overwrites the same file. mkdirs creates
        // target/screens if it is missing.
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with all its children, so a visible child
        // inside a hidden parent is never reached.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and EditTexts are TextViews, so their labels and contents are collected too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
