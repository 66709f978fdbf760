/* Stand-in for the CRP band SDK's MultipartRequestTask: a multipart/form-data POST of the given
 * files and fields, result to the HttpCallback (code 200 = success). */
package com.caltenex.ble.http;

import com.caltenex.ble.http.callback.HttpCallback;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

class MultipartRequestTask implements Runnable {
    private static final String BOUNDARY = "----band-sdk-boundary";
    private final String url;
    private final File body;
    private final List<File> reports;
    private final Map<String, File> files;
    private final String picPartName;
    private final String userName;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final HttpCallback callback;

    MultipartRequestTask(HttpRequest owner, String url, File body, List<File> reports, Map<String, File> files,
                         String picPartName, String userName, Map<String, String> params,
                         Map<String, String> headers, HttpCallback callback) {
        this.url = url; this.body = body; this.reports = reports; this.files = files;
        this.picPartName = picPartName; this.userName = userName; this.params = params;
        this.headers = headers; this.callback = callback;
    }

    @Override
    public void run() {
        HttpResponse2 response;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            if (headers != null) for (Map.Entry<String, String> e : headers.entrySet()) conn.setRequestProperty(e.getKey(), e.getValue());
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (params != null) for (Map.Entry<String, String> e : params.entrySet()) field(out, e.getKey(), e.getValue());
            if (userName != null) field(out, "userName", userName);
            if (body != null) file(out, picPartName != null ? picPartName : "file", body);
            if (reports != null) for (File f : reports) file(out, "reports", f);
            if (files != null) for (Map.Entry<String, File> e : files.entrySet()) file(out, e.getKey(), e.getValue());
            out.writeBytes("--" + BOUNDARY + "--\r\n");
            out.close();
            response = new HttpResponse2(conn.getResponseCode(), "");
        } catch (IOException e) {
            response = new HttpResponse2(-1, e.toString());
        } finally {
            if (conn != null) conn.disconnect();
        }
        if (callback == null) return;
        if (response.code == 200) callback.onSuccess(response); else callback.onFailure(response);
    }

    private static void field(DataOutputStream out, String name, String value) throws IOException {
        out.writeBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n");
        out.write(String.valueOf(value).getBytes("UTF-8"));
        out.writeBytes("\r\n");
    }

    private static void file(DataOutputStream out, String name, File f) throws IOException {
        out.writeBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\"" + f.getName()
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
        InputStream in = new FileInputStream(f);
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        in.close();
        out.writeBytes("\r\n");
    }
}
