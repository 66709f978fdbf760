/*
 * Alarm storage contract: insert, update or delete an AlarmEntity, check existence or sync state
 * by id, and list all alarms.
 */
package com.dravavik.bledemo.dravavik.alarm;

import java.util.ArrayList;

public interface IAlarm {

	long insertAlarmData(AlarmEntity alarmData);

	long updateAlarmData(AlarmEntity alarmData);

	long deleteAlarmData(AlarmEntity alarmData);

	boolean isSynced(int alarmID);

	boolean isDataExist(int alarmId);

	ArrayList<AlarmEntity> getAllDataAlarm();

}
