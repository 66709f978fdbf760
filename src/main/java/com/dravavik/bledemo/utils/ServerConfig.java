package com.dravavik.bledemo.utils;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One setting that points every backend request of the app at one server. When a server is set
 * (system property "app.server", e.g. "http://127.0.0.1:8089", or setServer at run time), rewrite
 * swaps the scheme, host and port of a URL for the server's and keeps path and query; when none is
 * set the URL is returned unchanged.
 */
public class ServerConfig {

    private static volatile String server;

    public static void setServer(String url) {
        server = url;
    }

    public static String getServer() {
        String s = server;
        if (s == null || s.length() == 0) {
            s = System.getProperty("app.server");
        }
        return (s == null || s.length() == 0) ? null : s;
    }

    public static String rewrite(String url) {
        String s = getServer();
        if (s == null || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int pathStart = scheme + 3;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        String rest = url.substring(pathStart);
        if (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s + rest;
    }

    /** Volley stack that opens every request at the rewritten URL. */
    public static HurlStack hurlStack() {
        return new HurlStack() {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                return super.createConnection(new URL(rewrite(url.toString())));
            }
        };
    }
}
