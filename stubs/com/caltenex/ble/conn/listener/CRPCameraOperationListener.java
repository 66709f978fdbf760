/* Stand-in for the CRP band SDK's CRPCameraOperationListener (camera shutter pressed on the band). */
package com.caltenex.ble.conn.listener;


public interface CRPCameraOperationListener {
    void onTakePhoto();
}
