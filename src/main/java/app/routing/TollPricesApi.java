/*
 * Downloads the toll price text and hands it to TollPricesCallback whole, without parsing it. Only
 * a missing or empty body counts as a failure.
 */
package app.routing;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class TollPricesApi {

    /**
     * The response is the price matrix as text, read by PutevUtils.parseCoordinateMatrix: two lines
     * per booth (RSD prices, then EUR prices), each with booths x categories comma-separated prices.
     * An empty body gives onFailure(99).
     */
    public static void fetchTollPrices(final TollPricesCallback callback) {
        HttpClient.get(
                "https://api.example/toll-prices",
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
                            if (responseBody == null || responseBody.length == 0) {
                                callback.onFailure(99);
                                return;
                            }
                            // Decoded as UTF-8. A body of only whitespace still counts as success.
                            callback.onSuccess(new String(responseBody, "UTF-8"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }


    public interface TollPricesCallback {
        void onSuccess(String prices);

        void onFailure(int status);
    }
}
