/*
 * Runs on HttpRequest's worker thread for POST calls. It asks its owning request for the body and
 * content type, posts them to the unchanged URL with HttpExecutor and reports the response to the
 * callback.
 */
package com.caltenex.ble.http;

import com.caltenex.ble.http.callback.HttpCallback;

import java.util.Map;

class PostRequestTask implements Runnable {
    final String url;
    final Map params;
    final String body;
    final Map headers;
    final HttpCallback callback;
    final HttpRequest owner;

    PostRequestTask(HttpRequest request, String requestUrl, Map requestParams, String content, Map requestHeaders, HttpCallback httpCallback) {
        owner = request;
        url = requestUrl;
        params = requestParams;
        body = content;
        headers = requestHeaders;
        callback = httpCallback;
    }

    @Override
    public void run() {
        // Params never go into the URL here; when non-null they become the form-encoded body,
        // otherwise the raw content is sent.
        HttpResponse2 httpresponse = (new HttpExecutor()).post(url, HttpRequest.resolveBodyOf(owner, params, body), owner.getContentType(params, body), headers);
        // As with GET, only status 200 reaches onSuccess, and every other code goes to onFailure
        // on the worker thread.
        if (httpresponse.code == 200) {
            callback.onSuccess(httpresponse);
            return;
        } else {
            callback.onFailure(httpresponse);
            return;
        }
    }
}
