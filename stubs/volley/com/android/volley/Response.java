/*
 * Stand-in for the VolleyPlus HTTP library, which no package registry serves: the callbacks
 * through which a request hands its answer or its error back on the main thread.
 */
package com.android.volley;

import com.android.volley.error.VolleyError;

public class Response {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
