package com.soltevik.barcode;

import android.content.Context;

import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Tracker that receives newly detected barcodes and passes them on to the
 * callback implemented by the given context.
 */
class BarcodeTracker extends Tracker<Barcode> {

    public interface BarcodeGraphicTrackerCallback {
        void onDetectedQrCode(Barcode barcode);
    }

    private BarcodeGraphicTrackerCallback mListener;


    BarcodeTracker(Context context) {
        // The context must implement the callback interface; otherwise this cast throws
        // ClassCastException when the tracker is created.
        mListener = (BarcodeGraphicTrackerCallback) context;
    }


    /**
     * Notifies the listener about a newly detected barcode that has a display value.
     */
    @Override
    public void onNewItem(int id, Barcode item) {


        // Barcodes without a display value are ignored, so the callback only ever receives items
        // with readable content.
        if (item.displayValue != null) {
            mListener.onDetectedQrCode(item);
        }
    }
}
