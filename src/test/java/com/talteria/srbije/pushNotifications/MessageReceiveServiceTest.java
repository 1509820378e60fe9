/*
 * Feeds a RemoteMessage straight into MessageReceiveService and inspects what reaches the
 * notification manager. With notifications on, there must be exactly one notification. It must be
 * posted on the "notificationChannel" channel, cancel itself when tapped, and open MainActivity.
 * With the setting saved as off, nothing may be posted.
 */
package com.talteria.srbije.pushNotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.talteria.srbije.MainActivity;
import com.talteria.srbije.news.NewsActivity;

import app.ui.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageReceiveServiceTest {

  @Test
  public void aMessagePostsOneNotificationOnTheChannelThatOpensMainActivity() {
    Bundle data = new Bundle();
    data.putString("from", "/topics/news");
    // The message holds only a sender topic and no news id.
    Robolectric.setupService(MessageReceiveService.class).onMessageReceived(new RemoteMessage(data));

    NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    assertNotNull(manager.getNotificationChannel("notificationChannel"));
    assertEquals(1, shadowOf(manager).getAllNotifications().size());
    Notification notification = shadowOf(manager).getAllNotifications().get(0);
    assertEquals("notificationChannel", notification.getChannelId());
    // The mask keeps only the auto-cancel bit, so other flags may also be set.
    assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);

    Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    // Without a news id, the tap intent must carry -1 as the news-id extra. The default of 0 used
    // here differs from -1, so a missing extra fails the check.
    assertEquals(-1, tap.getIntExtra(NewsActivity.newsIdExtra, 0));
  }

  @Test
  public void notificationsTurnedOffInTheSettingsShowNothing() {
    // Even an empty message must be ignored once the setting is off.
    AppPreferences.saveFirebaseNotificationEnabled(false, RuntimeEnvironment.getApplication());
    Robolectric.setupService(MessageReceiveService.class).onMessageReceived(new RemoteMessage(new Bundle()));
    NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    assertEquals(0, shadowOf(manager).getAllNotifications().size());
  }
}
