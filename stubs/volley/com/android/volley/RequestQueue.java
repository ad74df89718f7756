/*
 * Stand-in for the VolleyPlus HTTP library, which no package registry serves: sends each request
 * with HttpURLConnection on a background thread and delivers its answer or error on the main thread.
 */
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {

    private final ExecutorService network = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "volley-network");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * Work starts at once on a pool of four daemon threads, so no start() call is needed, unlike
     * Volley, whose queue dispatches only after start(); add returns nothing here rather than the
     * request, and there is no cache, retry policy or cancelling by tag.
     */
    public <T> void add(final Request<T> request) {
        network.execute(() -> {
            try {
                final T result = request.parseResponse(perform(request));
                mainThread.post(() -> request.deliverResponse(result));
            } catch (Exception e) {
                final VolleyError error = e instanceof VolleyError ? (VolleyError) e : new VolleyError(e);
                mainThread.post(() -> request.deliverError(error));
            }
        });
    }

    private static String perform(Request<?> request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(request.getMethod() == Request.Method.POST ? "POST" : "GET");
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) != -1; ) answer.write(buffer, 0, n);
                }
            }
            if (status >= 400) throw new VolleyError("HTTP " + status + " from " + request.getUrl());
            return answer.toString(StandardCharsets.UTF_8.name());
        } finally {
            connection.disconnect();
        }
    }
}
