/*
 * Requests a road route between two place names. It turns the JSON answer into a point path,
 * bounds, total distance and duration, and a list of steps for DirectionsCallback. Only the first
 * route and its first leg are read. Each response ends in one callback, onRoute or onFailure,
 * unless the callback itself throws.
 */
package app.routing;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.talteria.srbije.entities.Route;
import com.talteria.srbije.entities.Step;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class DirectionsApi {

    /**
     * Asks for the road from the route's origin to its destination. The answer carries a status
     * ("OK", or "ZERO_RESULTS" when the two places have no road between them, which gives
     * onFailure(98)) and one route: bounds, leg distance (m) and duration (s), and the steps, each
     * with its instruction, distance and points. An unreadable answer gives onFailure(99).
     */
    public static void fetchDirectionsNoWaypoints(Context context, Route route, final DirectionsCallback callback) {
        String url;
        try {
            // URL encoding turns spaces into '+' and commas into %2C, so free-text place names
            // survive in the query.
            url = "https://api.example/directions?origin=" + URLEncoder.encode(route.getFrom(), "UTF-8")
                    + "&destination=" + URLEncoder.encode(route.getTo(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this branch does not run in practice. Wrapping keeps
            // the method free of a checked exception.
            throw new IllegalStateException(e);
        }
        HttpClient.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                callback.onFailure(statusCode);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Both lists fill step by step and are handed over only once the whole answer has
                // been read.
                List<LatLng> points = new ArrayList<>();
                List<Step> steps = new ArrayList<>();
                // Declared outside the try so they are definitely assigned at onRoute. Each catch
                // returns, so the compiler accepts the later use.
                LatLngBounds bounds;
                int distance;
                int duration;
                try {
                    JSONObject response = new JSONObject(new String(responseBody, "UTF-8"));
                    // Any status other than OK reports 98 before any route data is read.
                    if (!"OK".equals(response.getString("status"))) {
                        callback.onFailure(98);
                        return;
                    }
                    // Only routes[0] and legs[0] are used. An empty array throws JSONException and
                    // reports 99.
                    JSONObject jsonRoute = response.getJSONArray("routes").getJSONObject(0);
                    JSONObject jsonBounds = jsonRoute.getJSONObject("bounds");
                    bounds = new LatLngBounds(toLatLng(jsonBounds.getJSONObject("southwest")),
                            toLatLng(jsonBounds.getJSONObject("northeast")));
                    JSONObject leg = jsonRoute.getJSONArray("legs").getJSONObject(0);
                    distance = leg.getJSONObject("distance").getInt("value");
                    duration = leg.getJSONObject("duration").getInt("value");
                    JSONArray jsonSteps = leg.getJSONArray("steps");
                    for (int i = 0; i < jsonSteps.length(); i++) {
                        JSONObject jsonStep = jsonSteps.getJSONObject(i);
                        JSONArray jsonPoints = jsonStep.getJSONArray("points");
                        List<LatLng> stepPoints = new ArrayList<>();
                        // With steps [a,b,c] and [c,d], the path becomes [a,b,c,d], while the
                        // second Step keeps its full list [c,d].
                        for (int j = 0; j < jsonPoints.length(); j++) {
                            stepPoints.add(toLatLng(jsonPoints.getJSONObject(j)));
                        }
                        // Consecutive steps share their joining point; the whole path keeps it once.
                        points.addAll(points.isEmpty() ? stepPoints : stepPoints.subList(1, stepPoints.size()));
                        // The instruction text is passed on as given, HTML markup included.
                        steps.add(new Step(jsonStep.getString("html_instructions"),
                                jsonStep.getJSONObject("distance").getInt("value"), stepPoints));
                    }
                } catch (JSONException | UnsupportedEncodingException e) {
                    callback.onFailure(99);
                    return;
                }
                // Called outside the try, so an exception thrown by onRoute is not turned into
                // failure 99.
                callback.onRoute(points, bounds, distance, duration, steps);
            }
        });
    }

    private static LatLng toLatLng(JSONObject point) throws JSONException {
        return new LatLng(point.getDouble("lat"), point.getDouble("lng"));
    }

    public interface DirectionsCallback {
        void onRoute(List<LatLng> points, LatLngBounds bounds, int distance, int time, List<Step> steps);

        void onFailure(int errMsg);
    }
}
