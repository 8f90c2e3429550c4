/*
 * Local stand-in for the two hosts the app talks to and that can't be reached from here:
 *   - the tips page host  http://blog.example/s/health_tips.html (+ its images /s/img/N.png),
 *     read by Tips_Activity / TipsFragment;
 *   - the health API      http://api.yi18.net/... , read by com.G1105.health.Data.
 * The app reaches it as an HTTP proxy (http.proxyHost/http.proxyPort, see useAsProxy()), so
 * requests carry absolute URIs; plain-path requests (curl http://127.0.0.1:PORT/lore/list) work too.
 * It answers one request per connection on a plain socket: the app sends Chinese keywords as raw
 * UTF-8 bytes in the request line, which stricter HTTP servers refuse.
 * Data comes from the small resource files next to this class (*.json, health_tips.html, img/).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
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

    private static ServerSocket socket;
    private static final Map<String, byte[]> cache = new HashMap<>();

    private StubServer() {
    }

    /** Starts the stub once (daemon threads, 127.0.0.1) and returns the port clients should use. */
    public static synchronized int start() throws IOException {
        if (socket == null) {
            socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            daemon(StubServer::acceptLoop, "stubserver").start();
        }
        return socket.getLocalPort();
    }

    /** Starts the stub and routes this JVM's plain-http traffic through it. */
    public static synchronized int useAsProxy() throws IOException {
        int p = start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(p));
        return p;
    }

    // ---------------------------------------------------------------- dispatch

    private static void acceptLoop() {
        while (true) {
            try {
                Socket c = socket.accept();
                daemon(() -> serve(c), "stubserver-conn").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * Only the request head is read. The method is never checked and any body is left unread, so
     * HEAD gets the same full response as GET, unlike on a real HTTP server.
     */
    private static void serve(Socket client) {
        try (Socket c = client) {
            String head = readHead(c.getInputStream());
            if (head == null) {
                return;
            }
            String[] lines = head.split("\r?\n");
            String line = lines[0];
            String target = new String(line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' '))
                    .getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String host = "";
            for (String l : lines) {
                if (l.toLowerCase().startsWith("host:")) {
                    host = l.substring(5).trim();
                }
            }
            // A real proxy would forward an absolute-URI request to its host. Here the host only
            // picks a local handler, and nothing leaves the machine.
            if (target.startsWith("http://")) {
                int slash = target.indexOf('/', 7);
                host = target.substring(7, slash < 0 ? target.length() : slash);
                target = slash < 0 ? "/" : target.substring(slash);
            }
            host = host.toLowerCase().replaceFirst(":.*", "");
            int qm = target.indexOf('?');
            String path = qm < 0 ? target : target.substring(0, qm);
            Map<String, String> q = parseQuery(qm < 0 ? null : target.substring(qm + 1));
            OutputStream out = c.getOutputStream();
            try {
                boolean local = host.isEmpty() || host.equals("127.0.0.1") || host.equals("localhost");
                if (host.equals(TIPS_HOST) || (local && path.startsWith("/s/"))) {
                    serveTips(out, path);
                } else if (host.equals(API_HOST) || local) {
                    String body = api(path, q);
                    if (body == null) {
                        send(out, 404, "text/plain; charset=utf-8", bytes("not found: " + path));
                    } else {
                        send(out, 200, "application/json; charset=utf-8", bytes(body));
                    }
                } else {
                    send(out, 404, "text/plain; charset=utf-8", bytes("unknown host: " + host));
                }
            } catch (JSONException e) {
                send(out, 500, "text/plain; charset=utf-8", bytes("stub error: " + e));
            }
        } catch (IOException ignored) {
            // connection dropped; nothing to do for a stub
        }
    }

    private static void serveTips(OutputStream out, String path) throws IOException {
        if (path.equals("/s/health_tips.html")) {
            send(out, 200, "text/html; charset=utf-8", resource("health_tips.html"));
            return;
        }
        if (path.matches("/s/img/[0-9]+\\.png")) {
            byte[] png = resource(path.substring(3));
            if (png != null) {
                send(out, 200, "image/png", png);
                return;
            }
        }
        send(out, 404, "text/plain; charset=utf-8", bytes("not found: " + path));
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
            case "/ask/show": return show(data("ask.json"), q.get("id"));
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

    /**
     * Every non-200 status gets the reason phrase "Error". Every response also closes the
     * connection, so clients never reuse it as they could with keep-alive on a real server.
     */
    private static void send(OutputStream out, int code, String type, byte[] body)
            throws IOException {
        out.write(bytes("HTTP/1.1 " + code + (code == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n"));
        out.write(body);
        out.flush();
    }

    // ---------------------------------------------------------------- threads

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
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
}
