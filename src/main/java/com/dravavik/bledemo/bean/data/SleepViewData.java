package com.dravavik.bledemo.bean.data;

/** The sleep card of the band screen: title and total, light and deep sleep as display text. */
public class SleepViewData {
    private final String title;
    private final String total;
    private final String light;
    private final String deep;

    public SleepViewData(String title, String total, String light, String deep) {
        this.title = title;
        this.total = total;
        this.light = light;
        this.deep = deep;
    }
}
