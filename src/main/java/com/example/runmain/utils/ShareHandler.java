package com.example.runmain.utils;

import android.content.Context;

/**
 * The run tracker's share helper: the app's ShareHandler (chooser of ACTION_SEND intents) for the
 * given module.
 */
public class ShareHandler extends com.dravavik.social.ShareHandler {

	public ShareHandler(Context context, String module) {
		super(context, module);
	}
}
