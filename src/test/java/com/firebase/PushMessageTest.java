/*
 * Feeds data messages into the messaging service built by Robolectric and reads what it posts
 * through the shadow NotificationManager. The tests check the text taken from the JSON payload,
 * the activity the tap opens, that two notifications can each be sent, and that a payload which is
 * not JSON posts nothing.
 */
package com.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dalnolor.newperiodtrac.PeriodTrackNewActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** The app side: a push message becomes a notification that opens the period tracker. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * Each call builds a fresh service. The manager comes from the same application, so
     * notifications from earlier calls in one test remain.
     */
    private static NotificationManager post(String message) {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The data map key "message" holds a JSON string whose own "message" field carries the
        // text.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("message", message)));
        return (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void messageBecomesNotificationOpeningPeriodTracker() {
        NotificationManager nm = post("{\"message\":\"Your period may start in 2 days\"}");
        // get(0) is the first notification posted, and this test posts only once.
        Notification n = Shadows.shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Your period may start in 2 days", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        Intent opens = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(PeriodTrackNewActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void eachOfTwoNotificationsCanBeTapped() throws Exception {
        Notification first = Shadows.shadowOf(post("{\"message\":\"Drink water\"}")).getAllNotifications().get(0);
        NotificationManager nm = post("{\"message\":\"Log your period\"}");
        // The manager still holds the first message's notification, so the newest one sits at
        // size() - 1.
        Notification second = Shadows.shadowOf(nm).getAllNotifications().get(Shadows.shadowOf(nm).size() - 1);
        // PendingIntent.send() throws CanceledException for a canceled intent, which fails the
        // test.
        first.contentIntent.send();
        second.contentIntent.send();
    }

    @Test
    public void messageWithoutTextPostsNothing() {
        // "plain text" cannot be parsed as JSON, so zero notifications are expected.
        assertEquals(0, Shadows.shadowOf(post("plain text")).getAllNotifications().size());
    }
}
