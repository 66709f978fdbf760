package com.syrofen.megopush;

import android.content.Context;

/** Automation pushes of the push SDK; holds the context they are shown with. */
public class AutomationManager {

    private Context context;

    void setAutomationContext(Context context) {
        this.context = context;
    }
}
