/*
 * A thin wrapper over the NotificationChannel constructor, which exists only from API level 26, so
 * callers must check the SDK level first.
 */
package app.parcel;

import android.app.NotificationChannel;

/**
 * Makes the notification channel that MessageReceiveService registers before posting (Android 8+).
 */
public class NotificationChannelFactory {

    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
