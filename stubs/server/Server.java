// Stand-in for the app's content servers (app list, online theme lists, policy page, the template REST API of
// ApiInterface and the files they link to). Not the real service: every answer is built from the data folder
// (apps.json, categories.json, templates.json, policy.html, themes/{video,thumb,videothumb}/, media made by
// make-data.sh). A JSON string starting with "files/" is a link and goes out as http://127.0.0.1:<port>/files/...
// Run: java stubs/server/Server.java [port=8089] [dataDir=data next to this file]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public class Server {
    static final int PAGE_SIZE = 2;
    static Path data;
    static String base;
    static List<Object> apps, categories, templates;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path src = Path.of(Server.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        data = (args.length > 1 ? Path.of(args[1])
                : src.toString().endsWith(".java") ? src.resolveSibling("data") : Path.of("stubs/server/data"))
                .toAbsolutePath().normalize();
        base = "http://127.0.0.1:" + port + "/";
        apps = read("apps.json");
        categories = read("categories.json");
        templates = read("templates.json"); // views and downloads are counted on these maps, in memory
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", Server::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("listening on " + base);
    }

    @SuppressWarnings("unchecked")
    static List<Object> read(String name) throws IOException {
        return (List<Object>) new Json(Files.readString(data.resolve(name))).value();
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            ex.getRequestBody().readAllBytes(); // the form field packagename; every caller gets the same lists
            String path = ex.getRequestURI().getPath().substring(1);
            String[] p = path.split("/");
            switch (p[0]) {
                case "AppFrontData" -> json(ex, Map.of("data", apps));
                case "MVMastergetVideo" -> json(ex, posts("themes/video"));
                case "MVMastergetImageThumb" -> json(ex, posts("themes/thumb"));
                case "MVMastergetVideoThumb" -> json(ex, posts("themes/videothumb"));
                case "AppPolicy" -> file(ex, data.resolve("policy.html"));
                case "files" -> file(ex, data.resolve(path.substring(6)).normalize());
                case "api" -> api(ex, path, p);
                default -> send(ex, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", e.toString());
        } finally {
            ex.close();
        }
    }

    // api/category/{app_id}, api/theme/{n}/{category_id}?page=N, api/home/{n}/?page=N, api/views|downloads/{id}
    static synchronized void api(HttpExchange ex, String path, String[] p) throws IOException {
        List<Object> out = new ArrayList<>();
        switch (p[1]) {
            case "category" -> {
                for (Object c : categories) if (is(c, "app_id", p[2])) out.add(c);
                json(ex, out);
            }
            case "theme", "home" -> {
                for (Object t : templates) if (p[1].equals("home") || is(t, "category_id", p[3])) out.add(t);
                int page = 1;
                String q = ex.getRequestURI().getQuery();
                for (String kv : q == null ? new String[0] : q.split("&"))
                    if (kv.startsWith("page=")) page = Integer.parseInt(kv.substring(5));
                int from = Math.min((page - 1) * PAGE_SIZE, out.size()), to = Math.min(from + PAGE_SIZE, out.size());
                json(ex, page(out.subList(from, to), to < out.size() ? base + path + "?page=" + (page + 1) : null));
            }
            case "views", "downloads" -> {
                for (Object t : templates) if (is(t, "id", p[2])) out.add(t);
                if (out.isEmpty()) {
                    send(ex, 404, "text/plain", "no such template");
                    return;
                }
                @SuppressWarnings("unchecked") Map<String, Object> t = (Map<String, Object>) out.get(0);
                t.put(p[1], ((Number) t.get(p[1])).longValue() + 1);
                json(ex, page(out, null));
            }
            default -> send(ex, 404, "text/plain", "not found");
        }
    }

    static boolean is(Object map, String key, String value) {
        return String.valueOf(((Map<?, ?>) map).get(key)).equals(value);
    }

    static Map<String, Object> page(List<Object> list, String next) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", list);
        m.put("next_page_url", next);
        return m;
    }

    // {"posts":[{"link":...}]}, one per file of the folder, sorted by name so the three theme lists pair up
    static Map<String, Object> posts(String dir) throws IOException {
        List<Object> posts = new ArrayList<>();
        try (Stream<Path> files = Files.list(data.resolve(dir))) {
            files.map(f -> f.getFileName().toString()).sorted()
                    .forEach(n -> posts.add(Map.of("link", "files/" + dir + "/" + n)));
        }
        return Map.of("posts", posts);
    }

    static void file(HttpExchange ex, Path f) throws IOException {
        if (!f.startsWith(data) || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        String n = f.getFileName().toString(), type = n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".jpg") ? "image/jpeg"
                : n.endsWith(".png") ? "image/png" : n.endsWith(".zip") ? "application/zip"
                : n.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f));
    }

    static void json(HttpExchange ex, Object o) throws IOException {
        StringBuilder b = new StringBuilder();
        write(b, o);
        send(ex, 200, "application/json", b.toString());
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    static void write(StringBuilder b, Object o) {
        if (o instanceof Map<?, ?> m) {
            String sep = "{";
            for (Map.Entry<?, ?> e : m.entrySet()) {
                b.append(sep);
                write(b, e.getKey());
                b.append(':');
                write(b, e.getValue());
                sep = ",";
            }
            b.append(m.isEmpty() ? "{}" : "}");
        } else if (o instanceof List<?> l) {
            b.append('[');
            for (int i = 0; i < l.size(); i++) {
                if (i > 0) b.append(',');
                write(b, l.get(i));
            }
            b.append(']');
        } else if (o instanceof String s) {
            if (s.startsWith("files/")) s = base + s;
            b.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        } else {
            b.append(o); // number, true, false, null
        }
    }

    // Reads the data files: objects, arrays, strings, numbers, true/false/null.
    static final class Json {
        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                if (next() == '}') return m;
                do {
                    String key = (String) value();
                    ws();
                    i++; // ':'
                    m.put(key, value());
                    ws();
                } while (s.charAt(i++) == ',');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                if (next() == ']') return l;
                do {
                    l.add(value());
                    ws();
                } while (s.charAt(i++) == ',');
                return l;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                i++;
                for (char d; (d = s.charAt(i++)) != '"'; ) {
                    if (d != '\\') {
                        b.append(d);
                        continue;
                    }
                    d = s.charAt(i++);
                    switch (d) {
                        case 'n' -> b.append('\n');
                        case 't' -> b.append('\t');
                        case 'r' -> b.append('\r');
                        case 'b' -> b.append('\b');
                        case 'f' -> b.append('\f');
                        case 'u' -> b.append((char) Integer.parseInt(s.substring(i, i += 4), 16));
                        default -> b.append(d);
                    }
                }
                return b.toString();
            }
            int start = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String t = s.substring(start, i);
            return switch (t) {
                case "null" -> null;
                case "true" -> true;
                case "false" -> false;
                default -> t.matches("-?\\d+") ? (Object) Long.valueOf(t) : Double.valueOf(t);
            };
        }

        // steps over the opening bracket and blanks; returns the next character, consumed if it closes
        char next() {
            i++;
            ws();
            char c = s.charAt(i);
            if (c == '}' || c == ']') i++;
            return c;
        }

        void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }
    }
}
