/* Stand-in for the VP band SDK's FunctionDeviceSupportData: which functions the band supports. */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EFunctionStatus;

public class FunctionDeviceSupportData implements java.io.Serializable {
    private EFunctionStatus bp;
    private EFunctionStatus drink;
    private EFunctionStatus longseat;
    private EFunctionStatus weChatSport;
    private EFunctionStatus camera;
    private EFunctionStatus fatigue;
    private EFunctionStatus spo2H;
    private EFunctionStatus spo2HAdjuster;
    private EFunctionStatus spo2HBreathBreak;
    private EFunctionStatus heartWaring;
    private EFunctionStatus nightTurnSetting;
    private EFunctionStatus women;
    private EFunctionStatus screenLight;
    private EFunctionStatus newCalcSport;
    private EFunctionStatus angioAdjuster;
    private EFunctionStatus alarm2;
    private EFunctionStatus heartDetect;
    private EFunctionStatus countDown;
    private EFunctionStatus hidFuction;
    private EFunctionStatus sportModel;
    private EFunctionStatus screenStyleFunction;
    private EFunctionStatus beathFunction;
    private EFunctionStatus hrvFunction;
    private EFunctionStatus screenLightTime;
    private int allMsgLength;
    private int wathcDay;
    private int contactMsgLength;
    private int sportmodelday;
    private int screenstyle;

    public FunctionDeviceSupportData() {
    }

    public EFunctionStatus getBp() {
        return bp;
    }

    public EFunctionStatus getDrink() {
        return drink;
    }

    public EFunctionStatus getLongseat() {
        return longseat;
    }

    public EFunctionStatus getWeChatSport() {
        return weChatSport;
    }

    public EFunctionStatus getCamera() {
        return camera;
    }

    public EFunctionStatus getFatigue() {
        return fatigue;
    }

    public EFunctionStatus getSpo2H() {
        return spo2H;
    }

    public EFunctionStatus getSpo2HAdjuster() {
        return spo2HAdjuster;
    }

    public EFunctionStatus getSpo2HBreathBreak() {
        return spo2HBreathBreak;
    }

    public EFunctionStatus getHeartWaring() {
        return heartWaring;
    }

    public EFunctionStatus getNightTurnSetting() {
        return nightTurnSetting;
    }

    public EFunctionStatus getWomen() {
        return women;
    }

    public EFunctionStatus getScreenLight() {
        return screenLight;
    }

    public EFunctionStatus getNewCalcSport() {
        return newCalcSport;
    }

    public EFunctionStatus getAngioAdjuster() {
        return angioAdjuster;
    }

    public EFunctionStatus getAlarm2() {
        return alarm2;
    }

    public EFunctionStatus getHeartDetect() {
        return heartDetect;
    }

    public EFunctionStatus getCountDown() {
        return countDown;
    }

    public EFunctionStatus getHidFuction() {
        return hidFuction;
    }

    public EFunctionStatus getSportModel() {
        return sportModel;
    }

    public EFunctionStatus getScreenStyleFunction() {
        return screenStyleFunction;
    }

    public EFunctionStatus getBeathFunction() {
        return beathFunction;
    }

    public EFunctionStatus getHrvFunction() {
        return hrvFunction;
    }

    public EFunctionStatus getScreenLightTime() {
        return screenLightTime;
    }

    public int getAllMsgLength() {
        return allMsgLength;
    }

    public int getWathcDay() {
        return wathcDay;
    }

    public int getContactMsgLength() {
        return contactMsgLength;
    }

    public int getSportmodelday() {
        return sportmodelday;
    }

    public int getScreenstyle() {
        return screenstyle;
    }

    public void setBp(EFunctionStatus bp) {
        this.bp = bp;
    }

    public void setDrink(EFunctionStatus drink) {
        this.drink = drink;
    }

    public void setLongseat(EFunctionStatus longseat) {
        this.longseat = longseat;
    }

    public void setWeChatSport(EFunctionStatus weChatSport) {
        this.weChatSport = weChatSport;
    }

    public void setCamera(EFunctionStatus camera) {
        this.camera = camera;
    }

    public void setFatigue(EFunctionStatus fatigue) {
        this.fatigue = fatigue;
    }

    public void setSpo2H(EFunctionStatus spo2H) {
        this.spo2H = spo2H;
    }

    public void setSpo2HAdjuster(EFunctionStatus spo2HAdjuster) {
        this.spo2HAdjuster = spo2HAdjuster;
    }

    public void setSpo2HBreathBreak(EFunctionStatus spo2HBreathBreak) {
        this.spo2HBreathBreak = spo2HBreathBreak;
    }

    public void setHeartWaring(EFunctionStatus heartWaring) {
        this.heartWaring = heartWaring;
    }

    public void setNightTurnSetting(EFunctionStatus nightTurnSetting) {
        this.nightTurnSetting = nightTurnSetting;
    }

    public void setWomen(EFunctionStatus women) {
        this.women = women;
    }

    public void setScreenLight(EFunctionStatus screenLight) {
        this.screenLight = screenLight;
    }

    public void setNewCalcSport(EFunctionStatus newCalcSport) {
        this.newCalcSport = newCalcSport;
    }

    public void setAngioAdjuster(EFunctionStatus angioAdjuster) {
        this.angioAdjuster = angioAdjuster;
    }

    public void setAlarm2(EFunctionStatus alarm2) {
        this.alarm2 = alarm2;
    }

    public void setHeartDetect(EFunctionStatus heartDetect) {
        this.heartDetect = heartDetect;
    }

    public void setCountDown(EFunctionStatus countDown) {
        this.countDown = countDown;
    }

    public void setHidFuction(EFunctionStatus hidFuction) {
        this.hidFuction = hidFuction;
    }

    public void setSportModel(EFunctionStatus sportModel) {
        this.sportModel = sportModel;
    }

    public void setScreenStyleFunction(EFunctionStatus screenStyleFunction) {
        this.screenStyleFunction = screenStyleFunction;
    }

    public void setBeathFunction(EFunctionStatus beathFunction) {
        this.beathFunction = beathFunction;
    }

    public void setHrvFunction(EFunctionStatus hrvFunction) {
        this.hrvFunction = hrvFunction;
    }

    public void setScreenLightTime(EFunctionStatus screenLightTime) {
        this.screenLightTime = screenLightTime;
    }

    public void setAllMsgLength(int allMsgLength) {
        this.allMsgLength = allMsgLength;
    }

    public void setWathcDay(int wathcDay) {
        this.wathcDay = wathcDay;
    }

    public void setContactMsgLength(int contactMsgLength) {
        this.contactMsgLength = contactMsgLength;
    }

    public void setSportmodelday(int sportmodelday) {
        this.sportmodelday = sportmodelday;
    }

    public void setScreenstyle(int screenstyle) {
        this.screenstyle = screenstyle;
    }

    @Override
    public String toString() {
        return "FunctionDeviceSupportData{" + "bp=" + bp + ", " + "drink=" + drink + ", " + "longseat=" + longseat + ", " + "weChatSport=" + weChatSport + ", " + "camera=" + camera + ", " + "fatigue=" + fatigue + ", " + "spo2H=" + spo2H + ", " + "spo2HAdjuster=" + spo2HAdjuster + ", " + "spo2HBreathBreak=" + spo2HBreathBreak + ", " + "heartWaring=" + heartWaring + ", " + "nightTurnSetting=" + nightTurnSetting + ", " + "women=" + women + ", " + "screenLight=" + screenLight + ", " + "newCalcSport=" + newCalcSport + ", " + "angioAdjuster=" + angioAdjuster + ", " + "alarm2=" + alarm2 + ", " + "heartDetect=" + heartDetect + ", " + "countDown=" + countDown + ", " + "hidFuction=" + hidFuction + ", " + "sportModel=" + sportModel + ", " + "screenStyleFunction=" + screenStyleFunction + ", " + "beathFunction=" + beathFunction + ", " + "hrvFunction=" + hrvFunction + ", " + "screenLightTime=" + screenLightTime + ", " + "allMsgLength=" + allMsgLength + ", " + "wathcDay=" + wathcDay + ", " + "contactMsgLength=" + contactMsgLength + ", " + "sportmodelday=" + sportmodelday + ", " + "screenstyle=" + screenstyle + "}";
    }
}
