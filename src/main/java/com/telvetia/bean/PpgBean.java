/*
 * Holds one double sample set by the constructor, using the same field and accessor names as
 * EcgBean.
 */
package com.telvetia.bean;

public class PpgBean {

    private double EcgBeanData;

    public double getEcgBeanData() {
        return EcgBeanData;
    }

    public void setEcgBeanData(double ecgBeanData) {
        EcgBeanData = ecgBeanData;
    }

    public PpgBean(double data) {
        setEcgBeanData(data);
    }
}
