package com.syrofen.megoeventbuilder.bean;

/** Answer of a reward event send: the server's JSON and whether it was accepted. */
public interface IsucessListener {
    void onResponse(String json, boolean isSucess);
}
