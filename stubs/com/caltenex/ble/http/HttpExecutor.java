/* Stand-in for the CRP band SDK's HttpExecutor: plain HttpURLConnection GET and POST. */
package com.caltenex.ble.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

public class HttpExecutor {

    private static final int TIMEOUT_MS = 15000;

    public HttpResponse2 get(String url, Map headers) {
        return execute("GET", url, null, null, headers);
    }

    public HttpResponse2 post(String url, String body, String contentType, Map headers) {
        return execute("POST", url, body, contentType, headers);
    }

    private HttpResponse2 execute(String method, String url, String body, String contentType, Map headers) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (headers != null) {
                for (Object o : headers.entrySet()) {
                    Map.Entry e = (Map.Entry) o;
                    conn.setRequestProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
            if (body != null) {
                conn.setDoOutput(true);
                if (contentType != null) conn.setRequestProperty("Content-Type", contentType);
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes(Charset.forName("UTF-8")));
                out.close();
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            return new HttpResponse2(code, read(in));
        } catch (IOException e) {
            return new HttpResponse2(-1, e.toString());
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        in.close();
        return new String(out.toByteArray(), Charset.forName("UTF-8"));
    }
}
