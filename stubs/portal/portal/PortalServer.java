package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the IPTV portal, the app's server, which can't be had here: a small HTTP server
 * (JDK only) on a loopback port, answering from its data file (portal.tsv beside this folder) and
 * from the request:
 * <ul>
 *   <li>{@code GET /config}: the remote config, its URLs pointing back at this server, as JSON
 *       Base64-encoded {@code enc_level} times;
 *   <li>{@code POST /play/b2c/v1/auth} (username, password): {@code auth_token} and {@code exp},
 *       or 401 with an error;
 *   <li>{@code GET /player_api.php?username=..&password=..&action=..}: a user's categories,
 *       channels, movies, series, series info and EPG, filtered by the other parameters;
 *   <li>streams ({@code /live/}, {@code /movie/}, {@code /series/}, {@code /streaming/}): a few
 *       bytes of its own making;
 *   <li>any other POST (online playlist add, favourites sync, channel report): recorded in
 *       {@link #posts()} and answered {@code {"error":false}}, or {@code {"error":true}} where its
 *       {@code userid} is not one of the online users.
 * </ul>
 */
public class PortalServer {
    /** The data file's tables: name, then rows of field values by field name. */
    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
    private final List<String> posts = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    private PortalServer(int port, String dataFile) throws IOException {
        List<Map<String, String>> table = null;
        String[] fields = null;
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("@")) {
                table = new ArrayList<>();
                tables.put(line.substring(1), table);
                fields = null;
            } else if (fields == null) {
                fields = line.split("\t");
            } else {
                String[] values = line.split("\t", -1);
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < fields.length; i++) {
                    row.put(fields[i], i < values.length ? values[i] : "");
                }
                table.add(row);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the portal on the given loopback port (0: any free one) with its data file. */
    public static PortalServer start(int port) throws IOException {
        return new PortalServer(port, "stubs/portal/portal.tsv");
    }

    public static void main(String[] args) throws IOException {
        PortalServer portal = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("portal stand-in at " + portal.base());
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Each POST but the login, as "path param=value&...", in the order they came. */
    public List<String> posts() {
        return posts;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        params.putAll(parse(body));
        boolean post = "POST".equals(exchange.getRequestMethod());
        Map<String, String> user = user(params);
        if (path.equals("/config")) {
            String config = remoteConfig();
            for (int i = Integer.parseInt(value("config", "enc_level")); i > 0; i--) {
                config = Base64.getEncoder().encodeToString(config.getBytes(StandardCharsets.UTF_8));
            }
            send(exchange, 200, config);
        } else if (path.equals("/play/b2c/v1/auth")) {
            if (user == null) {
                send(exchange, 401, "{\"error\":\"Invalid username or password\"}");
            } else {
                String exp = user.get("exp");
                send(exchange, 200, "{\"auth_token\":" + json(UUID.randomUUID().toString())
                        + (exp.isEmpty() ? "" : ",\"exp\":" + (exp.equals("null") ? "null" : json(exp))) + "}");
            }
        } else if (post) {
            posts.add(path + " " + body);
            String userid = params.get("userid");
            if (userid != null && tables.get("online_users").stream().noneMatch(row -> row.get("userid").equals(userid))) {
                send(exchange, 200, "{\"error\":true,\"status\":\"Unknown online user\"}");
            } else {
                send(exchange, 200, "{\"error\":false,\"status\":\"ok\"}");
            }
        } else if (path.equals("/player_api.php")) {
            if (user == null) {
                send(exchange, 401, "{\"user_info\":{\"auth\":0}}");
            } else {
                send(exchange, 200, content(params));
            }
        } else if (path.startsWith("/live/") || path.startsWith("/movie/") || path.startsWith("/series/")
                || path.startsWith("/streaming/")) {
            byte[] chunk = ("stream " + path + " " + params + "\n").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, chunk.length * 64L);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < 64; i++) {
                    out.write(chunk);
                }
            }
        } else {
            send(exchange, 404, "{\"error\":\"not found\"}");
        }
    }

    /** The user row that the request's username and password name, or null. */
    private Map<String, String> user(Map<String, String> params) {
        for (Map<String, String> row : tables.get("users")) {
            if (row.get("username").equals(params.get("username")) && row.get("password").equals(params.get("password"))) {
                return row;
            }
        }
        return null;
    }

    private String value(String table, String key) {
        for (Map<String, String> row : tables.get(table)) {
            if (row.get("key").equals(key)) {
                return row.get("value");
            }
        }
        return null;
    }

    private String remoteConfig() {
        StringBuilder json = new StringBuilder("{");
        for (Map<String, String> row : tables.get("config")) {
            json.append(json(row.get("key"))).append(':').append(json(row.get("value").replace("{base}", base()))).append(',');
        }
        return json.append("\"app_dns\":").append(array(tables.get("dns"), Map.of())).append('}').toString();
    }

    /** The rows of the table an action names, filtered by the request's other parameters. */
    private String content(Map<String, String> params) {
        String action = params.getOrDefault("action", "");
        Map<String, String> filter = new LinkedHashMap<>(params);
        filter.keySet().removeAll(List.of("username", "password", "action"));
        if (action.equals("get_series_info")) {
            return "{\"seasonsList\":" + array(tables.get("seasons"), filter)
                    + ",\"episodesList\":" + array(tables.get("episodes"), filter) + "}";
        }
        List<Map<String, String>> table = tables.get(action.replaceFirst("^get_", ""));
        return table == null ? "[]" : array(table, filter);
    }

    private String array(List<Map<String, String>> rows, Map<String, String> filter) {
        StringBuilder json = new StringBuilder("[");
        long hour = System.currentTimeMillis() / 3_600_000L * 3_600_000L;
        for (Map<String, String> row : rows) {
            if (!row.entrySet().containsAll(filter.entrySet())) {
                continue;
            }
            json.append(json.length() > 1 ? ",{" : "{");
            String separator = "";
            for (Map.Entry<String, String> field : row.entrySet()) {
                String value = field.getValue().replace("{base}", base());
                if (field.getKey().endsWith("_time")) {
                    // EPG times are kept as minutes from the current hour and sent as epoch milliseconds.
                    value = String.valueOf(hour + Long.parseLong(value) * 60_000L);
                }
                json.append(separator).append(json(field.getKey())).append(':').append(json(value));
                separator = ",";
            }
            json.append('}');
        }
        return json.append(']').toString();
    }

    private static String json(String text) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                json.append('\\').append(c);
            } else if (c < ' ') {
                json.append(String.format("\\u%04x", (int) c));
            } else {
                json.append(c);
            }
        }
        return json.append('"').toString();
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int at = pair.indexOf('=');
                params.put(URLDecoder.decode(at < 0 ? pair : pair.substring(0, at), StandardCharsets.UTF_8),
                        at < 0 ? "" : URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
