/* Stand-in for the VP band SDK's AlarmData2: the alarms the band holds after a read or change. */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.settings.Alarm2Setting;

import java.util.List;

public class AlarmData2 implements java.io.Serializable {
    private final List<Alarm2Setting> alarm2SettingList;

    public AlarmData2(List<Alarm2Setting> list) {
        this.alarm2SettingList = list;
    }

    public List<Alarm2Setting> getAlarm2SettingList() { return alarm2SettingList; }

    @Override
    public String toString() {
        return "AlarmData2" + alarm2SettingList;
    }
}
