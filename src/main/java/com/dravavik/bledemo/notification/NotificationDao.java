/*
 * Declares the storage calls for per-app notification records: insert, update, a check by package
 * name and a listing, plus a sports-entity list query.
 */
package com.dravavik.bledemo.notification;

import com.dravavik.sport.SelectSportsEntity;

import java.util.ArrayList;

public interface NotificationDao {

    long insertNotification(NotificationDaoModel insertmodel);

    long isNotificationExist(String packagename);

    ArrayList<NotificationDaoModel> getAllNotifcaiton(boolean onlyAppName);

    ArrayList<SelectSportsEntity> getSportsEntityList();

    long updateNotification(NotificationDaoModel insertmodel);
}
