/* Stand-in for the CRP band SDK's CRPDeviceSedentaryReminderCallback (sedentary reminder query answer). */
package com.caltenex.ble.conn.callback;


public interface CRPDeviceSedentaryReminderCallback {
    void onSedentaryReminder(boolean enable);
}
