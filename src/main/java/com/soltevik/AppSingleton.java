/*
 * Lazily creates one shared instance whose queue receives every tagged request handed to it.
 */
package com.soltevik;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Holds the one request queue that every screen sends its requests through.
 */
public class AppSingleton {

    private static AppSingleton mAppSingletonInstance;
    private final RequestQueue mRequestQueue = new RequestQueue();

    /**
     * Synchronized, so two threads making the first call at the same time still get one instance.
     */
    public static synchronized AppSingleton getInstance(Context context) {
        if (mAppSingletonInstance == null) {
            mAppSingletonInstance = new AppSingleton();
        }
        return mAppSingletonInstance;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        mRequestQueue.add(request);
    }
}
