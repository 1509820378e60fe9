/*
 * Handles the server reply to a push-token registration and saves the token locally only when the
 * reply confirms it. A reply is accepted when its JSON body is an object whose "status" member is
 * the string "ok". In that case the token and context held by the SendTokenTask are saved through
 * AppPreferences. Any other outcome is only logged, and nothing is saved.
 */
package api;

import android.util.Log;

import app.ui.AppPreferences;

import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class SendTokenCallback extends AsyncHttpResponseHandler {
    /**
     * Supplies the token and context used for saving after a confirmed reply.
     */
    final SendTokenTask task;


    SendTokenCallback(SendTokenTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // No body when the server cannot be reached.
        Log.e("PUS", "sendToken error " + statusCode + " body " + (responseBody == null ? null : new String(responseBody)));
        Log.i("ttd", "POSLAO TOKEN FAILURE: ");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String dataJson = "";
        Log.i("ttd", "POSLAO TOKEN: " + dataJson);
        try {
            dataJson +=  new String(responseBody);
            final JsonParser parser = new JsonParser();
            // A missing status member makes get return null, so getAsString throws and the catch
            // below logs it without saving.
            final String status =  parser.parse(dataJson).getAsJsonObject().get("status")
                                                           .getAsString();
            if ("ok".equals(status)) {
                Log.i("ttd", "DOBIO  TOKEN: " + dataJson);
                AppPreferences.saveFirebaseToken(this.task.token, this.task.context);
                Log.d("PUS", "sendToken success " + new String(responseBody));
            } else {
                Log.e("PUS", "sendToken error " + statusCode + " body " + new String(responseBody));
            }
        } catch (Exception e) {
            Log.e("PUS", "sendToken error " + statusCode + " body " + e.getMessage());
        }
    }
}
