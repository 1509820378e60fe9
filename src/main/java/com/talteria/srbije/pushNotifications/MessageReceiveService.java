/*
 * Receives push messages and device tokens from Firebase Cloud Messaging. Unless the user has
 * turned these notifications off, each incoming message is shown as a notification with fixed
 * texts, and tapping it opens MainActivity. The payload is not read; only the sender is logged. On
 * Android O and later, the channel named by the builder is registered before the notification is
 * posted. New tokens are handed to TokenSender.
 */
package com.talteria.srbije.pushNotifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talteria.srbije.MainActivity;
import com.talteria.srbije.R;
import com.talteria.srbije.news.NewsActivity;

import java.util.Random;

import api.TokenSender;

import app.parcel.NotificationChannelFactory;
import app.ui.AppPreferences;

import notifications.NotificationChannelSupport;

public class MessageReceiveService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.i("ttd", "STIGLA JE: " + remoteMessage.getFrom());
        // Turned off in the settings: nothing is shown.
        if (!AppPreferences.isFirebaseNotificationEnabled(this)) return;

        Context ctx = getBaseContext();
        Intent intent = new Intent(ctx, MainActivity.class);
        // Puts -1 under the extra key that NewsActivity exposes.
        intent.putExtra(NewsActivity.newsIdExtra, -1);
        // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP removes
        // activities above an existing MainActivity in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code comes from the clock, so messages at different milliseconds get
        // separate PendingIntents; with FLAG_UPDATE_CURRENT, a matching one would have its extras
        // replaced.
        PendingIntent pi = PendingIntent.getActivity(ctx, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, "notificationChannel")
                .setSmallIcon(R.drawable.ic_menu_report)
                .setContentTitle(ctx.getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText("STIGLA JE"))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentText("Poruka")
                .setContentInfo("INFO")
                .setTicker("TICKER")
        ;

        builder.setContentIntent(pi);

        Notification notific = builder.build();
        // Auto-cancel removes the notification once the user taps it.
        notific.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // builder's channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelSupport.prepare();
            // The id matches the one given to the builder. Calling createNotificationChannel again
            // for an existing id adds no second channel, so this can repeat for every message.
            NotificationChannel notificationChannel = NotificationChannelFactory.create("notificationChannel", ctx.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.YELLOW);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }

        if (mNotificationManager != null) {
            Random random = new Random();
            // A random id per message gives each message its own notification instead of replacing
            // the previous one.
            final int notificationId = random.nextInt();
            mNotificationManager.notify(notificationId, notific);
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.i("ttd", " MSSSERIVCE SEND TOKEN SRVICE");
        // Passes the refreshed token on, with this service as the context.
        TokenSender.sendToken(token, this);
    }
}
