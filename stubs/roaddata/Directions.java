package roaddata;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the road-data server stand-in: directions (query origin, destination) between two places
 * of roads.json, found over its roads (fewest roads). Each road is one step, straight from place to
 * place through the toll plazas (of tolls.json) that the road lists. A place is named by the text
 * before its first comma, in any case; an unknown place answers NOT_FOUND, no road ZERO_RESULTS.
 */
class Directions extends Endpoint {
    private static final double EARTH_RADIUS = 6371009;
    /** Average speed on the roads, metres per second (90 km/h). */
    private static final double SPEED = 25;

    Directions(File dir) { super(dir); }

    @Override
    protected String answer(Map<String, String> params) throws IOException {
        JsonObject roads = readJson("roads.json").getAsJsonObject();
        Map<String, String> names = new HashMap<>();
        for (String name : roads.getAsJsonObject("places").keySet()) names.put(key(name), name);
        String origin = names.get(key(params.get("origin")));
        String destination = names.get(key(params.get("destination")));
        JsonObject result = new JsonObject();
        result.add("routes", new JsonArray());
        if (origin == null || destination == null) {
            result.addProperty("status", "NOT_FOUND");
            return result.toString();
        }
        // Breadth-first over the roads: the road that reached each place.
        Map<String, JsonObject> reachedBy = new HashMap<>();
        ArrayDeque<String> queue = new ArrayDeque<>();
        queue.add(origin);
        reachedBy.put(origin, null);
        while (!queue.isEmpty()) {
            String place = queue.remove();
            for (JsonElement e : roads.getAsJsonArray("roads")) {
                JsonObject road = e.getAsJsonObject();
                String next = other(road, place);
                if (next != null && !reachedBy.containsKey(next)) {
                    reachedBy.put(next, road);
                    queue.add(next);
                }
            }
        }
        if (origin.equals(destination) || !reachedBy.containsKey(destination)) {
            result.addProperty("status", "ZERO_RESULTS");
            return result.toString();
        }
        List<String> path = new ArrayList<>();
        for (String place = destination; place != null; place = other(reachedBy.get(place), place)) {
            path.add(0, place);
        }

        Map<String, double[]> plazas = new HashMap<>();
        for (JsonElement e : readJson("tolls.json").getAsJsonObject().getAsJsonArray("booths")) {
            JsonObject p = e.getAsJsonObject();
            plazas.put(p.get("title").getAsString(), new double[]{p.get("lat").getAsDouble(), p.get("lng").getAsDouble()});
        }
        JsonArray steps = new JsonArray();
        double[] box = {90, 180, -90, -180};
        long total = 0;
        for (int i = 1; i < path.size(); i++) {
            double[] from = place(roads, path.get(i - 1));
            double[] to = place(roads, path.get(i));
            JsonObject road = reachedBy.get(path.get(i));
            List<double[]> stepPoints = new ArrayList<>();
            for (JsonElement title : road.has("plazas") ? road.getAsJsonArray("plazas") : new JsonArray()) {
                stepPoints.add(plazas.get(title.getAsString()));
            }
            // The plazas are listed from the road's "from" end.
            if (!road.get("from").getAsString().equals(path.get(i - 1))) {
                Collections.reverse(stepPoints);
            }
            stepPoints.add(0, from);
            stepPoints.add(to);
            JsonArray points = new JsonArray();
            double length = 0;
            for (int j = 0; j < stepPoints.size(); j++) {
                double[] p = stepPoints.get(j);
                points.add(latLng(p));
                box[0] = Math.min(box[0], p[0]);
                box[1] = Math.min(box[1], p[1]);
                box[2] = Math.max(box[2], p[0]);
                box[3] = Math.max(box[3], p[1]);
                if (j > 0) {
                    double[] d = metres(p, stepPoints.get(j - 1));
                    length += Math.hypot(d[0], d[1]);
                }
            }
            JsonObject step = new JsonObject();
            step.addProperty("html_instructions", "Vozite <b>" + road.get("road").getAsString()
                    + "</b> do <b>" + path.get(i) + "</b>");
            step.add("distance", value(Math.round(length)));
            step.add("points", points);
            steps.add(step);
            total += Math.round(length);
        }
        JsonObject bounds = new JsonObject();
        bounds.add("southwest", latLng(new double[]{box[0], box[1]}));
        bounds.add("northeast", latLng(new double[]{box[2], box[3]}));
        JsonObject leg = new JsonObject();
        leg.add("distance", value(total));
        leg.add("duration", value(Math.round(total / SPEED)));
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.add("bounds", bounds);
        route.add("legs", legs);
        result.getAsJsonArray("routes").add(route);
        result.addProperty("status", "OK");
        return result.toString();
    }

    private static String key(String name) {
        return name == null ? "" : name.split(",")[0].trim().toLowerCase(Locale.ROOT);
    }

    /** The place at the other end of the road, or null when the road does not touch place. */
    private static String other(JsonObject road, String place) {
        if (road == null) return null;
        String from = road.get("from").getAsString(), to = road.get("to").getAsString();
        return from.equals(place) ? to : to.equals(place) ? from : null;
    }

    private static double[] place(JsonObject roads, String name) {
        JsonArray p = roads.getAsJsonObject("places").getAsJsonArray(name);
        return new double[]{p.get(0).getAsDouble(), p.get(1).getAsDouble()};
    }

    /** East and north offsets in metres of p from origin, in the plane around their mid-point. */
    private static double[] metres(double[] origin, double[] p) {
        double cosLat = Math.cos(Math.toRadians((origin[0] + p[0]) / 2));
        return new double[]{Math.toRadians(p[1] - origin[1]) * cosLat * EARTH_RADIUS,
                Math.toRadians(p[0] - origin[0]) * EARTH_RADIUS};
    }

    private static JsonObject latLng(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }

    private static JsonObject value(long value) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        return o;
    }
}
