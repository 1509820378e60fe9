/*
 * Fetches the construction list from one fixed endpoint and hands it to a caller-supplied listener
 * asynchronously. The body must be a top-level JSON array, which Gson maps straight into
 * Construction objects, reading Date fields as year-month-day. The listener then gets either the
 * array or an error code.
 */
package api;

import com.talteria.srbije.entities.Construction;

import app.routing.HttpClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class ConstructionsApi {

    /**
     * HTTP failures reach onError with the status code, and JsonSyntaxException reaches it with 99. Any other
     * exception, including one thrown by the listener, is only printed and produces no callback.
     */
    public static void fetchConstructions(final ConstructionsListener listener) {
        HttpClient.get(
                "https://api.example/road-data",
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
                        // The body is decoded with the platform default charset before it is
                        // parsed.
                        final String strResponse = new String(responseBody);
                        try {
                            // A new Gson is built for each response; a Date value not in
                            // yyyy-MM-dd form makes fromJson throw JsonSyntaxException, which
                            // becomes error 99.
                            Gson gson = new GsonBuilder()
                                    .setDateFormat("yyyy-MM-dd")
                                    .create();

                            listener.onConstructions(
                                    gson.fromJson(strResponse, Construction[].class)
                            );
                        } catch (JsonSyntaxException e) {
                            listener.onError(99);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }


    /**
     * Both methods are called from the HTTP library's response handler; onError receives either an
     * HTTP status code or 99 for a body that cannot be parsed.
     */
    public interface ConstructionsListener {
        void onConstructions(Construction[] constructions);

        void onError(int error);
    }
}
