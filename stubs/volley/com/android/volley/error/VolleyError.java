/*
 * Stand-in for the VolleyPlus HTTP library, which no package registry serves: a request that
 * failed, by the network, by an HTTP error status or by an answer that could not be parsed.
 */
package com.android.volley.error;

public class VolleyError extends Exception {

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
