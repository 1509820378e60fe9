package roaddata;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Executors;

/**
 * Stand-in for the road-data server behind https://api.example/: plain HTTP on 127.0.0.1, every
 * endpoint the app calls, answers built from the JSON files in stubs/roaddata/data (or the folder
 * in the system property roaddata.data). The app is pointed at it with the system property
 * roaddata.base=http://127.0.0.1:PORT/ (see app.routing.HttpClient).
 * Start: java -cp CLASSES:gson.jar roaddata.RoadDataServer [port, default 8089 or -Droaddata.port]
 */
public class RoadDataServer {
    public static final int DEFAULT_PORT = 8089;

    /** Every endpoint, one handler each, registered here. */
    static void register(HttpServer server, File dir) {
        server.createContext("/road-data", new JsonFile(dir, "constructions.json"));
        server.createContext("/zadrzavanja-t", new Delays(dir));
        server.createContext("/objekti", new MiscObjects(dir));
        server.createContext("/news-from-field", new News(dir));
        server.createContext("/corrections", new JsonFile(dir, "corrections.json"));
        server.createContext("/toll-booths", new TollBooths(dir));
        server.createContext("/toll-prices", new TollPrices(dir));
        server.createContext("/autocomplete", new AutoComplete(dir));
        server.createContext("/send-token", new SendToken(dir));
        server.createContext("/directions", new Directions(dir));
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port; read it from getAddress()). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        register(server, new File(System.getProperty("roaddata.data", "stubs/roaddata/data")));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("roaddata.port", DEFAULT_PORT);
        HttpServer server = start(port);
        System.out.println("road-data server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** One data file answered as it is: constructions (road works and events), corrections. */
    static class JsonFile extends Endpoint {
        private final String name;

        JsonFile(File dir, String name) {
            super(dir);
            this.name = name;
        }

        @Override
        protected String answer(Map<String, String> params) throws IOException {
            return readJson(name).toString();
        }
    }

    /** Waiting times at the toll plazas, under "zadrzavanja". */
    static class Delays extends Endpoint {
        Delays(File dir) { super(dir); }

        @Override
        protected String answer(Map<String, String> params) throws IOException {
            JsonObject result = new JsonObject();
            result.add("zadrzavanja", readJson("delays.json"));
            return result.toString();
        }
    }

    /** Points of interest as positional records: id, title, descr, titleEn, descrEn, type, lng, lat. */
    static class MiscObjects extends Endpoint {
        MiscObjects(File dir) { super(dir); }

        @Override
        protected String answer(Map<String, String> params) throws IOException {
            JsonArray records = new JsonArray();
            for (JsonElement e : readJson("objects.json").getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                JsonArray record = new JsonArray();
                for (String key : new String[]{"id", "title", "descr", "titleEn", "descrEn", "type", "lng", "lat"}) {
                    record.add(o.get(key));
                }
                records.add(record);
            }
            JsonObject objects = new JsonObject();
            objects.add("records", records);
            JsonObject result = new JsonObject();
            result.add("objekti", objects);
            return result.toString();
        }
    }

    /** The news of one language (query lang=sr|en), newest first, under data.data.results. */
    static class News extends Endpoint {
        News(File dir) { super(dir); }

        @Override
        protected String answer(Map<String, String> params) throws IOException {
            String lang = params.get("lang");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : readJson("news.json").getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                if (lang.equals(item.remove("lang").getAsString())) list.add(item);
            }
            list.sort((a, b) -> b.get("datum").getAsString().compareTo(a.get("datum").getAsString()));
            JsonArray results = new JsonArray();
            list.forEach(results::add);
            JsonObject inner = new JsonObject();
            inner.add("results", results);
            JsonObject data = new JsonObject();
            data.add("data", inner);
            JsonObject result = new JsonObject();
            result.add("data", data);
            return result.toString();
        }
    }

    /** The toll plazas with their matrix index, the vehicle categories and the matrix size. */
    static class TollBooths extends Endpoint {
        TollBooths(File dir) { super(dir); }

        @Override
        protected String answer(Map<String, String> params) throws IOException {
            JsonObject tolls = readJson("tolls.json").getAsJsonObject();
            JsonArray booths = new JsonArray();
            JsonArray plazas = tolls.getAsJsonArray("booths");
            for (int i = 0; i < plazas.size(); i++) {
                JsonObject p = plazas.get(i).getAsJsonObject();
                JsonObject booth = new JsonObject();
                booth.add("latitude", p.get("lat"));
                booth.add("longitude", p.get("lng"));
                booth.add("title", p.get("title"));
                booth.addProperty("importTitle", p.get("title").getAsString().toLowerCase(Locale.ROOT));
                booth.addProperty("importIndex", i);
                booths.add(booth);
            }
            JsonArray categories = new JsonArray();
            for (JsonElement c : tolls.getAsJsonArray("categories")) {
                categories.add(c.getAsJsonObject().get("name"));
            }
            JsonObject result = new JsonObject();
            result.add("booths", booths);
            result.add("categories", categories);
            result.addProperty("importedCount", plazas.size());
            return result.toString();
        }
    }

    /**
     * The price matrix as text: per plaza a line of RSD prices, then a line of EUR prices, each to
     * every plaza in every category; price = distance in km x the category's rate per km.
     */
    static class TollPrices extends Endpoint {
        TollPrices(File dir) { super(dir); }

        @Override
        protected String contentType() {
            return "text/plain; charset=utf-8";
        }

        @Override
        protected String answer(Map<String, String> params) throws IOException {
            JsonObject tolls = readJson("tolls.json").getAsJsonObject();
            JsonArray plazas = tolls.getAsJsonArray("booths");
            JsonArray categories = tolls.getAsJsonArray("categories");
            double rsdPerEur = tolls.get("rsdPerEur").getAsDouble();
            StringBuilder text = new StringBuilder();
            for (JsonElement from : plazas) {
                StringBuilder rsd = new StringBuilder();
                StringBuilder eur = new StringBuilder();
                for (JsonElement to : plazas) {
                    double km = Math.abs(from.getAsJsonObject().get("km").getAsDouble() - to.getAsJsonObject().get("km").getAsDouble());
                    for (JsonElement c : categories) {
                        double price = Math.round(km * c.getAsJsonObject().get("rsdPerKm").getAsDouble());
                        rsd.append(rsd.length() > 0 ? "," : "").append((long) price);
                        eur.append(eur.length() > 0 ? "," : "").append(String.format(Locale.ROOT, "%.2f", price / rsdPerEur));
                    }
                }
                text.append(rsd).append('\n').append(eur).append('\n');
            }
            return text.toString();
        }
    }

    /** Place names for the route search: the places file and the toll plazas, sorted, once each. */
    static class AutoComplete extends Endpoint {
        AutoComplete(File dir) { super(dir); }

        @Override
        protected String answer(Map<String, String> params) throws IOException {
            TreeSet<String> names = new TreeSet<>(Collator.getInstance(Locale.forLanguageTag("sr-Latn")));
            for (JsonElement e : readJson("places.json").getAsJsonArray()) names.add(e.getAsString());
            for (JsonElement e : readJson("tolls.json").getAsJsonObject().getAsJsonArray("booths")) {
                names.add(e.getAsJsonObject().get("title").getAsString());
            }
            JsonArray result = new JsonArray();
            names.forEach(result::add);
            return result.toString();
        }
    }

    /** Push registration (POST form): status ok for a well-formed registration, error otherwise. */
    static class SendToken extends Endpoint {
        SendToken(File dir) { super(dir); }

        @Override
        protected String answer(Map<String, String> params) {
            String[] required = {"user_id", "api_key", "appcode", "token"};
            String problem = null;
            for (String key : required) {
                String value = params.get(key);
                if (value == null || value.trim().isEmpty()) problem = key + " missing";
            }
            if (!"put".equals(params.get("action")) || !"push".equals(params.get("module"))
                    || !"register".equals(params.get("resource"))) problem = "unknown request";
            if (!"android".equals(params.get("platform")) && !"ios".equals(params.get("platform"))) problem = "unknown platform";
            JsonObject result = new JsonObject();
            result.addProperty("status", problem == null ? "ok" : "error");
            if (problem != null) result.addProperty("message", problem);
            return result.toString();
        }
    }
}
