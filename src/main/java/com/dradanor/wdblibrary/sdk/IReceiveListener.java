/*
 * Callback interface that takes each data item as an int type code plus an untyped object.
 */
package com.dradanor.wdblibrary.sdk;

public interface IReceiveListener {
    void onReceiveData(int type, Object obj);
}
