package com.soltevik.barcode;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.soltevik.R;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

/**
 * Camera screen that ScanOptionFragment starts for a result. The first code a tracker reports is
 * returned as the "Barcode" extra with CommonStatusCodes.SUCCESS and the screen closes. Backing out
 * returns no data, which the fragment reports as "no barcode captured".
 */
public class BarcodeCaptureActivity extends AppCompatActivity implements BarcodeTracker.BarcodeGraphicTrackerCallback {
    public static final String TAG = BarcodeCaptureActivity.class.getSimpleName();
    private static final int RC_HANDLE_CAMERA_PERM = 2;

    private CameraSource mCameraSource;
    private SurfaceView sv_preview;
    private TextView tv_message;
    private boolean surfaceAvailable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_capture);
        sv_preview = findViewById(R.id.sv_preview);
        tv_message = findViewById(R.id.tv_message);

        sv_preview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceAvailable = true;
                startCameraSource();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceAvailable = false;
                if (mCameraSource != null) {
                    mCameraSource.stop();
                }
            }
        });

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            createCameraSource();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RC_HANDLE_CAMERA_PERM);
        }
    }

    /**
     * Every detected code gets a tracker from BarcodeTrackerFactory, which reports back to
     * onDetectedQrCode. The detector is not operational until Play services have its native part
     * (never under Robolectric), and then the screen says so.
     */
    private void createCameraSource() {
        try {
            BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(getApplicationContext()).build();
            barcodeDetector.setProcessor(new MultiProcessor.Builder<>(new BarcodeTrackerFactory(this)).build());
            if (!barcodeDetector.isOperational()) {
                showMessage("The QR scanner is not available on this device.");
            }
            mCameraSource = new CameraSource.Builder(getApplicationContext(), barcodeDetector)
                    .setFacing(CameraSource.CAMERA_FACING_BACK)
                    .setRequestedPreviewSize(1600, 1024)
                    .setRequestedFps(15.0f)
                    .setAutoFocusEnabled(true)
                    .build();
            // The surface may already exist when the permission is granted after it was created.
            startCameraSource();
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("The QR scanner is not available on this device.");
        }
    }

    private void startCameraSource() {
        if (mCameraSource == null || !surfaceAvailable) {
            return;
        }
        try {
            mCameraSource.start(sv_preview.getHolder());
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("The camera is not available on this device.");
        }
    }

    private void showMessage(String message) {
        tv_message.setText(message);
        tv_message.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != RC_HANDLE_CAMERA_PERM) {
            return;
        }
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            createCameraSource();
            return;
        }
        // Without the camera there is nothing to scan; closing returns no barcode.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Error")
                .setMessage(R.string.no_camera_permission)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Called on the detector's thread for each newly detected code with a display value.
     */
    @Override
    public void onDetectedQrCode(Barcode barcode) {
        Intent data = new Intent();
        data.putExtra("Barcode", barcode);
        setResult(CommonStatusCodes.SUCCESS, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCameraSource != null) {
            // Also releases the detector.
            mCameraSource.release();
        }
    }
}
