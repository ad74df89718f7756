/*
 * Exercises Home's Scan tab under Robolectric: QR scanning through BarcodeCaptureActivity and tag
 * reading through ScanNFCActivity. Each path ends by starting SolteVikActivity with the scanned
 * number left in the static Share.DTLNO. setUp stores the login and theme preferences directly
 * instead of logging in. openScanTab fixes NFC presence and state before Home is built, so Home
 * sees that setup from the start. The scanner's result is passed back to Home by hand with
 * returnResult, after detect has done the camera's part.
 */
package com.soltevik.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.soltevik.ApiStub;
import com.soltevik.HomeActivity;
import com.soltevik.R;
import com.soltevik.SolteVikActivity;
import com.soltevik.nfc.ScanNFCActivity;
import com.soltevik.util.Share;
import com.soltevik.util.SharedPrefs;
import com.soltevik.util.ThemeSharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

/** The Scan tab of a logged-in user (anna), its QR scanner and its NFC reader. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private Context context;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        ApiStub.fresh();
        context = RuntimeEnvironment.getApplication();
        // Share.DTLNO is static, so clearing it stops one test's scanned number from reaching
        // another test's assertions.
        Share.DTLNO = "";
        // What LoginFragment saves for anna.
        SharedPrefs.save(context, "is_Login", true);
        SharedPrefs.save(context, "userid", 101);
        SharedPrefs.save(context, "categoryId", 5);
        ThemeSharedPrefs.save(context, "theme", true);
        ThemeSharedPrefs.save(context, "mainthemecolor", "#C9A45C");
        ThemeSharedPrefs.save(context, "secondarythemecolor", "#F0D9A0");
        ThemeSharedPrefs.save(context, "bgcolor", "#1B1F2A");
        ThemeSharedPrefs.save(context, "headerColor", "#10131A");
    }

    @Test
    public void qrCodeWithUrlOpensTheDiamondsJourney() {
        // A device with NFC present and switched on, so both scan icons are offered.
        openScanTab(true, true);
        click(home.findViewById(R.id.iv_scan_qr));
        // started skips any other screens Home started first and returns the scanner intent.
        Intent scan = started(home, BarcodeCaptureActivity.class);
        BarcodeCaptureActivity capture = openScanner(scan, true);
        // With the camera granted, the scanner shows a message view with non-empty text.
        TextView message = capture.findViewById(R.id.tv_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertTrue(message.getText().length() > 0);

        // detect finishes the scanner with a URL, and Home is expected to take DTL5004, its last
        // path segment, as the number.
        returnResult(scan, detect(capture, "https://www.example.com/journey/DTL5004"));
        SolteVikActivity journey = Robolectric.buildActivity(SolteVikActivity.class,
                started(home, SolteVikActivity.class)).setup().get();
        assertEquals("DTL5004", ((TextView) journey.findViewById(R.id.tv_number)).getText().toString());
    }

    @Test
    public void aBareNumberFromTheScannerIsKeptWhole() {
        openScanTab(true, true);
        click(home.findViewById(R.id.iv_scan_qr));
        Intent scan = started(home, BarcodeCaptureActivity.class);
        // A value with no URL around it reaches Share.DTLNO unchanged.
        returnResult(scan, detect(openScanner(scan, true), "DTL5002"));
        started(home, SolteVikActivity.class);
        assertEquals("DTL5002", Share.DTLNO);
    }

    @Test
    public void withoutNfcTheScannerOpensAtOnceAndABackOutShowsNoBarcode() {
        // With no NFC hardware, the NFC icon is gone and Home opens the scanner without any tap.
        openScanTab(false, false);
        assertEquals(View.GONE, home.findViewById(R.id.iv_scan_nfc).getVisibility());
        Intent scan = started(home, BarcodeCaptureActivity.class);
        BarcodeCaptureActivity capture = openScanner(scan, false);
        // Without the camera granted, the scanner requests CAMERA during setup.
        assertEquals(Manifest.permission.CAMERA, shadowOf(capture).getLastRequestedPermission().requestedPermissions[0]);

        // Backing out returns no barcode, so Home shows a toast and leaves Share.DTLNO as setUp
        // cleared it.
        capture.onBackPressed();
        returnResult(scan, capture);
        assertEquals("No barcode captured", ShadowToast.getTextOfLatestToast());
        assertEquals("", Share.DTLNO);
    }

    @Test
    public void nfcTagWithUrlOpensTheDiamondsJourney() {
        openScanTab(true, true);
        click(home.findViewById(R.id.iv_scan_nfc));
        ActivityController<ScanNFCActivity> reader = Robolectric.buildActivity(ScanNFCActivity.class,
                started(home, ScanNFCActivity.class)).setup();
        // The shadow adapter records which activity turned on foreground dispatch: resume turns it
        // on for the reader and pause turns it off.
        ShadowNfcAdapter adapter = shadowOf(NfcAdapter.getDefaultAdapter(context));
        assertSame(reader.get(), adapter.getEnabledActivity());

        reader.pause();
        assertSame(reader.get(), adapter.getDisabledActivity());
        // newIntent delivers a discovered-NDEF intent while the reader is paused; the reader
        // starts the journey and finishes itself.
        reader.newIntent(ndef(NdefRecord.createUri("https://www.example.com/journey/DTL5001")));
        started(reader.get(), SolteVikActivity.class);
        assertEquals("DTL5001", Share.DTLNO);
        assertTrue(reader.get().isFinishing());
    }

    @Test
    public void nfcReaderStartedByATagWithABareNumber() {
        // Even when it is started straight from a tag intent rather than from Home, the reader
        // takes the number from the text record.
        Robolectric.buildActivity(ScanNFCActivity.class,
                ndef(NdefRecord.createTextRecord("en", "DTL5010"))).setup();
        assertEquals("DTL5010", Share.DTLNO);
    }

    @Test
    public void withNfcOffTheNfcSettingsOpen() {
        // NFC is present but off, so tapping the icon opens the system NFC settings and shows a
        // toast.
        openScanTab(true, false);
        click(home.findViewById(R.id.iv_scan_nfc));
        started(home, i -> Settings.ACTION_NFC_SETTINGS.equals(i.getAction()));
        assertEquals("Enable NFC", ShadowToast.getTextOfLatestToast());
    }

    private void openScanTab(boolean hasNfc, boolean nfcOn) {
        // The feature flag, the hardware flag and the adapter state are set separately because the
        // package manager and the NfcAdapter shadows answer separately; the adapter is only
        // touched when hardware exists.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, hasNfc);
        ShadowNfcAdapter.setNfcHardwareExists(hasNfc);
        if (hasNfc) shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(nfcOn);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Switching to the Scan tab is the step that opens the scanner at once when NFC is
        // missing.
        click(home.findViewById(R.id.btn_menu_scan));
    }

    private BarcodeCaptureActivity openScanner(Intent scan, boolean cameraAllowed) {
        // Permission is granted on the application before the activity is built, so the scanner's
        // setup sees the camera as allowed.
        if (cameraAllowed) shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(BarcodeCaptureActivity.class, scan).setup().get();
    }

    /** What the camera does: the detector's MultiProcessor hands the code to a factory-made tracker. */
    private static Activity detect(BarcodeCaptureActivity capture, String value) {
        Barcode code = new Barcode();
        // Raw and display values carry the same text, so the scanner reads the same number
        // whichever one it uses.
        code.rawValue = value;
        code.displayValue = value;
        // onNewItem is where a real detection would arrive, and it must finish the scanner with
        // SUCCESS, as the two assertions check.
        new BarcodeTrackerFactory(capture).create(code).onNewItem(1, code);
        assertTrue(capture.isFinishing());
        assertEquals(CommonStatusCodes.SUCCESS, shadowOf(capture).getResultCode());
        return capture;
    }

    private void returnResult(Intent scan, Activity capture) {
        // Hands the scanner's result code and intent to Home for the request that started it, then
        // idles so that Home's reaction runs.
        shadowOf(home).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent ndef(NdefRecord record) {
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{new NdefMessage(record)});
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next started screen of that kind (the transfer-request screen may start in between). */
    private static Intent started(Activity from, Class<?> screen) {
        // Matches on the component class name; an intent with no component, such as the settings
        // action, never matches here.
        return started(from, i -> i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()));
    }

    private static Intent started(Activity from, Predicate<Intent> kind) {
        // Consumes the started intents in order and drops those that don't match, so a later call
        // only sees what came after the match. Throws AssertionError when the queue runs out.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (kind.test(i)) return i;
        }
        throw new AssertionError("not started");
    }
}
