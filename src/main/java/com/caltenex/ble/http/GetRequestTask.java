/*
 * Runs on HttpRequest's worker thread. It builds the query URL through its owning request,
 * performs a GET with HttpExecutor and reports the response to the callback.
 */
package com.caltenex.ble.http;

import com.caltenex.ble.http.callback.HttpCallback;

import java.util.Map;

class GetRequestTask implements Runnable {
    final String url;
    final Map params;
    final Map headers;
    final HttpCallback callback;
    final HttpRequest owner;

    GetRequestTask(HttpRequest request, String requestUrl, Map requestParams, Map requestHeaders, HttpCallback httpCallback) {
        owner = request;
        url = requestUrl;
        params = requestParams;
        headers = requestHeaders;
        callback = httpCallback;
    }

    @Override
    public void run() {
        HttpResponse2 httpresponse = (new HttpExecutor()).get(HttpRequest.buildUrlOf(owner, url, params), headers);
        // Only status 200 counts as success; any other code, including other 2xx codes, goes to
        // onFailure. Both callbacks run on the worker thread.
        if (httpresponse.code == 200) {
            callback.onSuccess(httpresponse);
            return;
        } else {
            callback.onFailure(httpresponse);
            return;
        }
    }
}
