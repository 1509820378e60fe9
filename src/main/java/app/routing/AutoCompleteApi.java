/*
 * Fetches route-search suggestions through the shared HttpClient and reports them to
 * AutoCompleteCallback: the parsed array on success, or a status code on failure.
 */
package app.routing;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class AutoCompleteApi {

    /**
     * The response is a JSON array of place names for the route search. HTTP failures reach
     * onFailure with the status code, a body that does not parse with 99.
     */
    public static void fetchAutoCompleteEntries(final AutoCompleteCallback callback) {
        HttpClient.get(
                "https://api.example/autocomplete",
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Exceptions thrown by the callback are printed and not passed back into
                        // the HTTP handler.
                        try {
                            callback.onFailure(statusCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            // Decoded with the platform default charset.
                            final String strResponse = new String(responseBody);
                            final Gson gson = new GsonBuilder().create();
                            // Example: the body ["A","B"] yields a two-element array. An empty
                            // body or the JSON null makes Gson return null, which reports 99.
                            final String[] entries = gson.fromJson(strResponse, String[].class);
                            if (entries == null) {
                                callback.onFailure(99);
                                return;
                            }
                            callback.onSuccess(entries);
                        } catch (JsonSyntaxException e) {
                            callback.onFailure(99);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }


    public interface AutoCompleteCallback {
        void onSuccess(String[] entries);

        void onFailure(int status);
    }
}
