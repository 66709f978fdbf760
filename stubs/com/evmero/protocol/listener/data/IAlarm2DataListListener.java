/* Stand-in for the VP band SDK's IAlarm2DataListListener. */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.AlarmData2;

public interface IAlarm2DataListListener {
    void onAlarmDataChangeListListener(AlarmData2 alarmData2);
}
