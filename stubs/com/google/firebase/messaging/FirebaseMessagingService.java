package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service (not served as a jar, and its delivery is a Google
 * server): a plain Service whose two callbacks the app overrides. Nothing delivers messages or tokens
 * here; a caller hands them in by calling onMessageReceived / onNewToken.
 */
public class FirebaseMessagingService extends Service {

    /** A push message arrived. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** A new registration token was issued for this app instance. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // This stub gives no binder, while the library's service returns its own.
        return null;
    }
}
