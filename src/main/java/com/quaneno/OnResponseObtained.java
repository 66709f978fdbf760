package com.quaneno;

/**
 * Callback of RestClient.appExecuter: the response body (null when the request failed) and the
 * caller's response code, delivered on the main thread.
 */
public interface OnResponseObtained {

    void getResponse(String response, int responseCode);
}
