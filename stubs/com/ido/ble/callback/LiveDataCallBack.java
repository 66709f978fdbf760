/* Stand-in for the IDO band SDK's live data callback: BLEManager.getLiveData() is answered here
 * with the band's totals of today and its current heart rate. */
package com.ido.ble.callback;

public class LiveDataCallBack {
    public interface ICallBack {
        void onGetLiveData(int steps, int calories, int distance, int heartRate);
    }
}
