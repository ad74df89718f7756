/*
 * Presents a choice between QR and NFC scanning and routes each choice to its own screen.
 * onCreateView binds the views, restores a previously captured barcode from saved state, and on
 * devices without the NFC feature hides the NFC icon and opens the QR scanner at once. The QR
 * scanner is started for a result; onActivityResult reduces the scanned raw value to a code,
 * writes it to the static Share.DTLNO and only then starts SolteVikActivity. The fields result and
 * barcodeResult carry the latest scan, and barcodeResult is written to the instance state so a
 * recreated fragment can rebuild result.
 */
package com.soltevik.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltevik.SolteVikActivity;
import com.soltevik.R;
import com.soltevik.barcode.BarcodeCaptureActivity;
import com.soltevik.nfc.ScanNFCActivity;
import com.soltevik.util.Share;
import com.soltevik.util.ThemeSharedPrefs;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Offers QR and NFC scanning; a successful QR scan stores the parsed code in Share.DTLNO and opens
 * SolteVikActivity.
 */
public class ScanOptionFragment extends Fragment {
    /**
     * Log tag for this class, also used by the static powerNfc, which has no instance to log from.
     */
    public static final String TAG = ScanOptionFragment.class.getSimpleName();
    /**
     * Key used to save and restore the barcode in the instance state
     */
    public static final String BARCODE_KEY = "BARCODE";
    /**
     * Request code that marks the barcode scanner's reply in onActivityResult; the NFC settings
     * screen is opened with 0, which that method passes straight to super.
     */
    private static final int BARCODE_READER_REQUEST_CODE = 201;
    /**
     * Code text from the latest scan: the raw barcode value, or what Share.getLastBitFromUrl
     * derives from it when it looks like a URL.
     */
    private String result;
    /**
     * Latest captured Barcode; it stays null until a scan succeeds or state is restored, and it is
     * written to the instance state under BARCODE_KEY.
     */
    private Barcode barcodeResult;
    /**
     * Hidden in initView when the device lacks the NFC feature; it is also tinted by setTheme.
     */
    @BindView(R.id.iv_scan_nfc)
    AppCompatImageView iv_scan_nfc;

    @BindView(R.id.iv_scan_qr)
    AppCompatImageView iv_scan_qr;

    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;

    /**
     * Supplies an empty arguments bundle; the fragment reads nothing from its arguments.
     */
    public static ScanOptionFragment newInstance() {
        Bundle args = new Bundle();
        ScanOptionFragment fragment = new ScanOptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_scan_options, container, false);
        // Binding must come before initView and setTheme, because both touch the bound view
        // fields.
        ButterKnife.bind(this, view);
        try {
            if (savedInstanceState != null) {
                // On recreation the barcode saved by onSaveInstanceState is read back; a null
                // entry (nothing scanned yet) leaves result and barcodeResult untouched.
                Barcode savedBarcode = savedInstanceState.getParcelable(BARCODE_KEY);
                if (savedBarcode != null) {
                    result = savedBarcode.rawValue;
                    // Restore uses its own URL test ("www" or "http"), unlike the "/" test in
                    // onActivityResult; a raw value of "ABC123" is kept as it is under both tests.
                    if (result.contains("www") || result.contains("http")) {
                        result = Share.getLastBitFromUrl(savedBarcode.rawValue);
                    }
                    barcodeResult = savedBarcode;
                }
            }
            initView();
            // The theme is applied only when the "theme" preference exists and is true; otherwise
            // the layout's own colors remain.
            if (ThemeSharedPrefs.contain(getActivity(), "theme") && ThemeSharedPrefs.getBoolean(getActivity(), "theme")) {
                setTheme();
            }

        } catch (Exception e) {
            // Any failure here is only printed, and the inflated view is still returned.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Runs on every onCreateView, so on a device without NFC each creation of the view hides the
     * NFC icon and launches the QR scanner without waiting for a tap.
     */
    private void initView() {
        try {
            if (!getActivity().getPackageManager().hasSystemFeature(
                    PackageManager.FEATURE_NFC)) {
                iv_scan_nfc.setVisibility(View.GONE);
                startScan();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each stored string goes through Color.parseColor; if one is rejected, the exception skips
     * the remaining colors. For example, a bad "bgcolor" leaves both icons untinted.
     */
    private void setTheme() {
        try {
            ll_parent.setBackgroundColor(Color.parseColor(ThemeSharedPrefs.getString(getActivity(), "bgcolor")));
            iv_scan_qr.setColorFilter(Color.parseColor(ThemeSharedPrefs.getString(getActivity(), "mainthemecolor")));
            iv_scan_nfc.setColorFilter(Color.parseColor(ThemeSharedPrefs.getString(getActivity(), "mainthemecolor")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_scan_qr)
    public void OnClickScanQR(View view) {
        // The scanner replies through onActivityResult with BARCODE_READER_REQUEST_CODE.
        startScan();
    }

    @OnClick(R.id.iv_scan_nfc)
    public void OnClickScanNFC(View view) {
        // Open the NFC scanner if NFC is on, otherwise send the user to the NFC settings
        if (checkNfcPowerStatus(getActivity())) {
            Intent intent = new Intent(getActivity(), ScanNFCActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "Enable NFC", Toast.LENGTH_SHORT).show();
            // Request code 0 is not handled in onActivityResult, so coming back from the settings
            // screen does not open the NFC scanner; the user must tap again.
            startActivityForResult(new Intent(
                    Settings.ACTION_NFC_SETTINGS), 0);
        }
    }

    /**
     * Check whether the nfc is power on or off
     */
    public static boolean checkNfcPowerStatus(Context context) {
        // The initial true is always overwritten: false when the device has no adapter, otherwise
        // the adapter's current enabled state.
        boolean isNFCOn = true;
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        if (nfcAdapter != null) {
            isNFCOn = nfcAdapter.isEnabled();
        } else {
            // No NFC
            isNFCOn = false;
        }
        return isNFCOn;
    }

    /**
     * This method to enable or disable nfc
     *
     * @param enable :- TRUE to enable and FALSE to disable
     */
    public static boolean powerNfc(boolean enable, Context mContext) {
        // Looks up a declared no-argument "enable" or "disable" method on the adapter's runtime
        // class by reflection and returns its boolean result. It returns false when there is no
        // adapter or one of the five caught reflection errors occurs; other exceptions reach the
        // caller.
        boolean isNfcSuccess = false;
        NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(mContext);

        if (mNfcAdapter != null) {
            try {
                // Resolving the class by name yields the adapter's own runtime class, so
                // getDeclaredMethod searches that class and not its superclasses.
                Class<?> mNfcAdapterClass = Class.forName(mNfcAdapter.getClass().getName());
                Method enableDisable;
                if (enable)
                    enableDisable = mNfcAdapterClass.getDeclaredMethod("enable");
                else
                    enableDisable = mNfcAdapterClass.getDeclaredMethod("disable");

                // setAccessible lets invoke reach the method even if it is not public.
                enableDisable.setAccessible(true);
                isNfcSuccess = (Boolean) enableDisable.invoke(mNfcAdapter);

            } catch (ClassNotFoundException e) {
                Log.e(TAG, Log.getStackTraceString(e));
            } catch (NoSuchMethodException e) {
                Log.e(TAG, Log.getStackTraceString(e));
            } catch (IllegalArgumentException e) {
                Log.e(TAG, Log.getStackTraceString(e));
            } catch (IllegalAccessException e) {
                Log.e(TAG, Log.getStackTraceString(e));
            } catch (InvocationTargetException e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        return isNfcSuccess;
    }

    private void startScan() {
        Intent intent = new Intent(getActivity(), BarcodeCaptureActivity.class);
        // Started for a result, so the captured barcode arrives in onActivityResult.
        startActivityForResult(intent, BARCODE_READER_REQUEST_CODE);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // barcodeResult may be null here; restore treats a null parcelable as nothing scanned.
        savedInstanceState.putParcelable(BARCODE_KEY, barcodeResult);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // requestCode is not checked, so any permission reply routed here is treated alike. A
        // granted first entry restarts the scan, while an empty result array (a cancelled request)
        // or a denial falls through to the error dialog.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScan();
            return;
        }

        // The only button just closes the dialog; no retry is offered.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Error")
                .setMessage(R.string.no_camera_permission)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Replies to other request codes, including 0 from the NFC settings screen, go only to
        // super.
        if (requestCode == BARCODE_READER_REQUEST_CODE) {
            try {
                if (resultCode == CommonStatusCodes.SUCCESS) {
                    if (data != null) {
                        // The barcode is read from the "Barcode" extra; if it is absent, barcode
                        // is null and the rawValue access throws into the catch below, so no
                        // screen opens.
                        Barcode barcode = data.getParcelableExtra("Barcode");
                        barcodeResult = barcode;
                        // barcodeText removes "*", "#" and "~" and trims, so "*AB#12~ " becomes
                        // "AB12". It is used only in the log line, and result is built from the
                        // unstripped raw value.
                        String barcodeText = barcode.rawValue.replace("*", "");
                        barcodeText = barcodeText.replace("#", "");
                        barcodeText = barcodeText.replace("~", "");
                        barcodeText = barcodeText.trim();
                        Log.e(TAG, "====== barcodeText ======>" + barcodeText);
                        barcodeResult = barcode;
                        result = barcode.rawValue;
                        // Any "/" sends the raw value through Share.getLastBitFromUrl, so a plain
                        // code such as "ABC123" passes through unchanged.
                        if (result.contains("/")) {
                            result = Share.getLastBitFromUrl(barcode.rawValue);
                        }
                        // The code is handed to SolteVikActivity through shared static
                        // state, not intent extras, so it must be set before starting the
                        // activity.
                        Share.DTLNO = result;
                        Log.e(TAG, "startScan   " + result);
                        Intent intent = new Intent(getActivity(), SolteVikActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_barcode_captured, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e(TAG, String.format(getString(R.string.barcode_error_format),
                            CommonStatusCodes.getStatusCodeString(resultCode)));
                }
            } catch (Exception e) {
                // Failures while handling the reply are only printed; super is still called below.
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
