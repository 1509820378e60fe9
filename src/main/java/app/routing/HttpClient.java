/*
 * Sends all GET and POST requests through one AsyncHttpClient, after first rewriting the base
 * address when the roaddata.base property is set.
 */
package app.routing;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * One shared AsyncHttpClient for every request. The system property "roaddata.base"
 * (e.g. http://127.0.0.1:8089/) takes the place of the code's base address
 * https://api.example/; without it the address stays as written.
 */
public class HttpClient {
    public static final String BASE_URL = "https://api.example/";

    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void get(String url, AsyncHttpResponseHandler handler) {
        client.get(resolve(url), handler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(resolve(url), params, handler);
    }

    static String resolve(String url) {
        final String base = System.getProperty("roaddata.base");
        if (base != null && url.startsWith(BASE_URL)) {
            // The base needs its own trailing '/', because the kept tail starts after BASE_URL's
            // slash.
            return base + url.substring(BASE_URL.length());
        }
        return url;
    }
}
