/* Stand-in for the CRP band SDK's CRPPhoneOperationListener (music control from the band: 0 play/pause, 1 previous, 2 next, 3 close). */
package com.caltenex.ble.conn.listener;


public interface CRPPhoneOperationListener {
    void onOperationChange(int operation);
}
