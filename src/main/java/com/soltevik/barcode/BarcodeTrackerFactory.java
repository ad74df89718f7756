package com.soltevik.barcode;

import android.content.Context;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Factory for creating a new Tracker to handle each unique
 * barcode that was detected in the detection process.
 */
class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {

    private Context mContext;

    BarcodeTrackerFactory(Context context) {
        mContext = context;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        // Every detected barcode gets its own tracker, and all of them report to the same context.
        return new BarcodeTracker(mContext);
    }
}
