/*
 * Declares the storage operations on ReminderBean records: lookups by module, by module and
 * submodule, by id or by hour and minute, and listing all. It also covers inserting, updating a
 * whole reminder or a submodule's status or time, and deleting all records, by module, by module
 * and id, or by _id.
 */
package com.dravavik.reminder;

import java.util.ArrayList;

public interface IReminderDao
{
    ArrayList<ReminderBean> getReminderDetailByModule(int moduletype);

    ArrayList<ReminderBean> getReminderDetailBySubModule(int moduletype,int submoduletype);

    ArrayList<ReminderBean> getAllReminderLogs();

    ReminderBean getReminderDetail(long id);

    ArrayList<ReminderBean> getReminderDetailByTime(int hour, int minute);

    void insertReminderList(ReminderBean reminderBean);

    void updateReminder(ReminderBean reminderBean);

    long updateSubModuleReminderStatus(int moduletype, int submoduletype, int reminderstatus);

    long updateSubModuleReminderTime(ReminderBean reminderBean);

    boolean deleteAllReminder();

    boolean deleteReminder(int moduletype);

    boolean deleteReminder(int moduletype, int id);

    boolean deleteReminderById(int _id);
}
