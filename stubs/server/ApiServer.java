// Stand-in for the app's backend (its PHP endpoints can't be had here): a small server on the
// JDK's HTTP server that answers every path of APIInterface, and the id lookup of Utility.getId,
// from the data files in stubs/server/data. Start it with
//     java stubs/server/ApiServer.java [port] [data folder]
// (port 8080 and stubs/server/data by default); the app finds it through the system property
// "api.base.url". "{base}" in a data file is replaced by this server's own address.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    private final HttpServer server;
    private final Path data;

    public ApiServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The data file that answers a path and its query, or null where there is none. */
    private Path answer(String path, Map<String, String> query) throws IOException {
        String id = query.getOrDefault("id", "");
        switch (path) {
            case "/apis/atdt_apps/all_new_dard_shayari/getId.php":
                return data.resolve("id.json");
            case "/apis/atdt_apps/all_new_dard_shayari/getCategory.php":
                return known(id) ? data.resolve("categories.json") : null;
            case "/apis/alazy_apps/getData.php":
                return known(id) ? data.resolve("links.json") : null;
            case "/apis/atdt_apps/all_new_dard_shayari/getStatus.php":
                String table = query.getOrDefault("table", "");
                return name(table) && name(id) ? data.resolve("status").resolve(table).resolve(id + ".json") : null;
            case "/apis/atdt_apps/all_new_dard_shayari/getHomeApps.php":
                return data.resolve("home_apps.json");
            case "/apps/api/apps.php":
                return data.resolve("apps.json");
            default:
                String icon = path.startsWith("/icons/") ? path.substring("/icons/".length()) : "";
                return icon.matches("\\w+\\.png") ? data.resolve("icons").resolve(icon) : null;
        }
    }

    /** Whether id is this app's, the one the id lookup hands out. */
    private boolean known(String id) throws IOException {
        Matcher appId = Pattern.compile("\"id\"\\s*:\\s*\"(\\w+)\"")
                .matcher(new String(Files.readAllBytes(data.resolve("id.json")), StandardCharsets.UTF_8));
        return appId.find() && appId.group(1).equals(id);
    }

    /** Letters, digits and '_' only, so that a query names no file outside the data folder. */
    private static boolean name(String value) {
        return value.matches("\\w+");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        Path file = answer(exchange.getRequestURI().getPath(), query);
        byte[] body;
        int status = 200;
        if (file != null && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
            if (file.toString().endsWith(".json")) {
                String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
                body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            } else {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            }
        } else {
            status = 404;
            body = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        ApiServer server = new ApiServer(port, data);
        System.out.println("ApiServer on http://localhost:" + server.port() + "/ serving " + data.toAbsolutePath());
    }
}
