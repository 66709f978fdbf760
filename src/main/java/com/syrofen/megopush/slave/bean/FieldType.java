package com.syrofen.megopush.slave.bean;

/** Keys of the notification payload fields. */
public class FieldType {

    public static final String NOTIFICATION_ID = "notification_id";
    public static final String NOTIFICATION_TYPE = "notificationtype";
}
