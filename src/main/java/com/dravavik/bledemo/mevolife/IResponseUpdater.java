package com.dravavik.bledemo.mevolife;

/**
 * Server string responce updater callback
 */


public interface IResponseUpdater {

    /**
     * Implementations may throw, so callers must handle the exception.
     */
    void onServerResponseSuccess(String strReq,String strRes)throws Exception;

    void onServerResponseError(String strError,String strReq);

}
