/*
 * Holds period and ovulation reminder settings with one getter and setter per field. The field
 * names match the JSON keys that PeriodReminderSetNew sends in its push configuration.
 */
package com.dalnolor.newperiodtrac;

public class PeriodPushNotiEntity {
    /**
     * Every value is held as text, including dates, lengths and day counts, so callers must
     * convert numbers themselves.
     */
    String email,PeriodStartdate,PeriodTotalLength,PeriodBLength,PeriodLogCurrentDate,PeriodPushTime,PeriodBeforeDay,OvulationBeforeDay;
    /**
     * Both flags default to false until they are set.
     */
    boolean IsPeriodPushEnable,IsOvulationPushEnable;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPeriodStartdate() {
        return PeriodStartdate;
    }

    public void setPeriodStartdate(String periodStartdate) {
        PeriodStartdate = periodStartdate;
    }

    public String getPeriodTotalLength() {
        return PeriodTotalLength;
    }

    public void setPeriodTotalLength(String periodTotalLength) {
        PeriodTotalLength = periodTotalLength;
    }

    public String getPeriodBLength() {
        return PeriodBLength;
    }

    public void setPeriodBLength(String periodBLength) {
        PeriodBLength = periodBLength;
    }

    public String getPeriodLogCurrentDate() {
        return PeriodLogCurrentDate;
    }

    public void setPeriodLogCurrentDate(String periodLogCurrentDate) {
        PeriodLogCurrentDate = periodLogCurrentDate;
    }

    /**
     * The boolean accessors drop the leading "Is" of the field name and use the is/set prefixes
     * instead.
     */
    public boolean isPeriodPushEnable() {
        return IsPeriodPushEnable;
    }

    public void setPeriodPushEnable(boolean periodPushEnable) {
        IsPeriodPushEnable = periodPushEnable;
    }

    public String getPeriodPushTime() {
        return PeriodPushTime;
    }

    public void setPeriodPushTime(String periodPushTime) {
        PeriodPushTime = periodPushTime;
    }

    public String getPeriodBeforeDay() {
        return PeriodBeforeDay;
    }

    public void setPeriodBeforeDay(String periodBeforeDay) {
        PeriodBeforeDay = periodBeforeDay;
    }

    public boolean isOvulationPushEnable() {
        return IsOvulationPushEnable;
    }

    public void setOvulationPushEnable(boolean ovulationPushEnable) {
        IsOvulationPushEnable = ovulationPushEnable;
    }

    public String getOvulationBeforeDay() {
        return OvulationBeforeDay;
    }

    public void setOvulationBeforeDay(String ovulationBeforeDay) {
        OvulationBeforeDay = ovulationBeforeDay;
    }
}
