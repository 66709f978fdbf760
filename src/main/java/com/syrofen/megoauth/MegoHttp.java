/*
 * Sends JSON POST requests. post starts a new thread for each call, runs the blocking postNow on
 * it, and hands the body or an error text to a Handler on the main looper, so the Callback methods
 * run on the UI thread. postNow opens the connection, writes the body, reads whichever stream
 * matches the status, and turns statuses of 400 and up into exceptions, so a server error reaches
 * onError the same way a network failure does.
 */
package com.syrofen.megoauth;

import android.os.Handler;
import android.os.Looper;

import com.dravavik.bledemo.utils.ServerConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * JSON POST helper of the platform SDKs: sends the body on a background thread to the URL (through
 * ServerConfig.rewrite) and hands the answer, or the error, to the callback on the main thread.
 */
public final class MegoHttp {

    /**
     * When the callback is not null, exactly one of these methods runs for each post, on the main
     * thread.
     */
    public interface Callback {
        void onResponse(String body);

        void onError(String error);
    }

    private MegoHttp() {
    }

    public static void post(final String url, final String json, final Callback callback) {
        // The Handler is bound to the main looper rather than the caller's thread, so post may be
        // called from a background thread too.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error = null;
                try {
                    body = postNow(url, json);
                } catch (Exception e) {
                    // Some exceptions carry a null message, so toString supplies at least the
                    // class name; error is never null after a failure, and the null check below
                    // relies on that.
                    error = e.getMessage() == null ? e.toString() : e.getMessage();
                }
                final String b = body;
                final String err = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With a null callback the request is still sent and only the result is
                        // dropped.
                        if (callback == null) {
                            return;
                        }
                        if (err != null) {
                            callback.onError(err);
                        } else {
                            callback.onResponse(b);
                        }
                    }
                });
            }
        }).start();
    }

    /** Blocking POST; returns the answer body, throws on a transport error or an HTTP status >= 400. */
    public static String postNow(String url, String json) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(ServerConfig.rewrite(url)).openConnection();
        try {
            con.setConnectTimeout(15000);
            con.setReadTimeout(20000);
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream os = con.getOutputStream();
            // A null json argument is sent as an empty object.
            os.write((json == null ? "{}" : json).getBytes("UTF-8"));
            os.close();
            int code = con.getResponseCode();
            // For statuses of 400 and up the body comes from the error stream, because
            // getInputStream would throw; getErrorStream may return null when there is no body,
            // hence the check below.
            InputStream in = code >= 400 ? con.getErrorStream() : con.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bos.write(buf, 0, n);
                }
                in.close();
            }
            String body = bos.toString("UTF-8");
            if (code >= 400) {
                // For example, a 404 whose body is "not found" gives the message "HTTP 404 not
                // found", which post passes on to onError.
                throw new Exception("HTTP " + code + " " + body);
            }
            return body;
        } finally {
            // Runs on both the success path and the throw path, so the connection is released
            // either way.
            con.disconnect();
        }
    }
}
