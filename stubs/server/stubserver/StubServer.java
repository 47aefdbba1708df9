// Stand-in for the app's backend server (context path /m_p_fc), which can't be had here. A small HTTP
// server on 127.0.0.1 only, built on the JDK's com.sun.net.httpserver, speaking the app's three ways of
// calling: DataDao form POSTs (<context><nameSpace>/<methodName>), Retrofit calls under URL_BASE, and
// plain URLs (multipart uploads, file GETs, HTML pages for the WebViews).
//
// Everything it answers comes from stubserver/data.json on the class path: "collections" seed the
// in-memory Store, "routes" is the table that maps each endpoint path (after /m_p_fc) to an operation
// of Engine on a collection plus a reply shape:
//   api    {"success":true,"msg":..,"data":..}                    (Retrofit, BaseUpdateResponseData)
//   lower  {"success":"true","msg":..,"data":..}                  (DataDao RegistData lower family)
//   upper  {"STATUS":"1","MSG":..,"CONTENT":..,"RETTYPE":..,"ALLCOUNT":..}   (RegistData upper family)
//   both   lower + upper keys in one object                       (RegistDataO, uploads, mixed readers)
//   object the data object itself at top level                    (DataDao OBJECT into a bean)
//   string the data object as the whole body                      (DataDao STRING: the app strips the braces)
//   raw    bytes as they are (files, HTML pages)
// Lists answer data = {"total":n,"rows":[..]} (route "dataRows": true gives the rows array alone) and
// CONTENT = rows with RETTYPE "2" and ALLCOUNT n. "${base}" in any answer becomes baseUrl().
//
// Sessions: every reply carries Set-Cookie: JSESSIONID=<id>; Path=/m_p_fc. A request whose cookie
// names an id the server does not know keeps that id (a fresh, logged-out session), so a client that
// kept its cookie across server restarts still works. Routes without "open": true need a logged-in
// session; otherwise DataDao shapes answer {"success":"false","msg":"未登录","STATUS":"2","MSG":"未登录"},
// STRING routes answer the body "unLogin", and Retrofit routes {"success":false,"msg":"未登录"}.
//
// Use: StubServer s = StubServer.start(0); ... s.baseUrl() ... s.store() ... s.stop();
// System property stubserver.verbose=true logs each call to stderr.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    public static final String CONTEXT = "/m_p_fc";
    public static final String DATA_FILE = "/stubserver/data.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    // HttpRequestUtil keeps a version-1 cookie, which Apache HttpClient sends quoted: JSESSIONID="id"
    private static final Pattern SESSION_COOKIE = Pattern.compile("JSESSIONID=\"?([^;,\\s\"]+)");

    /** A session: its id and the logged-in user's id (null when logged out). */
    static class Session {
        final String id;
        volatile String userId;

        Session(String id) {
            this.id = id;
        }
    }

    /** One uploaded file part. */
    static class Part {
        String filename;
        String contentType;
        byte[] bytes;
    }

    /** A parsed request: path after the context, query + form fields, uploaded files, session. */
    static class Req {
        String method;
        String path;
        final Map<String, String> params = new LinkedHashMap<String, String>();
        final Map<String, Part> files = new LinkedHashMap<String, Part>();
        Session session;
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final Store store;
    private final Engine engine;
    private final List<JsonObject> routes = new java.util.ArrayList<JsonObject>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();
    private final SecureRandom random = new SecureRandom();
    private final boolean verbose = Boolean.getBoolean("stubserver.verbose");

    private StubServer(int port, JsonObject data) throws IOException {
        store = new Store(data.has("collections") ? data.getAsJsonObject("collections") : null);
        engine = new Engine(store);
        for (JsonElement r : data.getAsJsonArray("routes")) {
            routes.add(r.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) seeded from the class-path data file. */
    public static StubServer start(int port) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream(DATA_FILE);
        if (in == null) {
            throw new IOException(DATA_FILE + " is not on the class path");
        }
        JsonObject data;
        try {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
        StubServer s = new StubServer(port, data);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public String host() {
        return "127.0.0.1";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Like URLConstant.URL_BASE: http://127.0.0.1:port/m_p_fc/ */
    public String baseUrl() {
        return "http://" + host() + ":" + port() + CONTEXT + "/";
    }

    public Store store() {
        return store;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod();
            req.session = session(ex);
            // a doubled slash ("/m_p_fc//upload/..") is the single-slash path, as web servers serve it
            String rawPath = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + req.session.id + "; Path=" + CONTEXT);
            if (!rawPath.startsWith(CONTEXT + "/")) {
                send(ex, 404, "text/plain;charset=UTF-8", ("no such path: " + rawPath).getBytes(StandardCharsets.UTF_8));
                return;
            }
            req.path = URLDecoder.decode(rawPath.substring(CONTEXT.length()), "UTF-8");
            parseForm(ex.getRequestURI().getRawQuery(), req.params);
            readBody(ex, req);
            JsonObject route = route(req.path);
            if (verbose) {
                System.err.println("[stubserver] " + req.method + " " + req.path + " " + req.params.keySet()
                        + (route == null ? " -> no route" : " -> " + route.get("op")));
            }
            if (route == null) {
                send(ex, 404, "text/plain;charset=UTF-8", ("no route: " + req.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String shape = Engine.opt(route, "shape", "lower");
            if (!route.has("open") || !route.get("open").getAsBoolean()) {
                if (req.session.userId == null) {
                    sendText(ex, 200, unLogin(shape));
                    return;
                }
            }
            Engine.Result r = engine.run(route, req);
            if (r.raw != null) {
                send(ex, r.status, r.contentType, r.raw);
            } else {
                if (r.msg == null) {
                    r.msg = r.ok ? Engine.opt(route, "msg", "成功") : "失败";
                }
                sendText(ex, r.status, reply(shape, route, r));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject route(String path) {
        for (JsonObject r : routes) {
            String p = r.get("path").getAsString();
            boolean prefix = r.has("prefix") && r.get("prefix").getAsBoolean();
            if (prefix ? path.startsWith(p) : path.equals(p)) {
                return r;
            }
        }
        return null;
    }

    private Session session(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        String id = null;
        if (cookies != null) {
            for (String c : cookies) {
                Matcher m = SESSION_COOKIE.matcher(c);
                if (m.find()) {
                    id = m.group(1);
                }
            }
        }
        if (id == null) {
            byte[] b = new byte[16];
            random.nextBytes(b);
            StringBuilder sb = new StringBuilder();
            for (byte x : b) {
                sb.append(String.format("%02X", x));
            }
            id = sb.toString();
        }
        Session s = sessions.get(id);
        if (s == null) {
            s = new Session(id);
            Session old = sessions.putIfAbsent(id, s);
            s = old == null ? s : old;
        }
        return s;
    }

    private void readBody(HttpExchange ex, Req req) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.toLowerCase().startsWith("multipart/") && type.contains("boundary=")) {
            parseMultipart(body, type, req);
        } else if (body.length > 0 && type.toLowerCase().startsWith("multipart/")) {
            // a multipart type without a boundary (OkHttp RequestBody.create(file)): the body is the file
            Part p = new Part();
            p.bytes = body;
            p.contentType = type;
            req.files.put("file", p);
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            if (!k.isEmpty()) {
                into.put(k, v);
            }
        }
    }

    private static void parseMultipart(byte[] body, String type, Req req) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].trim();
        if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            String name = headerParam(head, "name");
            String filename = headerParam(head, "filename");
            if (filename != null) {
                Part p = new Part();
                p.filename = filename;
                p.bytes = content;
                Matcher m = Pattern.compile("(?i)Content-Type:\\s*([^\\r\\n]+)").matcher(head);
                p.contentType = m.find() ? m.group(1).trim() : null;
                req.files.put(name == null ? "file" : name, p);
            } else if (name != null) {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- replies ----

    private String reply(String shape, JsonObject route, Engine.Result r) {
        JsonElement data = r.data;
        if (r.rows != null && route.has("dataRows") && route.get("dataRows").getAsBoolean()) {
            data = r.rows;
        }
        JsonObject o = new JsonObject();
        switch (shape) {
            case "object":
            case "string":
                if (data != null && data.isJsonObject()) {
                    return GSON.toJson(data);
                }
                if (data == null && r.ok && "object".equals(shape)) {
                    return ""; // DataDao OBJECT: empty body = no data
                }
                lower(o, r, data);
                break;
            case "api":
                o.addProperty("success", r.ok);
                o.addProperty("msg", r.msg);
                o.add("data", data);
                break;
            case "upper":
                upper(o, r);
                break;
            case "both":
                lower(o, r, data);
                upper(o, r);
                break;
            default:
                lower(o, r, data);
        }
        if (r.top != null) {
            for (Map.Entry<String, JsonElement> e : r.top.entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        return GSON.toJson(o);
    }

    private static void lower(JsonObject o, Engine.Result r, JsonElement data) {
        o.addProperty("success", r.ok ? "true" : "false");
        o.addProperty("msg", r.msg);
        o.add("data", data);
    }

    private static void upper(JsonObject o, Engine.Result r) {
        o.addProperty("STATUS", r.ok ? "1" : "0");
        o.addProperty("MSG", r.msg);
        JsonElement content = r.rows != null ? r.rows : r.data;
        o.add("CONTENT", content);
        o.addProperty("RETTYPE", content == null || content.isJsonPrimitive() ? "0"
                : content.isJsonArray() ? "2" : "1");
        o.addProperty("ALLCOUNT", String.valueOf(r.total >= 0 ? r.total
                : content != null && content.isJsonArray() ? ((JsonArray) content).size() : 0));
    }

    private static String unLogin(String shape) {
        if ("string".equals(shape)) {
            return "unLogin";
        }
        JsonObject o = new JsonObject();
        if ("api".equals(shape)) {
            o.addProperty("success", false);
            o.addProperty("msg", "未登录");
            return o.toString();
        }
        o.addProperty("success", "false");
        o.addProperty("msg", "未登录");
        o.addProperty("STATUS", "2");
        o.addProperty("MSG", "未登录");
        return o.toString();
    }

    private void sendText(HttpExchange ex, int status, String text) throws IOException {
        send(ex, status, "application/json;charset=UTF-8",
                text.replace("${base}", baseUrl()).getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null && type.startsWith("text/html")) {
            body = new String(body, StandardCharsets.UTF_8).replace("${base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
