/* Stand-in for the VP band SDK's PwdData: answer to the password check (versions, device number, some switches). */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EFunctionStatus;

public class PwdData implements java.io.Serializable {
    private String deviceVersion;
    private String deviceTestVersion;
    private int deviceNumber;
    private boolean haveDrinkData;
    private EFunctionStatus openNightTurnWriste;
    private EFunctionStatus findPhoneFunction;
    private EFunctionStatus wearDetectFunction;

    public PwdData() {
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getDeviceTestVersion() {
        return deviceTestVersion;
    }

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public boolean isHaveDrinkData() {
        return haveDrinkData;
    }

    public EFunctionStatus isOpenNightTurnWriste() {
        return openNightTurnWriste;
    }

    public void setOpenNightTurnWriste(EFunctionStatus openNightTurnWriste) {
        this.openNightTurnWriste = openNightTurnWriste;
    }

    public EFunctionStatus getFindPhoneFunction() {
        return findPhoneFunction;
    }

    public EFunctionStatus getWearDetectFunction() {
        return wearDetectFunction;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setDeviceTestVersion(String deviceTestVersion) {
        this.deviceTestVersion = deviceTestVersion;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setHaveDrinkData(boolean haveDrinkData) {
        this.haveDrinkData = haveDrinkData;
    }

    public void setFindPhoneFunction(EFunctionStatus findPhoneFunction) {
        this.findPhoneFunction = findPhoneFunction;
    }

    public void setWearDetectFunction(EFunctionStatus wearDetectFunction) {
        this.wearDetectFunction = wearDetectFunction;
    }

    @Override
    public String toString() {
        return "PwdData{" + "deviceVersion=" + deviceVersion + ", " + "deviceTestVersion=" + deviceTestVersion + ", " + "deviceNumber=" + deviceNumber + ", " + "haveDrinkData=" + haveDrinkData + ", " + "openNightTurnWriste=" + openNightTurnWriste + ", " + "findPhoneFunction=" + findPhoneFunction + ", " + "wearDetectFunction=" + wearDetectFunction + "}";
    }
}
