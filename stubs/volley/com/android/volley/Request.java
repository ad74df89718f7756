/*
 * Stand-in for the VolleyPlus HTTP library, which no package registry serves: one HTTP request,
 * its headers and body, and the parsing of its answer. RequestQueue sends it.
 */
package com.android.volley;

import com.android.volley.error.VolleyError;

import java.util.HashMap;
import java.util.Map;

public abstract class Request<T> {

    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private final int method;
    private final String url;
    private final Response.Listener<T> listener;
    private final Response.ErrorListener errorListener;
    private Map<String, String> headers = new HashMap<>();
    private Object tag;

    protected Request(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /** The body to send, or null for none. */
    public abstract byte[] getBody() throws Exception;

    public abstract String getBodyContentType();

    /** Turns the answer's body into the listener's type; a failure becomes a VolleyError. */
    protected abstract T parseResponse(String body) throws Exception;

    void deliverResponse(T response) {
        if (listener != null) listener.onResponse(response);
    }

    void deliverError(VolleyError error) {
        if (errorListener != null) errorListener.onErrorResponse(error);
    }
}
