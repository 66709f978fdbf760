/*
 * Runs as the system notification listener and forwards posted notifications to NotificationBiz
 * for delivery to the band. The static isNotificationConnected flag is set when the system
 * connects the listener and cleared when it disconnects. It gates both notification handling and
 * reconnect attempts. On connect, a repeating alarm restarts the service each minute with
 * REBIND_ACTION, and onStartCommand uses that to toggle the component and, on Android N and later,
 * request a rebind while disconnected. The last posted notification is kept in sbn so that the
 * send2DeviceListener callback from NotificationBiz can store it later.
 */
package com.dravavik.bledemo.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.annotation.RequiresApi;

import com.dravavik.bledemo.bean.banddata.model.NewMessageInfoApp;
import com.dravavik.bledemo.dravavik.AppPreference;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.utils.BluetoothUtil;
import com.evmero.protocol.model.enums.ESocailMsg;

import java.util.Calendar;

/**
 * 这个是监听信息栏通知
 */
public class NotificationListenerExampleService extends
        NotificationListenerService implements NotificationBiz.SendListener {

    private String TAG = "Notifiactiondumy";

    private AppPreference appPreference;
    private FitSharedPrefreces fitSharedData;

    /**
     * 服务是否已连接
     */
    private static boolean isNotificationConnected;


    public NotificationListenerExampleService() {

    }


    /**
     * Most recent notification accepted by onNotificationPosted. send2DeviceListener reads it
     * later, so it refers to whatever arrived last when that callback fires.
     */
    StatusBarNotification sbn;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this service with NotificationBiz so that send results come back through
        // send2DeviceListener.
        NotificationBiz.getInstance(this).setListener(this);

    }

    //当服务被关闭时，由AlarmManager重新开启
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the alarm's REBIND_ACTION triggers a reconnect, and only while the listener is
        // disconnected. START_STICKY asks the system to recreate the service if it is killed.
        if (intent != null && intent.getAction().equals("REBIND_ACTION") && !isNotificationConnected) {
            tryReconnectService();
        }
        return START_STICKY;
    }



    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Posts arriving before onListenerConnected, or after a disconnect, are dropped.
        if (!isNotificationConnected) {
            return;
        }
        if (sbn == null) {
            return;
        }

        // Notifications from the system UI package are never forwarded.
        if (sbn.getPackageName().equalsIgnoreCase("com.android.systemui")) {
            return;
        }
        System.out.println("1200 NotificationListenerExampleService.onNotificationPosted check value >>>>>>>>>>>." + sbn.getPackageName() + "---- " + sbn.toString());
        System.out.println("key is here " + sbn.getKey());
        System.out.println("47878747 time difference is here Notification on device " + sbn.getKey() + " currentmillsecond " + System.currentTimeMillis() + " notificationPostTime " + sbn.getPostTime() + " and device status is " + BluetoothUtil.isConnected());

        this.sbn = sbn;

        if (sbn != null && sbn.getNotification() != null && sbn.getNotification().tickerText != null) {
            // Ticker texts for test notifications and screenshots go out as SMS-type messages. The
            // content is the truncated ticker text.
            if ((sbn.getNotification().tickerText.toString().equalsIgnoreCase("Test notification"))
                    || sbn.getNotification().tickerText.toString().contains("screenshot") || sbn.getNotification().tickerText.toString().contains("Screenshot")) {
                try {
                    NewMessageInfoApp newMsgReminder = new NewMessageInfoApp();
                    newMsgReminder.type = 1;//短信类型
                    newMsgReminder.content = checkDataLength(sbn.getNotification().tickerText.toString());
                    NotificationBiz.getInstance(this);
                    // Any exception here is ignored, so the general handling below still runs for
                    // the same notification.
                    NotificationBiz.addMsg(this, newMsgReminder, newMsgReminder.content.toString(), checkDataLength(newMsgReminder.content.toString()), 1, ESocailMsg.SMS, 4);
                } catch (Exception e) {
                }
            }
        }
        // Every branch does the same thing: it hands NotificationBiz the full set of active
        // notifications, and only if that throws does it store just this posted one.
        if (sbn.getKey().contains("com.whatsapp")) {
            try {
                if (getActiveNotifications() != null) {
                    NotificationBiz.getInstance(this).updateCurrentNotifications(getActiveNotifications());
                }
            } catch (Exception e) {
                NotificationBiz.getInstance(this).storeNotification(sbn);
            }
        } else if (sbn.getKey().contains("com.skype")) {
            try {
                if (getActiveNotifications() != null) {
                    NotificationBiz.getInstance(this).updateCurrentNotifications(getActiveNotifications());
                }
            } catch (Exception e) {
                NotificationBiz.getInstance(this).storeNotification(sbn);
            }
        } else if (sbn.getKey().contains("com.google.android.gm")) {
            try {
                if (getActiveNotifications() != null) {
                    NotificationBiz.getInstance(this).updateCurrentNotifications(getActiveNotifications());
                }
            } catch (Exception e) {
                NotificationBiz.getInstance(this).storeNotification(sbn);
            }
        } else {
            try {
                if (getActiveNotifications() != null) {
                    NotificationBiz.getInstance(this).updateCurrentNotifications(getActiveNotifications());
                }
            } catch (Exception e) {
                NotificationBiz.getInstance(this).storeNotification(sbn);
            }
        }
    }

    /**
     * 截断发送到手环上的信息
     */
    private String checkDataLength(String msg) {
        // Characters from '@' to '`' include not only capitals but also @ [ \ ] ^ _ and `. For
        // example, "Hi" weighs 3 + 1 = 4, and 65 capitals reach 195 on the last one, so the text
        // is cut to 64 characters.
        int len = 0;
        for (int i = 0; i < msg.length(); i++) {
            if (msg.charAt(i) >= '@' && (msg.charAt(i) >= 128 || msg.charAt(i) <= '`')) {
                len += 3;//大写字母和非ASCII字符算3
            } else {
                len++;//其他算1
            }
            if (len > 192) {
                // substring(0, i) drops the character that crossed 192, so the weighted length of
                // the result is at most 192.
                msg = msg.substring(0, i);
                break;

            }
        }
        return msg;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    /**
     * Called from onStartCommand. The component toggle runs on every version, while requestRebind
     * is only called from Android N (API 24) on.
     */
    public void tryReconnectService() {
        toggleNotificationListenerService();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            requestRebind(new ComponentName(getApplicationContext(), NotificationListenerExampleService.class));
        }

    }

    /**
     * 尝试重新开启
     */
    private void toggleNotificationListenerService() {

        PackageManager pm = getPackageManager();
        // The component is disabled and then enabled again, with DONT_KILL_APP keeping the app
        // process running across both changes.
        pm.setComponentEnabledSetting(new ComponentName(this,
                NotificationListenerExampleService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(new ComponentName(this,
                        NotificationListenerExampleService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        // Scheduling happens on every connect. The PendingIntent is equal each time, so
        // AlarmManager replaces any earlier alarm instead of adding another.
        alarmIt();

        isNotificationConnected = true;

    }

    private void alarmIt() {
        // 每隔1分钟启动一次服务
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar is lenient by default, so a minute of 59 rolls over into the next hour.
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + 1);
        Intent intent = new Intent(this, NotificationListenerExampleService.class);
        intent.setAction("REBIND_ACTION");
        PendingIntent pendingIntent = PendingIntent.getService(this, 0,
                intent, 0);

        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC sends REBIND_ACTION every 60,000 ms without waking the device.
        am.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(),
                60 * 1000, pendingIntent);

    }

    @Override
    public void onListenerDisconnected() {
        // Cleared before anything else, so posts arriving from here on are ignored and the next
        // REBIND_ACTION alarm attempts a reconnect.
        isNotificationConnected = false;
        super.onListenerDisconnected();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            requestRebind(new ComponentName(NotificationListenerExampleService.this,
                    NotificationListenerExampleService.class));
        }


    }

    @Override
    public void send2DeviceListener(int flag) {
        // A flag of 10 stores nothing. Any other flag stores the latest posted notification,
        // unless it is an ongoing one.
        if (flag != 10) {
            if (!sbn.isOngoing()) {
                NotificationBiz.getInstance(this).storeNotification(sbn);
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }
}
