package com.syrofen.megopublish.socket;

/** Answer of a shop request, with the request code it was made with. */
public interface Response {
    void onResponseObtained(Object response, int requestCode, boolean status);

    void onErrorObtained(String error, int requestCode);
}
