package com.syrofen.megopush;

/** Receiver of advanced (in-app) pushes: the push content as the server sent it. */
public interface OnPushCallBack {
    void onPushReceived(String push);
}
