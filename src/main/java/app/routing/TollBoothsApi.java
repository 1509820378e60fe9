/*
 * Downloads toll booths, their price categories and the price-matrix size in one JSON object. It
 * delivers all three to TollBoothsCallback together, or reports a status code on failure.
 */
package app.routing;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.talteria.srbije.entities.TollBooth;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TollBoothsApi {

    /**
     * The response is {"booths": [...], "categories": [...], "importedCount": n}; importedCount is
     * the size of the price matrix, and every booth's importIndex is below it. A missing key, or a booth
     * that Gson cannot convert, gives onFailure(99).
     */
    public static void fetchTollBooths(final TollBoothsCallback callback) {
        HttpClient.get(
                "https://api.example/toll-booths",
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        try {
                            // Callback exceptions are printed, not rethrown into the handler.
                            callback.onFailure(statusCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            // Parsed with org.json first to reach the three keys. The body is
                            // decoded with the default charset, and a body that is not a JSON
                            // object throws JSONException and reports 99.
                            final JSONObject jsonResponse = new JSONObject(new String(responseBody));
                            final JSONArray jsonCategories = jsonResponse.getJSONArray("categories");
                            // The array order is kept, so ["a","b","c"] gives three entries at
                            // indexes 0 to 2.
                            final String[] categories = new String[jsonCategories.length()];
                            for (int i = 0; i < categories.length; i++) {
                                categories[i] = jsonCategories.getString(i);
                            }
                            final int importedCount = jsonResponse.getInt("importedCount");
                            final Gson gson = new GsonBuilder().create();
                            // The booths array is serialized back to text and given to Gson, which
                            // fills each TollBooth by matching member names to fields.
                            final TollBooth[] booths = gson.fromJson(
                                    jsonResponse.getJSONArray("booths").toString(), TollBooth[].class);
                            // Reached only after all three keys have parsed, so the callback never
                            // gets partial data.
                            callback.onSuccess(booths, categories, importedCount);
                        } catch (JSONException | JsonSyntaxException e) {
                            callback.onFailure(99);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }


    public interface TollBoothsCallback {
        void onSuccess(TollBooth[] booths, String[] categories, int importedCount);

        void onFailure(int status);
    }
}
