package com.dravavik.bledemo.notification;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.dravavik.bledemo.bean.banddata.model.NewMessageInfoApp;
import com.dravavik.bledemo.dravavik.AppPreference;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.evmero.protocol.model.enums.ESocailMsg;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Forwards phone messages (calls, SMS, app notifications, reminders) to the band. App
 * notifications go out only for apps switched on in NotificationActivity (its app switches, AppPreference; custom apps, NotificationTable) and
 * each posted notification only once; the listener set with setListener hears the flag of every
 * message that came from notifications (from 4).
 */
public class NotificationBiz {

    private static NotificationBiz instance;

    private final Context context;
    private SendListener listener;
    /** Last post time sent per notification key, so a notification is not sent twice. */
    private final HashMap<String, Long> sentNotifications = new HashMap<String, Long>();

    public interface SendListener {
        void send2DeviceListener(int flag);
    }

    private NotificationBiz(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized NotificationBiz getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationBiz(context);
        }
        return instance;
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    /**
     * Sends one message to the band. The title becomes the sender name when the message has none,
     * the content its text. socialType and from say where the message came from (call, SMS,
     * reminder); flag is passed to the listener.
     */
    public static void addMsg(Context context, NewMessageInfoApp info, String title, String content, int flag, ESocailMsg socialType, int from) {
        if (info == null) {
            return;
        }
        if (info.name == null) {
            info.name = title;
        }
        info.content = content;
        MyLogger.println("NotificationBiz.addMsg type=" + info.type + " from=" + from + " social=" + socialType + " name=" + info.name);
        BandConnectionStatusImpl.setNewMessageDetailInfo(info);
        NotificationBiz biz = getInstance(context);
        if (biz.listener != null && from == 4) { // the notification listener hears its own messages, not calls
            biz.listener.send2DeviceListener(flag);
        }
    }

    /** Sends every active notification of an enabled app that was not sent yet. */
    public void updateCurrentNotifications(StatusBarNotification[] notifications) {
        if (notifications == null) {
            return;
        }
        for (StatusBarNotification sbn : notifications) {
            storeNotification(sbn);
        }
    }

    /** Sends one posted notification if its app is enabled and it was not sent before. */
    public void storeNotification(StatusBarNotification sbn) {
        if (sbn == null || sbn.getNotification() == null) {
            return;
        }
        String key = sbn.getPackageName() + "|" + sbn.getId() + "|" + sbn.getTag();
        Long lastPost = sentNotifications.get(key);
        if (lastPost != null && lastPost >= sbn.getPostTime()) {
            return;
        }
        if (!isAppEnabled(sbn.getPackageName())) {
            return;
        }
        sentNotifications.put(key, sbn.getPostTime());

        Notification notification = sbn.getNotification();
        String title = null;
        String text = null;
        Bundle extras = notification.extras;
        if (extras != null) {
            CharSequence t = extras.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence x = extras.getCharSequence(Notification.EXTRA_TEXT);
            title = t != null ? t.toString() : null;
            text = x != null ? x.toString() : null;
        }
        if (text == null && notification.tickerText != null) {
            text = notification.tickerText.toString();
        }
        if (text == null) {
            return;
        }
        NewMessageInfoApp info = new NewMessageInfoApp();
        info.type = getMessageType(sbn.getPackageName());
        info.name = title;
        addMsg(context, info, title != null ? title : sbn.getPackageName(), text, 10, null, 4);
    }

    /** Apps with their own switch in NotificationActivity (AppPreference keys); the rest are chosen in ListInstalledApp. */
    private static final String[][] SWITCHED_APPS = {
            {"com.facebook", "facebook"}, {"com.twitter", "twitter"}, {"com.whatsapp", "whatsapp"},
            {"com.google.android.gm", "gmail"}, {"com.yahoo", "yahoo"}, {"com.skype", "skype"},
            {"com.instagram", "instagram"}, {"org.telegram", "telegram"}, {"jp.naver.line", "others"},
            {"com.kakao.talk", "others"}, {"com.tencent", "others"}};

    private boolean isAppEnabled(String packageName) {
        if (packageName.equals(context.getPackageName())) {
            return AppPreference.getInstance(context).getNotificationAccess("mevofitapp");
        }
        for (String[] app : SWITCHED_APPS) {
            if (packageName.startsWith(app[0])) {
                return AppPreference.getInstance(context).getNotificationAccess(app[1]);
            }
        }
        try {
            ArrayList<NotificationDaoModel> enabled = new NotificationImp(context).getAllNotifcaiton(true);
            for (NotificationDaoModel model : enabled) {
                if (packageName.equals(model.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            MyLogger.println("NotificationBiz enabled apps not readable " + e.getMessage());
        }
        return false;
    }

    private static int getMessageType(String packageName) {
        if (packageName.contains("whatsapp")) return NewMessageInfoApp.TYPE_WHATSAPP;
        if (packageName.contains("facebook.orca")) return NewMessageInfoApp.TYPE_MESSENGER;
        if (packageName.contains("facebook")) return NewMessageInfoApp.TYPE_FACEBOOK;
        if (packageName.contains("twitter")) return NewMessageInfoApp.TYPE_TWITTER;
        if (packageName.contains("instagram")) return NewMessageInfoApp.TYPE_INSTAGRAM;
        if (packageName.contains("linkedin")) return NewMessageInfoApp.TYPE_LINKEDIN;
        if (packageName.contains("skype")) return NewMessageInfoApp.TYPE_SKYPE;
        if (packageName.contains("android.gm")) return NewMessageInfoApp.TYPE_GMAIL;
        if (packageName.contains("outlook")) return NewMessageInfoApp.TYPE_OUTLOOK;
        if (packageName.contains("calendar")) return NewMessageInfoApp.TYPE_CALENDAR;
        if (packageName.contains("telegram")) return NewMessageInfoApp.TYPE_TELEGRAM;
        if (packageName.contains("snapchat")) return NewMessageInfoApp.TYPE_SNAPCHAT;
        if (packageName.contains("viber")) return NewMessageInfoApp.TYPE_VIBER;
        if (packageName.contains("line")) return NewMessageInfoApp.TYPE_LINE;
        if (packageName.contains("kakao")) return NewMessageInfoApp.TYPE_KAKAO_TALK;
        if (packageName.contains("vkontakte")) return NewMessageInfoApp.TYPE_VKONTAKTE;
        if (packageName.contains("mms") || packageName.contains("messaging")) return NewMessageInfoApp.TYPE_SMS;
        return NewMessageInfoApp.TYPE_SMS;
    }
}
