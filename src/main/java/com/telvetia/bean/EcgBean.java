/*
 * Serializable snapshot of one EcgInfo reading. The constructor copies its HR, SBP and DBP values,
 * two off flags and five health indexes, and stores a separate double supplied by the caller. No
 * field is computed; each value comes only from the constructor's setter calls or from later
 * setter use.
 */
package com.telvetia.bean;

import com.zjw.zhbraceletsdk.bean.EcgInfo;

import java.io.Serializable;

/**
 * All fields are primitives, so default Java serialization covers the whole object.
 */
public class EcgBean implements Serializable{

    private int EcgBeanHR;
    private int EcgBeanDBP;
    private int EcgBeanSBP;
    /**
     * Not read from EcgInfo; it holds the constructor's d argument.
     */
    private double EcgBeanData;

    /**
     * Copied from EcgInfo.getEcgFallOff().
     */
    private boolean EcgBeanOff;
    /**
     * Copied from EcgInfo.getGuideOff().
     */
    private boolean EcgBeanGuide;

    public int getEcgBeanHR() {
        return EcgBeanHR;
    }

    public void setEcgBeanHR(int ecgBeanHR) {
        EcgBeanHR = ecgBeanHR;
    }

    public int getEcgBeanDBP() {
        return EcgBeanDBP;
    }

    public void setEcgBeanDBP(int ecgBeanDBP) {
        EcgBeanDBP = ecgBeanDBP;
    }

    public int getEcgBeanSBP() {
        return EcgBeanSBP;
    }

    public void setEcgBeanSBP(int ecgBeanSBP) {
        EcgBeanSBP = ecgBeanSBP;
    }

    public double getEcgBeanData() {
        return EcgBeanData;
    }

    public void setEcgBeanData(double ecgBeanData) {
        EcgBeanData = ecgBeanData;
    }

    public boolean getEcgBeanOff() {
        return EcgBeanOff;
    }

    public void setEcgBeanOff(boolean ecgBeanOff) {
        EcgBeanOff = ecgBeanOff;
    }

    public boolean getEcgBeanGuide() {
        return EcgBeanGuide;
    }

    public void setEcgBeanGuide(boolean ecgBeanGuide) {
        EcgBeanGuide = ecgBeanGuide;
    }


    public int getHealthHrvIndex() {
        return HealthHrvIndex;
    }

    public void setHealthHrvIndex(int index) {
        HealthHrvIndex = index;
    }

    public int getHealthFatigueIndex() {
        return HealthFatigueIndex;
    }

    public void setHealthFatigueIndex(int index) {
        HealthFatigueIndex = index;
    }

    public int getHealthLoadIndex() {
        return HealthLoadIndex;
    }

    public void setHealthLoadIndex(int index) {
        HealthLoadIndex = index;
    }

    public int getHealthBodyIndex() {
        return HealthBodyIndex;
    }

    public void setHealthBodyIndex(int index) {
        HealthBodyIndex = index;
    }

    public int getHealtHeartIndex() {
        return HealtHeartIndex;
    }

    public void setHealtHeartIndex(int index) {
        HealtHeartIndex = index;
    }

    /**
     * Declared after their accessors, which Java allows; like the fields above, they are filled
     * from EcgInfo in the constructor.
     */
    private int HealthHrvIndex;
    private int HealthFatigueIndex;
    private int HealthLoadIndex;
    private int HealthBodyIndex;
    private int HealtHeartIndex;

    /**
     * Copies each reading from ecgInfo through the setters; ecgInfo must be non-null because its
     * getters are called directly.
     */
    public EcgBean(EcgInfo ecgInfo, double d) {
        setEcgBeanHR(ecgInfo.getEcgHR());
        setEcgBeanSBP(ecgInfo.getEcgSBP());
        setEcgBeanDBP(ecgInfo.getEcgDBP());
        setEcgBeanOff(ecgInfo.getEcgFallOff());
        setEcgBeanGuide(ecgInfo.getGuideOff());
        // Set from the caller's value, independent of ecgInfo.
        setEcgBeanData(d);

        setHealthHrvIndex(ecgInfo.getHealthHrvIndex());
        setHealthFatigueIndex(ecgInfo.getHealthFatigueIndex());
        setHealthLoadIndex(ecgInfo.getHealthLoadIndex());
        setHealthBodyIndex(ecgInfo.getHealthBodyIndex());
        setHealtHeartIndex(ecgInfo.getHealtHeartIndex());



    }
}
