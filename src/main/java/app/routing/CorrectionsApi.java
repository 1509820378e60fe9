/*
 * Downloads the correction list through the shared HttpClient and hands it to CorrectionsCallback,
 * or reports a status code when the request or the parsing fails.
 */
package app.routing;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.talteria.srbije.entities.Correction;

import cz.msebera.android.httpclient.Header;

public class CorrectionsApi {

    /**
     * The response is a JSON array of corrections. HTTP failures reach onFailure with the status
     * code, a body that does not parse with 99.
     */
    public static void fetchCorrections(final CorrectionsCallback callback) {
        HttpClient.get(
                "https://api.example/corrections",
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Callback exceptions are printed here rather than thrown into the
                        // response handler.
                        try {
                            callback.onFailure(statusCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            // new String uses the platform default charset.
                            final String strResponse = new String(responseBody);
                            final Gson gson = new GsonBuilder().create();
                            // Gson fills each Correction by matching JSON member names to its
                            // fields. An empty body or a literal null gives a null array, and so
                            // failure 99.
                            final Correction[] corrections = gson.fromJson(strResponse, Correction[].class);
                            if (corrections == null) {
                                callback.onFailure(99);
                                return;
                            }
                            callback.onSuccess(corrections);
                        } catch (JsonSyntaxException e) {
                            callback.onFailure(99);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }


    public interface CorrectionsCallback {
        void onSuccess(Correction[] corrections);

        void onFailure(int status);
    }
}
