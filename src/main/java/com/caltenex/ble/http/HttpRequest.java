/*
 * Prepares one HTTP call per instance. Each constructor wraps a GET, POST or multipart task in a
 * Thread, and start() launches it later, so constructing alone sends nothing. The tasks call back
 * into buildUrlOf, resolveBodyOf and getContentType, which share one rule: a non-null params map
 * is form-encoded with a null content type, otherwise non-empty content is sent as JSON. Responses
 * reach the callback on the worker thread.
 */
package com.caltenex.ble.http;

import android.text.TextUtils;

import com.caltenex.ble.http.callback.HttpCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class HttpRequest {
    /**
     * 网络连接线程
     */
    private Thread thread;


    HttpRequest(String method, String url, Map<String, String> params, Map<String, String> headers,
                HttpCallback callback) {

        // Any method other than "GET" or "POST" leaves thread null, so start() does nothing and
        // the callback is never called.
        switch (method) {
            case "GET":
                startGetThread(url, params, headers, callback);
                break;
            case "POST":
                startPostThread(url, params, null, headers, callback);
                break;
            default:
                break;
        }
    }

    /**
     * A raw-body POST: params are null, so resolveBody sends content as it is.
     */
    HttpRequest(String url, String content, Map<String, String> headers, HttpCallback callback) {
        startPostThread(url, null, content, headers, callback);
    }

    HttpRequest(String url, File multipartBody, List<File> patreports, Map<String, File> files
            , String picPartName, String userName, Map<String, String> params, Map<String, String> headers
            , HttpCallback callback) {

        startMultipartThread(url, multipartBody, patreports, files, picPartName, userName, params, headers, callback);

    }

    /**
     * 供请求任务拼接GET请求链接
     */
    static String buildUrlOf(HttpRequest request, String url, Map params) {
        // These static bridges let the task classes in this package reach the private builders of
        // the request they belong to.
        return request.buildUrl(url, params);
    }

    /**
     * 供请求任务解析 Body
     */
    static String resolveBodyOf(HttpRequest request, Map params, String content) {
        return request.resolveBody(params, content);
    }

    /**
     * GET请求
     */
    private void startGetThread(final String url, final Map<String, String> params, final Map<String, String> headers, final HttpCallback callback) {
        thread = new Thread(new GetRequestTask(this, url, params, headers, callback));
    }

    /**
     * POST请求
     */
    private void startPostThread(final String url, final Map<String, String> params, final String content
            , final Map<String, String> headers, final HttpCallback callback) {
        thread = new Thread(new PostRequestTask(this, url, params, content, headers, callback));
    }


    private void startMultipartThread(final String url, final File multipartBody, final List<File> patreports
            , final Map<String, File> files, final String picPartName, final String userName
            , final Map<String, String> params, final Map<String, String> headers, final HttpCallback callback) {

        thread = new Thread(new MultipartRequestTask(this, url, multipartBody, patreports, files
                , picPartName, userName, params, headers, callback));
    }

    /**
     * GET请求
     *
     * @param url    请求链接
     * @param params 参数
     * @return 拼接请求链接和参数
     */
    private String buildUrl(String url, Map<String, String> params) {
        // Values are URL-encoded as UTF-8. Example: {a=1, b=2} gives "url?a=1&b=2", in
        // map iteration order. An empty map gives "url?", which the trim below turns back into
        // "url".
        if (params != null) {
            StringBuilder urlBuilder = new StringBuilder(url);
            urlBuilder.append("?");
            for (String key : params.keySet()) {
                try {
                    // Keys are appended unencoded, and String.valueOf turns a null value into the
                    // text "null".
                    urlBuilder.append(key)
                            .append("=")
                            .append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"))
                            .append("&");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            String paramString = urlBuilder.toString();
            url = paramString.substring(0, paramString.length() - 1);
        }
        return url;
    }

    /**
     * 解析 Body
     */
    private String resolveBody(Map<String, String> params, String content) {
        String body = null;
        // Params take priority even when content is also given, and an empty map gives an empty
        // body. Empty content with null params gives a null body.
        if (params != null) {
            body = encodeParams(params);
        } else if (!TextUtils.isEmpty(content)) {
            body = content;
        }
        return body;
    }

    /**
     * 对请求参数重新编码
     *
     * @param params 请求参数集合
     */
    private String encodeParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            boolean isFirst = true;
            // Both key and value are URL-encoded here. Example: {q=a b} gives "q=a+b", with pairs
            // joined by "&" and no trailing separator.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (isFirst)
                    isFirst = false;
                else
                    sb.append("&");

                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Any encoding failure returns null for the whole body rather than a partial one.
            return null;
        }

        return sb.toString();
    }

    /**
     * 获取contentType
     */
    final String getContentType(Map<String, String> params, String content) {

        String contentType = null;
        // Mirrors resolveBody: params leave the content type null, and non-empty content is tagged
        // as UTF-8 JSON. When there are neither params nor content, the result is also null.
        if (params != null) {
            contentType = null;
        } else if (!TextUtils.isEmpty(content)) {
            contentType = "application/json;charset=utf-8";
        }

        return contentType;
    }

    /**
     * 启动连接
     */
    void start() {
        // Does nothing when the constructor chose no task. Calling it twice makes Thread.start
        // throw IllegalThreadStateException.
        if (thread != null) {
            thread.start();
        }
    }
}
