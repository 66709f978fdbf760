package com.syrofen.megopush.slave.apicontroller;

/** Answer of a push SDK request, with the request type it was made with. */
public interface Response {
    void onResponseObtained(Object response, int requestType, boolean fromCache);

    void onErrorObtained(String error, int requestType);
}
