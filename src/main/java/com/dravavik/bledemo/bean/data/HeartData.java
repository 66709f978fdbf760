package com.dravavik.bledemo.bean.data;

/** The heart card of the band screen: a title and the current value as display text. */
public class HeartData {
    private final String title;
    private final String value;

    public HeartData(String title, String value) {
        this.title = title;
        this.value = value;
    }
}
