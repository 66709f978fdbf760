package com.syrofen.megopush.slave.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Opened by tapping a push notification (extras "type", "link", "id"): a link other than "NA" is
 * opened in a viewer, otherwise the app's launcher screen is brought up. It shows nothing itself.
 */
public class DummyNotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String link = getIntent().getStringExtra("link");
        Intent open;
        if (!TextUtils.isEmpty(link) && !link.equalsIgnoreCase("NA")) {
            open = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        } else {
            open = getPackageManager().getLaunchIntentForPackage(getPackageName());
        }
        if (open != null) {
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(open);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
