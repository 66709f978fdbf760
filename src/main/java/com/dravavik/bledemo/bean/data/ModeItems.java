package com.dravavik.bledemo.bean.data;

import java.util.List;

/**
 * The band-model list the app keeps as JSON (pref "com.zeroner.app.APP_SDK_UPDATE_Content", or
 * the bundled asset modesdklist2default.txt): {"data":[...]}, one entry per model.
 */
public class ModeItems {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
