/*
 * Downloads delay records from a fixed endpoint and delivers them to a listener as Delay objects.
 * The body is first parsed as a JSON object to pull out the "zadrzavanja" array, which is
 * serialized again and handed to Gson with a date-time format. HTTP failures pass their status
 * code to onError, a missing key or malformed JSON reports 99, and any other exception is only
 * printed.
 */
package api;

import com.talteria.srbije.entities.Delay;

import app.routing.HttpClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class DelaysApi {

    public static void fetchDelays(final DelaysListener listener) {
        HttpClient.get(
                "https://api.example/zadrzavanja-t",
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        try {
                            listener.onError(statusCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            final String strResponse = new String(responseBody);
                            // org.json unwraps the envelope; getJSONArray throws JSONException
                            // when the key is absent or does not hold an array, which ends in
                            // onError(99).
                            final JSONObject jsonResponse = new JSONObject(strResponse);
                            final String delaysAsArray = jsonResponse
                                                                    .getJSONArray("zadrzavanja")
                                                                    .toString();
                            // Date fields must match the full yyyy-MM-dd HH:mm:ss pattern; a
                            // date-only value fails with JsonSyntaxException and is reported as
                            // error 99.
                            final Gson gson =
                                    new GsonBuilder()
                                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                            .create();
                            final Delay[] arrDelays = gson.fromJson(delaysAsArray, Delay[].class);
                            listener.onDelays(arrDelays);
                        } catch (JSONException | JsonSyntaxException e) {
                            listener.onError(99);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }


    /**
     * onError receives either an HTTP status code or 99, which marks a response that could not be
     * parsed.
     */
    public interface DelaysListener {
        void onDelays(Delay[] arrDelays);

        void onError(int error);
    }
}
