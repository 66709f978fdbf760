package com.syrofen.megowallet.slave.appicontroller;

/** Answer of a wallet request, with the request code it was made with. */
public interface Response {
    void onResponseObtained(Object response, int requestCode, boolean multiResponse);

    void onErrorObtained(String errorMsg, int requestCode);
}
