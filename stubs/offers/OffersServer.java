// Stand-in for the app's offers server (AppConstants.apiBaseUrl): a local HTTP server that answers
// GET /<list> with that list's offers as {"status":1,"data":[...]}, or {"status":0,"data":[]} for a
// list it does not hold, and serves the offers' logos. The offers come from offers.json in its data
// folder (an object mapping list name -> array of offers), the logos from logos/*.png beside it.
package offers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public class OffersServer {

    private final HttpServer server;
    /** List name -> offers, appLogo already an absolute URL on this server. */
    private final JsonObject lists;
    private final File logoDir;

    private OffersServer(HttpServer server, JsonObject lists, File logoDir) {
        this.server = server;
        this.lists = lists;
        this.logoDir = logoDir;
    }

    /**
     * Reads dataDir/offers.json and starts serving on 127.0.0.1:port (0 = any free port).
     */
    public static OffersServer start(int port, File dataDir) throws IOException {
        JsonObject data;
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(dataDir, "offers.json").toPath()),
                StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        JsonObject lists = new JsonObject();
        for (Map.Entry<String, JsonElement> list : data.entrySet()) {
            JsonArray offers = new JsonArray();
            for (JsonElement element : list.getValue().getAsJsonArray()) {
                JsonObject offer = element.getAsJsonObject().deepCopy();
                // A relative logo path becomes a URL on this server.
                if (offer.has("appLogo") && !offer.get("appLogo").getAsString().matches("https?://.*")) {
                    offer.addProperty("appLogo", base + offer.get("appLogo").getAsString());
                }
                offers.add(offer);
            }
            lists.add(list.getKey(), offers);
        }
        final OffersServer offersServer = new OffersServer(server, lists, new File(dataDir, "logos"));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    offersServer.answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return offersServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", "GET only".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("logos/")) {
            String name = path.substring("logos/".length());
            File logo = new File(logoDir, name);
            if (name.matches("[A-Za-z0-9_-]+\\.png") && logo.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(logo.toPath()));
            } else {
                send(exchange, 404, "text/plain", "No such logo".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        JsonObject answer = new JsonObject();
        if (lists.has(path)) {
            answer.addProperty("status", 1);
            answer.add("data", lists.get(path));
        } else {
            answer.addProperty("status", 0);
            answer.add("data", new JsonArray());
        }
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * Arguments: [port, default 8080] [data folder, default stubs/offers]. Runs until killed.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/offers");
        OffersServer server = start(port, dataDir);
        System.out.println("Offers server on http://127.0.0.1:" + server.getPort() + "/");
    }
}
