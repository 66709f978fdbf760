/*
 * Declares the same callbacks as onServiceResponseHandler, plus an onServerResponse overload that
 * takes a SocialMain object instead of raw text.
 */
package com.dravavik.newsocial;

import cylatec.mevolife.com.cylatec.models.SocialMain;

/**
 * callback functions when server response comes
 *
 */
public interface onSocialServiceResponseHandler {

    void onServerResponse(String response, String requestTag) throws Exception;

    void onServerResponse(SocialMain response, String requestTag) throws Exception;

    void onServerError(String error, String requestTag);
}
