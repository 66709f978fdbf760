/*
 * Sends HTTP requests under a fixed base URL and saves downloads to files. get and post turn a
 * parameter map into a URL-encoded query through buildQueryString and urlEncode, pass the full URL
 * through ServerConfig.rewrite, then read the response body line by line into one string. get
 * appends the query to the URL, while post writes it as the request body and reports the status
 * code to a callback. downloadFile streams a URL to a local path and reports progress to a
 * listener.
 */
package com.evmero.protocol.http;

import com.evmero.protocol.listener.oad.OnDownLoadListener;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;

public class ApiClient {
    public final String baseUrl = "https://www.device-api.example:505/api/";

    /**
     * Receives post's status code and full body, and is called only after the whole body has been
     * read without error.
     */
    public interface ResponseCallback {
        void onResponse(int responseCode, String response);
    }

    /**
     * Returns the body with its line breaks removed, since readLine drops line terminators. On a
     * malformed URL or an I/O failure it returns whatever was read before the error, which can be
     * an empty string. A null params map throws before the try, because the query is built outside
     * it.
     */
    public String get(String url, Map<String, String> params) {
        StringBuffer sb = new StringBuffer();
        // An empty map still leaves a lone '?' at the end of the URL.
        String paramters = "?" + buildQueryString(params);
        BufferedReader reader = null;
        try {
            String baseURL = baseUrl + url + paramters;
            URL realUrl = new URL(com.dravavik.bledemo.utils.ServerConfig.rewrite(baseURL));
            URLConnection connection = realUrl.openConnection();
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.connect();

            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line = "";
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sb.toString();
    }

    /**
     * After setDoOutput(true), writing to the connection's output stream makes HttpURLConnection
     * send a POST with the encoded parameters as its body.
     */
    public String post(String url, Map<String, String> params, ResponseCallback responseCallback) {
        String result = "";
        String paramters = buildQueryString(params);

        URL realUrl;
        HttpURLConnection connection;
        PrintWriter printWriter = null;
        BufferedReader reader = null;
        try {
            realUrl = new URL(com.dravavik.bledemo.utils.ServerConfig.rewrite(baseUrl + url));
            connection = (HttpURLConnection) realUrl.openConnection();
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent",
                    "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            printWriter = new PrintWriter(connection.getOutputStream());
            printWriter.print(paramters);
            // Flushing pushes the body out before getInputStream reads the response.
            printWriter.flush();

            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line = "";
            while ((line = reader.readLine()) != null) {
                result += line;
            }
            // A null callback throws here and the catch below absorbs it, so the body read so far
            // is still returned.
            responseCallback.onResponse(connection.getResponseCode(), result);

        } catch (Exception e) {
            // failures are swallowed; whatever was read so far is returned
        } finally {
            try {
                if (printWriter != null) {
                    printWriter.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Joins the entries as key=value pairs separated by '&', in the map's iteration order. For
     * example, {a: "x y", b: "1"} gives "a=x+y&b=1". A null key or value throws on toString.
     */
    private String buildQueryString(Map<?, ?> parameters) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<?, ?> entry : parameters.entrySet()) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(String.format("%s=%s", urlEncode(entry.getKey().toString()),
                    urlEncode(entry.getValue().toString())));
        }
        return builder.toString();
    }

    private String urlEncode(String val) {
        try {
            return URLEncoder.encode(val, "UTF-8");
        } catch (UnsupportedEncodingException encodingException) {
            // Every Java platform must support UTF-8, so this only turns the checked exception
            // into an unchecked one.
            throw new UnsupportedOperationException(encodingException);
        }
    }

    /**
     * Unlike get and post, this method passes failures to the caller as IOException. The target
     * file is truncated and rewritten from the start.
     */
    public void downloadFile(final String url, String storagePath, OnDownLoadListener onDownLoadListener) throws IOException {
        int byteSum = 0;
        int byteRead = 0;
        URL realUrl;
        BufferedInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            realUrl = new URL(com.dravavik.bledemo.utils.ServerConfig.rewrite(url));
            // The length comes from the same connection that streams the data.
            URLConnection connection = realUrl.openConnection();
            // The length is -1 when the server does not send it, which turns off the progress
            // reports below.
            int count = connection.getContentLength();
            inputStream = new BufferedInputStream(connection.getInputStream());
            outputStream = new FileOutputStream(storagePath, false);
            byte[] temp = new byte[1024];
            while ((byteRead = inputStream.read(temp, 0, temp.length)) != -1) {
                outputStream.write(temp, 0, byteRead);
                byteSum += byteRead;
                // Progress is the fraction of bytes written so far. With a length of 2048 and two
                // full 1024-byte reads, it reports 0.5 and then 1.0.
                if (count > 0) {
                    onDownLoadListener.onProgress((float) byteSum / count);
                }
            }
        } finally {
            if (inputStream != null) {
                // onFinish fires once the input stream has been opened, whether the copy completed
                // or threw. A failure before that point skips it.
                onDownLoadListener.onFinish();
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }
}
