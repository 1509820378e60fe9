/*
 * Registers a push token with the server only when it differs from the token last saved as sent. A
 * null or empty token is only logged. A new token is posted to the main looper, where a
 * SendTokenTask starts the request.
 */
package api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.ui.AppPreferences;

public class TokenSender {

    public static void sendToken(String token, Context context) {
        Log.i("ttd", "SEND TOKEN");
        if ((token != null) && (token.length() > 0)) {
            final String sentToken = AppPreferences.getFirebaseToken(context);
            Log.i("ttd", "SENT TOKRN JE");
            if (token.equals(sentToken)) {
                Log.i("ttd", "TOKEN JE POSLAT TOKEN");
                Log.d("PUS", "token was already sent");
            } else {
                Log.d("PUS", "token already sent, now sending a new one");
                // Posting defers the task to the main thread's queue, so sendToken returns before
                // the request begins.
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new SendTokenTask(token, context));
            }
        } else {
            Log.i("ttd", "POSLAO TOKEN: POST EEE");
            Log.e("PUS", "not sending token it's empty/null");
        }
    }
}
