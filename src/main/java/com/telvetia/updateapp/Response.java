/*
 * Callback pair: one takes a result object with an error flag and type, the other an error message
 * with the type.
 */
package com.telvetia.updateapp;

public interface Response{
    public void onResponseObtained(Object obj,int type,boolean isError);
    public void onErrorObtained(String message,int type);
}
