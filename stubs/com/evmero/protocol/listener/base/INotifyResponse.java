/* Stand-in for the VP band SDK's INotifyResponse. */
package com.evmero.protocol.listener.base;


public interface INotifyResponse {
    void notifyState(int state);
}
