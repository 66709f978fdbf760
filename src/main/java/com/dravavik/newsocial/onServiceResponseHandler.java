package com.dravavik.newsocial;

/**
 * callback functions when server response comes
 *
 */
public interface onServiceResponseHandler {

    /**
     * requestTag is the tag given to the post call. Any exception thrown here is caught and
     * printed by ServiceRequestor.
     */
    void onServerResponse(String response, String requestTag) throws Exception;

    /**
     * ServiceRequestor always prefixes the message with "Error: ".
     */
    void onServerError(String error, String requestTag);
}
