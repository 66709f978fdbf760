package com.syrofen.megopush;

/** Receiver of community pushes: the push content as the server sent it. */
public interface OnPushCallBackSocial {
    void onPushReceived(String push);
}
