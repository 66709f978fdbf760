package com.syrofen.messagecenter;

import android.content.Context;

/** Holder of the message center's unread count for the screen that shows the message button. */
public class MessageCountApp {

    private final Context context;

    public MessageCountApp(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
