/*
 * Stand-in for SmartRefreshLayout's ClassicsHeader: a text line showing the refresh state. The
 * texts are static, so setting them changes every header; REFRESH_HEADER_LASTTIME is a
 * SimpleDateFormat pattern for the "last updated" line (empty: no such line).
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The library's ClassicsHeader also shows an arrow and a progress icon. This stub has only the
 * title and last-update text lines.
 */
public class ClassicsHeader extends LinearLayout {

    public static String REFRESH_HEADER_PULLDOWN = "Pull down to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing...";
    public static String REFRESH_HEADER_LOADING = "Loading...";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_FINISH = "Refresh finished";
    public static String REFRESH_HEADER_FAILED = "Refresh failed";
    public static String REFRESH_HEADER_LASTTIME = "'Last update' M-d HH:mm";

    public static final int STATE_PULLDOWN = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_FINISH = 3;

    private final TextView title;
    private final TextView lastTime;
    private Date lastUpdate;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        lastTime = new TextView(context);
        lastTime.setGravity(Gravity.CENTER);
        addView(title);
        addView(lastTime);
        setState(STATE_PULLDOWN);
    }

    /** Shows the text of a state (one of the STATE_ constants). */
    public void setState(int state) {
        switch (state) {
            case STATE_RELEASE:
                title.setText(REFRESH_HEADER_RELEASE);
                break;
            case STATE_REFRESHING:
                title.setText(REFRESH_HEADER_REFRESHING);
                break;
            case STATE_FINISH:
                title.setText(REFRESH_HEADER_FINISH);
                lastUpdate = new Date();
                break;
            default:
                title.setText(REFRESH_HEADER_PULLDOWN);
                break;
        }
        String pattern = REFRESH_HEADER_LASTTIME;
        if (lastUpdate == null || pattern == null || pattern.isEmpty()) {
            lastTime.setVisibility(GONE);
        } else {
            String text;
            try {
                text = new SimpleDateFormat(pattern, Locale.getDefault()).format(lastUpdate);
            } catch (IllegalArgumentException e) {
                text = pattern;
            }
            lastTime.setText(text);
            lastTime.setVisibility(VISIBLE);
        }
    }
}
