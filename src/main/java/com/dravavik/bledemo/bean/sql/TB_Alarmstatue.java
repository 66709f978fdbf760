/*
 * LitePal-backed record of one alarm, saved and loaded through the DataSupport base class it
 * extends. Fields are read and written through bean accessors, and none of them checks a range.
 * toString lists most fields for logging but leaves out Remind and device_name.
 */
package com.dravavik.bledemo.bean.sql;

import org.litepal.crud.DataSupport;

/**
 * One band alarm saved with LitePal: slot index, repeat byte (Ac_Conf), time, text, open state and
 * the ring mode/number used by the Zeroner band.
 */
public class TB_Alarmstatue extends DataSupport {

    /**
     * A field named id is the one LitePal maps to the saved row's id, so setting it by hand
     * affects which record the row is taken to be.
     */
    private int id;
    private int Ac_Idx;
    /**
     * Holds the repeat days packed into one int. Decoding its bits is up to callers; nothing here
     * checks the value.
     */
    private int Ac_Conf;
    private int Ac_Hour;
    private int Ac_Minute;
    private String Ac_String;
    private String Remind;
    /**
     * An int rather than a boolean, so it keeps whatever number callers pass; callers decide what
     * each value means.
     */
    private int OpenState;
    private int zg_mode;
    private int zg_number;
    /**
     * Name of the band the alarm is stored under. It is left out of toString, so log lines don't
     * show which band an alarm belongs to.
     */
    private String device_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAc_Idx() {
        return Ac_Idx;
    }

    public void setAc_Idx(int Ac_Idx) {
        this.Ac_Idx = Ac_Idx;
    }

    public int getAc_Conf() {
        return Ac_Conf;
    }

    public void setAc_Conf(int Ac_Conf) {
        this.Ac_Conf = Ac_Conf;
    }

    public int getAc_Hour() {
        return Ac_Hour;
    }

    public void setAc_Hour(int Ac_Hour) {
        this.Ac_Hour = Ac_Hour;
    }

    public int getAc_Minute() {
        return Ac_Minute;
    }

    public void setAc_Minute(int Ac_Minute) {
        this.Ac_Minute = Ac_Minute;
    }

    public String getAc_String() {
        return Ac_String;
    }

    public void setAc_String(String Ac_String) {
        this.Ac_String = Ac_String;
    }

    public String getRemind() {
        return Remind;
    }

    public void setRemind(String Remind) {
        this.Remind = Remind;
    }

    public int getOpenState() {
        return OpenState;
    }

    public void setOpenState(int OpenState) {
        this.OpenState = OpenState;
    }

    public int getZg_mode() {
        return zg_mode;
    }

    public void setZg_mode(int zg_mode) {
        this.zg_mode = zg_mode;
    }

    public int getZg_number() {
        return zg_number;
    }

    public void setZg_number(int zg_number) {
        this.zg_number = zg_number;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    @Override
    public String toString() {
        // Minutes print unpadded: slot 0 at 7:05 prints Ac_Idx=0, Ac_Hour=7, Ac_Minute=5.
        return "TB_Alarmstatue{id=" + id + ", Ac_Idx=" + Ac_Idx + ", Ac_Conf=" + Ac_Conf + ", Ac_Hour=" + Ac_Hour + ", Ac_Minute=" + Ac_Minute
                + ", Ac_String=" + Ac_String + ", OpenState=" + OpenState + ", zg_mode=" + zg_mode + ", zg_number=" + zg_number + "}";
    }
}
