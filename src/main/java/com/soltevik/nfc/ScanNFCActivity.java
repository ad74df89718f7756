package com.soltevik.nfc;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.soltevik.R;
import com.soltevik.SolteVikActivity;
import com.soltevik.util.Share;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * NFC reader that ScanOptionFragment starts when NFC is on. While it is in front every tag comes
 * here (foreground dispatch); the first record of a tag's NDEF message holds the diamond's number
 * or a URL ending in it, which is stored in Share.DTLNO before SolteVikActivity opens.
 */
public class ScanNFCActivity extends AppCompatActivity {
    public static final String TAG = ScanNFCActivity.class.getSimpleName();

    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_nfc);
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // SINGLE_TOP brings a dispatched tag to onNewIntent of this instance; the system adds the
        // tag's extras, so the intent must be mutable where that flag exists.
        pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
        readTag(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readTag(intent);
    }

    /**
     * Intents without an NDEF message (the launch from ScanOptionFragment, tags without NDEF) are
     * ignored, so the screen keeps waiting.
     */
    private void readTag(Intent intent) {
        try {
            Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            if (messages == null || messages.length == 0) {
                return;
            }
            NdefRecord record = ((NdefMessage) messages[0]).getRecords()[0];
            String result;
            Uri uri = record.toUri();
            byte[] payload = record.getPayload();
            if (uri != null) {
                result = uri.toString();
            } else if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
                // Status byte: bit 7 set means UTF-16, the low 6 bits are the language code length.
                int languageLength = payload[0] & 0x3F;
                result = new String(payload, 1 + languageLength, payload.length - 1 - languageLength,
                        Charset.forName((payload[0] & 0x80) == 0 ? "UTF-8" : "UTF-16"));
            } else {
                result = new String(payload, Charset.forName("UTF-8"));
            }
            // Same rule as a scanned QR code in ScanOptionFragment.
            if (result.contains("/")) {
                result = Share.getLastBitFromUrl(result);
            }
            Share.DTLNO = result;
            Log.e(TAG, "readTag   " + result);
            startActivity(new Intent(this, SolteVikActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
