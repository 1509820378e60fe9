/*
 * When run, posts a push-token registration as form parameters to a fixed endpoint and hands the
 * reply to SendTokenCallback. It keeps the token and context so the callback can save the token
 * after a successful reply.
 */
package api;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.RequestParams;

import app.routing.HttpClient;

class SendTokenTask implements Runnable {
    final String token;
    final Context context;

    SendTokenTask(String token, Context context) {
        this.token = token;
        this.context = context;
    }

    @Override
    public void run() {
        // RequestParams takes alternating keys and values, so the list must stay even in length,
        // with each key directly before its value.
        final RequestParams parameters = new RequestParams(
                /* [0 - 1] */  "action",          "put",
                /* [2 - 3] */  "user_id",         "0",
                /* [4 - 5] */  "api_key",         "YOUR_API_KEY",
                /* [6 - 7] */  "module",          "push",
                /* [8 - 9] */  "resource",        "register",
                /* [10- 11] */ "token",           token,
                /* [12- 13] */ "appcode",         "YOUR_APP_CODE",
                /* [14- 15] */ "platform",        "android"
        );

        Log.i("ttd", "POSLAO TOKEN URLLLLL: https://api.example/send-token");

        HttpClient.post(
                "https://api.example/send-token",
                parameters,
                new SendTokenCallback(this)
        );
    }
}
