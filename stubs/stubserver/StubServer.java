/*
 * Local stand-in for the two hosts the app talks to and that can't be reached from here:
 *   - the tips page host  http://blog.example/s/health_tips.html (+ its images /s/img/N.png),
 *     read by Tips_Activity / TipsFragment;
 *   - the health API      http://api.yi18.net/... , read by com.G1105.health.Data.
 * The app reaches it as an HTTP proxy (http.proxyHost/http.proxyPort, see useAsProxy()), so
 * requests carry absolute URIs; plain-path requests (curl http://127.0.0.1:PORT/lore/list) work too.
 * Data comes from the small resource files next to this class (*.json, health_tips.html, img/).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class StubServer {

    /** Search highlight, as Data.DeleteString expects: 18-char opening tag, 7-char closing tag. */
    public static final String HL_OPEN = "<font color=\"red\">";
    public static final String HL_CLOSE = "</font>";

    public static final String TIPS_HOST = "blog.example";
    public static final String API_HOST = "api.yi18.net";

    private static final int DEFAULT_PAGE = 1;
    private static final int DEFAULT_LIMIT = 10;

    private static HttpServer server;
    private static int port = -1;
    private static final Map<String, byte[]> cache = new HashMap<>();

    private StubServer() {
    }

    /** Starts the stub once (daemon threads, 127.0.0.1) and returns the port clients should use. */
    public static synchronized int start() throws IOException {
        if (port > 0) {
            return port;
        }
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        final HttpServer s = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        s.createContext("/", StubServer::handle);
        // The server's dispatcher thread inherits daemon status from the thread calling start().
        runOnDaemonThread(s::start);
        // Front relay: the JDK client sends non-ASCII query text (Chinese keywords) as raw UTF-8
        // bytes, which HttpServer rejects with 400. The relay percent-encodes the request target.
        ServerSocket front = new ServerSocket(0, 50, lo);
        int backPort = s.getAddress().getPort();
        daemon(() -> acceptLoop(front, lo, backPort), "stubserver-relay").start();
        server = s;
        port = front.getLocalPort();
        return port;
    }

    /** Starts the stub and routes this JVM's plain-http traffic through it. */
    public static synchronized int useAsProxy() throws IOException {
        int p = start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(p));
        return p;
    }

    // ---------------------------------------------------------------- dispatch

    private static void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
            }
            host = host == null ? "" : host.toLowerCase();
            int colon = host.indexOf(':');
            if (colon >= 0) {
                host = host.substring(0, colon);
            }
            String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
            Map<String, String> q = parseQuery(uri.getRawQuery());

            boolean local = host.isEmpty() || host.equals("127.0.0.1") || host.equals("localhost");
            if (host.equals(TIPS_HOST) || (local && path.startsWith("/s/"))) {
                serveTips(ex, path);
            } else if (host.equals(API_HOST) || local) {
                String body = api(path, q);
                if (body == null) {
                    send(ex, 404, "text/plain; charset=utf-8", bytes("not found: " + path));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", bytes(body));
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", bytes("unknown host: " + host));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", bytes("stub error: " + e));
        } finally {
            ex.close();
        }
    }

    private static void serveTips(HttpExchange ex, String path) throws IOException {
        if (path.equals("/s/health_tips.html")) {
            send(ex, 200, "text/html; charset=utf-8", resource("health_tips.html"));
            return;
        }
        if (path.matches("/s/img/[0-9]+\\.png")) {
            byte[] png = resource(path.substring(3));
            if (png != null) {
                send(ex, 200, "image/png", png);
                return;
            }
        }
        send(ex, 404, "text/plain; charset=utf-8", bytes("not found: " + path));
    }

    /** Returns the JSON body for an API path, or null for an unknown path. */
    static String api(String path, Map<String, String> q) throws JSONException, IOException {
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        switch (path) {
            // symptom: search by name, list by pid (body place id from disease/place), show by id
            case "/symptom/search": return ok(search(data("symptom.json"), "name", q));
            case "/symptom/list": return ok(list(data("symptom.json"), "pid", q.get("pid"), q));
            case "/symptom/show": return show(data("symptom.json"), q.get("id"));
            case "/disease/place": return ok(classes("place"));
            // ask
            case "/ask/search": return ok(search(data("ask.json"), "title", q));
            case "/ask/askclass": return ok(classes("askclass"));
            case "/ask/list": return ok(list(data("ask.json"), "askclass", q.get("id"), q));
            case "/ask/show": return askShow(q.get("id"));
            // lore
            case "/lore/loreclass": return ok(classes("loreclass"));
            case "/lore/list": return ok(list(data("lore.json"), "loreclass", q.get("id"), q));
            case "/lore/search": return ok(search(data("lore.json"), "title", q));
            case "/lore/show": return show(data("lore.json"), q.get("id"));
            // news
            case "/news/search": return ok(search(data("news.json"), "title", q));
            case "/news/newsclass": return ok(classes("newsclass"));
            case "/news/list": return ok(list(data("news.json"), "newsclass", q.get("id"), q));
            case "/news/show": return show(data("news.json"), q.get("id"));
            default: return null;
        }
    }

    // ---------------------------------------------------------------- API helpers

    private static String ok(Object yi18) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("success", true);
        o.put("yi18", yi18);
        return o.toString();
    }

    private static String notFound(String id) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("success", false);
        o.put("yi18", "没有找到 id=" + id);
        return o.toString();
    }

    /** Items whose text field contains the keyword; each occurrence wrapped in HL_OPEN/HL_CLOSE. */
    private static JSONArray search(JSONArray items, String field, Map<String, String> q)
            throws JSONException {
        String kw = q.get("keyword");
        kw = kw == null ? "" : kw.trim();
        JSONArray hits = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject it = items.getJSONObject(i);
            String text = it.optString(field, "");
            if (kw.isEmpty() || text.contains(kw)) {
                JSONObject b = brief(it);
                b.put("title", kw.isEmpty() ? text : text.replace(kw, HL_OPEN + kw + HL_CLOSE));
                hits.put(b);
            }
        }
        return page(hits, q);
    }

    /** Items matching the class id (missing/empty/"0"/"null" = all), paged. */
    private static JSONArray list(JSONArray items, String classField, String classId,
            Map<String, String> q) throws JSONException {
        boolean all = classId == null || classId.isEmpty() || classId.equals("0")
                || classId.equalsIgnoreCase("null");
        JSONArray hits = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject it = items.getJSONObject(i);
            if (all || classId.equals(it.optString(classField))) {
                hits.put(brief(it));
            }
        }
        return page(hits, q);
    }

    private static JSONArray page(JSONArray hits, Map<String, String> q) throws JSONException {
        int page = Math.max(1, intParam(q.get("page"), DEFAULT_PAGE));
        int limit = Math.max(1, intParam(q.get("limit"), DEFAULT_LIMIT));
        JSONArray out = new JSONArray();
        long from = (long) (page - 1) * limit;
        for (long i = from; i < hits.length() && i < from + limit; i++) {
            out.put(hits.get((int) i));
        }
        return out;
    }

    /** Copy without the long fields that only the show endpoints return. */
    private static JSONObject brief(JSONObject it) throws JSONException {
        JSONObject b = new JSONObject();
        for (Iterator<String> k = it.keys(); k.hasNext(); ) {
            String key = k.next();
            if (!key.equals("message") && !key.equals("answer")) {
                b.put(key, it.get(key));
            }
        }
        return b;
    }

    private static JSONObject find(JSONArray items, String id) throws JSONException {
        for (int i = 0; id != null && i < items.length(); i++) {
            JSONObject it = items.getJSONObject(i);
            if (id.trim().equals(it.optString("id"))) {
                return it;
            }
        }
        return null;
    }

    private static String show(JSONArray items, String id) throws JSONException {
        JSONObject it = find(items, id);
        return it == null ? notFound(id) : ok(it);
    }

    /** ask/show: the app reads yi18 as an ARRAY of questions, each with an "answer" array. */
    private static String askShow(String id) throws JSONException, IOException {
        JSONObject it = find(data("ask.json"), id);
        if (it == null) {
            return notFound(id);
        }
        return ok(new JSONArray().put(it));
    }

    private static JSONArray classes(String name) throws JSONException, IOException {
        return new JSONObject(new String(resource("classes.json"), StandardCharsets.UTF_8))
                .getJSONArray(name);
    }

    private static JSONArray data(String file) throws JSONException, IOException {
        byte[] b = resource(file);
        if (b == null) {
            throw new IOException("missing resource " + file);
        }
        return new JSONArray(new String(b, StandardCharsets.UTF_8));
    }

    private static int intParam(String v, int dflt) {
        try {
            return v == null ? dflt : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** Decodes a raw query as UTF-8; '+' means space. Malformed escapes are kept as they are. */
    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) {
            return m;
        }
        for (String part : raw.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ---------------------------------------------------------------- I/O helpers

    private static byte[] resource(String name) throws IOException {
        synchronized (cache) {
            if (cache.containsKey(name)) {
                return cache.get(name);
            }
        }
        byte[] b = null;
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            if (in != null) {
                b = readAll(in);
            }
        }
        synchronized (cache) {
            cache.put(name, b);
        }
        return b;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body)
            throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // The relay forwards one request per connection; tell the client not to reuse it.
        ex.getResponseHeaders().set("Connection", "close");
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    // ---------------------------------------------------------------- threads and relay

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private static void runOnDaemonThread(Runnable r) throws IOException {
        Thread t = daemon(r, "stubserver-start");
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    private static void acceptLoop(ServerSocket front, InetAddress lo, int backPort) {
        while (true) {
            try {
                Socket c = front.accept();
                daemon(() -> relay(c, lo, backPort), "stubserver-conn").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * One request per connection: reads the request head, percent-encodes the request target,
     * forces "Connection: close", forwards it to the HttpServer and pipes both ways.
     */
    private static void relay(Socket client, InetAddress lo, int backPort) {
        try (Socket c = client; Socket back = new Socket(lo, backPort)) {
            InputStream in = c.getInputStream();
            String head = readHead(in);
            if (head == null) {
                return;
            }
            String[] lines = head.split("\r?\n");
            StringBuilder sb = new StringBuilder(fixRequestLine(lines[0])).append("\r\n");
            for (int i = 1; i < lines.length; i++) {
                String l = lines[i].toLowerCase();
                if (!l.isEmpty() && !l.startsWith("connection:")
                        && !l.startsWith("proxy-connection:")) {
                    sb.append(lines[i]).append("\r\n");
                }
            }
            sb.append("Connection: close\r\n\r\n");
            OutputStream bo = back.getOutputStream();
            bo.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
            bo.flush();
            Thread up = daemon(() -> {
                try {
                    pipe(in, bo);
                } catch (IOException ignored) {
                    // client went away
                }
            }, "stubserver-up");
            up.start();
            pipe(back.getInputStream(), c.getOutputStream());
        } catch (IOException ignored) {
            // connection dropped; nothing to do for a stub
        }
    }

    /** Request head up to the blank line, bytes mapped 1:1 to chars (ISO-8859-1). */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int b;
        while ((b = in.read()) >= 0) {
            sb.append((char) b);
            int n = sb.length();
            if ((n >= 4 && sb.substring(n - 4).equals("\r\n\r\n"))
                    || (n >= 2 && sb.substring(n - 2).equals("\n\n"))) {
                return sb.toString();
            }
            if (n > 65536) {
                return null;
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    /** "GET <target> HTTP/1.1": percent-encodes bytes >= 0x80, spaces and other non-URI chars. */
    static String fixRequestLine(String line) {
        int first = line.indexOf(' ');
        int last = line.lastIndexOf(' ');
        if (first < 0 || last <= first) {
            return line;
        }
        String target = line.substring(first + 1, last);
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < target.length(); i++) {
            char ch = target.charAt(i);
            boolean escapeOk = ch == '%' && i + 2 < target.length()
                    && isHex(target.charAt(i + 1)) && isHex(target.charAt(i + 2));
            if (ch > 0x20 && ch < 0x7f && "\"<>\\^`{|}".indexOf(ch) < 0
                    && (ch != '%' || escapeOk)) {
                t.append(ch);
            } else {
                t.append(String.format("%%%02X", (int) ch & 0xff));
            }
        }
        return line.substring(0, first + 1) + t + line.substring(last);
    }

    private static boolean isHex(char c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
    }

    private static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            out.flush();
        }
    }
}
