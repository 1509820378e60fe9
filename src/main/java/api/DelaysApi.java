package api;

import com.talteria.srbije.entities.Delay;

import app.routing.HttpClient;

import http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class DelaysApi {

    /**
     * The response must be an object whose "zadrzavanja" array is re-serialized and converted to
     * Delay[].
     */
    public static void fetchDelays(final DelaysListener listener) {
        HttpClient.get(
                "https://api.example/zadrzavanja-t",
                new ResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, N2.e_2[] headers, byte[] responseBody, Throwable error) {
                        try {
                            listener.onError(statusCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onSuccess(int statusCode, N2.e_2[] headers, byte[] responseBody) {
                        // Decoding sits inside the try, so a null body goes to the generic catch
                        // and no callback fires.
                        try {
                            final String strResponse = new String(responseBody);
                            final JSONObject jsonResponse = new JSONObject(strResponse);
                            // A missing key, or a value that is not an array, throws JSONException
                            // and leads to onError(99).
                            final String delaysAsArray = jsonResponse
                                                                    .getJSONArray("zadrzavanja")
                                                                    .toString();
                            final d2.e_2 gson =
                                    new d2.f_2()
                                            .c("yyyy-MM-dd HH:mm:ss")
                                            .b();
                            final Delay[] arrDelays = gson.j(delaysAsArray, Delay[].class);
                            listener.onDelays(arrDelays);
                        } catch (JSONException e) {
                            listener.onError(99);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }


    public interface DelaysListener {
        void onDelays(Delay[] arrDelays);

        void onError(int error);
    }
}
