package api;

import com.talteria.srbije.entities.Construction;

import app.routing.HttpClient;

import d2.t_2;

import http.ResponseHandler;

public class ConstructionsApi {

    /**
     * HTTP failures reach onError with the status code, and t_2 reaches it with 99. Any other
     * exception, including one thrown by the listener, is only printed and produces no callback.
     */
    public static void fetchConstructions(final ConstructionsListener listener) {
        HttpClient.get(
                "https://api.example/road-data",
                new ResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, N2.e_2[] headers, byte[] responseBody, Throwable error) {
                        try {
                            // Guarded so that an exception from the listener never propagates back
                            // into the response handler.
                            listener.onError(statusCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, N2.e_2[] headers, byte[] responseBody) {
                        // Decoded with the platform default charset.
                        final String strResponse = new String(responseBody);
                        try {
                            d2.e_2 gson = new d2.f_2()
                                    .c("yyyy-MM-dd")
                                    .b();

                            listener.onConstructions(
                                    gson.j(strResponse, Construction[].class)
                            );
                        } catch (t_2 e) {
                            listener.onError(99);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }


    public interface ConstructionsListener {
        void onConstructions(Construction[] constructions);

        void onError(int error);
    }
}
