/* Stand-in for the VP band SDK's IFindPhonelistener. */
package com.evmero.protocol.listener.data;


public interface IFindPhonelistener {
    void findPhone();
}
