/* Stand-in for the VP band SDK's PersonInfoData: user data sent to the band (cm, kg, years, step goal). */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ESex;

public class PersonInfoData implements java.io.Serializable {
    private ESex sex;
    private int height;
    private int weight;
    private int age;
    private int stepAim;

    public PersonInfoData() {
    }

    public PersonInfoData(ESex sex, int height, int weight, int age, int stepAim) {
        this.sex = sex;
        this.height = height;
        this.weight = weight;
        this.age = age;
        this.stepAim = stepAim;
    }

    public ESex getSex() {
        return sex;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public int getAge() {
        return age;
    }

    public int getStepAim() {
        return stepAim;
    }

    public void setSex(ESex sex) {
        this.sex = sex;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setStepAim(int stepAim) {
        this.stepAim = stepAim;
    }

    @Override
    public String toString() {
        return "PersonInfoData{" + "sex=" + sex + ", " + "height=" + height + ", " + "weight=" + weight + ", " + "age=" + age + ", " + "stepAim=" + stepAim + "}";
    }
}
