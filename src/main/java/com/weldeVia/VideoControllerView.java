package com.weldeVia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

/** Play/pause and seek controls shown over an asana video. */
public class VideoControllerView extends MediaController {

    public VideoControllerView(Context context) {
        super(context);
    }

    public VideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
