/* Stand-in for the IDO band SDK's DeviceControlAppCallBack (band-to-phone events: camera, find phone, ...). */
package com.ido.ble.callback;

public class DeviceControlAppCallBack {
    public enum DeviceControlEventType {
        TAKE_ONE_PHOTO,
        FIND_PHONE
    }

    public interface ICallBack {
        void onControlEvent(DeviceControlEventType type);

        void onFindPhone(boolean start, long time);

        void onAntiLostNotice(boolean start, long time);

        void onOneKeySOS(boolean start, long time);
    }
}
