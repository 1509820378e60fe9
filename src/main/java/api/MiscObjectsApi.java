/*
 * Fetches miscellaneous map objects from a fixed endpoint and builds MiscObject instances by hand
 * from a table-like JSON layout. The response is an object whose "objekti" member holds a
 * "records" array, and each record's values are read by position and passed to the MiscObject
 * constructor. The listener receives the full array, or onError with the HTTP status, or 99 when
 * any JSON lookup fails.
 */
package api;

import android.util.Log;

import com.talteria.srbije.entities.MiscObject;

import app.routing.HttpClient;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiscObjectsApi {

    public static void fetchMiscObjects(final MiscObjectsListener miscObjectsListener) {
        HttpClient.get(
                "https://api.example/objekti",
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        try {
                            Log.e("PUS", "MiscObjectsHandler httpFailure: " + statusCode + ".");
                            miscObjectsListener.onError(statusCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }



                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        final String strResponse = new String(responseBody);
                        try {
                            final JSONObject jsonResponse = new JSONObject(strResponse);
                            final JSONObject jsonObjectObjects =
                                    jsonResponse.getJSONObject("objekti");
                            final JSONArray jsonRecords =
                                    jsonObjectObjects.getJSONArray("records");
                            // The array is sized from the record count, so an empty records array
                            // yields a zero-length result rather than an error.
                            final MiscObject arrObj[] = new MiscObject[jsonRecords.length()];
                            JSONArray temp;

                            // Each record is a positional array of column values.
                            for (int i  = 0; i < jsonRecords.length(); i++) {
                                temp = jsonRecords.getJSONArray(i);
                                // Column 7 is passed before column 6, and column 0 is never read;
                                // a record shorter than eight values or a non-numeric value in a
                                // numeric column throws JSONException and aborts the whole batch
                                // with error 99.
                                arrObj[i] =
                                        new MiscObject(
                                                temp.getDouble(7),
                                                temp.getDouble(6),

                                                temp.getString(1),

                                                temp.getString(2),

                                                temp.getString(3),

                                                temp.getString(4),

                                                temp.getInt(5)
                                        );
                            }
                            // Reached only after every record has converted, so the listener never
                            // receives a partial array.
                            miscObjectsListener.onSuccess(arrObj);
                        } catch (JSONException e) {
                            miscObjectsListener.onError(99);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }


    /**
     * Errors are HTTP status codes, or 99 when the body cannot be parsed.
     */
    public interface MiscObjectsListener {
        void onSuccess(MiscObject[] arrObjects);
        void onError(int error);
    }
}
