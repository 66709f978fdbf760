package com.syrofen.messagecenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.syrofen.messagecenter.prefrences.AppPreference;

/**
 * In-app message center. initMessageCenter reports the stored button colour ("messagecenter_config",
 * "NA" when none is stored, in which case callers use the app theme colour);
 * startMessageCenterUser opens the message screen.
 */
public class MessageCenterSDK {

    public interface MessageCenterInterface {
        void success(String config);

        void failure(String error);
    }

    public static void initMessageCenter(Context context, MessageCenterInterface callback) {
        if (callback == null) {
            return;
        }
        if (context == null) {
            callback.failure("No context");
            return;
        }
        callback.success(new AppPreference(context).getString("messagecenter_config"));
    }

    /** Opens the message screen; fromUser marks a tap by the user (as opposed to a notification). */
    public static void startMessageCenterUser(Context context, boolean fromUser) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        intent.putExtra("from_user", fromUser);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The message screen: the app has no messages stored on the device, so it says so. */
    public static class MessageCenterActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setTitle("Messages");
            TextView empty = new TextView(this);
            empty.setGravity(Gravity.CENTER);
            empty.setText("No messages yet");
            setContentView(empty);
        }
    }
}
