/*
 * Empty class; MyAlarmReceiver names it as the component to start.
 */
package com.dravavik.bledemo.notification;

public class HeartService {
}
