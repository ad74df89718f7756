package com.soltevik.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 * Helpers that turn a content Uri into a file-system path by reading the media DATA column, one
 * variant per platform range.
 */
public class RealPathUtil {

    /**
     * get real path from uri.
     */
    public static String getRealPathFromURI_BelowAPI11(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        String result = null;
        if (cursor != null) {
            // Throws IllegalArgumentException if the provider has no DATA column.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Null when no row matches or the resolver returns no cursor.
            if (cursor.moveToFirst()) {
                result = cursor.getString(column_index);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * get real path from uri.
     */
    public static String getRealPathFromURI_API11to18(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        String result = null;
        CursorLoader cursorLoader = new CursorLoader(
                context,
                contentUri, proj, null, null, null);
        // The query runs on the calling thread, not a background one, despite the method name.
        Cursor cursor = cursorLoader.loadInBackground();
        if (cursor != null) {
            int column_index =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst()) {
                result = cursor.getString(column_index);
            }
            cursor.close();
        }
        // Null when the resolver returns no cursor or no row matches.
        return result;
    }

    /**
     * get real path from uri; falls back to querying the uri itself when it is not a media document.
     */
    public static String getRealPathFromURI_API19(Context context, Uri uri) {
        //Returns the document ID for a documents URI
        try {

            // A documents Uri has an ID of the form "type:rowId", for example "image:42".
            String wholeID = DocumentsContract.getDocumentId(uri);
            // For "image:42" this gives "42". An ID without a colon throws here, and the catch
            // below then queries the Uri directly.
            String id = wholeID.split(":")[1];
            String[] column = {MediaStore.Images.Media.DATA};
            // where id is equal to
            String sel = MediaStore.Images.Media._ID + "=?";
            // Looks the row up only in external image storage, so the ID must belong to an image.
            Cursor cursor = context.getContentResolver().
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{id}, null);
            // Stays empty when no image row has that ID, so callers can get "" rather than null.
            String filePath = "";
            int columnIndex = cursor.getColumnIndex(column[0]);
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
            return filePath;
        } catch (Exception e) {
            // The fallback handles any exception from the media lookup, including a non-document
            // Uri.
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            String filePath;
            if (cursor == null) {
                // With no cursor, the Uri's own path is returned as is; this is not checked to be
                // a real file.
                filePath = uri.getPath();
            } else {
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // With no DATA column or no row, the Uri's own path is returned as well.
                filePath = idx >= 0 && cursor.moveToFirst() ? cursor.getString(idx) : uri.getPath();
                cursor.close();
            }
            return filePath;
        }
    }

}
