/*
 * Backend stand-in for the app's servers (api.newsapp.example, portal.news.example,
 * recommend.newsapp.example, epaper.newsapp.example, img.newsapp.example, update.example). A small
 * HTTP server on loopback that the app reaches through the JVM's proxy properties
 * (http.proxyHost / https.proxyHost = 127.0.0.1, http.proxyPort / https.proxyPort = <port>). Each reply is computed from the request and
 * the in-memory Store (seeded from seed.json) in the shape the app's JsonParser / Gson beans read.
 *
 * Routing: the endpoint name is the last part of the path (/amc/client/<name>,
 * /recommend/client/<name>, /api/app/front/digit/<name>; "x.json" becomes "xJson"), and the public
 * method of that name taking a Req answers it; a method "<host label>_<name>" (e.g. "img_cityJson")
 * wins over it where paths clash. Adding an endpoint = adding one such method. Image paths
 * (.png/.jpg/...) are answered with a generated PNG.
 *
 * The one port is a small front socket: a CONNECT (an https URL through the proxy, to any host) is
 * answered "200 Connection established" and tunnelled to an internal HttpsServer, anything else is
 * relayed to an internal HttpServer; both are loopback only and use the same handler, so
 * https://update.example/version.json is served like its http form. The https side's certificate
 * (backend.p12 beside this file, see trustStorePath) names the app's hosts; the app's JVM trusts it
 * through javax.net.ssl.trustStore. Nothing is ever connected to an outside address.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static backend.Store.flag;
import static backend.Store.num;
import static backend.Store.str;

public class BackendServer {

    public static final String KEY_STORE_PATH = "stubs/server/backend/backend.p12";
    public static final String KEY_STORE_PASSWORD = "backend";

    private static BackendServer running;
    /** The classpath's key store copied to a file; under its own lock, as start() holds the class's. */
    private static final Object keyStoreLock = new Object();
    private static File keyStoreCopy;

    private final Store store;
    private final ServerSocket front;
    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService executor;
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<String>());
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private BackendServer(Store store, int port) throws Exception {
        this.store = store;
        SSLContext ssl = sslContext();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        front = new ServerSocket(port, 50, loopback);
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        };
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.setExecutor(executor);
            server.createContext("/", handler);
            server.start();
        }
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                accept();
            }
        }, "backend-stand-in-front");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    // ---------------- start / stop ----------------

    /** Starts the stand-in on any free port (once per JVM; later calls return the same port). */
    public static int start() {
        return start(0);
    }

    /** Starts the stand-in on port (0 = any free port); returns the port it listens on. */
    public static synchronized int start(final int port) {
        if (running == null) {
            // HttpServer's dispatcher thread takes the daemon flag of the thread that starts it, so
            // it is started from a daemon thread and never keeps the JVM (tests, app run) alive.
            final Store store = Store.load();
            final Object[] result = new Object[1];
            Thread starter = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        result[0] = new BackendServer(store, port);
                    } catch (Exception e) {
                        result[0] = e;
                    }
                }
            }, "backend-stand-in-start");
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException("interrupted while starting the backend stand-in", e);
            }
            if (!(result[0] instanceof BackendServer)) {
                throw new IllegalStateException("backend stand-in cannot listen on port " + port, (Throwable) result[0]);
            }
            running = (BackendServer) result[0];
        }
        return running.front.getLocalPort();
    }

    /**
     * Starts the stand-in and points the JVM's http and https proxies at it, trusting its certificate
     * (set before the first https use: the JVM reads the trust store once).
     */
    public static int startAsProxy() {
        int port = start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
        System.setProperty("javax.net.ssl.trustStore", trustStorePath());
        System.setProperty("javax.net.ssl.trustStorePassword", KEY_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return port;
    }

    public static synchronized void stop() {
        if (running != null) {
            close(running.front);
            running.http.stop(0);
            running.https.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /**
     * The absolute path of the https side's key store, also the trust store the app's JVM needs
     * (PKCS12, password KEY_STORE_PASSWORD): -Dbackend.keystore, stubs/server/backend/backend.p12
     * under the working dir, or a copy of the classpath's backend/backend.p12.
     */
    public static String trustStorePath() {
        String prop = System.getProperty("backend.keystore");
        File file = prop != null ? new File(prop) : new File(KEY_STORE_PATH);
        if (file.isFile()) {
            return file.getAbsolutePath();
        }
        synchronized (keyStoreLock) {
            if (keyStoreCopy == null) {
                InputStream in = BackendServer.class.getResourceAsStream("backend.p12");
                if (in == null) {
                    throw new IllegalStateException("backend.p12 not found (" + file.getAbsolutePath() + " nor classpath)");
                }
                try {
                    File copy = File.createTempFile("backend", ".p12");
                    copy.deleteOnExit();
                    OutputStream out = new FileOutputStream(copy);
                    try {
                        out.write(readAll(in));
                    } finally {
                        out.close();
                        in.close();
                    }
                    keyStoreCopy = copy;
                } catch (IOException e) {
                    throw new IllegalStateException("cannot copy backend.p12", e);
                }
            }
            return keyStoreCopy.getAbsolutePath();
        }
    }

    /** The running server's store (tests may read what the app posted). */
    public static synchronized Store store() {
        return running == null ? null : running.store;
    }

    /** "METHOD host path?query" of every request so far. */
    public static synchronized List<String> requests() {
        return running == null ? Collections.<String>emptyList() : new ArrayList<String>(running.requestLog);
    }

    /** The SMS code last sent to phone by getAuthCode (there is no SMS here). */
    public static synchronized String authCodeFor(String phone) {
        return running == null ? null : running.store.authCodes.get(phone);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8089);
        int p = start(port);
        System.out.println("Backend stand-in on 127.0.0.1:" + p + " (app JVM: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + p
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + p + " -Djavax.net.ssl.trustStore=" + trustStorePath()
                + " -Djavax.net.ssl.trustStorePassword=" + KEY_STORE_PASSWORD + " -Djavax.net.ssl.trustStoreType=PKCS12)");
        Thread.currentThread().join();
    }

    // ---------------- front port: tunnel or relay ----------------

    private static SSLContext sslContext() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(trustStorePath());
        try {
            keys.load(in, KEY_STORE_PASSWORD.toCharArray());
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, KEY_STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private void accept() {
        while (!front.isClosed()) {
            try {
                final Socket client = front.accept();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        relay(client);
                    }
                });
            } catch (Exception e) {
                // closed by stop(), or one failed accept: the loop ends only when the socket is closed
            }
        }
    }

    /** One client connection: CONNECT host:port is tunnelled to the https server, anything else goes to the http one. */
    private void relay(final Socket client) {
        Socket inner = null;
        try {
            InputStream in = client.getInputStream();
            String line = readLine(in);
            if (line == null) {
                return;
            }
            boolean tunnel = line.regionMatches(true, 0, "CONNECT ", 0, 8);
            inner = new Socket(InetAddress.getLoopbackAddress(), (tunnel ? https : http).getAddress().getPort());
            final Socket server = inner;
            if (tunnel) {
                String header = readLine(in);
                while (header != null && !header.isEmpty()) {
                    header = readLine(in);
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            } else {
                server.getOutputStream().write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        copy(client.getInputStream(), server.getOutputStream());
                        server.shutdownOutput();
                    } catch (IOException e) {
                        // either side hung up
                    }
                }
            });
            copy(server.getInputStream(), client.getOutputStream());
        } catch (Exception e) {
            // either side hung up
        } finally {
            close(client);
            close(inner);
        }
    }

    /** A line of the request head (ISO-8859-1, without CRLF), or null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return c < 0 && line.length() == 0 ? null : line.toString();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) >= 0) {
            out.write(buf, 0, n);
            out.flush();
        }
    }

    private static void close(Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }

    // ---------------- request / reply ----------------

    /** One request: host, path, endpoint name and the params of the query string and the body. */
    public static class Req {
        public final String method;
        public final String host;
        public final String path;
        public final String name;
        public final Map<String, String> params = new LinkedHashMap<String, String>();
        public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        public String body = "";

        Req(String method, String host, String path) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.name = endpointName(path);
        }

        public String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Page numbers start at 0 (the app's Page.FIRST_PAGE). */
        public int pageNo() {
            return Math.max(0, num("pageNo", 0));
        }

        public int pageSize() {
            int size = num("pageSize", 10);
            return size > 0 ? size : 10;
        }

        /** The logged-in member (memberId, else userId), or null for a guest. */
        public Integer member() {
            int id = num("memberId", 0);
            if (id <= 0) {
                id = num("userId", 0);
            }
            return id > 0 ? id : null;
        }

        /** Who is asking: "m:<memberId>", else "d:<deviceId>", else null. */
        public String who() {
            Integer m = member();
            if (m != null) {
                return "m:" + m;
            }
            return str("deviceId").isEmpty() ? null : "d:" + str("deviceId");
        }
    }

    private static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static String endpointName(String path) {
        String p = path;
        while (p.endsWith("?") || p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        String name = p.substring(p.lastIndexOf('/') + 1);
        if (name.endsWith(".json")) {
            name = name.substring(0, name.length() - 5) + "Json";
        }
        return name;
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        Req r = null;
        try {
            r = readRequest(ex);
            requestLog.add(r.method + " " + r.host + r.path + (r.params.isEmpty() ? "" : "?" + r.params));
            if (Boolean.getBoolean("backend.log")) {
                System.out.println("[backend] " + r.method + " " + r.host + r.path + " " + r.params);
            }
            reply = dispatch(r);
        } catch (Throwable t) {
            Throwable cause = t instanceof InvocationTargetException ? t.getCause() : t;
            cause.printStackTrace();
            reply = json(500, fail("error: " + cause));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        // Already expired, so no client keeps a copy: xUtils keeps a reply without an expiry for ever.
        ex.getResponseHeaders().set("Expires", "Thu, 01 Jan 1970 00:00:01 GMT");
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = ex.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    private Reply dispatch(Req r) throws Exception {
        String lower = r.path.toLowerCase();
        if (lower.matches(".*\\.(png|jpe?g|gif|webp)$")) {
            return image(r);
        }
        String label = r.host.contains(".") ? r.host.substring(0, r.host.indexOf('.')) : r.host;
        Method m = endpoint(label + "_" + r.name);
        if (m == null) {
            m = endpoint(r.name);
        }
        if (m == null) {
            return json(404, fail("unknown"));
        }
        Object out = m.invoke(this, r);
        return out instanceof Reply ? (Reply) out : json(200, (JsonElement) out);
    }

    private static Method endpoint(String name) {
        try {
            Method m = BackendServer.class.getMethod(name, Req.class);
            return JsonElement.class.isAssignableFrom(m.getReturnType()) ? m : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json;charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Req readRequest(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":\\d+$", "");
        }
        Req r = new Req(ex.getRequestMethod(), host.toLowerCase(), uri.getPath() == null ? "/" : uri.getPath());
        parseForm(uri.getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (b.find()) {
                parseMultipart(body, b.group(1), r);
            }
        } else if (body.length > 0) {
            r.body = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded") || (type.isEmpty() && r.body.contains("="))) {
                parseForm(r.body, r.params);
            }
        }
        return r;
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            while (k.startsWith("?")) {
                k = k.substring(1);
            }
            if (!k.isEmpty() && !into.containsKey(k)) {
                into.put(k, v);
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern namePattern = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
        Pattern filePattern = Pattern.compile("filename=\"([^\"]*)\"");
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, headEnd, start);
            int next = headersEnd < 0 ? -1 : indexOf(body, delim, headersEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            Matcher n = namePattern.matcher(headers);
            Matcher f = filePattern.matcher(headers);
            if (n.find()) {
                if (f.find()) {
                    r.files.put(n.group(1), data);
                    if (!r.params.containsKey(n.group(1))) {
                        r.params.put(n.group(1), f.group(1));
                    }
                } else if (!r.params.containsKey(n.group(1))) {
                    r.params.put(n.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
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

    // ---------------- JSON helpers ----------------

    private static JsonObject envelope(int suc, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("suc", suc);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static JsonObject ok(String message, JsonElement data) {
        return envelope(1, message, data);
    }

    private static JsonObject fail(String message) {
        return envelope(0, message, null);
    }

    /** A JSON object from key, value pairs. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) {
                o.add(k, JsonNull.INSTANCE);
            } else if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, String.valueOf(v));
            }
        }
        return o;
    }

    private static <T> List<T> page(List<T> all, Req r) {
        int from = r.pageNo() * r.pageSize();
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList(from, Math.min(all.size(), from + r.pageSize()));
    }

    /** A page of items plus total, pageNo and pageSize, under listKey. */
    private static JsonObject pageData(String listKey, JsonArray items, int total, Req r) {
        return obj(listKey, items, "total", total, "pageNo", r.pageNo(), "pageSize", r.pageSize());
    }

    private static List<String> images(JsonObject c) {
        List<String> out = new ArrayList<String>();
        if (c.has("images")) {
            for (JsonElement e : c.getAsJsonArray("images")) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private static String shareUrl(JsonObject c) {
        return "http://www.news.example/content/" + num(c, "id", 0) + ".html";
    }

    /**
     * One content in the union of the list shapes JsonParser reads (getColumnHomePageData style 1,
     * getColumnHomePageDataForTop, getHomePageData, getHomeSpecialList) and the Gson SuperNewBean
     * (.ListBean).
     */
    private JsonObject item(JsonObject c) {
        int id = num(c, "id", 0);
        List<String> imgs = images(c);
        JsonArray imgList = new JsonArray();
        JsonArray pictureUrls = new JsonArray();
        for (String url : imgs) {
            imgList.add(obj("url", url, "bigUrl", url + "?size=big"));
            pictureUrls.add(url);
        }
        int styleType = c.has("styleType") ? num(c, "styleType", 0) : imgs.size() >= 3 ? 24 : imgs.isEmpty() ? 21 : 22;
        JsonObject media = store.media(num(c, "mediaId", 0));
        String icon = str(media, "icon", "");
        String time = str(c, "publishTime", "");
        JsonObject o = obj(
                "id", id, "contentId", num(c, "contentId", id), "contentType", num(c, "contentType", 5),
                "specialType", num(c, "specialType", 0), "styleType", styleType,
                "title", str(c, "title", ""), "subTitle", str(c, "subTitle", ""), "subtitle", str(c, "subTitle", ""),
                "summary", str(c, "summary", ""), "description", str(c, "summary", ""),
                "introduction", str(c, "summary", ""),
                "source", str(c, "source", ""), "reporter", str(c, "reporter", ""),
                "editorName", str(c, "editorName", ""),
                "publishTime", time, "appPublishTime", time, "createdTime", time,
                "imgUrl", imgs.isEmpty() ? "" : imgs.get(0), "imgCount", imgs.size(),
                "imgList", imgList, "pictureUrls", pictureUrls,
                "commentCount", store.comments(id).size(), "playCount", num(c, "playCount", 0),
                "topCount", num(c, "topCount", 0), "participantsNumber", num(c, "participantsNumber", 0),
                "status", num(c, "status", 1), "stickStatus", num(c, "stick", 0), "contentTag", 0,
                "isSpecialContent", 0, "fromFlag", 0, "style", str(c, "style", ""),
                "city", str(c, "city", ""), "address", "", "memberNickname", "", "memberResourceUrl", "",
                "startDate", "", "endDate", "", "startTime", "", "endTime", "",
                "duration", str(c, "duration", ""), "shareUrl", shareUrl(c), "shareUlr", shareUrl(c),
                "linkUrl", str(c, "linkUrl", ""), "isExistStream", false,
                "channelJson", obj("id", media == null ? "" : String.valueOf(num(media, "id", 0)),
                        "name", str(media, "name", ""), "lconImagePath", icon),
                "channelPicUrl", icon);
        if (c.has("playUrl")) {
            o.addProperty("playInfo", obj("playUrl", str(c, "playUrl", ""), "videoWidth", num(c, "videoWidth", 0),
                    "videoHeight", num(c, "videoHeight", 0)).toString());
        }
        return o;
    }

    /** A row of the 要闻 / recommend lists (Gson SuperNewBean, showType 0). */
    private JsonObject superItem(JsonObject c) {
        JsonObject o = item(c);
        o.addProperty("showType", 0);
        if (c.has("playUrl")) {
            o.add("playUrl", obj("playUrl", str(c, "playUrl", ""), "videoWidth", num(c, "videoWidth", 0),
                    "videoHeight", num(c, "videoHeight", 0)));
        }
        return o;
    }

    /** A SuperNewBean block (banner, 24h hot, ...) holding contents in "list". */
    private JsonObject superBlock(int showType, String title, List<JsonObject> contents) {
        JsonArray list = new JsonArray();
        for (JsonObject c : contents) {
            list.add(item(c));
        }
        return obj("id", 0, "contentId", 0, "contentType", 0, "title", title, "showType", showType, "list", list);
    }

    private int hotness(JsonObject c) {
        return num(c, "playCount", 0) + 10 * num(c, "topCount", 0) + 20 * store.comments(num(c, "id", 0)).size();
    }

    private List<JsonObject> hottest(List<JsonObject> contents) {
        List<JsonObject> out = new ArrayList<JsonObject>(contents);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return hotness(b) - hotness(a);
            }
        });
        return out;
    }

    /** A column in the shapes of JsonParser.getHomeColumnList / listSubscribeColumn / getOneColumn. */
    private static JsonObject columnItem(JsonObject col, boolean subscribedByUser) {
        int id = num(col, "id", 0);
        boolean local = flag(col, "local");
        return obj("columnId", id, "columnName", str(col, "name", ""), "contentType", num(col, "contentType", 5),
                "channelType", local ? 1 : 0, "imageUrl", str(col, "imageUrl", "http://img.newsapp.example/img/column_" + id + ".png"),
                "leagueType", num(col, "leagueType", 0), "subscribed", flag(col, "fixed") ? 1 : 0,
                "tag", num(col, "tag", 0), "isLocalColumn", local, "isPosition", local ? 1 : 0,
                "existSubcolumn", flag(col, "existSubcolumn"), "defaultSubscribe", subscribedByUser,
                "sort", num(col, "sort", 0), "city", str(col, "city", ""));
    }

    private static String subscriptionKey(Req r) {
        return r.who();
    }

    /**
     * The columns the asker subscribes to, in their order: the saved order from addMemberSubscribe
     * (fixed columns always kept), else the seed's default columns. The local column follows the
     * "area" parameter when a local column of that city exists.
     */
    private List<JsonObject> subscribedColumns(Req r) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        List<Integer> saved = store.subscription(subscriptionKey(r));
        if (saved != null) {
            for (Integer id : saved) {
                JsonObject col = store.column(id);
                if (col != null) {
                    out.add(col);
                }
            }
            int at = 0;
            for (JsonObject col : store.columns()) {
                if (flag(col, "fixed") && !out.contains(col)) {
                    out.add(at++, col);
                }
            }
        } else {
            for (JsonObject col : store.columns()) {
                if (flag(col, "defaultSubscribe")) {
                    out.add(col);
                }
            }
        }
        String area = r.str("area");
        if (!area.isEmpty()) {
            for (JsonObject col : store.columns()) {
                if (flag(col, "local") && (area.startsWith(str(col, "city", "?")) || area.equals(str(col, "name", "")))) {
                    boolean replaced = false;
                    for (int i = 0; i < out.size(); i++) {
                        if (flag(out.get(i), "local")) {
                            out.set(i, col);
                            replaced = true;
                            break;
                        }
                    }
                    if (!replaced) {
                        out.add(col);
                    }
                    break;
                }
            }
        }
        return out;
    }

    // =====================================================================================
    // Endpoints (public, named after the request path's last part, taking a Req)
    // =====================================================================================

    // ---------------- start ----------------

    /** Api.getStartAdForNode(code) / getStartAdForUnion(unionId) -> JsonParser.getStartAd. */
    public JsonElement getStartAd(Req r) {
        String code = r.str("code");
        String union = r.str("unionId");
        String today = Store.today();
        JsonArray pics = new JsonArray();
        for (JsonObject ad : store.startAds) {
            String node = str(ad, "nodeCode", "");
            boolean forUs = code.isEmpty() ? !union.isEmpty() && union.equals(String.valueOf(num(store.node(node), "unionId", -1)))
                    : code.equals(node);
            if (!forUs || today.compareTo(str(ad, "startDate", "0000")) < 0 || today.compareTo(str(ad, "endDate", "9999")) > 0) {
                continue;
            }
            JsonObject pic = obj("id", num(ad, "id", 0), "picUrl", str(ad, "picUrl", ""), "duration", num(ad, "duration", 3),
                    "type", num(ad, "type", 1));
            if (num(ad, "type", 1) == 2) {
                JsonObject c = store.content(num(ad, "contentId", 0));
                if (c == null) {
                    continue;
                }
                pic.add("resultContent", obj("contentId", num(c, "id", 0), "contentType", num(c, "contentType", 5),
                        "title", str(c, "title", "")));
            } else {
                pic.addProperty("linkUrl", str(ad, "linkUrl", ""));
            }
            pics.add(pic);
        }
        return ok("", obj("startPics", pics));
    }

    /** BaseApi.appStyleControl -> App.loadAppConfiguration reads data.styleControl. */
    public JsonElement appStyleControl(Req r) {
        return ok("", store.object("appStyle").deepCopy());
    }

    /** AppUpdateApi (https://update.example/version.json, through the CONNECT tunnel; its http form too). */
    public JsonElement versionJson(Req r) {
        return obj("version", store.object("version").deepCopy());
    }

    /** Api.getSplashCityList -> Gson CityLabelBody {list:[{name, imgUrl}]}. */
    public JsonElement cityJson(Req r) {
        return obj("list", store.seed.getAsJsonArray("cities").deepCopy());
    }

    /** Api.getSplashLabelList -> Gson CityLabelBody. */
    public JsonElement contentJson(Req r) {
        return obj("list", store.seed.getAsJsonArray("labels").deepCopy());
    }

    // ---------------- nodes and columns ----------------

    /** Api.listNode(unionId) -> JsonParser.listNode. */
    public JsonElement listNode(Req r) {
        int union = r.num("unionId", 0);
        JsonArray list = new JsonArray();
        for (JsonObject n : store.nodes) {
            if (union <= 0 || num(n, "unionId", 0) == union) {
                list.add(obj("nodeCode", str(n, "nodeCode", ""), "name", str(n, "name", ""),
                        "mmsurl", str(n, "mmsurl", ""), "mmsToken", str(n, "mmsToken", ""), "unionId", num(n, "unionId", 0)));
            }
        }
        return ok("", obj("list", list, "total", list.size()));
    }

    /** Api.listSubscribeColumn(nodeCode, contentType) -> JsonParser.listSubscribeColumn: all columns of the node. */
    public JsonElement listSubscribeColumn(Req r) {
        if (!r.str("nodeCode").isEmpty() && store.node(r.str("nodeCode")) == null) {
            return fail("节点不存在");
        }
        int type = r.num("contentType", 0);
        List<JsonObject> mine = subscribedColumns(r);
        JsonArray list = new JsonArray();
        for (JsonObject col : store.columns()) {
            if (type <= 0 || num(col, "contentType", 0) == type) {
                list.add(columnItem(col, mine.contains(col)));
            }
        }
        return ok("", obj("list", list, "total", list.size()));
    }

    /** BaseApi.getMemberSubscribeList(versionName, area) -> JsonParser.getHomeColumnList (CompositeFragment). */
    public JsonElement listMemberSubscribe(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject col : subscribedColumns(r)) {
            list.add(columnItem(col, true));
        }
        return ok("", obj("list", list, "total", list.size()));
    }

    /** Api.addMemberSubscribe(data=[{columnId, sort}]): saves the asker's columns and order. */
    public JsonElement addMemberSubscribe(Req r) {
        String key = subscriptionKey(r);
        if (key == null) {
            return fail("缺少用户或设备标识");
        }
        JsonArray data;
        try {
            data = JsonParser.parseString(r.str("data")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("data 格式错误");
        }
        List<JsonObject> entries = new ArrayList<JsonObject>();
        for (JsonElement e : data) {
            if (e.isJsonObject() && store.column(num(e.getAsJsonObject(), "columnId", Integer.MIN_VALUE)) != null) {
                entries.add(e.getAsJsonObject());
            }
        }
        Collections.sort(entries, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return num(a, "sort", 0) - num(b, "sort", 0);
            }
        });
        List<Integer> ids = new ArrayList<Integer>();
        for (JsonObject e : entries) {
            if (!ids.contains(num(e, "columnId", 0))) {
                ids.add(num(e, "columnId", 0));
            }
        }
        store.setSubscription(key, ids);
        return ok("订阅成功", obj("count", ids.size()));
    }

    /** Api.getHomePageData(nodeCode) -> JsonParser.getHomePageData: each subscribed column with its first contents. */
    public JsonElement getHomePageData(Req r) {
        if (!r.str("nodeCode").isEmpty() && store.node(r.str("nodeCode")) == null) {
            return fail("节点不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject col : subscribedColumns(r)) {
            int count = num(col, "homeCount", 4);
            List<JsonObject> contents = store.contents(num(col, "id", 0), null);
            if (contents.isEmpty()) {
                continue;
            }
            JsonArray items = new JsonArray();
            for (JsonObject c : contents.subList(0, Math.min(count, contents.size()))) {
                items.add(item(c));
            }
            list.add(obj("style", num(col, "style", 1), "columnId", num(col, "id", 0), "columnName", str(col, "name", ""),
                    "templateStyle", obj("style", String.valueOf(num(col, "style", 1)), "contentCount", count,
                            "isDisplayTitle", true, "isDisplayMore", contents.size() > count),
                    "contentList", items));
        }
        return ok("", obj("list", list, "total", list.size()));
    }

    // ---------------- lists ----------------

    /**
     * Api.getColumnHomePageData(column, focusNo, pageNo, pageSize) -> JsonParser.getColumnHomePageData
     * (data.style, data.contentList) and getColumnHomePageDataForTop (data.focusList).
     */
    public JsonElement getColumnHomePageData(Req r) {
        int id = r.num("column", Integer.MIN_VALUE);
        JsonObject col = store.column(id);
        if (col == null) {
            return envelope(0, "该栏目不存在", obj("style", 1, "focusList", new JsonArray(), "contentList", new JsonArray()));
        }
        List<JsonObject> all = store.contents(id, null);
        JsonArray focus = new JsonArray();
        int focusNo = r.num("focusNo", 5);
        for (JsonObject c : all) {
            if (flag(c, "focus") && focus.size() < focusNo) {
                focus.add(item(c));
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject c : page(all, r)) {
            // Style 1 rows carry playUrl as an object on every row, empty for a content without video.
            JsonObject it = item(c);
            it.add("playUrl", obj("playUrl", str(c, "playUrl", ""), "videoWidth", num(c, "videoWidth", 0),
                    "videoHeight", num(c, "videoHeight", 0)));
            items.add(it);
        }
        JsonObject data = pageData("contentList", items, all.size(), r);
        data.addProperty("style", num(col, "style", 1));
        data.add("focusList", focus);
        data.addProperty("columnId", id);
        data.addProperty("columnName", str(col, "name", ""));
        data.add("templateStyle", col.has("templateStyle") ? col.get("templateStyle").deepCopy() : new JsonObject());
        return ok("", data);
    }

    /**
     * Api.getNewestList -> Gson SuperNewResponseBean (SuperNewsListFragment, column 2 要闻). A stuck
     * content is a top-news row (showType 2), a special a special row (4), an ad an ad row (5). The
     * first page starts with a banner of the column's focus contents (showType 1) and carries a
     * 24-hour hot block (showType 3) after the third row and the self-media row (6) after the sixth.
     */
    public JsonElement getYaowenChannelData(Req r) {
        List<JsonObject> all = store.contents(2, null);
        JsonArray list = new JsonArray();
        for (JsonObject c : page(all, r)) {
            list.add(yaowenRow(c));
        }
        if (r.pageNo() == 0) {
            if (list.size() >= 6) {
                insert(list, 6, mediaBlock(r.member()));
            }
            List<JsonObject> focus = new ArrayList<JsonObject>();
            for (JsonObject c : all) {
                if (flag(c, "focus")) {
                    focus.add(c);
                }
            }
            List<JsonObject> hot = hottest(store.contents(null, null));
            if (list.size() >= 3) {
                insert(list, 3, superBlock(3, "24小时热点", hot.subList(0, Math.min(5, hot.size()))));
            }
            if (!focus.isEmpty()) {
                insert(list, 0, superBlock(1, "焦点", focus));
            }
        }
        return ok("", pageData("list", list, all.size(), r));
    }

    private static void insert(JsonArray array, int index, JsonElement e) {
        List<JsonElement> tail = new ArrayList<JsonElement>();
        while (array.size() > index) {
            tail.add(array.remove(index));
        }
        array.add(e);
        for (JsonElement t : tail) {
            array.add(t);
        }
    }

    /**
     * recommend host, Api.getHotNewestList -> Gson SuperNewResponseBean (HotNewsListFragment): all
     * but specials and links, the ones the asker has not read first, hottest first.
     */
    public JsonElement smartRecommend(Req r) {
        final String who = r.who();
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject c : hottest(store.contents(null, null))) {
            int type = num(c, "contentType", 5);
            if (type != 7 && type != 12) {
                all.add(c);
            }
        }
        Collections.sort(all, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return (store.isRead(who, num(a, "id", 0)) ? 1 : 0) - (store.isRead(who, num(b, "id", 0)) ? 1 : 0);
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject c : page(all, r)) {
            list.add(superItem(c));
        }
        return ok("", pageData("list", list, all.size(), r));
    }

    /** Api.getHomeSpecialList ("listSpecial?") -> JsonParser.getHomeSpecialList: the specials (contentType 7). */
    public JsonElement listSpecial(Req r) {
        List<JsonObject> all = store.contents(null, 7);
        JsonArray items = new JsonArray();
        for (JsonObject c : page(all, r)) {
            items.add(item(c));
        }
        return ok("", pageData("contentList", items, all.size(), r));
    }

    // ---------------- content ----------------

    /** Api.getImageTextContentById(contentId, fromFlag, cId) -> JsonParser.getImageTextContentById (+ templateStyle). */
    public JsonElement getImageTextContentById(Req r) {
        JsonObject c = store.content(r.num("contentId", 0));
        if (c == null) {
            return fail("内容不存在");
        }
        int id = num(c, "id", 0);
        Integer m = r.member();
        JsonObject d = detail(c, r);
        int points = d.get("points").getAsInt();
        d.add("ads", new JsonArray());
        List<JsonObject> top = new ArrayList<JsonObject>(store.comments(id));
        Collections.sort(top, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return num(b, "topCount", 0) - num(a, "topCount", 0);
            }
        });
        JsonArray comments = new JsonArray();
        for (JsonObject cm : top.subList(0, Math.min(3, top.size()))) {
            JsonObject u = store.user(num(cm, "memberId", 0));
            comments.add(obj("id", str(cm, "id", ""), "memberId", num(cm, "memberId", 0), "topCount", num(cm, "topCount", 0),
                    "memberName", str(u, "nickName", "网友"), "memberImg", str(u, "resourceUrl", ""),
                    "createTime", str(cm, "createTime", ""), "comment", str(cm, "comment", "")));
        }
        d.add("commentList", comments);
        d.add("templateStyle", obj("style", str(c, "template", "1"), "theme", str(c, "theme", "1")));
        articleExtras(c, d, m);
        return ok(points > 0 ? "阅读文章 +" + points + "积分" : "", d);
    }

    // ---------------- e-paper (epaper host, ReadNewsPagerFragment) ----------------

    private JsonObject paper(String id) {
        for (JsonObject p : store.papers) {
            if (str(p, "id", "").equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** Issues of a paper, newest first. */
    private static List<JsonObject> issues(JsonObject paper) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : paper.getAsJsonArray("issues")) {
            out.add(e.getAsJsonObject());
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "date", "").compareTo(str(a, "date", ""));
            }
        });
        return out;
    }

    /** paperList -> data.list [{id, name, latestDate}]. */
    public JsonElement paperList(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject p : store.papers) {
            List<JsonObject> is = issues(p);
            list.add(obj("id", str(p, "id", ""), "name", str(p, "name", ""),
                    "latestDate", is.isEmpty() ? "" : str(is.get(0), "date", "")));
        }
        return ok("", obj("list", list, "total", list.size()));
    }

    /** dateList(paperId, number) -> data.list [{date, pageCount}], newest first, at most number. */
    public JsonElement dateList(Req r) {
        JsonObject p = paper(r.str("paperId"));
        if (p == null) {
            return fail("报纸不存在");
        }
        int number = r.num("number", 16);
        JsonArray list = new JsonArray();
        for (JsonObject issue : issues(p)) {
            if (list.size() < number) {
                list.add(obj("date", str(issue, "date", ""), "pageCount", issue.getAsJsonArray("pages").size()));
            }
        }
        return ok("", obj("list", list, "total", list.size()));
    }

    /**
     * pageList(paperId, date, width, height) -> data.list [{pageNo, pageName, imgUrl, articleList}], images sized to
     * the screen; articleList holds the contents printed on the page [{id, contentId, contentType, title}].
     */
    public JsonElement pageList(Req r) {
        JsonObject p = paper(r.str("paperId"));
        if (p == null) {
            return fail("报纸不存在");
        }
        for (JsonObject issue : issues(p)) {
            if (str(issue, "date", "").equals(r.str("date"))) {
                JsonArray list = new JsonArray();
                JsonArray pages = issue.getAsJsonArray("pages");
                for (int i = 0; i < pages.size(); i++) {
                    String img = "http://img.newsapp.example/img/epaper/" + str(p, "id", "") + "/" + r.str("date") + "/" + (i + 1)
                            + ".png?w=" + r.num("width", 720) + "&h=" + r.num("height", 1280);
                    JsonArray articles = new JsonArray();
                    for (JsonObject c : store.pageArticles(str(p, "id", ""), r.str("date"), i + 1)) {
                        articles.add(obj("id", num(c, "id", 0), "contentId", num(c, "id", 0),
                                "contentType", num(c, "contentType", 5), "title", str(c, "title", "")));
                    }
                    list.add(obj("id", str(p, "id", "") + "-" + r.str("date") + "-" + (i + 1), "pageNo", i + 1,
                            "pageName", pages.get(i).getAsString(), "imgUrl", img, "articleList", articles));
                }
                return ok("", obj("list", list, "total", list.size()));
            }
        }
        return fail("该日期没有报纸");
    }

    // ---------------- account ----------------

    private static JsonObject memberInfo(JsonObject u) {
        return obj("id", num(u, "id", 0), "userId", str(u, "userId", ""), "mobilePhone", str(u, "mobilePhone", ""),
                "nickName", str(u, "nickName", ""), "sex", num(u, "sex", 0), "resourceUrl", str(u, "resourceUrl", ""),
                "email", str(u, "email", ""), "province", str(u, "province", ""), "city", str(u, "city", ""),
                "county", str(u, "county", ""), "invitationCode", str(u, "invitationCode", ""),
                "inviterInvitationCode", str(u, "inviterInvitationCode", ""),
                "shareUrl", "http://www.news.example/invite/" + str(u, "invitationCode", ""),
                "personalitySigne", str(u, "personalitySigne", ""), "timestamp", System.currentTimeMillis(),
                "thirdPlatform", u.has("thirdPlatform") ? u.get("thirdPlatform") : new JsonArray());
    }

    /**
     * Api.memberLogin (mobilephone + password, loginFlag 0) and Api.login (mobilephone + authCode,
     * loginFlag 1; a new phone gets an account) -> JsonParser.getResult + memberLogin.
     */
    public JsonElement synchronMemberLogin(Req r) {
        String phone = r.str("mobilephone");
        JsonObject u = store.userByPhone(phone);
        if (r.num("loginFlag", 0) == 1 || r.params.containsKey("authCode")) {
            if (!store.useAuthCode(phone, r.str("authCode"))) {
                return fail("验证码错误或已失效");
            }
            if (u == null) {
                u = store.register(phone, r.str("inviterInvitationCode"));
            }
        } else if (u == null) {
            return fail("该手机号未注册");
        } else if (!str(u, "password", "").equals(r.str("password")) || r.str("password").isEmpty()) {
            return fail("手机号或密码错误");
        }
        return ok("登录成功", obj("memberInfo", memberInfo(u)));
    }

    /** Api.getAuthCode(mobilephone): issues an SMS code (see authCodeFor; -Dbackend.authCode fixes it). */
    public JsonElement getAuthCode(Req r) {
        String phone = r.str("mobilephone");
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        String code = store.sendAuthCode(phone);
        if (Boolean.getBoolean("backend.log")) {
            System.out.println("[backend] SMS code for " + phone + ": " + code);
        }
        return ok("发送成功", obj("expiresIn", 300));
    }

    /** Api.getMemberInfoImageAndNickNameByUserId(userId) -> Gson UserInfoRenew. */
    public JsonElement getMemberInfoImageAndNickNameByUserId(Req r) {
        JsonObject u = r.member() == null ? null : store.user(r.member());
        if (u == null) {
            return fail("用户不存在");
        }
        return ok("", obj("memberInfo", obj("id", num(u, "id", 0), "resourceUrl", str(u, "resourceUrl", ""),
                "nickName", str(u, "nickName", ""))));
    }

    // ---------------- points, sign-in, messages (Mine page) ----------------

    /** Api.getMemberScoreBymemberId(memberId) -> Gson GetIntegralBean data.score. */
    public JsonElement getMemberScoreBymemberId(Req r) {
        if (r.member() == null || store.user(r.member()) == null) {
            return fail("用户不存在");
        }
        return ok("", obj("memberId", r.member(), "score", store.score(r.member())));
    }

    /** Api.getIntegralData(memberId, page) -> JsonParser.getIntegralData: the point records, newest first. */
    public JsonElement scoreDetails(Req r) {
        if (r.member() == null || store.user(r.member()) == null) {
            return fail("用户不存在");
        }
        List<JsonObject> all = store.scoreRecords(r.member());
        JsonArray list = new JsonArray();
        for (JsonObject s : page(all, r)) {
            list.add(obj("content", str(s, "content", ""), "score", String.valueOf(num(s, "score", 0)),
                    "createdTime", str(s, "createdTime", "")));
        }
        JsonObject data = pageData("list", list, all.size(), r);
        data.addProperty("score", store.score(r.member()));
        data.addProperty("totalScore", store.score(r.member()));
        return ok("", data);
    }

    /** Api.countUserMessageByAfter(memberId, time) -> Gson GetNewMessageBean data.count. */
    public JsonElement countUserMessageByAfter(Req r) {
        if (r.member() == null) {
            return fail("用户不存在");
        }
        return ok("", obj("count", store.countMessagesAfter(r.member(), r.str("time"))));
    }

    /** Api.getUserBookinInfo / getUserBookinData(memberId, month yyyy-MM) -> JsonParser.getSignedDates / getUserBookInData. */
    public JsonElement getSigntime(Req r) {
        if (r.member() == null) {
            return fail("用户不存在");
        }
        String month = r.str("month").isEmpty() ? Store.today().substring(0, 7) : r.str("month");
        JsonArray list = new JsonArray();
        for (String date : store.signDates(r.member(), month)) {
            list.add(obj("memberId", r.member(), "signtime", date));
        }
        return ok("", obj("list", list, "total", list.size(), "month", month));
    }

    /** Api.userBookin(memberId): signs in for today; data.points = points given (MineFragment reads it). */
    public JsonElement sign(Req r) {
        Integer m = r.member();
        if (m == null || store.user(m) == null) {
            return envelope(0, "请先登录", obj("points", 0));
        }
        if (!store.sign(m)) {
            return envelope(0, "今日已签到", obj("points", 0, "score", store.score(m)));
        }
        int points = store.award(m, "sign", Store.today());
        return ok("签到成功", obj("points", points, "score", store.score(m), "signtime", Store.today()));
    }

    private JsonElement scoreFor(Req r, String rule) {
        Integer m = r.member();
        if (m == null || store.user(m) == null) {
            return envelope(0, "请先登录", obj("points", 0));
        }
        JsonObject rules = store.object("scoreRules");
        String name = rules.has(rule) ? str(rules.getAsJsonObject(rule), "name", rule) : rule;
        int points = store.award(m, rule, null);
        if (points <= 0) {
            return envelope(0, "今日" + name + "积分已领取", obj("points", 0, "score", store.score(m)));
        }
        return ok(name + " +" + points + "积分", obj("points", points, "score", store.score(m)));
    }

    /** BaseApi.addScoreByreadEnewspaper (MainActivity, 读报 tab; memberId from the interceptor). */
    public JsonElement addScoreByreadEnewspaper(Req r) {
        return scoreFor(r, "readEnewspaper");
    }

    /** BaseApi.addScoreByClickProject. */
    public JsonElement addScoreByClickProject(Req r) {
        return scoreFor(r, "clickProject");
    }

    /** Api.addScoreByOpenClient(memberId) (MainActivity). */
    public JsonElement addScoreByOpenClient(Req r) {
        return scoreFor(r, "openClient");
    }

    // ---------------- video and live rooms ----------------

    /** Api.getHomeVideoListenerList -> JsonParser.getVideoHeatColumnList: the node's video columns (视听). */
    public JsonElement listVideoChannel(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject col : store.columns()) {
            if (num(col, "contentType", 0) == 9) {
                list.add(obj("columnId", num(col, "id", 0), "columnName", str(col, "name", "")));
            }
        }
        return ok("", obj("list", list, "total", list.size()));
    }

    /**
     * Api.getVideoContentById(contentId, fromFlag, cId) -> JsonParser.getVideoContentById: the video
     * with its play url as one segment, and the other videos of its columns as related videos.
     */
    public JsonElement getVideoContentById(Req r) {
        JsonObject c = store.content(r.num("contentId", 0));
        if (c == null || num(c, "contentType", 0) != 9) {
            return fail("视频不存在");
        }
        JsonObject d = detail(c, r);
        int points = d.get("points").getAsInt();
        JsonArray playUrls = new JsonArray();
        if (c.has("playUrl")) {
            playUrls.add(obj("bitStreamName", "标清", "playUrl", str(c, "playUrl", "")));
        }
        JsonArray videoList = new JsonArray();
        videoList.add(obj("title", str(c, "title", ""), "playUrls", playUrls));
        d.add("videoList", videoList);
        JsonArray related = new JsonArray();
        for (JsonObject o : store.contents(null, 9)) {
            boolean shared = false;
            for (JsonElement col : c.getAsJsonArray("columns")) {
                shared |= Store.inColumn(o, col.getAsInt());
            }
            if (o != c && shared && related.size() < 5) {
                related.add(obj("contentType", 9, "id", num(o, "id", 0), "contentId", num(o, "id", 0),
                        "title", str(o, "title", ""), "duration", str(o, "duration", ""),
                        "publishTime", str(o, "publishTime", ""), "playCount", num(o, "playCount", 0),
                        "imgUrl", item(o).get("imgUrl"), "fromFlag", 0));
            }
        }
        d.add("relatedList", related);
        d.add("templateStyle", obj("isDisplayCollection", true, "isDisplayShare", true, "isSupportComment", true,
                "isSupportRelatedVideo", true, "isSupportDescription", true));
        return ok(points > 0 ? "观看视频 +" + points + "积分" : "", d);
    }

    private JsonObject liveroom(Req r) {
        JsonObject c = store.content(r.num("liveroomId", r.num("liveroomid", 0)));
        return c != null && num(c, "contentType", 0) == 4 ? c : null;
    }

    /** Api.getLiveroomInfo(liveroomId, cId) -> JsonParser.getLiveroomInfo and getLiveTable. */
    public JsonElement getLiveroomInfo(Req r) {
        JsonObject c = liveroom(r);
        if (c == null) {
            return fail("直播间不存在");
        }
        store.markRead(r.who(), c);
        JsonObject live = c.getAsJsonObject("live");
        int status = num(c, "status", 1);
        JsonObject d = obj("id", num(c, "id", 0), "code", str(store.nodes.isEmpty() ? null : store.nodes.get(0), "nodeCode", ""),
                "title", str(c, "title", ""), "startTime", str(live, "startTime", ""), "status", status,
                "imgUrl", item(c).get("imgUrl"), "partCount", num(c, "playCount", 0),
                "playUrl", status == 3 ? "" : str(live, "playUrl", ""), "replayUrl", str(live, "replayUrl", ""),
                "description", str(c, "summary", ""), "introductionHtml", str(c, "text", ""), "shareUrl", shareUrl(c),
                "backers", new JsonArray(),
                "vote", obj("relatedVoteId", num(live, "relatedVoteId", 0), "relatedVoteRaffleId", num(live, "relatedVoteRaffleId", 0)),
                "comment", obj("relatedRaffleId", 0, "relatedRaffleChance", 0),
                "bindRaffleId", num(live, "bindRaffleId", 0), "bindRaffleForm", num(live, "bindRaffleForm", 0),
                "supportFlowers", flag(live, "supportFlowers"),
                "flowersOption", live.has("flowersOption") ? live.get("flowersOption") : new JsonArray(),
                "supportDonation", flag(live, "supportDonation"),
                "donationOption", obj("supportCustom", false,
                        "options", live.has("donationOption") ? live.get("donationOption") : new JsonArray()),
                "supportBarrage", flag(live, "supportBarrage"), "payType", str(live, "payType", ""),
                "tabPages", live.has("tabPages") ? live.get("tabPages") : new JsonArray());
        return ok("", d);
    }

    /** Api.getRewardLogByliveroomId: the room's counts; flowers and rewards count only once delivered (paid or free). */
    public JsonElement getRewardLogByliveroomId(Req r) {
        JsonObject c = liveroom(r);
        if (c == null) {
            return fail("直播间不存在");
        }
        int id = num(c, "id", 0);
        return ok("", obj("flowerTimes", store.giftCount(id, "flower"), "donationTimes", store.giftCount(id, "reward"),
                "topTimes", num(c, "topCount", 0), "partCount", num(c, "playCount", 0), "viewTimes", num(c, "playCount", 0)));
    }

    /**
     * Api.addFlowersLog(liveroomId, flowerJson, chargeType, number, payType): a free flower is
     * delivered at once; a paid one becomes an order waiting for payment, handed back in data.
     */
    public JsonElement addFlowersLog(Req r) {
        return gift(r, "flower", r.num("chargeType", 0) == 1, r.str("flowerJson"));
    }

    /** Api.addDonationLog(liveroomId, title, amount, payType): a reward is always paid, so it becomes an order. */
    public JsonElement addDonationLog(Req r) {
        return gift(r, "reward", true, r.str("title") + " " + r.str("amount"));
    }

    private JsonElement gift(Req r, String kind, boolean paid, String what) {
        JsonObject c = liveroom(r);
        if (c == null) {
            return fail("直播间不存在");
        }
        Integer m = r.member();
        if (m == null) {
            return fail("请先登录");
        }
        JsonObject live = c.getAsJsonObject("live");
        if (!flag(live, "flower".equals(kind) ? "supportFlowers" : "supportDonation")) {
            return fail("不支持");
        }
        if (paid && r.str("payType").isEmpty()) {
            return fail("缺少支付方式");
        }
        JsonObject log = store.addGift(num(c, "id", 0), m, kind, what, paid);
        if (!paid) {
            return ok("送花成功", obj("id", num(log, "id", 0)));
        }
        return ok("", obj("orderId", num(log, "id", 0), "payType", r.str("payType"), "amount", r.str("amount"),
                "number", r.num("number", 1), "state", "unpaid"));
    }

    /**
     * Api.listCommentByContentIdAndType(contentId, type) -> JsonParser.listCommentByContentIdAndType, newest first;
     * replies are listed under their comment (listCommentByParentId).
     */
    public JsonElement listCommentByContentIdAndType(Req r) {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject cm : store.comments(r.num("contentId", 0))) {
            if (!cm.has("replyTo")) {
                all.add(0, cm);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject cm : page(all, r)) {
            JsonObject u = store.user(num(cm, "memberId", 0));
            list.add(obj("id", str(cm, "id", ""), "userId", num(cm, "memberId", 0), "topCount", num(cm, "topCount", 0),
                    "memberName", str(u, "nickName", "网友"), "portrait", str(u, "resourceUrl", ""),
                    "createdTime", str(cm, "createTime", ""), "comment", str(cm, "comment", "")));
        }
        return ok("", pageData("list", list, all.size(), r));
    }

    /** Api.listGuestReviewByLiveroomidAndSpeechId -> JsonParser.listGuestReviewByLiveroomid: the guests' speeches. */
    public JsonElement listGuestReviewByLiveroomidAndSpeechId(Req r) {
        JsonObject c = liveroom(r);
        if (c == null) {
            return fail("直播间不存在");
        }
        List<JsonObject> all = new ArrayList<JsonObject>();
        JsonObject live = c.getAsJsonObject("live");
        if (live.has("speeches")) {
            for (JsonElement e : live.getAsJsonArray("speeches")) {
                JsonObject s = e.getAsJsonObject();
                if (r.str("speechId").isEmpty() || r.str("speechId").equals(String.valueOf(num(s, "id", 0)))) {
                    all.add(s);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : page(all, r)) {
            JsonArray pictures = new JsonArray();
            if (s.has("pictures")) {
                for (JsonElement p : s.getAsJsonArray("pictures")) {
                    pictures.add(obj("url", p.getAsString()));
                }
            }
            list.add(obj("id", num(s, "id", 0), "speechId", String.valueOf(num(s, "id", 0)), "guestId", num(s, "guestId", 0),
                    "guestName", str(s, "guestName", ""), "guestImgUrl", str(s, "guestImgUrl", ""),
                    "roleName", str(s, "roleName", ""), "createTime", str(s, "createTime", ""), "text", str(s, "text", ""),
                    "topCount", num(s, "topCount", 0), "speechCommentCount", store.comments(num(s, "id", 0)).size(),
                    "pictureList", pictures, "videoUrl", str(s, "videoUrl", ""), "videoPictureUrl", str(s, "videoPictureUrl", "")));
        }
        return ok("", pageData("list", list, all.size(), r));
    }

    // ---------------- search (专题 tab's search) ----------------

    /** Api.listHotSearchWord(page) -> JsonParser.listHotSearchWord data.listWord [{word}]; SearchActivity reads total at the top. */
    public JsonElement listHotSearchWord(Req r) {
        List<String> words = store.hotWords();
        JsonArray list = new JsonArray();
        for (String w : page(words, r)) {
            list.add(obj("word", w));
        }
        JsonObject reply = ok("", pageData("listWord", list, words.size(), r));
        reply.addProperty("total", words.size());
        return reply;
    }

    /**
     * Api.searchContent(word, pageOne) -> JsonParser.searchContent data.list: the contents whose title holds the word,
     * newest first; pageNo counts from 1 (PageOne). Each search counts towards the hot words.
     */
    public JsonElement searchContent(Req r) {
        String word = r.str("word").trim();
        if (word.isEmpty()) {
            return fail("请输入关键词");
        }
        int pageNo = Math.max(1, r.num("pageNo", 1));
        if (pageNo == 1) {
            store.countSearch(word);
        }
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject c : store.contents(null, null)) {
            if (str(c, "title", "").toLowerCase().contains(word.toLowerCase())) {
                all.add(c);
            }
        }
        Collections.sort(all, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "publishTime", "").compareTo(str(a, "publishTime", ""));
            }
        });
        int from = (pageNo - 1) * r.pageSize();
        JsonArray list = new JsonArray();
        for (JsonObject c : all.subList(Math.min(from, all.size()), Math.min(all.size(), from + r.pageSize()))) {
            list.add(item(c));
        }
        return ok("", obj("list", list, "total", all.size(), "pageNo", pageNo, "pageSize", r.pageSize()));
    }

    // ---------------- votes, surveys, activities, raffles ----------------

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** Api.listBallot(page) -> JsonParser.listBallot: the votes, open ones first. */
    public JsonElement listBallot(Req r) {
        List<JsonObject> all = new ArrayList<JsonObject>(store.seeded("ballots"));
        Collections.sort(all, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return (num(b, "status", 0) == 1 ? 1 : 0) - (num(a, "status", 0) == 1 ? 1 : 0);
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject b : page(all, r)) {
            list.add(obj("id", num(b, "id", 0), "title", str(b, "title", ""), "startTime", str(b, "startTime", ""),
                    "endTime", str(b, "endTime", ""), "imgUrl", str(b, "imgUrl", ""), "status", num(b, "status", 0)));
        }
        return ok("", pageData("list", list, all.size(), r));
    }

    /** A vote with its counts as JsonParser.ballotDetailed reads it (isBalloted for the asker). */
    private JsonObject ballot(JsonObject b, Integer member) {
        int id = num(b, "id", 0);
        JsonArray items = new JsonArray();
        int count = 0;
        for (JsonElement e : arr(b, "items")) {
            JsonObject it = e.getAsJsonObject();
            int amount = store.votesFor(id, it);
            count += amount;
            items.add(obj("itemId", num(it, "itemId", 0), "itemTitle", str(it, "itemTitle", ""),
                    "imagePath", str(it, "imagePath", ""), "amount", amount, "isDefault", 0));
        }
        return obj("id", id, "title", str(b, "title", ""), "ballotImagePath", str(b, "imgUrl", ""),
                "description", str(b, "description", ""), "subtopicTitle", str(b, "subtopicTitle", ""),
                "status", num(b, "status", 0), "sum", count, "count", count,
                "multipleChoise", num(b, "multipleChoise", 0), "multiselectNumber", num(b, "multiselectNumber", 1),
                "drawRaffleId", num(b, "drawRaffleId", 0), "isBalloted", store.hasVoted(id, member),
                "startTime", str(b, "startTime", ""), "endTime", str(b, "endTime", ""), "itemList", items);
    }

    /** Api.ballotDetailed(id, cId) -> JsonParser.ballotDetailed (data.data). */
    public JsonElement ballotDetailed(Req r) {
        JsonObject b = store.byId(store.seeded("ballots"), r.num("id", 0));
        if (b == null) {
            return fail("投票不存在");
        }
        return ok("", obj("data", ballot(b, r.member())));
    }

    /** The results after a vote, as JsonParser.addBallotData / addBallotDataSucc (and the circle article: message) read them. */
    private JsonObject ballotResult(JsonObject b, int suc, String message) {
        JsonObject d = ballot(b, null);
        JsonArray items = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("itemList")) {
            JsonObject it = e.getAsJsonObject();
            items.add(obj("itemId", num(it, "itemId", 0), "title", str(it, "itemTitle", ""),
                    "resourceUrl", str(it, "imagePath", ""), "count", num(it, "amount", 0)));
        }
        return obj("suc", suc, "message", message, "count", num(d, "count", 0), "list", items,
                "vote", obj("total", num(d, "count", 0), "itemList", items));
    }

    /**
     * Api.addBallotData(memberId, ballotId, itemIds "a,b"): one vote per member, as the vote allows;
     * its other form (contentId, vote) is a vote in an article.
     */
    public JsonElement addBallotData(Req r) {
        if (!r.params.containsKey("ballotId")) {
            return articleBallot(r);
        }
        Integer m = r.member();
        JsonObject b = store.byId(store.seeded("ballots"), r.num("ballotId", 0));
        if (m == null || store.user(m) == null) {
            return fail("请先登录");
        }
        if (b == null) {
            return fail("投票不存在");
        }
        int status = num(b, "status", 0);
        if (status != 1) {
            String message = status == 0 ? "投票已结束" : "投票尚未开始";
            return envelope(0, message, ballotResult(b, 0, message));
        }
        if (store.hasVoted(num(b, "id", 0), m)) {
            return envelope(0, "您已经投过票了", ballotResult(b, 0, "您已经投过票了"));
        }
        List<Integer> chosen = new ArrayList<Integer>();
        for (String s : r.str("itemIds").split(",")) {
            if (!s.trim().isEmpty()) {
                chosen.add(Integer.valueOf(s.trim()));
            }
        }
        int most = num(b, "multipleChoise", 0) == 1 ? num(b, "multiselectNumber", 1) : 1;
        if (chosen.isEmpty()) {
            return fail("请选择投票选项");
        }
        if (chosen.size() > most) {
            return fail("最多可选" + most + "项");
        }
        for (Integer itemId : chosen) {
            boolean found = false;
            for (JsonElement e : arr(b, "items")) {
                found |= num(e.getAsJsonObject(), "itemId", 0) == itemId;
            }
            if (!found) {
                return fail("投票选项不存在");
            }
        }
        store.vote(num(b, "id", 0), m, chosen);
        return ok("投票成功", ballotResult(b, 1, "投票成功"));
    }

    private JsonObject questionnaireRow(JsonObject q) {
        return obj("id", num(q, "id", 0), "title", str(q, "title", ""), "startTime", str(q, "startTime", ""),
                "endTime", str(q, "endTime", ""), "focusThumbnail", str(q, "focusPicUrl", ""), "status", num(q, "status", 0),
                "isDraw", flag(q, "isSubmitDraw") || num(q, "relatedGradeDrawid", 0) > 0);
    }

    /** Api.listQuestionnaireByCode(page) -> JsonParser.listQuestionnaireByCode. */
    public JsonElement listQuestionnaireByCode(Req r) {
        List<JsonObject> all = store.seeded("questionnaires");
        JsonArray list = new JsonArray();
        for (JsonObject q : page(all, r)) {
            list.add(questionnaireRow(q));
        }
        return ok("", pageData("list", list, all.size(), r));
    }

    /** Api.getQuestionnaireDetail(questionnaireId) -> JsonParser.getQuestionnaireDetail; counts include the answers sent. */
    public JsonElement getQuestionnaireDetail(Req r) {
        JsonObject q = store.byId(store.seeded("questionnaires"), r.num("questionnaireId", 0));
        if (q == null) {
            return fail("问卷不存在");
        }
        int id = num(q, "id", 0);
        int joined = num(q, "involvementNumber", 0) + store.where(store.answers, "questionnaireId", id).size();
        JsonObject d = questionnaireRow(q);
        for (String key : new String[]{"introduction", "description", "startDate", "endDate", "focusPicUrl", "text"}) {
            d.addProperty(key, str(q, key, ""));
        }
        for (String key : new String[]{"focusPictureId", "relatedSubmitDrawid", "drawMingrade", "relatedGradeDrawid"}) {
            d.addProperty(key, num(q, key, 0));
        }
        for (String key : new String[]{"isMultiagent", "isSubmitDraw", "isGrade", "isMemberInfo"}) {
            d.addProperty(key, flag(q, key));
        }
        d.addProperty("involvementNumber", joined);
        d.addProperty("participateNumber", joined);
        d.addProperty("shareUrl", "http://www.news.example/questionnaire/" + id + ".html");
        return ok("", d);
    }

    /** Api.getQuestionnaireSubjects(questionnaireId) -> JsonParser.getQuestionnaireSubjects. */
    public JsonElement getQuestionnaireSubjects(Req r) {
        JsonObject q = store.byId(store.seeded("questionnaires"), r.num("questionnaireId", 0));
        if (q == null) {
            return fail("问卷不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(q, "subjects")) {
            JsonObject s = e.getAsJsonObject();
            JsonArray options = new JsonArray();
            for (JsonElement o : arr(s, "options")) {
                options.add(obj("itemId", num(o.getAsJsonObject(), "itemId", 0), "itemTitle", str(o.getAsJsonObject(), "itemTitle", ""),
                        "dataResourceid", 0, "dataPath", ""));
            }
            list.add(obj("subjectId", num(s, "subjectId", 0), "questionnaireId", num(q, "id", 0), "title", str(s, "title", ""),
                    "fillingTitle", str(s, "fillingTitle", ""), "supportPicture", false, "isAnswer", flag(s, "isAnswer"),
                    "mostOptions", num(s, "mostOptions", 1), "maxWordcount", num(s, "maxWordcount", 0),
                    "minWordcount", num(s, "minWordcount", 0), "score", num(s, "score", 0), "type", num(s, "type", 1),
                    "options", options));
        }
        return ok("", obj("list", list, "total", list.size()));
    }

    /**
     * Api.addQuestionAnswer(questionnaireId, memberId, mainbodyId, subjectValue, memberInfo): subjectValue is
     * [{"subjectId":..,"value":".."}] (chosen item ids joined by commas, or the text written). One answer per
     * member; required subjects, the most options and the word counts are checked; a graded survey scores the
     * right choices. A raffle chance is given on submit, or for a score reaching drawMingrade.
     */
    public JsonElement addQuestionAnswer(Req r) {
        JsonObject q = store.byId(store.seeded("questionnaires"), r.num("questionnaireId", 0));
        Integer m = r.member();
        if (q == null) {
            return fail("问卷不存在");
        }
        if (m == null || store.user(m) == null) {
            return fail("请先登录");
        }
        if (num(q, "status", 0) != 2) {
            return fail(num(q, "status", 0) == 1 ? "问卷尚未开始" : "问卷已结束");
        }
        int id = num(q, "id", 0);
        if (!store.where(store.where(store.answers, "questionnaireId", id), "memberId", m).isEmpty()) {
            return fail("您已经提交过了");
        }
        Map<Integer, String> values = new LinkedHashMap<Integer, String>();
        try {
            for (JsonElement e : JsonParser.parseString(r.str("subjectValue")).getAsJsonArray()) {
                values.put(num(e.getAsJsonObject(), "subjectId", 0), str(e.getAsJsonObject(), "value", "").trim());
            }
        } catch (RuntimeException e) {
            return fail("答案格式错误");
        }
        int score = 0;
        int n = 0;
        for (JsonElement e : arr(q, "subjects")) {
            JsonObject s = e.getAsJsonObject();
            n++;
            String v = values.containsKey(num(s, "subjectId", 0)) ? values.get(num(s, "subjectId", 0)) : "";
            int type = num(s, "type", 1);
            if (v.isEmpty()) {
                if (flag(s, "isAnswer")) {
                    return fail("第" + n + "题为必答题");
                }
                continue;
            }
            if (type == 1 || type == 2) {
                List<String> chosen = Arrays.asList(v.split(","));
                int most = type == 1 ? 1 : num(s, "mostOptions", 1);
                if (chosen.size() > most) {
                    return fail("第" + n + "题最多选" + most + "项");
                }
                boolean right = true;
                for (JsonElement o : arr(s, "options")) {
                    right &= flag(o.getAsJsonObject(), "correct") == chosen.contains(String.valueOf(num(o.getAsJsonObject(), "itemId", 0)));
                }
                score += right ? num(s, "score", 0) : 0;
            } else if (v.length() < num(s, "minWordcount", 0)
                    || (num(s, "maxWordcount", 0) > 0 && v.length() > num(s, "maxWordcount", 0))) {
                return fail("第" + n + "题字数应在" + num(s, "minWordcount", 0) + "到" + num(s, "maxWordcount", 0) + "之间");
            }
        }
        boolean grade = flag(q, "isGrade");
        int raffleId = grade ? (score >= num(q, "drawMingrade", 0) ? num(q, "relatedGradeDrawid", 0) : 0)
                : (flag(q, "isSubmitDraw") ? num(q, "relatedSubmitDrawid", 0) : 0);
        JsonObject raffle = store.byId(store.seeded("raffles"), raffleId);
        boolean draw = raffle != null && store.giveChance(raffleId, m, id, 10);
        JsonObject a = store.answer(id, m, r.num("mainbodyId", 0), r.str("subjectValue"), r.str("memberInfo"), score);
        return ok("提交成功", obj("questionAnswerId", num(a, "id", 0), "isDrawRaffle", draw, "isGrade", grade,
                "raffleId", draw ? raffleId : 0, "raffleForm", num(raffle, "raffleForm", 0), "score", score));
    }

    private List<JsonObject> signUpsOf(int activityId) {
        return store.where(store.seeded("activitySignUps"), "activityId", activityId);
    }

    /** Api.getHuodongDetailData(activityId, cId) -> JsonParser.getHuodongDetailData. */
    public JsonElement getActivityById(Req r) {
        JsonObject a = store.byId(store.seeded("activities"), r.num("activityId", 0));
        if (a == null) {
            return fail("活动不存在");
        }
        int id = num(a, "id", 0);
        JsonObject d = obj("id", id, "applyCount", store.where(store.seeded("applyForms"), "activityId", id).size(),
                "participantsNumber", num(a, "participantsNumber", 0) + signUpsOf(id).size(),
                "longitude", a.get("longitude"), "latitude", a.get("latitude"),
                "shareUrl", "http://www.news.example/activity/" + id + ".html",
                "sponsorUrlList", new JsonArray(), "backers", new JsonArray(), "organizers", new JsonArray(),
                "adVideo", new JsonArray(), "vote", obj("voteId", num(a, "voteId", 0), "voteRaffleId", num(a, "voteRaffleId", 0)));
        for (String key : new String[]{"activityName", "startTime", "endTime", "subject", "form", "address", "pictureUrl",
                "status", "description", "liveRoomId", "activityDetail"}) {
            d.addProperty(key, str(a, key, ""));
        }
        for (String key : new String[]{"isSupportApply", "isSupportSignUp", "isApplyValid", "isVoteValid"}) {
            d.addProperty(key, flag(a, key));
        }
        for (String key : new String[]{"applyType", "applyFormType", "signUpRaffleId", "applyRaffleId", "applyRaffleTimes",
                "relatedSignedRaffleId", "raffleId", "raffleForm", "isMultiselect", "multiselectNumber", "voteTimes"}) {
            d.addProperty(key, num(a, key, 0));
        }
        return ok("", d);
    }

    /**
     * Api.sendHuodongSignupData (POST activityId, name, phone, validCode, email, memberId, valueList): one sign-up
     * per phone and per member while the activity runs; a member gets a chance in the sign-up raffle.
     */
    public JsonElement addApplyMember(Req r) {
        JsonObject a = store.byId(store.seeded("activities"), r.num("activityId", 0));
        if (a == null) {
            return fail("活动不存在");
        }
        if (!flag(a, "isSupportSignUp")) {
            return fail("本活动不支持报名");
        }
        if (!"2".equals(str(a, "status", ""))) {
            return fail("1".equals(str(a, "status", "")) ? "活动尚未开始" : "活动已结束");
        }
        String name = r.str("name").trim();
        String phone = r.str("phone").trim();
        if (name.isEmpty()) {
            return fail("请填写姓名");
        }
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        int id = num(a, "id", 0);
        Integer m = r.member();
        for (JsonObject s : signUpsOf(id)) {
            if (phone.equals(str(s, "phone", "")) || (m != null && num(s, "memberId", 0) == m)) {
                return fail("您已报名，请勿重复报名");
            }
        }
        store.signUp(id, m == null ? 0 : m, name, phone, r.str("email").trim());
        int raffleId = num(a, "signUpRaffleId", 0);
        boolean chance = m != null && store.byId(store.seeded("raffles"), raffleId) != null && store.giveChance(raffleId, m, id, 1);
        return ok(chance ? "报名成功，恭喜您获得一次抽奖机会" : "报名成功", obj("raffleId", chance ? raffleId : 0,
                "raffleForm", num(a, "raffleForm", 0), "isDrawRaffle", chance));
    }

    /** Api.getHuodongDataByMemberId(memberId) -> JsonParser.getHuodongDataFromUserCenter: the activities signed up for. */
    public JsonElement listActivitiesByMemberId(Req r) {
        Integer m = r.member();
        if (m == null) {
            return fail("请先登录");
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : store.where(store.seeded("activitySignUps"), "memberId", m)) {
            JsonObject a = store.byId(store.seeded("activities"), num(s, "activityId", 0));
            if (a != null) {
                list.add(obj("id", num(a, "id", 0), "activityName", str(a, "activityName", ""),
                        "activityTime", str(a, "startTime", "") + "~" + str(a, "endTime", ""), "status", str(a, "status", ""),
                        "checkStatus", num(s, "checkStatus", 0), "pictureUrl", str(a, "pictureUrl", "")));
            }
        }
        return ok("", obj("list", list, "total", list.size()));
    }

    /** Works as Gson HuodongJoinListObj reads them; sortType 2 puts the most liked first, else the newest. */
    private JsonObject applyFormPage(List<JsonObject> forms, Req r) {
        List<JsonObject> all = new ArrayList<JsonObject>(forms);
        final boolean byTop = r.num("sortType", 1) == 2;
        Collections.sort(all, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return byTop ? num(b, "topTimes", 0) - num(a, "topTimes", 0)
                        : str(b, "applyTime", "").compareTo(str(a, "applyTime", ""));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject f : page(all, r)) {
            list.add(obj("applyFormId", num(f, "id", 0), "applyFormTitle", str(f, "title", ""),
                    "applyFormStatus", num(f, "status", 0), "supportCount", num(f, "topTimes", 0)));
        }
        return pageData("applyFormList", list, all.size(), r);
    }

    /** Api.getUserWorkByMemberId(memberId, sortType, page): the member's works, whatever their review state. */
    public JsonElement listApplyFormByMemberId(Req r) {
        if (r.member() == null) {
            return fail("请先登录");
        }
        return ok("", applyFormPage(store.where(store.seeded("applyForms"), "memberId", r.member()), r));
    }

    /** Api.getHuodongJoinListData(memberId, activityId, sortType, page): an activity's approved works (activityId 0: all). */
    public JsonElement listApplyFormByActivityId(Req r) {
        List<JsonObject> approved = new ArrayList<JsonObject>();
        for (JsonObject f : store.where(store.seeded("applyForms"), "activityId", r.num("activityId", 0))) {
            if (num(f, "status", 0) == 1) {
                approved.add(f);
            }
        }
        return ok("", applyFormPage(approved, r));
    }

    /** Api.getApplyFormDetail(applyFormId) -> JsonParser.getHuodongJoinlistItemDetail. */
    public JsonElement getApplyFormDetail(Req r) {
        JsonObject f = store.byId(store.seeded("applyForms"), r.num("applyFormId", 0));
        if (f == null) {
            return fail("作品不存在");
        }
        JsonObject u = store.user(num(f, "memberId", 0));
        return ok("", obj("id", num(f, "id", 0), "memberId", num(f, "memberId", 0), "topTimes", num(f, "topTimes", 0),
                "title", str(f, "title", ""), "profile", str(f, "profile", ""), "applyTime", str(f, "applyTime", ""),
                "memberNickName", str(u, "nickName", ""), "memberProfile", str(u, "resourceUrl", ""),
                "shareUrl", "http://www.news.example/work/" + num(f, "id", 0) + ".html", "custom", arr(f, "custom")));
    }

    /** Api.topApplyForm(applyFormId, memberId): one like per member; data.topTimes is the new count. */
    public JsonElement topApplyForm(Req r) {
        JsonObject f = store.byId(store.seeded("applyForms"), r.num("applyFormId", 0));
        Integer m = r.member();
        if (f == null) {
            return fail("作品不存在");
        }
        if (m == null || store.user(m) == null) {
            return fail("请先登录");
        }
        if (!store.topApplyForm(f, m)) {
            return envelope(0, "您已经点过赞了", obj("topTimes", num(f, "topTimes", 0)));
        }
        return ok("点赞成功", obj("topTimes", num(f, "topTimes", 0)));
    }

    private static JsonObject raffleItem(JsonObject d) {
        JsonObject o = obj("id", num(d, "id", 0), "nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
        for (String key : new String[]{"raffleName", "startDate", "endDate", "resourceUrl", "subhead", "details"}) {
            o.addProperty(key, str(d, key, ""));
        }
        for (String key : new String[]{"raffleType", "raffleForm", "nodeUserId", "resourceId", "backgroundMusicId", "status"}) {
            o.addProperty(key, num(d, key, 0));
        }
        return o;
    }

    /** Api.listDrawRaffle(page) -> JsonParser.listDrawRaffle. */
    public JsonElement listDrawRaffle(Req r) {
        List<JsonObject> all = store.seeded("raffles");
        JsonArray list = new JsonArray();
        for (JsonObject d : page(all, r)) {
            list.add(raffleItem(d));
        }
        return ok("", pageData("list", list, all.size(), r));
    }

    /** Api.findOneDrawRaffleById(id, cId) -> JsonParser.getDrawRaffleItem. */
    public JsonElement findOneDrawRaffleById(Req r) {
        JsonObject d = store.byId(store.seeded("raffles"), r.num("id", 0));
        return d == null ? fail("抽奖活动不存在") : ok("", raffleItem(d));
    }

    /** Api.listAwardByDrawRaffleId(drawRaffleId) -> JsonParser.listAwardByDrawRaffleId (data.awards). */
    public JsonElement listAwardByDrawRaffleId(Req r) {
        JsonObject d = store.byId(store.seeded("raffles"), r.num("drawRaffleId", 0));
        JsonArray awards = new JsonArray();
        for (JsonElement e : d == null ? new JsonArray() : arr(d, "awards")) {
            JsonObject a = e.getAsJsonObject();
            awards.add(obj("awardName", str(a, "awardName", ""), "details", str(a, "details", ""), "resourceUrl", str(a, "resourceUrl", "")));
        }
        return ok("", obj("awards", awards));
    }

    /** Api.getDrawRaffleTimes(drawRaffleId, memberId, freeFlag) -> JsonParser.getDrawRaffleTimes. */
    public JsonElement getDrawRaffleTimes(Req r) {
        JsonObject d = store.byId(store.seeded("raffles"), r.num("drawRaffleId", 0));
        Integer m = r.member();
        if (d == null || m == null) {
            return fail(d == null ? "抽奖活动不存在" : "请先登录");
        }
        return ok("", obj("drawRaffleId", num(d, "id", 0), "surplusTimes", store.drawsLeft(d, m, r.num("freeFlag", 0) == 1)));
    }

    /** Api.doDrawRaffle(surplusTimes, drawRaffleId, memberId, freeFlag) -> JsonParser.doDrawRaffle: one draw if one is left. */
    public JsonElement doDrawRaffle(Req r) {
        JsonObject d = store.byId(store.seeded("raffles"), r.num("drawRaffleId", 0));
        Integer m = r.member();
        if (d == null) {
            return fail("抽奖活动不存在");
        }
        if (m == null || store.user(m) == null) {
            return fail("请先登录");
        }
        if (num(d, "status", 0) != 1) {
            return fail("抽奖活动已结束");
        }
        boolean free = r.num("freeFlag", 0) == 1;
        if (store.drawsLeft(d, m, free) <= 0) {
            return fail("您的抽奖次数已用完");
        }
        JsonObject won = store.draw(d, m);
        return ok(won == null ? "很遗憾，没有中奖" : "恭喜您抽中" + str(won, "awardName", ""),
                obj("drawRaffleId", num(d, "id", 0), "surplusTimes", store.drawsLeft(d, m, free), "result", won == null ? 0 : 1,
                        "raffleType", num(d, "raffleType", 0), "raffleForm", num(d, "raffleForm", 0),
                        "awardid", str(won, "awardid", ""), "awardName", str(won, "awardName", ""),
                        "awardType", num(won, "awardType", 0), "coins", num(won, "coins", 0)));
    }

    /**
     * Api.getDrawRaffleChance(drawRaffleId, contentId, contentType, memberId) (ShakeChanceHandler): one chance per
     * content; for a vote (contentType 3) only after the member voted in it.
     */
    public JsonElement getDrawRaffleChance(Req r) {
        JsonObject d = store.byId(store.seeded("raffles"), r.num("drawRaffleId", 0));
        Integer m = r.member();
        int contentId = r.num("contentId", 0);
        int type = r.num("contentType", 0);
        if (d == null || num(d, "status", 0) != 1) {
            return fail("抽奖活动不存在或已结束");
        }
        if (m == null || store.user(m) == null) {
            return fail("请先登录");
        }
        if (type == 3 && !store.hasVoted(contentId, m)) {
            return fail("投票后才能获得抽奖机会");
        }
        if (!store.giveChance(num(d, "id", 0), m, contentId, type)) {
            return fail("您已领取过本次抽奖机会");
        }
        return ok("恭喜您获得一次抽奖机会", obj("drawRaffleId", num(d, "id", 0), "surplusTimes", store.drawsLeft(d, m, false)));
    }

    // ---------------- tip-offs (爆料) and uploads through Qiniu ----------------

    /** The stand-in's Qiniu account: upload tokens are signed with SECRET for one of two buckets. */
    private static final String QINIU_AK = "newsapp-ak";
    private static final String QINIU_SECRET = "newsapp-secret";
    private static final String PICTURE_BUCKET = "newsapp-pictures";
    private static final String STREAM_BUCKET = "newsapp-streams";

    /** A Qiniu upload token "ak:sign:policy" for bucket, good for an hour. */
    private static String uploadToken(String bucket) throws Exception {
        String policy = obj("scope", bucket, "deadline", System.currentTimeMillis() / 1000 + 3600).toString();
        String encoded = java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        return QINIU_AK + ":" + sign(encoded) + ":" + encoded;
    }

    private static String sign(String data) throws Exception {
        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
        mac.init(new javax.crypto.spec.SecretKeySpec(QINIU_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return java.util.Base64.getUrlEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    /** The bucket a token was signed for, or null for a token that is forged, foreign or out of date. */
    private static String tokenBucket(String token) throws Exception {
        String[] parts = token.split(":");
        if (parts.length != 3 || !parts[0].equals(QINIU_AK) || !parts[1].equals(sign(parts[2]))) {
            return null;
        }
        JsonObject policy = JsonParser.parseString(new String(java.util.Base64.getUrlDecoder().decode(parts[2]),
                StandardCharsets.UTF_8)).getAsJsonObject();
        return num(policy, "deadline", 0) < System.currentTimeMillis() / 1000 ? null : str(policy, "scope", null);
    }

    /** Api.getResourceUploadToken (pictures: post images, covers, avatars) -> data.token. */
    public JsonElement getResourceUploadToken(Req r) throws Exception {
        return ok("", obj("token", uploadToken(PICTURE_BUCKET)));
    }

    /** Api.getStreamUploadToken(type) (videos, recordings) -> data.token. */
    public JsonElement getStreamUploadToken(Req r) throws Exception {
        return ok("", obj("token", uploadToken(STREAM_BUCKET)));
    }

    /** Qiniu's AutoZone: GET https://uc.qbox.me/v2/query?ak=&bucket= -> the bucket's upload hosts (ZoneInfo). */
    public JsonElement uc_query(Req r) {
        String bucket = r.str("bucket");
        if (!QINIU_AK.equals(r.str("ak")) || !(PICTURE_BUCKET.equals(bucket) || STREAM_BUCKET.equals(bucket))) {
            return obj("error", "no such bucket");
        }
        JsonObject up = new JsonObject();
        String[][] hosts = {{"acc", "upload.qiniup.com"}, {"src", "up.qiniup.com"}, {"old_acc", "upload.qbox.me"}, {"old_src", "up.qbox.me"}};
        for (String[] h : hosts) {
            JsonArray main = new JsonArray();
            main.add(h[1]);
            up.add(h[0], obj("main", main));
        }
        return obj("ttl", 86400, "up", up);
    }

    /**
     * Qiniu's form upload: POST http://upload.qiniup.com/ (multipart token, key?, crc32?, file). The
     * bytes are kept in the store; the answer is what the app's server gives back for the upload
     * (data.key, and pictureId + accessUrl for a picture, streamId for a stream).
     */
    public JsonElement upload_(Req r) throws Exception {
        String bucket = tokenBucket(r.str("token"));
        byte[] bytes = r.files.get("file");
        if (bucket == null) {
            // A failed upload is answered here with HTTP 200 and suc 0. Qiniu's form upload
            // answers it with an HTTP error status instead, for example 401 for a bad upload
            // token.
            return fail("上传凭证无效");
        }
        if (bytes == null || bytes.length == 0) {
            return fail("文件为空");
        }
        if (!r.str("crc32").isEmpty()) {
            CRC32 crc = new CRC32();
            crc.update(bytes);
            if (!String.valueOf(crc.getValue()).equals(r.str("crc32"))) {
                return fail("文件校验失败");
            }
        }
        String kind = STREAM_BUCKET.equals(bucket) ? "streams" : "pictures";
        Store.Upload u = store.addUpload(kind, r.str("key"), r.str("file"), bytes);
        // The hash handed back is the key itself. In Qiniu's reply, hash is the stored file's
        // content hash (its etag), so two uploads of the same bytes under different keys share a
        // hash there but not here.
        return ok("上传成功", obj("key", u.key, "hash", u.key, "accessUrl", u.url,
                "streams".equals(kind) ? "streamId" : "pictureId", u.id));
    }

    /**
     * Api.addDiscloseMaterial: the member's post as a JSON body (title, description, pictureList of
     * {picId, picSort}, streamId, coverImgId); the ids must be uploads. It waits for review (status 0).
     */
    public JsonElement addDiscloseMaterial(Req r) {
        Integer m = r.member();
        if (m == null || store.user(m) == null) {
            return fail("请先登录");
        }
        JsonObject form;
        try {
            form = JsonParser.parseString(r.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("提交内容格式不正确");
        }
        String title = str(form, "title", "").trim();
        if (title.isEmpty()) {
            return fail("请填写标题");
        }
        List<JsonObject> pics = new ArrayList<JsonObject>();
        if (form.has("pictureList")) {
            for (JsonElement e : form.getAsJsonArray("pictureList")) {
                pics.add(e.getAsJsonObject());
            }
        }
        Collections.sort(pics, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return num(a, "picSort", 0) - num(b, "picSort", 0);
            }
        });
        List<String> urls = new ArrayList<String>();
        for (JsonObject p : pics) {
            Store.Upload u = store.upload("pictures", num(p, "picId", 0));
            if (u == null) {
                return fail("图片不存在");
            }
            urls.add(u.url);
        }
        int streamId = num(form, "streamId", 0);
        Store.Upload stream = streamId == 0 ? null : store.upload("streams", streamId);
        if (streamId != 0 && stream == null) {
            return fail("音视频不存在");
        }
        Store.Upload cover = store.upload("pictures", num(form, "coverImgId", 0));
        JsonObject d = store.addDisclosure(m, title, str(form, "description", ""), urls, stream, cover);
        return ok("提交成功，等待审核", obj("id", num(d, "id", 0)));
    }

    /**
     * A tip-off / circle post in a list: Gson NewBaoLiaoContent.DataBean.ListBean (pictureUrlList) and
     * JsonParser.getExchangeCircleBean / ysjUserDetailList (pictureList, streamInfo as a JSON string).
     */
    private JsonObject disclosureItem(JsonObject d) {
        int id = num(d, "id", 0);
        JsonObject u = store.user(num(d, "memberId", 0));
        JsonArray pictures = d.has("pictures") ? d.getAsJsonArray("pictures") : new JsonArray();
        JsonArray pictureList = new JsonArray();
        for (JsonElement e : pictures) {
            pictureList.add(obj("picUrl", e.getAsString() + "?w=320&h=240", "originalPicUrl", e.getAsString()));
        }
        boolean stream = !str(d, "streamUrl", "").isEmpty();
        JsonObject o = obj("id", id, "title", str(d, "title", ""), "description", str(d, "description", ""),
                "status", num(d, "status", 0), "memberId", num(d, "memberId", 0),
                "memberNickname", str(u, "nickName", ""), "memberResourceUrl", str(u, "resourceUrl", ""),
                "publishTime", str(d, "publishTime", ""), "address", str(d, "address", ""),
                "pictureUrlList", pictures, "pictureList", pictureList, "isExistStream", stream,
                "topCount", num(d, "topCount", 0), "commentCount", store.comments(id).size(),
                "playCount", num(d, "playCount", 0), "shareUrl", "http://www.news.example/baoliao/" + id + ".html");
        if (stream) {
            o.addProperty("streamInfo", obj("streamPlayUrl", str(d, "streamUrl", ""), "videoWidth", num(d, "videoWidth", 0),
                    "videoHeight", num(d, "videoHeight", 0), "samplePicUrl", str(d, "coverUrl", "")).toString());
        }
        return o;
    }

    private JsonElement disclosurePage(List<JsonObject> all, Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject d : page(all, r)) {
            list.add(disclosureItem(d));
        }
        return ok("", pageData("list", list, all.size(), r));
    }

    /**
     * Api.listDiscloseMaterialByMemberId(page) (我要报料, NewBaoLiaoContent) and its circle form (我的文章,
     * getExchangeCircleBean): the member's own posts, every status, newest first.
     */
    public JsonElement listDiscloseMaterialByMemberId(Req r) {
        if (r.member() == null) {
            return fail("请先登录");
        }
        return disclosurePage(store.disclosures(r.member(), null), r);
    }

    /** Api.listDiscloseMaterialByPublish(sortType, page): approved tip-offs, newest first (sortType 2: most liked). */
    public JsonElement listDiscloseMaterialByPublish(Req r) {
        List<JsonObject> all = store.disclosures(null, 1);
        if (r.num("sortType", 1) == 2) {
            Collections.sort(all, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return num(b, "topCount", 0) - num(a, "topCount", 0);
                }
            });
        }
        return disclosurePage(all, r);
    }

    /**
     * Api.getDiscloseMaterialInfo(id, commentSortType, commentSize) -> Gson NewBaoLiaoDetail (tip-off and
     * circle post detail): text, pictures, stream and the first comments (sortType 2: most liked first).
     */
    public JsonElement getDiscloseMaterialInfo(Req r) {
        JsonObject d = store.disclosure(r.num("id", 0));
        if (d == null) {
            return fail("爆料不存在");
        }
        JsonObject o = disclosureItem(d);
        o.addProperty("memberId", String.valueOf(num(d, "memberId", 0)));
        o.add("pictureUrlList", o.remove("pictureList"));
        o.remove("streamInfo");
        o.add("streamInfo", obj("streamPlayUrl", str(d, "streamUrl", ""), "samplePicUrl", str(d, "coverUrl", "")));
        List<JsonObject> comments = circleComments(num(d, "id", 0), r.num("commentSortType", 1));
        JsonArray arr = new JsonArray();
        for (JsonObject c : comments.subList(0, Math.min(comments.size(), r.num("commentSize", comments.size())))) {
            arr.add(circleComment(c));
        }
        o.add("commentArr", arr);
        return ok("", o);
    }

    // ---------------- news content: 要闻 rows, details, specials, local city, sub-columns ----------------

    /** A 要闻 row: a stuck content is the top news (showType 2), a special 4, an ad 5, others 0. */
    private JsonObject yaowenRow(JsonObject c) {
        JsonObject o = superItem(c);
        int type = num(c, "contentType", 5);
        o.addProperty("showType", type == 7 ? 4 : type == 8 ? 5 : num(c, "stick", 0) == 1 ? 2 : 0);
        return o;
    }

    /** The self-media row of the 要闻 list (showType 6): the media in "list", with whether the member follows each. */
    private JsonObject mediaBlock(Integer member) {
        JsonArray list = new JsonArray();
        for (JsonObject m : store.media) {
            int id = num(m, "id", 0);
            int browse = 0;
            for (JsonObject c : store.contents(null, null)) {
                if (num(c, "mediaId", 0) == id) {
                    browse += num(c, "playCount", 0);
                }
            }
            list.add(obj("id", id, "name", str(m, "name", ""), "introduce", str(m, "introduce", ""),
                    "lconImagePath", str(m, "icon", ""), "categoryId", num(m, "categoryId", 0), "browseNum", browse,
                    "isSubscribe", member != null && store.isMediaSubscribed(member, id) ? 1 : 0));
        }
        return obj("id", 0, "contentId", 0, "contentType", 0, "title", "媒体号", "showType", 6, "list", list);
    }

    /** The vote an article holds, with each option's count and whether the member has voted. */
    private JsonObject articleVote(JsonObject c, Integer member) {
        int id = num(c, "id", 0);
        JsonObject vote = c.getAsJsonObject("vote");
        JsonArray list = new JsonArray();
        int total = 0;
        for (JsonElement e : vote.getAsJsonArray("options")) {
            JsonObject o = e.getAsJsonObject();
            int count = store.articleVotes(id, num(o, "id", 0));
            total += count;
            list.add(obj("id", num(o, "id", 0), "title", str(o, "title", ""), "count", count));
        }
        return obj("title", str(vote, "title", ""), "list", list, "total", total,
                "voted", member != null && store.votedArticle(member, id));
    }

    /** What the article template reads beyond the parsed fields: the vote, and each top comment's replies. */
    private void articleExtras(JsonObject c, JsonObject d, Integer member) {
        if (c.has("vote")) {
            d.add("vote", articleVote(c, member));
        }
        for (JsonElement e : d.getAsJsonArray("commentList")) {
            JsonObject top = e.getAsJsonObject();
            StringBuilder ids = new StringBuilder();
            for (JsonObject cm : store.comments(num(c, "id", 0))) {
                if (str(top, "id", "").equals(str(cm, "replyTo", null))) {
                    ids.append(ids.length() > 0 ? "," : "").append(str(cm, "id", ""));
                }
            }
            top.addProperty("replyIds", ids.toString());
        }
    }

    /** Api.addBallotData(memberId, vote=optionId, contentId): a vote in an article -> data {suc, list}. */
    private JsonElement articleBallot(Req r) {
        Integer m = r.member();
        JsonObject c = store.content(r.num("contentId", 0));
        if (m == null || store.user(m) == null) {
            return fail("请先登录");
        }
        if (c == null || !c.has("vote")) {
            return fail("投票不存在");
        }
        int option = r.num("vote", 0);
        boolean known = false;
        for (JsonElement e : c.getAsJsonObject("vote").getAsJsonArray("options")) {
            known |= num(e.getAsJsonObject(), "id", 0) == option;
        }
        if (!known) {
            return fail("投票选项不存在");
        }
        boolean counted = store.voteArticle(m, num(c, "id", 0), option);
        JsonObject data = articleVote(c, m);
        data.addProperty("suc", counted ? 1 : 0);
        return envelope(counted ? 1 : 0, counted ? "投票成功" : "您已经投过票了", data);
    }

    /** Api.listCommentByCommentIds(commentIds "a,b") -> data.list, the replies the article page shows. */
    public JsonElement listCommentByCommentIds(Req r) {
        List<String> ids = Arrays.asList(r.str("commentIds").split(","));
        JsonArray list = new JsonArray();
        for (JsonObject cm : store.comments) {
            if (ids.contains(str(cm, "id", ""))) {
                JsonObject u = store.user(num(cm, "memberId", 0));
                list.add(obj("id", str(cm, "id", ""), "memberId", num(cm, "memberId", 0), "memberName", str(u, "nickName", "网友"),
                        "memberImg", str(u, "resourceUrl", ""), "createTime", str(cm, "createTime", ""),
                        "comment", str(cm, "comment", ""), "topCount", num(cm, "topCount", 0)));
            }
        }
        return ok("", obj("list", list, "total", list.size()));
    }

    /** Related contents of c in the detail shapes (same column first), at most three. */
    private JsonArray related(JsonObject c) {
        JsonArray related = new JsonArray();
        for (JsonObject o : store.contents(null, null)) {
            if (o == c || related.size() >= 3 || num(o, "contentType", 5) == 8) {
                continue;
            }
            for (JsonElement col : c.getAsJsonArray("columns")) {
                if (Store.inColumn(o, col.getAsInt())) {
                    related.add(obj("contentType", num(o, "contentType", 5), "id", num(o, "id", 0), "contentId", num(o, "id", 0),
                            "title", str(o, "title", ""), "publishTime", str(o, "publishTime", ""),
                            "summary", str(o, "summary", ""), "imgUrl", item(o).get("imgUrl"), "fromFlag", 0,
                            "duration", str(o, "duration", ""), "playCount", num(o, "playCount", 0)));
                    break;
                }
            }
        }
        return related;
    }

    /** The fields the detail parsers share (the article, video, gallery and audio details); reading one awards its points. */
    private JsonObject detail(JsonObject c, Req r) {
        int id = num(c, "id", 0);
        store.markRead(r.who(), c);
        Integer m = r.member();
        int points = m == null ? 0 : store.award(m, "readArticle", String.valueOf(id));
        JsonObject d = item(c);
        d.addProperty("code", str(store.nodes.isEmpty() ? null : store.nodes.get(0), "nodeCode", ""));
        d.addProperty("text", str(c, "text", ""));
        d.addProperty("points", points);
        d.addProperty("authorId", num(c, "authorId", 0));
        d.addProperty("allowComment", !c.has("allowComment") || flag(c, "allowComment"));
        d.addProperty("isCollect", m != null && store.isCollected(m, id) ? 1 : 0);
        d.add("relatedList", related(c));
        return d;
    }

    /** Api.getAtlasContentById(contentId) -> JsonParser.getAtlasContentById: the gallery's pictures with captions. */
    public JsonElement getAtlasContentById(Req r) {
        JsonObject c = store.content(r.num("contentId", 0));
        if (c == null || num(c, "contentType", 0) != 6) {
            return fail("图集不存在");
        }
        JsonObject d = detail(c, r);
        JsonArray pictures = new JsonArray();
        List<String> imgs = images(c);
        for (int i = 0; i < imgs.size(); i++) {
            pictures.add(obj("imagePath", imgs.get(i), "desc", store.caption(num(c, "id", 0), i)));
        }
        d.add("pictureList", pictures);
        return ok("", d);
    }

    /** Api.getAudionContentById(contentId) -> JsonParser.getAudionContentById: one segment with its stream. */
    public JsonElement getAudionContentById(Req r) {
        JsonObject c = store.content(r.num("contentId", 0));
        if (c == null || num(c, "contentType", 0) != 11) {
            return fail("音频不存在");
        }
        JsonObject d = detail(c, r);
        JsonArray streams = new JsonArray();
        streams.add(obj("bitStreamName", "标清", "playUrl", str(c, "playUrl", "")));
        JsonArray audioList = new JsonArray();
        audioList.add(obj("title", str(c, "title", ""), "playUrls", streams));
        d.add("audioList", audioList);
        d.add("templateStyle", obj("isSupportRelatedAudio", true));
        return ok("", d);
    }

    /** Api.getOuterLinkById(contentId) -> JsonParser.getOuterLinkById: the link of a link content. */
    public JsonElement getOuterLinkById(Req r) {
        JsonObject c = store.content(r.num("contentId", 0));
        if (c == null || num(c, "contentType", 0) != 12) {
            return fail("外链不存在");
        }
        store.markRead(r.who(), c);
        return ok("", obj("id", num(c, "id", 0), "title", str(c, "title", ""), "linkUrl", str(c, "linkUrl", ""),
                "contentType", 12, "shareUlr", shareUrl(c)));
    }

    /**
     * Api.getPlAdInfo(adId) -> JsonParser.getPlAdInfo: type 1 a web link, 7 in-app content
     * (resultContent an object), any other rich text.
     */
    public JsonElement getPlAdInfo(Req r) {
        JsonObject ad = store.content(r.num("adId", 0));
        if (ad == null || num(ad, "contentType", 0) != 8) {
            return fail("广告不存在");
        }
        int type = num(ad, "adType", 1);
        JsonElement result;
        if (type == 1) {
            result = new JsonPrimitive(str(ad, "linkUrl", ""));
        } else if (type == 7) {
            JsonObject target = store.content(num(ad, "targetId", 0));
            if (target == null) {
                return fail("广告内容不存在");
            }
            result = obj("contentId", num(target, "id", 0), "contentType", num(target, "contentType", 5), "raffleForm", 0);
        } else {
            result = new JsonPrimitive(str(ad, "adText", ""));
        }
        return ok("", obj("adId", num(ad, "id", 0), "title", str(ad, "title", ""), "type", type, "resultContent", result));
    }

    /** A content of a special's classify in the getSpecialContentById shape. */
    private JsonObject specialItem(JsonObject c) {
        JsonObject o = item(c);
        o.addProperty("contentTitle", str(c, "title", ""));
        return o;
    }

    /** A content of a classify in the listSpecialContentsByContentClassifyId shape. */
    private JsonObject classifyItem(JsonObject c) {
        JsonObject o = item(c);
        o.addProperty("originalId", num(c, "id", 0));
        o.addProperty("appPublishedTime", str(c, "publishTime", ""));
        o.addProperty("listThumbnail", o.get("imgUrl").getAsString());
        o.addProperty("hits", num(c, "playCount", 0));
        o.addProperty("subhead", str(c, "summary", ""));
        o.add("imageTextPictureList", new JsonArray());
        return o;
    }

    private JsonObject special(Req r, String key) {
        JsonObject c = store.content(r.num(key, 0));
        return c != null && num(c, "contentType", 0) == 7 ? c : null;
    }

    /** Api.getSpecialContentById(contentId, pageSize) -> JsonParser.getSpecialContentById: each classify with its first pageSize contents. */
    public JsonElement getSpecialContentById(Req r) {
        JsonObject s = special(r, "contentId");
        if (s == null) {
            return fail("专题不存在");
        }
        store.markRead(r.who(), s);
        JsonArray classifys = new JsonArray();
        for (JsonObject cl : store.classifies(num(s, "id", 0))) {
            JsonArray contents = new JsonArray();
            for (JsonObject c : store.classifyContents(cl)) {
                if (contents.size() < r.pageSize()) {
                    contents.add(specialItem(c));
                }
            }
            classifys.add(obj("classifyId", num(cl, "id", 0), "classifyName", str(cl, "name", ""), "contents", contents));
        }
        JsonObject it = item(s);
        return ok("", obj("id", num(s, "id", 0), "contentId", num(s, "id", 0), "specialTitle", str(s, "title", ""),
                "createTime", str(s, "publishTime", ""), "bigResouceUrl", it.get("imgUrl"), "imgUrl", it.get("imgUrl"),
                "introduction", str(s, "summary", ""), "shareUlr", shareUrl(s), "contentType", 7,
                "specialType", num(s, "specialType", 1), "contentClassifys", classifys));
    }

    /** Api.listContentClassifyBySpecialId(contentId) -> JsonParser.listContentClassifyBySpecialId. */
    public JsonElement listContentClassifyBySpecialId(Req r) {
        JsonObject s = special(r, "contentId");
        if (s == null) {
            return fail("专题不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject cl : store.classifies(num(s, "id", 0))) {
            list.add(obj("id", num(cl, "id", 0), "name", str(cl, "name", "")));
        }
        return ok("", obj("bigResouceUrl", item(s).get("imgUrl"), "title", str(s, "title", ""),
                "introduction", str(s, "summary", ""), "shareUlr", shareUrl(s), "list", list));
    }

    /** Api.listSpecialContentsByContentClassifyId(contentClassifyId, currentPage, pageSize) -> data.list. */
    public JsonElement listSpecialContentsByContentClassifyId(Req r) {
        JsonObject cl = store.classify(r.num("contentClassifyId", 0));
        if (cl == null) {
            return fail("分类不存在");
        }
        List<JsonObject> all = store.classifyContents(cl);
        int size = r.pageSize();
        int from = Math.max(0, r.num("currentPage", 0)) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            list.add(classifyItem(all.get(i)));
        }
        return ok("", obj("list", list, "total", all.size()));
    }

    /** Api.getSpecialContentsForColumn(contentId, pageNo, pageSize): the 专栏's contents, in the getColumnHomePageData shape. */
    public JsonElement getSpecialContentsForColumn(Req r) {
        JsonObject s = special(r, "contentId");
        if (s == null) {
            return fail("专栏不存在");
        }
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject cl : store.classifies(num(s, "id", 0))) {
            for (JsonObject c : store.classifyContents(cl)) {
                if (!all.contains(c)) {
                    all.add(c);
                }
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject c : page(all, r)) {
            items.add(item(c));
        }
        JsonObject data = pageData("contentList", items, all.size(), r);
        data.addProperty("style", 1);
        return ok("", data);
    }

    /** Api.getLocalColumnList -> JsonParser.getChildrenByParentIdByDistrict: the local (city) columns. */
    public JsonElement getLocalColumnList(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject col : store.columns()) {
            if (flag(col, "local")) {
                list.add(obj("id", num(col, "id", 0), "name", str(col, "name", ""), "tag", num(col, "tag", 0),
                        "contentType", num(col, "contentType", 5), "localProvince", str(col, "province", ""),
                        "localCity", str(col, "city", ""), "localCounty", str(col, "county", "")));
            }
        }
        return ok("", obj("list", list, "total", list.size()));
    }

    /** Api.updateLocationCityChannel(channelId): the asker's local column becomes that city's column. */
    public JsonElement updateLocationCityChannel(Req r) {
        JsonObject col = store.column(r.num("channelId", Integer.MIN_VALUE));
        if (col == null || !flag(col, "local")) {
            return fail("该城市暂未开通本地频道");
        }
        return ok("切换成功", obj("columnId", num(col, "id", 0), "columnName", str(col, "name", "")));
    }

    /** Api.getChildrenByParentId(parentId) -> JsonParser.getChildrenByParentId: sub-columns with their children. */
    public JsonElement getChildrenByParentId(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject col : store.childColumns(r.num("parentId", Integer.MIN_VALUE))) {
            JsonArray children = new JsonArray();
            for (JsonObject child : store.childColumns(num(col, "id", 0))) {
                children.add(subColumn(child));
            }
            JsonObject o = subColumn(col);
            o.add("children", children);
            list.add(o);
        }
        return ok("", obj("list", list, "total", list.size()));
    }

    private static JsonObject subColumn(JsonObject col) {
        int id = num(col, "id", 0);
        return obj("columnId", id, "columnName", str(col, "name", ""), "contentType", num(col, "contentType", 5),
                "imageUrl", str(col, "imageUrl", "http://img.newsapp.example/img/column_" + id + ".png"));
    }

    // ---------------- mine: points, tasks, mall, prizes, invitations, messages, my comments, hot lists ----------------

    /** A rule of the seed's scoreRules as one line: its name, points and daily limit. */
    private static String ruleText(JsonObject rule) {
        return str(rule, "name", "") + "：每次" + num(rule, "points", 0) + "食药币，每天" + num(rule, "daily", 1) + "次";
    }

    /** Api.getListScoreRule -> JsonParser.parseScoreRule (UserIntegralActivity): the point rules, sign-in as type 1. */
    public JsonElement listScoreRule(Req r) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : store.object("scoreRules").entrySet()) {
            list.add(obj("scoreType", "sign".equals(e.getKey()) ? 1 : 2, "continuationCount", 0,
                    "description", ruleText(e.getValue().getAsJsonObject())));
        }
        return ok("", obj("list", list));
    }

    /** BaseApi.getScroeRuleList -> DailyScroeRuleList (DailyTasksActivity's 如何获取食药币). */
    public JsonElement getScoreRuleList(Req r) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : store.object("scoreRules").entrySet()) {
            list.add(obj("desc", ruleText(e.getValue().getAsJsonObject())));
        }
        return ok("", obj("list", list));
    }

    /**
     * BaseApi.listDayScoreRecord -> DailyTaskBean: the seed's dailyTasks with what the member got
     * today by each task's rule (flag: the day's limit is reached), today's and total points.
     */
    public JsonElement listDayScoreRecord(Req r) {
        Integer m = r.member();
        if (m == null || store.user(m) == null) {
            return fail("请先登录");
        }
        JsonObject rules = store.object("scoreRules");
        JsonArray list = new JsonArray();
        for (JsonObject t : store.seeded("dailyTasks")) {
            JsonObject rule = rules.getAsJsonObject(str(t, "rule", ""));
            int limit = num(rule, "points", 0) * num(rule, "daily", 1);
            int got = store.scoreToday(m, str(t, "rule", ""));
            list.add(obj("type", num(t, "type", 0), "scoreRuleName", str(rule, "name", ""),
                    "scoreRuleDesc", "每次+" + num(rule, "points", 0) + "食药币", "obtainScoreDesc", "已获得" + got + "/" + limit,
                    "obtainScore", got, "limitScore", limit, "flag", got >= limit, "contentId", num(t, "contentId", 0),
                    "contentType", num(t, "contentType", 0), "columnName", str(t, "columnName", "")));
        }
        return ok("", obj("totalScore", store.score(m), "dayScore", store.scoreToday(m, null), "list", list));
    }

    /** Api.getCommodityCate -> JsonParser.getCommodityCate: the mall's categories with their counts. */
    public JsonElement getCommodityCate(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : store.seeded("commodityCategories")) {
            int count = 0;
            for (JsonObject p : store.commodities()) {
                count += num(p, "cateId", 0) == num(c, "id", 0) ? 1 : 0;
            }
            list.add(obj("id", num(c, "id", 0), "name", str(c, "name", ""), "commodityTotal", count, "children", new JsonArray()));
        }
        return ok("", obj("list", list));
    }

    /** Api.listCommodity -> JsonParser.listCommodity: by name, else by category, else all; remain as left. */
    public JsonElement listCommodity(Req r) {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject p : store.commodities()) {
            if (!r.str("commodityName").isEmpty() ? str(p, "name", "").contains(r.str("commodityName"))
                    : r.num("cateId", 0) <= 0 || num(p, "cateId", 0) == r.num("cateId", 0)) {
                all.add(p);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : page(all, r)) {
            list.add(obj("id", num(p, "id", 0), "name", str(p, "name", ""), "picUrl", str(p, "picUrl", ""),
                    "price", num(p, "price", 0), "remain", num(p, "remain", 0)));
        }
        return ok("", pageData("list", list, all.size(), r));
    }

    /** Api.addOrderForm: exchanges points for a commodity (checks stock and balance); the points history shows it. */
    public JsonElement addOrderForm(Req r) {
        Integer m = r.member();
        if (m == null || store.user(m) == null) {
            return fail("请先登录");
        }
        String why = store.order(m, r.num("commodityId", 0), r.num("commodityNumber", 1));
        return why != null ? fail(why) : ok("兑换成功", obj("score", store.score(m)));
    }

    /**
     * Api.listAwardLogsByMemberId -> JsonParser.listAwardLogsByMemberId: the member's prizes (the
     * seed's awardLogs and the awards won in doDrawRaffle), newest first.
     */
    public JsonElement listAwardLogsByMemberId(Req r) {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject a : store.seeded("awardLogs")) {
            if (r.member() != null && num(a, "memberId", 0) == r.member()) {
                all.add(a);
            }
        }
        for (JsonObject d : store.where(store.raffleDraws, "memberId", r.member() == null ? -1 : r.member())) {
            JsonObject raffle = store.byId(store.seeded("raffles"), num(d, "raffleId", 0));
            JsonObject award = null;
            for (JsonElement e : raffle.getAsJsonArray("awards")) {
                award = str(e.getAsJsonObject(), "awardid", "").equals(str(d, "awardid", "")) ? e.getAsJsonObject() : award;
            }
            if (award != null) {
                all.add(obj("id", 0, "raffleName", str(raffle, "raffleName", ""), "drawTime", str(d, "createdTime", ""),
                        "awardId", str(award, "awardid", ""), "awardName", "", "award", str(award, "awardName", ""),
                        "resourceUrl", str(award, "resourceUrl", ""), "luckerStatus", 0, "awardRule", str(award, "details", "")));
            }
        }
        Collections.sort(all, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "drawTime", "").compareTo(str(a, "drawTime", ""));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject a : page(all, r)) {
            list.add(obj("id", num(a, "id", 0), "raffleName", str(a, "raffleName", ""), "drawTime", str(a, "drawTime", ""),
                    "awardId", str(a, "awardId", ""), "awardName", str(a, "awardName", ""), "award", str(a, "award", ""),
                    "resourceUrl", str(a, "resourceUrl", ""), "luckerStatus", num(a, "luckerStatus", 0),
                    "awardRule", str(a, "awardRule", "")));
        }
        return ok("", pageData("list", list, all.size(), r));
    }

    /** Api.inviteFriends(memberId) (InviteFriendsActivity): the member's code, share link and who registered with it. */
    public JsonElement inviteFriends(Req r) {
        JsonObject u = r.member() == null ? null : store.user(r.member());
        if (u == null) {
            return fail("用户不存在");
        }
        String code = str(u, "invitationCode", "");
        JsonArray friends = new JsonArray();
        for (JsonObject f : store.users) {
            if (!code.isEmpty() && code.equals(str(f, "inviterInvitationCode", ""))) {
                friends.add(obj("nickName", str(f, "nickName", "")));
            }
        }
        return ok("", obj("invitationCode", code, "shareUrl", "http://www.news.example/invite/" + code,
                "count", friends.size(), "list", friends));
    }

    /** Api.findSelfMassageListByMemberId -> Gson UserMessageBean data.arrJson, newest first. */
    public JsonElement findSelfMassageListByMemberId(Req r) {
        if (r.member() == null) {
            return fail("用户不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject msg : page(store.messagesOf(r.member()), r)) {
            JsonObject from = store.user(num(msg, "fromMemberId", 0));
            String title = from != null ? str(from, "nickName", "") + " 回复了你" : str(msg, "title", "");
            list.add(obj("id", num(msg, "id", 0), "title", title, "content", str(msg, "text", ""),
                    "createTime", str(msg, "createdTime", "")));
        }
        return ok("", obj("arrJson", list));
    }

    /** Api.deleteSelfMassageByMassageId(messageId) -> Gson DeleteItemBean. */
    public JsonElement deleteSelfMassageByMassageId(Req r) {
        return store.deleteMessage(r.num("messageId", 0)) ? ok("删除成功", null) : fail("消息不存在");
    }

    /** What my comments tab shows of the content a comment is on (moduleType 1; cid 0 when the content is gone). */
    private JsonObject commentedContent(JsonObject cm) {
        JsonObject c = store.content(num(cm, "contentId", 0));
        return obj("contentId", num(cm, "contentId", 0), "cid", c == null ? 0 : num(c, "contentId", num(c, "id", 0)),
                "contentTitle", str(c, "title", ""), "contentType", num(c, "contentType", 5), "moduleType", 1);
    }

    /** Api.listSelfReleasedComments -> Gson SendCommentBean data.jsonArray: the member's comments, newest first. */
    public JsonElement listSelfReleasedComments(Req r) {
        List<JsonObject> all = store.commentsBy(r.member() == null ? 0 : r.member());
        JsonArray list = new JsonArray();
        for (JsonObject cm : page(all, r)) {
            list.add(obj("comment", str(cm, "comment", ""), "createTime", str(cm, "createTime", ""),
                    "contentJson", commentedContent(cm)));
        }
        return ok("", obj("jsonArray", list, "total", all.size()));
    }

    /** Api.respondToMyComments -> Gson ReplyCommentBean data.commentArray: replies (replyTo) to the member's comments. */
    public JsonElement respondToMyComments(Req r) {
        List<JsonObject> all = store.repliesTo(r.member() == null ? 0 : r.member());
        JsonArray list = new JsonArray();
        for (JsonObject cm : page(all, r)) {
            JsonObject u = store.user(num(cm, "memberId", 0));
            JsonObject mine = store.comment(str(cm, "replyTo", ""));
            JsonObject content = commentedContent(cm);
            list.add(obj("memberName", str(u, "nickName", "网友"), "memberImg", str(u, "resourceUrl", ""),
                    "comment", str(cm, "comment", ""), "myComment", str(mine, "comment", ""), "createTime", str(cm, "createTime", ""),
                    "contentTitle", content.get("contentTitle"), "contentId", content.get("contentId"),
                    "contentType", content.get("contentType")));
        }
        return ok("", obj("commentArray", list, "total", all.size()));
    }

    /** Api.contentPushList (HotActivity, 24小时热点) -> Gson HotBean data.list: the pushed contents, newest first. */
    public JsonElement contentPushList(Req r) {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject p : store.seeded("contentPushes")) {
            all.add(0, p);
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : page(all, r)) {
            JsonObject c = store.content(num(p, "contentId", 0));
            if (c != null) {
                list.add(obj("id", num(c, "id", 0), "contentId", num(c, "contentId", num(c, "id", 0)),
                        "contentType", num(c, "contentType", 5), "specialType", num(c, "specialType", 0),
                        "contentPushTitle", str(p, "title", str(c, "title", "")), "contentPushSubTitle", str(c, "summary", ""),
                        "contentPushTime", str(p, "pushTime", "")));
            }
        }
        return ok("", obj("list", list, "total", all.size()));
    }

    /** Api.findAllAtlasPictureList (LookCoverActivity, 看一看) -> Gson LookCoverBean data.arrJson: the covers. */
    public JsonElement findAllAtlasPictureList(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject cv : store.seeded("covers")) {
            JsonObject c = store.content(num(cv, "contentId", 0));
            list.add(obj("imgUrl", str(cv, "imgUrl", ""), "linkUrl", str(cv, "linkUrl", ""),
                    "resultContent", c == null ? null : obj("contentId", num(c, "id", 0), "contentType", num(c, "contentType", 5))));
        }
        return ok("", obj("arrJson", list));
    }

    /** Api.getHuodongData(nodeCode, page) -> JsonParser.getHuodongData: the activities, latest start first (HotEventsActivity). */
    public JsonElement listActivity(Req r) {
        List<JsonObject> all = new ArrayList<JsonObject>(store.seeded("activities"));
        Collections.sort(all, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "startTime", "").compareTo(str(a, "startTime", ""));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject a : page(all, r)) {
            list.add(obj("id", num(a, "id", 0), "activityName", str(a, "activityName", ""), "activityTime", str(a, "startTime", ""),
                    "startTime", str(a, "startTime", ""), "endTime", str(a, "endTime", ""), "subject", str(a, "subject", ""),
                    "form", str(a, "form", ""), "pictureUrl", str(a, "pictureUrl", ""), "status", String.valueOf(num(a, "status", 1)),
                    "description", str(a, "description", ""), "address", str(a, "address", ""), "city", str(a, "city", ""),
                    "participantsNumber", num(a, "participantsNumber", 0),
                    "shareUrl", "http://www.news.example/activity/" + num(a, "id", 0) + ".html", "sponsorUrlList", new JsonArray()));
        }
        JsonObject data = obj("total", all.size(), "pageNo", r.pageNo(), "count", list.size(), "activityList", list,
                "templateStyle", obj("style", "style116"));
        return ok("", data);
    }

    // ---------------- user centre (login, third-party accounts, profile, addresses, settings) ----------------

    /** A request value; "" when missing (the app's ReqParams sends a null value as "null"). */
    private static String given(Req r, String key) {
        String v = r.str(key);
        return "null".equals(v) ? "" : v;
    }

    /** memberInfo as JsonParser.thirdPlatformLogin reads it (it names the share link "shareUlr"). */
    private static JsonObject thirdMemberInfo(JsonObject u) {
        JsonObject m = memberInfo(u);
        m.add("shareUlr", m.get("shareUrl"));
        return m;
    }

    /**
     * Api.thirdPlatformLogin -> JsonParser.isThirdPlatformIsExist / thirdPlatformLogin /
     * getThirdPlatformIsExist: the member the platform account is bound to (isExist 1), else the
     * account's profile handed back for binding a phone (isExist 0).
     */
    public JsonElement thirdPlatformLoginForSynchron(Req r) {
        int flag = r.num("platformFlag", 0);
        String openid = given(r, "openid");
        if (openid.isEmpty() || flag <= 0) {
            return fail("授权信息不完整");
        }
        JsonObject u = store.userByOpenid(flag, openid);
        if (u != null) {
            return ok("登录成功", obj("isExist", 1, "memberInfo", thirdMemberInfo(u), "points", 0));
        }
        return ok("", obj("isExist", 0, "openid", openid, "platformFlag", flag, "nickname", given(r, "nickname"),
                "headerimg", given(r, "headerimg"), "gender", r.num("gender", 0), "weixinUnionid", given(r, "weixinUnionid"),
                "message", "首次登录请绑定手机号"));
    }

    /**
     * Api.boundMobilephoneByDust (UserBindPhoneActivity): checks the SMS code, then binds the
     * platform account to the phone's member (a new member made from the account's profile when the
     * phone is new) and logs it in.
     */
    public JsonElement boundMobilephoneForSynchron(Req r) {
        String phone = given(r, "mobilephone");
        int flag = r.num("platformFlag", 0);
        String openid = given(r, "openid");
        if (openid.isEmpty() || flag <= 0) {
            return fail("请先完成第三方授权");
        }
        if (!store.useAuthCode(phone, given(r, "authCode"))) {
            return fail("验证码错误或已失效");
        }
        JsonObject u = store.userByPhone(phone);
        JsonObject owner = store.userByOpenid(flag, openid);
        if (owner != null && owner != u) {
            return fail("该账号已绑定其他手机号");
        }
        if (u == null) {
            u = store.register(phone, given(r, "inviterInvitationCode"));
            if (!given(r, "nickname").isEmpty()) {
                u.addProperty("nickName", given(r, "nickname"));
            }
            u.addProperty("resourceUrl", given(r, "headerimg"));
            u.addProperty("sex", r.num("gender", 0));
        }
        store.bindPlatform(u, flag, openid, given(r, "nickname"));
        return ok("绑定成功", obj("memberInfo", thirdMemberInfo(u), "points", 0));
    }

    /** Api.thirdPlatformSetPassword (UserSettingPswActivity): binds as above and sets the password. */
    public JsonElement thirdPlatformSetPassword(Req r) {
        if (given(r, "password").isEmpty()) {
            return fail("请输入密码");
        }
        JsonObject reply = (JsonObject) boundMobilephoneForSynchron(r);
        if (num(reply, "suc", 0) == 1) {
            store.userByPhone(given(r, "mobilephone")).addProperty("password", given(r, "password"));
        }
        return reply;
    }

    /** Api.userModifyPwd (UserForgetPwdActivity): a new password for the phone's member, by SMS code. */
    public JsonElement updatePassword(Req r) {
        JsonObject u = store.userByPhone(given(r, "mobilePhone"));
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (given(r, "newPassword").isEmpty()) {
            return fail("请输入新密码");
        }
        if (!store.useAuthCode(given(r, "mobilePhone"), given(r, "authCode"))) {
            return fail("验证码错误或已失效");
        }
        u.addProperty("password", given(r, "newPassword"));
        return ok("密码修改成功", null);
    }

    /** Api.bindUserPhone (UserModifyPhoneActivity): checks the SMS code sent to the phone. */
    public JsonElement checkAuthCode(Req r) {
        if (!store.useAuthCode(given(r, "mobilePhone"), given(r, "authCode"))) {
            return fail("验证码错误或已失效");
        }
        return ok("验证成功", null);
    }

    /** Api.isMobilePhoneExist: suc 1 when no member has the phone yet. */
    public JsonElement mobilePhoneExist(Req r) {
        if (store.userByPhone(given(r, "mobilePhone")) != null) {
            return fail("该手机号已注册");
        }
        return ok("该手机号未注册", null);
    }

    /**
     * Api.completeUserInfo: saves the profile. resourceId names an uploaded picture, whose URL
     * becomes the avatar; an empty password or phone leaves the stored one.
     */
    public JsonElement updateRegister(Req r) {
        JsonObject u = r.member() == null ? null : store.user(r.member());
        if (u == null) {
            return fail("用户不存在");
        }
        String phone = given(r, "mobilephone");
        JsonObject owner = phone.isEmpty() ? null : store.userByPhone(phone);
        if (owner != null && owner != u) {
            return fail("该手机号已被其他账号使用");
        }
        if (given(r, "nickName").trim().isEmpty()) {
            return fail("昵称不能为空");
        }
        if (!phone.isEmpty()) {
            u.addProperty("mobilePhone", phone);
        }
        if (!given(r, "password").isEmpty()) {
            u.addProperty("password", given(r, "password"));
        }
        u.addProperty("nickName", given(r, "nickName").trim());
        u.addProperty("sex", r.num("sex", num(u, "sex", 0)));
        for (String key : new String[]{"email", "province", "city", "county", "personalitySigne"}) {
            u.addProperty(key, given(r, key));
        }
        Store.Upload picture = store.upload("pictures", r.num("resourceId", 0));
        if (picture != null) {
            u.addProperty("resourceUrl", picture.url);
        }
        return ok("保存成功", obj("memberInfo", memberInfo(u)));
    }

    /**
     * Api.boundMobilephone (UserInfoActivity's bind-phone dialogs): the third-party account gets the
     * phone (and password), or, when the phone's member exists (existOrNot 1), moves to that member.
     * data.suc: 1 bound, 0 wrong code, 2 phone taken.
     */
    public JsonElement boundMobilephone(Req r) {
        int flag = r.num("platformFlag", 0);
        String openid = given(r, "openid");
        JsonObject current = store.userByOpenid(flag, openid);
        if (current == null) {
            return fail("第三方账号不存在");
        }
        String phone = given(r, "mobilephone");
        if (!store.useAuthCode(phone, given(r, "authCode"))) {
            return envelope(0, "验证码错误", obj("suc", 0));
        }
        JsonObject owner = store.userByPhone(phone);
        if (owner == null) {
            current.addProperty("mobilePhone", phone);
            if (!given(r, "password").isEmpty()) {
                current.addProperty("password", given(r, "password"));
            }
        } else if (r.num("existOrNot", 0) == 1) {
            store.unbindPlatform(current, flag);
            store.bindPlatform(owner, flag, openid, str(current, "nickName", ""));
        } else {
            return envelope(0, "该手机号已注册", obj("suc", 2));
        }
        return ok("绑定成功", obj("suc", 1));
    }

    /** Api.boundOrRemoveBoundOpenid (ThirdPlatformHandler): boundType 1 binds the account, 0 unbinds it; data.suc 1 done. */
    public JsonElement boundOrRemoveBoundOpenid(Req r) {
        JsonObject u = r.member() == null ? null : store.user(r.member());
        if (u == null) {
            return fail("用户不存在");
        }
        int flag = r.num("platformFlag", 0);
        if (r.num("boundType", 0) == 1) {
            JsonObject owner = store.userByOpenid(flag, given(r, "openid"));
            if (given(r, "openid").isEmpty() || (owner != null && owner != u)) {
                return envelope(0, "该账号已绑定其他用户", obj("suc", 0));
            }
            store.bindPlatform(u, flag, given(r, "openid"), given(r, "nickName"));
            return ok("绑定成功", obj("suc", 1));
        }
        if (!store.unbindPlatform(u, flag)) {
            return envelope(0, "未绑定该平台", obj("suc", 0));
        }
        return ok("解除绑定成功", obj("suc", 1));
    }

    /** Api.logOffMember: deletes the member's account. */
    public JsonElement logOffMember(Req r) {
        if (r.member() == null || !store.removeUser(r.member())) {
            return fail("用户不存在");
        }
        return ok("注销成功", null);
    }

    /** Api.saveFeedback(memberId, feedbackContent). */
    public JsonElement saveFeedback(Req r) {
        if (r.member() == null || store.user(r.member()) == null) {
            return fail("请先登录");
        }
        if (given(r, "feedbackContent").trim().isEmpty()) {
            return fail("反馈内容不能为空");
        }
        synchronized (store) {
            store.feedbacks.add(obj("memberId", r.member(), "content", given(r, "feedbackContent"), "createdTime", Store.now()));
        }
        return ok("感谢您的反馈", null);
    }

    /** Api.getUserAddresses -> JsonParser.getAddresses. */
    public JsonElement listAddress(Req r) {
        if (r.member() == null) {
            return fail("用户不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : store.addresses(r.member())) {
            list.add(a.deepCopy());
        }
        return ok("", obj("list", list, "total", list.size()));
    }

    /** Api.addUserAddress. */
    public JsonElement addAddress(Req r) {
        return saveAddress(r, null);
    }

    /** Api.editUserAddress(addressId). */
    public JsonElement updateAddress(Req r) {
        return saveAddress(r, given(r, "addressId"));
    }

    private JsonElement saveAddress(Req r, String id) {
        if (r.member() == null || store.user(r.member()) == null) {
            return fail("用户不存在");
        }
        JsonObject fields = new JsonObject();
        for (String key : new String[]{"nice", "phone", "province", "city", "county", "address"}) {
            if (given(r, key).trim().isEmpty()) {
                return fail("请填写完整的收货地址");
            }
            fields.addProperty(key, given(r, key).trim());
        }
        if (!store.saveAddress(r.member(), id, fields)) {
            return fail("地址不存在");
        }
        return ok(id == null ? "添加成功" : "修改成功", null);
    }

    // The platforms' own servers for sign-in: the accounts are weiboUsers and weixinUsers in the seed.

    /** Weibo's 2/users/show.json?access_token&uid (Api.getWeiBoUserInfo): the account's profile. */
    public JsonElement showJson(Req r) {
        JsonObject account = store.entry("weiboUsers", "uid", r.str("uid"));
        // Any non-empty access_token is accepted for any uid listed in weiboUsers. Weibo's
        // users/show.json rejects a token that is invalid or expired, and it returns many more
        // profile fields than the five built below.
        if (account == null || r.str("access_token").isEmpty()) {
            return obj("error", "User does not exists!", "error_code", 20003);
        }
        return obj("id", str(account, "uid", ""), "idstr", str(account, "uid", ""), "screen_name",
                str(account, "screen_name", ""), "avatar_large", str(account, "avatar_large", ""),
                "gender", str(account, "gender", "n"));
    }

    /**
     * WeChat's sns/oauth2/access_token?appid&secret&code&grant_type: the code that WeChat gave for an
     * account ("wxcode-" + openid) becomes its access token, openid and unionid.
     */
    public JsonElement access_token(Req r) {
        String code = r.str("code");
        JsonObject account = code.startsWith("wxcode-") ? store.entry("weixinUsers", "openid", code.substring(7)) : null;
        // Any code of the form wxcode-<openid> for a listed account is accepted as often as it is
        // sent, and the secret parameter is never checked. WeChat's sns/oauth2/access_token
        // accepts each code only once, only within minutes of issuing it, and rejects a wrong
        // appid and secret pair.
        if (account == null || !"authorization_code".equals(r.str("grant_type")) || r.str("appid").isEmpty()) {
            return obj("errcode", 40029, "errmsg", "invalid code");
        }
        String openid = str(account, "openid", "");
        return obj("access_token", "wxtoken-" + openid, "expires_in", 7200, "refresh_token", "wxrefresh-" + openid,
                "openid", openid, "scope", "snsapi_userinfo", "unionid", str(account, "unionid", ""));
    }

    /** WeChat's sns/userinfo?access_token&openid: the profile of the account the token was given for. */
    public JsonElement userinfo(Req r) {
        JsonObject account = store.entry("weixinUsers", "openid", r.str("openid"));
        // The token is compared only with its fixed form wxtoken-<openid>, so here it never runs
        // out even though access_token reported expires_in 7200. WeChat rejects an access token
        // once it has expired.
        if (account == null || !("wxtoken-" + r.str("openid")).equals(r.str("access_token"))) {
            return obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid");
        }
        // Only openid, nickname, sex, headimgurl and unionid are returned. WeChat's sns/userinfo
        // also carries province, city, country and privilege, which a reader of this reply never
        // gets here.
        return obj("openid", str(account, "openid", ""), "nickname", str(account, "nickname", ""),
                "sex", num(account, "sex", 0), "headimgurl", str(account, "headimgurl", ""),
                "unionid", str(account, "unionid", ""));
    }

    // ---------------- communities: self-media, medical circle, writer union ----------------

    // Self-media (星耀号): accounts are "media" in the seed, grouped by selfMediaCategories; each
    // account's contents are the contents carrying its mediaId, split by mediaContentCategories.

    /** Read-only seed entries of this section (selfMediaCategories, circleTags, writerUnion...). */
    private List<JsonObject> seedList(String key) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (store.seed.has(key)) {
            for (JsonElement e : store.seed.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** A media account in the shape of MeidaListBean / MediaDetialsDataBean, with the asker's state. */
    private JsonObject mediaItem(JsonObject m, Req r) {
        int id = num(m, "id", 0);
        Integer member = r.member();
        int category = 0;
        for (JsonObject cat : seedList("selfMediaCategories")) {
            for (JsonElement e : cat.getAsJsonArray("media")) {
                if (e.getAsInt() == id) {
                    category = num(cat, "id", 0);
                }
            }
        }
        return obj("id", id, "name", str(m, "name", ""), "categoryId", category, "introduce", str(m, "introduce", ""),
                "subscribeNum", num(m, "subscribeNum", 0) + store.mediaSubscribers(id),
                "isSubscribe", member != null && store.isMediaSubscribed(member, id) ? 1 : 0,
                "browseNum", num(m, "browseNum", 0), "lconImagePath", str(m, "icon", ""), "imagePath", str(m, "icon", ""),
                "focusImagePath", "", "appPublishTime", str(m, "appPublishTime", ""),
                "shareUrl", "http://www.news.example/media/" + id + ".html");
    }

    private JsonElement mediaList(List<JsonObject> media, Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject m : page(media, r)) {
            list.add(mediaItem(m, r));
        }
        return ok("", pageData("list", list, media.size(), r));
    }

    /** Contents of media accounts (all when mediaIds is null), newest first. */
    private List<JsonObject> mediaContents(List<Integer> mediaIds) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : store.contents(null, null)) {
            JsonObject m = store.media(num(c, "mediaId", 0));
            if (m != null && (mediaIds == null || mediaIds.contains(num(m, "id", 0)))) {
                out.add(c);
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "publishTime", "").compareTo(str(a, "publishTime", ""));
            }
        });
        return out;
    }

    /** A content with its media account (ContentBeanWithMedia): the row's id is the content's. */
    private JsonElement mediaContentList(List<JsonObject> contents, Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : page(contents, r)) {
            JsonObject row = mediaItem(store.media(num(c, "mediaId", 0)), r);
            row.addProperty("id", num(c, "id", 0));
            List<String> imgs = images(c);
            row.add("contentJson", obj("contentId", num(c, "id", 0), "contentType", num(c, "contentType", 5),
                    "contentTitle", str(c, "title", ""), "contentPublishTime", str(c, "publishTime", ""),
                    "contentPicUrl", imgs.isEmpty() ? "" : imgs.get(0), "fromFlag", 0));
            list.add(row);
        }
        return ok("", pageData("list", list, contents.size(), r));
    }

    /** BaseApi.getSelfMediaCategory(nodeCode) -> CategoryDataBean. */
    public JsonElement getSelfMediaCategoryList(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject cat : seedList("selfMediaCategories")) {
            list.add(obj("id", num(cat, "id", 0), "name", str(cat, "name", ""), "imagePath", str(cat, "imagePath", "")));
        }
        return ok("", obj("list", list));
    }

    /** BaseApi.listSelfMediaFreChannel(categoryId, page) -> MediaListDataBean: the accounts of a category. */
    public JsonElement listSelfMediaFreChannel(Req r) {
        List<JsonObject> media = new ArrayList<JsonObject>();
        for (JsonObject cat : seedList("selfMediaCategories")) {
            if (r.str("categoryId").equals(String.valueOf(num(cat, "id", 0)))) {
                for (JsonElement e : cat.getAsJsonArray("media")) {
                    if (store.media(e.getAsInt()) != null) {
                        media.add(store.media(e.getAsInt()));
                    }
                }
            }
        }
        return mediaList(media, r);
    }

    /** BaseApi.searchSelfMedia(keyWord, page) -> MediaListDataBean: accounts whose name or introduction holds the word. */
    public JsonElement searchSelfMedia(Req r) {
        String word = r.str("keyWord").trim();
        List<JsonObject> media = new ArrayList<JsonObject>();
        for (JsonObject m : store.media) {
            if (!word.isEmpty() && (str(m, "name", "").contains(word) || str(m, "introduce", "").contains(word))) {
                media.add(m);
            }
        }
        return mediaList(media, r);
    }

    /** BaseApi.getSelfMediaDetials(id) -> MediaDetialsDataBean (getSelfMediaFreChannel). */
    public JsonElement getSelfMediaFreChannel(Req r) {
        JsonObject m = store.media(r.num("id", 0));
        if (m == null) {
            return fail("自媒体不存在");
        }
        JsonObject d = mediaItem(m, r);
        d.add("categoryList", ((JsonObject) getSelfContentCategoryList(r)).getAsJsonObject("data").get("list"));
        return ok("", d);
    }

    /** BaseApi.getSelfContentCategoryList(id) -> MediaCateDataBean: the account's content categories. */
    public JsonElement getSelfContentCategoryList(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject cat : seedList("mediaContentCategories")) {
            if (num(cat, "media", 0) == r.num("id", -1)) {
                list.add(obj("id", num(cat, "id", 0), "name", str(cat, "name", ""), "freChannelId", num(cat, "media", 0)));
            }
        }
        return ok("", obj("list", list));
    }

    /**
     * BaseApi.getSelfContentList(frechannelId, contentCategoryId, pageNo, pageSize) -> ContentListDataBean:
     * the contents of the category's account (a content naming a mediaCategoryId only in that category).
     */
    public JsonElement getSelfContentList(Req r) {
        JsonObject cat = null;
        for (JsonObject c : seedList("mediaContentCategories")) {
            if (r.str("contentCategoryId").equals(String.valueOf(num(c, "id", 0)))) {
                cat = c;
            }
        }
        if (cat == null) {
            return fail("分类不存在");
        }
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject c : mediaContents(Collections.singletonList(num(cat, "media", 0)))) {
            if (!c.has("mediaCategoryId") || num(c, "mediaCategoryId", 0) == num(cat, "id", 0)) {
                all.add(c);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : page(all, r)) {
            List<String> imgs = images(c);
            JsonArray pics = new JsonArray();
            for (String url : imgs) {
                pics.add(obj("url", url));
            }
            list.add(obj("id", num(c, "id", 0), "contentId", num(c, "id", 0), "contentType", num(c, "contentType", 5),
                    "title", str(c, "title", ""), "subtitle", str(c, "subTitle", ""), "summary", str(c, "summary", ""),
                    "editor", str(c, "source", ""), "publishTime", str(c, "publishTime", ""),
                    "smallPicUrl", imgs.isEmpty() ? "" : imgs.get(0), "picList", pics));
        }
        return ok("", pageData("list", list, all.size(), r));
    }

    /** BaseApi.getMySubscribeSelfMedia(page) -> MediaListDataBean: the member's accounts (none for a guest). */
    public JsonElement getMySubscribeSelfMedia(Req r) {
        return mediaList(subscribedMedia(r), r);
    }

    private List<JsonObject> subscribedMedia(Req r) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject m : store.media) {
            if (r.member() != null && store.isMediaSubscribed(r.member(), num(m, "id", 0))) {
                out.add(m);
            }
        }
        return out;
    }

    /** BaseApi.listMySubscribeContent(page) -> ContentDataBean: the contents of the member's accounts. */
    public JsonElement listMySubscribeContent(Req r) {
        List<Integer> ids = new ArrayList<Integer>();
        for (JsonObject m : subscribedMedia(r)) {
            ids.add(num(m, "id", 0));
        }
        return mediaContentList(mediaContents(ids), r);
    }

    /** BaseApi.getNewsContentList(nodeCode, pageNo, pageSize) -> ContentDataBean: the newest contents of all accounts. */
    public JsonElement listNewGroupBySmfcId(Req r) {
        return mediaContentList(mediaContents(null), r);
    }

    /** Api.isSubscribe(id, userId): success means subscribed already (MediaSubHandler then unsubscribes). */
    public JsonElement isSubscribe(Req r) {
        Integer m = r.member();
        return m != null && store.isMediaSubscribed(m, r.num("id", 0)) ? ok("已订阅", null) : fail("未订阅");
    }

    /** Api.subscribeSelfMedia(id, userId). */
    public JsonElement subscribeSelfMedia(Req r) {
        return subscribeMedia(r, true);
    }

    /** Api.unSubscribeSelfMedia(id, userId). */
    public JsonElement unSubscribeSelfMedia(Req r) {
        return subscribeMedia(r, false);
    }

    private JsonElement subscribeMedia(Req r, boolean on) {
        Integer m = r.member();
        if (m == null) {
            return fail("请先登录");
        }
        if (store.media(r.num("id", 0)) == null) {
            return fail("自媒体不存在");
        }
        if (!store.setMediaSubscribed(m, r.num("id", 0), on)) {
            return fail(on ? "已订阅" : "未订阅");
        }
        return ok(on ? "订阅成功" : "取消订阅成功", null);
    }

    // Medical circle (医视界): tags in circleTags (groups with children; a child tag is a circle a
    // device follows), circle contents are the contents carrying circleTags, and members' posts
    // are the store's disclose materials (tip-offs section).

    /** The circles (child tags), each with its group. */
    private List<JsonObject> circles() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject group : seedList("circleTags")) {
            for (JsonElement e : group.getAsJsonArray("children")) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject circle(int id) {
        for (JsonObject c : circles()) {
            if (num(c, "id", 0) == id) {
                return c;
            }
        }
        return null;
    }

    /** Circle contents, newest first; those in circles the device follows first when deviceId is given. */
    private List<JsonObject> circleContents(final String deviceId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : store.contents(null, null)) {
            if (c.has("circleTags")) {
                out.add(c);
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int f = (followsAny(deviceId, b) ? 1 : 0) - (followsAny(deviceId, a) ? 1 : 0);
                return f != 0 ? f : str(b, "publishTime", "").compareTo(str(a, "publishTime", ""));
            }
        });
        return out;
    }

    private boolean followsAny(String deviceId, JsonObject content) {
        for (JsonElement e : content.getAsJsonArray("circleTags")) {
            if (deviceId != null && store.isFollowing(deviceId, e.getAsInt())) {
                return true;
            }
        }
        return false;
    }

    /** A circle content row (JsonParser.getTagViewCircleBean / getUserContentList / getSearchContentList). */
    private JsonObject circleItem(JsonObject c) {
        JsonObject o = item(c);
        o.addProperty("editorName", str(c, "editorName", ""));
        JsonArray pictures = new JsonArray();
        for (String url : images(c)) {
            pictures.add(obj("imageTextPictureUrl", url));
        }
        o.add("imageTextPictureList", pictures);
        if (c.has("playUrl")) {
            o.addProperty("playUrl", obj("playUrl", str(c, "playUrl", ""), "videoWidth", num(c, "videoWidth", 0),
                    "videoHeight", num(c, "videoHeight", 0), "samplePicUrl", o.get("imgUrl").getAsString()).toString());
        }
        return o;
    }

    /** A comment in the shape of the Gson comment beans (MyShowAllCommentBean, NewBaoLiaoDetail.CommentArrBean). */
    private JsonObject circleComment(JsonObject cm) {
        JsonObject u = store.user(num(cm, "memberId", 0));
        int replies = 0;
        for (JsonObject other : store.comments(num(cm, "contentId", 0))) {
            replies += str(cm, "id", "").equals(str(other, "replyTo", "")) ? 1 : 0;
        }
        return obj("id", str(cm, "id", ""), "memberId", String.valueOf(num(cm, "memberId", 0)),
                "memberName", str(u, "nickName", "网友"), "memberImg", str(u, "resourceUrl", ""),
                "comment", str(cm, "comment", ""), "topCount", num(cm, "topCount", 0), "replyCount", replies,
                "creationTime", str(cm, "createTime", ""), "createdTime", str(cm, "createTime", ""));
    }

    /** The comments of a content or post, top-level only; sortType 2 puts the most liked first, else the newest. */
    private List<JsonObject> circleComments(int contentId, final int sortType) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject cm : store.comments(contentId)) {
            if (!cm.has("replyTo")) {
                out.add(cm);
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int top = sortType == 2 ? num(b, "topCount", 0) - num(a, "topCount", 0) : 0;
                return top != 0 ? top : str(b, "createTime", "").compareTo(str(a, "createTime", ""));
            }
        });
        return out;
    }

    /** Api.findInterestCircle(deviceId) -> Gson ResultListJsonBean: every circle, with whether the device follows it. */
    public JsonElement findInterestCircle(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : circles()) {
            list.add(obj("columnId", num(c, "id", 0), "columnName", str(c, "name", ""), "pictureUrl", str(c, "pictureUrl", ""),
                    "subscribed", store.isFollowing(r.str("deviceId"), num(c, "id", 0)) ? 1 : 0));
        }
        return ok("", obj("resultList", list));
    }

    /** Api.getYSJContentList(page, deviceId) -> JsonParser.getTagViewCircleBean (data.contentList). */
    public JsonElement getYSJContentList(Req r) {
        List<JsonObject> all = circleContents(r.str("deviceId"));
        JsonArray items = new JsonArray();
        for (JsonObject c : page(all, r)) {
            items.add(circleItem(c));
        }
        return ok("", pageData("contentList", items, all.size(), r));
    }

    /** Api.mergeOneTag(data={columnId, columnName, subscribed}, deviceId): follows or leaves one circle. */
    public JsonElement mergeOneTag(Req r) {
        JsonObject t;
        try {
            t = JsonParser.parseString(r.str("data")).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("data 格式错误");
        }
        if (r.str("deviceId").isEmpty() || circle(num(t, "columnId", 0)) == null) {
            return fail("圈子不存在");
        }
        boolean on = num(t, "subscribed", 0) == 1;
        store.setFollowing(r.str("deviceId"), num(t, "columnId", 0), on);
        return ok(on ? "关注成功" : "已取消关注", null);
    }

    /** Api.getTagList(deviceId) -> Gson CircletTagLBean: the tag groups with the device's choices. */
    public JsonElement getTagList(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject group : seedList("circleTags")) {
            JsonArray children = new JsonArray();
            for (JsonElement e : group.getAsJsonArray("children")) {
                int id = num(e.getAsJsonObject(), "id", 0);
                children.add(obj("childrenId", id, "childrenName", str(e.getAsJsonObject(), "name", ""),
                        "childrenSub", store.isFollowing(r.str("deviceId"), id) ? 1 : 0));
            }
            list.add(obj("id", num(group, "id", 0), "name", str(group, "name", ""), "recommend", str(group, "recommend", "0"),
                    "children", children));
        }
        return ok("", obj("list", list));
    }

    /** Api.addTag(data={array:[{columnId, columnName, subscribed}]}, deviceId): saves the device's choices. */
    public JsonElement addTag(Req r) {
        JsonArray array;
        try {
            array = JsonParser.parseString(r.str("data")).getAsJsonObject().getAsJsonArray("array");
        } catch (RuntimeException e) {
            return fail("data 格式错误");
        }
        if (r.str("deviceId").isEmpty() || array == null) {
            return fail("data 格式错误");
        }
        int n = 0;
        for (JsonElement e : array) {
            int id = num(e.getAsJsonObject(), "columnId", 0);
            if (circle(id) != null) {
                store.setFollowing(r.str("deviceId"), id, num(e.getAsJsonObject(), "subscribed", 0) == 1);
                n++;
            }
        }
        return ok("添加成功", obj("count", n));
    }

    /**
     * Api.getYSJSearchChannelListAndContentList(word, page) -> getSearchQuanziTop (channelList: the
     * circles named so) and getSearchContentList (contextList: contents in them or titled or written so).
     */
    public JsonElement getYSJSearchChannelListAndContentList(Req r) {
        String word = r.str("word").trim();
        if (word.isEmpty()) {
            return fail("请输入关键字");
        }
        // This screen pages with PageOne, which counts from 1.
        r.params.put("pageNo", String.valueOf(Math.max(0, r.num("pageNo", 1) - 1)));
        JsonArray channels = new JsonArray();
        List<Integer> matched = new ArrayList<Integer>();
        for (JsonObject c : circles()) {
            int id = num(c, "id", 0);
            if (str(c, "name", "").contains(word)) {
                matched.add(id);
                channels.add(obj("id", id, "name", str(c, "name", ""), "pictureUrl", str(c, "pictureUrl", ""),
                        "followNumber", store.followers(id), "subscribed", store.isFollowing(r.str("deviceId"), id) ? 1 : 0));
            }
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject c : circleContents(null)) {
            boolean inChannel = false;
            for (JsonElement t : c.getAsJsonArray("circleTags")) {
                inChannel |= matched.contains(t.getAsInt());
            }
            if (inChannel || str(c, "title", "").contains(word) || str(c, "editorName", "").contains(word)) {
                found.add(c);
            }
        }
        JsonArray contents = new JsonArray();
        for (JsonObject c : page(found, r)) {
            contents.add(circleItem(c));
        }
        JsonObject data = pageData("contextList", contents, found.size(), r);
        data.add("channelList", channels);
        return ok("", data);
    }

    /** Api.getYSJImageTextContentDetail(contentId) -> JsonParser.getTagDetailById: the article, related by circle. */
    public JsonElement getYSJImageTextContentDetail(Req r) {
        return circleDetail(r, getImageTextContentById(r));
    }

    /** Api.getYSJVideoContentDetail(contentId) -> JsonParser.getTagDetaiVideolById: the video, related by circle. */
    public JsonElement getYSJVideoContentDetail(Req r) {
        return circleDetail(r, getVideoContentById(r));
    }

    private JsonElement circleDetail(Req r, JsonElement reply) {
        JsonObject c = store.content(r.num("contentId", 0));
        if (c == null || !c.has("circleTags") || !reply.getAsJsonObject().has("data")) {
            return fail("内容不存在");
        }
        JsonObject d = reply.getAsJsonObject().getAsJsonObject("data");
        JsonArray related = new JsonArray();
        for (JsonObject o : circleContents(null)) {
            boolean shared = false;
            for (JsonElement t : c.getAsJsonArray("circleTags")) {
                shared |= o != c && o.getAsJsonArray("circleTags").contains(t);
            }
            if (shared) {
                JsonObject it = item(o);
                related.add(obj("contentType", num(o, "contentType", 5), "id", num(o, "id", 0), "contentId", num(o, "id", 0),
                        "title", str(o, "title", ""), "publishTime", str(o, "publishTime", ""), "summary", str(o, "summary", ""),
                        "imgUrl", it.get("imgUrl"), "duration", str(o, "duration", ""), "playCount", num(o, "playCount", 0),
                        "fromFlag", 0));
            }
        }
        d.add("relatedList", related);
        d.addProperty("editorName", str(c, "editorName", ""));
        // The article's vote (a seeded ballot) as the template shows it: id, title, options {id, title}.
        JsonObject b = store.byId(store.seeded("ballots"), num(c, "ballotId", 0));
        if (b != null) {
            JsonArray options = new JsonArray();
            for (JsonElement e : arr(b, "items")) {
                options.add(obj("id", num(e.getAsJsonObject(), "itemId", 0), "title", str(e.getAsJsonObject(), "itemTitle", "")));
            }
            d.add("ballot", obj("id", num(b, "id", 0), "title", str(b, "subtopicTitle", ""), "options", options));
        }
        return reply;
    }

    /** Api.listDiscloseMaterialByPublishAndmemberId(page) -> JsonParser.getExchangeCircleBean: the published posts. */
    public JsonElement listDiscloseMaterialByPublishAndmemberId(Req r) {
        return disclosurePage(store.disclosures(null, 1), r);
    }

    /** Api.listCommentByContentIdAndContentType(page, contentType, contentId, sortType, parentId) -> Gson MyShowAllCommentBean. */
    public JsonElement listCommentByContentIdAndContentType(Req r) {
        List<JsonObject> all = circleComments(r.num("contentId", 0), r.num("sortType", 1));
        JsonArray list = new JsonArray();
        for (JsonObject cm : page(all, r)) {
            list.add(circleComment(cm));
        }
        return ok("", pageData("list", list, all.size(), r));
    }

    /** Api.ysjUserDetailList(memberId, page) -> JsonParser.ysjUserDetailList and ysjUserDetailTop: a member's page. */
    public JsonElement ysjUserDetailList(Req r) {
        JsonObject u = store.user(r.num("memberId", 0));
        if (u == null) {
            return fail("用户不存在");
        }
        JsonObject data = (JsonObject) disclosurePage(store.disclosures(num(u, "id", 0), 1), r).getAsJsonObject().get("data");
        data.addProperty("memberNickName", str(u, "nickName", ""));
        data.addProperty("memberPicture", str(u, "resourceUrl", ""));
        data.addProperty("memberPersonalitySigne", str(u, "personalitySigne", ""));
        data.addProperty("shareUlr", "http://www.news.example/circle/member/" + num(u, "id", 0) + ".html");
        return ok("", data);
    }

    /** Api.getUserContentList(editorName) -> JsonParser.getUserContentList and ysjUserDetailTop: an author's circle contents. */
    public JsonElement getUserContentList(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : circleContents(null)) {
            if (str(c, "editorName", "").equals(r.str("editorName"))) {
                list.add(circleItem(c));
            }
        }
        if (list.size() == 0) {
            return fail("作者不存在");
        }
        return ok("", obj("contentList", list, "memberNickName", r.str("editorName"), "memberPicture", ""));
    }

    /** Api.findSelfMassageListMedicalVisionByMemberId(page): comments others left on the member's posts, newest first. */
    public JsonElement findSelfMassageListMedicalVisionByMemberId(Req r) {
        Integer m = r.member();
        if (m == null) {
            return fail("请先登录");
        }
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject p : store.disclosures(m, null)) {
            for (JsonObject cm : store.comments(num(p, "id", 0))) {
                if (num(cm, "memberId", 0) != m) {
                    all.add(obj("post", p, "comment", cm));
                }
            }
        }
        Collections.sort(all, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b.getAsJsonObject("comment"), "createTime", "").compareTo(str(a.getAsJsonObject("comment"), "createTime", ""));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject e : page(all, r)) {
            JsonObject p = e.getAsJsonObject("post");
            JsonObject cm = e.getAsJsonObject("comment");
            long time;
            try {
                time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(cm, "createTime", "")).getTime();
            } catch (java.text.ParseException ex) {
                time = 0;
            }
            list.add(obj("messageId", Math.abs(str(cm, "id", "").hashCode()), "messageType", 1,
                    "messageContent", str(store.user(num(cm, "memberId", 0)), "nickName", "网友") + " 评论了《"
                            + str(p, "title", "") + "》：" + str(cm, "comment", ""),
                    "messageTime", time, "contentId", num(p, "id", 0), "contentType", 16));
        }
        return ok("", pageData("arrJson", list, all.size(), r));
    }

    /** Api.getHotContextAndHotDiscloseMaterialList -> JsonParser.getCircleHotContentList: circle contents and posts, hottest first. */
    public JsonElement getHotContextAndHotDiscloseMaterialList(Req r) {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject c : circleContents(null)) {
            all.add(obj("type", num(c, "contentType", 5), "categoryType", 1, "contentId", num(c, "id", 0),
                    "contentOfId", num(c, "id", 0), "title", str(c, "title", ""), "userName", str(c, "editorName", ""),
                    "publishTime", str(c, "publishTime", ""), "description", str(c, "summary", ""),
                    "imgUrl", item(c).get("imgUrl"), "hot", hotness(c)));
        }
        for (JsonObject p : store.disclosures(null, 1)) {
            JsonObject it = disclosureItem(p);
            JsonArray imgs = it.getAsJsonArray("pictureUrlList");
            all.add(obj("type", flag(it, "isExistStream") ? 9 : 1, "categoryType", 2, "contentId", num(p, "id", 0),
                    "contentOfId", num(p, "id", 0), "title", str(p, "title", ""), "userName", it.get("memberNickname"),
                    "publishTime", str(p, "publishTime", ""), "description", str(p, "description", ""),
                    "imgUrl", imgs.size() == 0 ? str(p, "coverUrl", "") : imgs.get(0).getAsString(),
                    "memberId", num(p, "memberId", 0),
                    "hot", num(p, "topCount", 0) * 10 + 20 * store.comments(num(p, "id", 0)).size()));
        }
        Collections.sort(all, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return num(b, "hot", 0) - num(a, "hot", 0);
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject o : all.subList(0, Math.min(all.size(), 20))) {
            list.add(o);
        }
        return ok("", obj("contentList", list));
    }

    // Writer union (作家联盟): a column with leagueType 1 has child channels (writerChannels), each
    // listing its writers (writers); a writer's essays are the contents carrying its authorId. These
    // three replies carry their fields beside suc and message, as BaseApi reads them without HttpResponse.

    private JsonObject leagueReply(Req r, JsonObject fields) {
        if (store.node(r.str("code")) == null) {
            return fail("节点不存在");
        }
        JsonObject o = ok("", null);
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    /** BaseApi.getAuthorLeagueContentsByChannelId(code, channelId) -> WriteUnionTabColunm: the column's child channels. */
    public JsonElement getAuthorLeagueContentsByChannelId(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject ch : seedList("writerChannels")) {
            if (num(ch, "columnId", 0) == r.num("channelId", Integer.MIN_VALUE)) {
                list.add(obj("id", num(ch, "id", 0), "name", str(ch, "name", "")));
            }
        }
        return leagueReply(r, obj("list", list));
    }

    /** BaseApi.getAuthorLeagueContentsByChildChannelId(channelId, code, page) -> WriteUnionConentList: a channel's writers. */
    public JsonElement getAuthorLeagueContentsByChildChannelId(Req r) {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject w : seedList("writers")) {
            if (num(w, "channelId", 0) == r.num("channelId", Integer.MIN_VALUE)) {
                all.add(w);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject w : page(all, r)) {
            list.add(obj("id", num(w, "id", 0), "name", str(w, "name", ""), "imageUrl", str(w, "imageUrl", ""),
                    "info", str(w, "info", "")));
        }
        return leagueReply(r, obj("list", list, "total", all.size()));
    }

    /** BaseApi.getAuthorLeagueHomePage(channelId = the writer's id, code, page) -> UnionLeagueHome: the writer and a page of essays. */
    public JsonElement getAuthorLeagueHomePage(Req r) {
        JsonObject writer = null;
        for (JsonObject w : seedList("writers")) {
            if (num(w, "id", 0) == r.num("channelId", Integer.MIN_VALUE)) {
                writer = w;
            }
        }
        if (writer == null) {
            return fail("作者不存在");
        }
        List<JsonObject> essays = new ArrayList<JsonObject>();
        for (JsonObject c : store.contents(null, null)) {
            if (num(c, "authorId", 0) == num(writer, "id", 0)) {
                essays.add(c);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : page(essays, r)) {
            JsonArray imgs = new JsonArray();
            for (String url : images(c)) {
                imgs.add(obj("url", url));
            }
            list.add(obj("contentId", num(c, "id", 0), "contentType", num(c, "contentType", 5), "title", str(c, "title", ""),
                    "summary", str(c, "summary", ""), "publishTime", str(c, "publishTime", ""), "imgList", imgs));
        }
        return leagueReply(r, obj("author", obj("name", str(writer, "name", ""), "imageUrl", str(writer, "imageUrl", ""),
                "info", str(writer, "info", ""), "shareUrl", "http://www.news.example/writer/" + num(writer, "id", 0) + ".html"),
                "list", list, "total", essays.size()));
    }

    // ---------------- home columns' services and the pages nothing lists (OpenHandler.openHomeColumn, modules) ----------------

    /** CisApi.getOtherUrl(id) (OpenHandler.openHomeColumn ids 13/18/20): {"url"} of the link, "" when none. */
    public JsonElement getOtherUrl(Req r) {
        JsonObject urls = store.object("otherUrls");
        String id = String.valueOf(r.num("id", 0));
        return obj("url", urls.has(id) ? urls.get(id).getAsString() : "");
    }

    /**
     * CisApi.getWeather(city, cityCode) (WeatherActivity): the weather of the located city, else of the
     * city code, with a forecast dated from today.
     */
    public JsonElement getWeather(Req r) {
        String city = r.str("city");
        JsonObject found = null;
        for (JsonObject w : store.seeded("weather")) {
            if ((!city.isEmpty() && city.startsWith(str(w, "city", "?"))) || (found == null && r.str("cityCode").equals(str(w, "cityCode", "")))) {
                found = w;
            }
        }
        if (found == null) {
            return fail("暂无该城市的天气");
        }
        JsonArray forecast = new JsonArray();
        java.util.Calendar day = java.util.Calendar.getInstance();
        for (JsonElement e : found.getAsJsonArray("forecast")) {
            JsonObject f = e.getAsJsonObject();
            forecast.add(obj("date", new java.text.SimpleDateFormat("MM-dd").format(day.getTime()), "weather", str(f, "weather", ""),
                    "temperature", num(f, "low", 0) + "~" + num(f, "high", 0) + "℃"));
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return ok("", obj("city", str(found, "city", ""), "cityCode", str(found, "cityCode", ""),
                "temperature", str(found, "temperature", "") + "℃", "weather", str(found, "weather", ""),
                "wind", str(found, "wind", ""), "updateTime", Store.today(), "forecast", forecast));
    }

    /**
     * CisApi.listBikeStation(lat, lng) (RentBikeActivity -> Gson BikeDistance): the stations within
     * radius metres (default 3000), nearest first, with their distance in metres.
     */
    public JsonElement listBikeStation(Req r) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(r.str("lat"));
            lng = Double.parseDouble(r.str("lng"));
        } catch (NumberFormatException e) {
            return fail("缺少位置");
        }
        int radius = r.num("radius", 3000);
        List<JsonObject> near = new ArrayList<JsonObject>();
        for (JsonObject s : store.seeded("bikeStations")) {
            double d = metres(lat, lng, s.get("lat").getAsDouble(), s.get("lng").getAsDouble());
            if (d <= radius) {
                near.add(obj("address", str(s, "address", ""), "bikeDistance", Math.round(d * 10) / 10.0,
                        "rentLat", s.get("lat"), "rentLng", s.get("lng")));
            }
        }
        Collections.sort(near, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(a.get("bikeDistance").getAsDouble(), b.get("bikeDistance").getAsDouble());
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject s : near) {
            list.add(s);
        }
        return ok("", obj("list", list, "total", list.size()));
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** CisApi.listYueDu (YueDuMainActivity): a page of the reading list. */
    public JsonElement listYueDu(Req r) {
        List<JsonObject> all = store.seeded("yuedu");
        JsonArray list = new JsonArray();
        for (JsonObject b : page(all, r)) {
            list.add(b);
        }
        return ok("", pageData("list", list, all.size(), r));
    }

    /** CisApi.listSinaWeibo(type) (SinaWeiboActivity, type 3 or 4): that type's posts, newest first, and its name. */
    public JsonElement listSinaWeibo(Req r) {
        int type = r.num("type", 0);
        List<JsonObject> posts = new ArrayList<JsonObject>();
        String typeName = "";
        for (JsonObject w : store.seeded("sinaWeibo")) {
            if (num(w, "type", 0) == type) {
                posts.add(w);
                typeName = str(w, "typeName", "");
            }
        }
        Collections.sort(posts, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "publishTime", "").compareTo(str(a, "publishTime", ""));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject w : page(posts, r)) {
            list.add(w);
        }
        JsonObject data = pageData("list", list, posts.size(), r);
        data.addProperty("typeName", typeName);
        return ok("", data);
    }

    /** CisApi.listPaymentBill(memberId) (PaymentMainActivity): the member's bills, each paid or not. */
    public JsonElement listPaymentBill(Req r) {
        Integer m = r.member();
        if (m == null || store.user(m) == null) {
            return fail("请先登录");
        }
        JsonArray list = new JsonArray();
        for (JsonObject b : store.seeded("paymentBills")) {
            if (num(b, "memberId", 0) == m) {
                list.add(b);
            }
        }
        return ok("", obj("list", list, "total", list.size()));
    }

    /**
     * CisApi.payPaymentBill(memberId, billId, payWay): an order for an unpaid bill of the member, kept in
     * the store; the bill counts as paid only once a payment of the order is confirmed.
     */
    public JsonElement payPaymentBill(Req r) {
        Integer m = r.member();
        if (m == null || store.user(m) == null) {
            return fail("请先登录");
        }
        for (JsonObject b : store.seeded("paymentBills")) {
            if (num(b, "id", 0) == r.num("billId", 0) && num(b, "memberId", 0) == m) {
                if (flag(b, "paid")) {
                    return fail("该账单已缴费");
                }
                return ok("", store.addPaymentOrder(m, b, r.num("payWay", 1)));
            }
        }
        return fail("账单不存在");
    }

    /** Api.listLiveroom(page) (LiveFragment) -> JsonParser.listLiveroom: a page of the live rooms. */
    public JsonElement listLiveroom(Req r) {
        List<JsonObject> all = store.contents(null, 4);
        JsonArray list = new JsonArray();
        for (JsonObject c : page(all, r)) {
            JsonObject live = c.has("live") ? c.getAsJsonObject("live") : new JsonObject();
            list.add(obj("id", num(c, "id", 0), "title", str(c, "title", ""), "startTime", str(live, "startTime", ""),
                    "status", num(c, "status", 1), "imgUrl", item(c).get("imgUrl"), "partCount", num(c, "playCount", 0)));
        }
        return ok("", pageData("list", list, all.size(), r));
    }

    // ---------------- comments, collects, likes, shares ----------------

    /** One comment in the list shape JsonParser.listCommentByContentIdAndType reads. */
    private JsonObject commentItem(JsonObject cm) {
        JsonObject u = store.user(num(cm, "memberId", 0));
        return obj("id", str(cm, "id", ""), "userId", num(cm, "memberId", 0), "topCount", num(cm, "topCount", 0),
                "memberName", str(u, "nickName", "网友"), "portrait", str(u, "resourceUrl", ""),
                "createdTime", str(cm, "createTime", ""), "comment", str(cm, "comment", ""));
    }

    /**
     * Api.addCommentData (articles, videos, live rooms, tip-offs and circle posts: contentType and
     * contentId; parentId names the comment replied to; a reply under a post's comment names the
     * post in cId). The comment is kept, so the item's lists and comment count show it.
     */
    public JsonElement addCommentData(Req r) {
        Integer m = r.member();
        if (m == null || store.user(m) == null) {
            return fail("请先登录");
        }
        int contentId = r.num("contentType", 0) == 16 && r.num("cId", 0) > 0 ? r.num("cId", 0) : r.num("contentId", 0);
        if (contentId <= 0) {
            return fail("评论的内容不存在");
        }
        String parent = r.str("parentId");
        if (!parent.isEmpty() && !"0".equals(parent) && store.comment(parent) == null) {
            return fail("回复的评论不存在");
        }
        JsonObject c = store.addComment(contentId, r.num("contentType", 0), m, r.str("comment"),
                parent.isEmpty() || "0".equals(parent) ? null : parent);
        return ok("评论成功", obj("id", str(c, "id", ""), "commentCount", store.comments(contentId).size()));
    }

    /** Api.newListCommentReply(commentId) -> the replies to a comment, oldest first, in the comment list shape. */
    public JsonElement listCommentByParentId(Req r) {
        List<JsonObject> all = store.replies(r.str("commentId"));
        JsonArray list = new JsonArray();
        for (JsonObject cm : page(all, r)) {
            list.add(commentItem(cm));
        }
        return ok("", pageData("list", list, all.size(), r));
    }

    /** Api.addTopDataComment(commentId): one more like -> data.topCount (TopCommentHandler). */
    public JsonElement addTopDataComment(Req r) {
        JsonObject c = store.comment(r.str("commentId"));
        if (c == null) {
            return fail("评论不存在");
        }
        return ok("点赞成功", obj("topCount", store.like(c)));
    }

    /** Api.addTopDataByContent(contentType, contentId): one more like of a content or, type 16, a post. */
    public JsonElement addTopDataByContent(Req r) {
        int id = r.num("contentId", 0);
        JsonObject c = r.num("contentType", 0) == 16 ? store.disclosure(id) : store.content(id);
        if (c == null) {
            return fail("内容不存在");
        }
        return ok("点赞成功", obj("topCount", store.like(c)));
    }

    /** Api.addCollectByContent(contentType, contentId, fromFlag) for the logged-in member. */
    public JsonElement addMemberCollect(Req r) {
        Integer m = r.member();
        JsonObject c = store.content(r.num("contentId", 0));
        if (m == null || store.user(m) == null) {
            return fail("请先登录");
        }
        if (c == null) {
            return fail("内容不存在");
        }
        if (!store.collect(m, num(c, "id", 0), r.num("fromFlag", 0))) {
            return fail("已收藏过该内容");
        }
        return ok("收藏成功", null);
    }

    /** Api.cancelCollectByContent(contentType, contentId, fromFlag). */
    public JsonElement cancelMemberCollect(Req r) {
        Integer m = r.member();
        JsonObject c = store.content(r.num("contentId", 0));
        if (m == null || c == null || !store.uncollect(m, num(c, "id", 0))) {
            return fail("未收藏该内容");
        }
        return ok("取消收藏成功", null);
    }

    /** Api.getMemberCollecta(page) -> JsonParser.getMineCollectList: the member's collects, newest first, in data.collectArray. */
    public JsonElement listMemberCollect(Req r) {
        Integer m = r.member();
        if (m == null || store.user(m) == null) {
            return fail("请先登录");
        }
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject col : store.collectsOf(m)) {
            JsonObject c = store.content(num(col, "contentId", 0));
            if (c != null) {
                JsonObject o = item(c);
                o.addProperty("picUrl", o.get("imgUrl").getAsString());
                o.addProperty("isSpecial", num(c, "contentType", 5) == 7 ? 1 : 0);
                o.addProperty("fromFlag", num(col, "fromFlag", 0));
                o.addProperty("collectTime", str(col, "createTime", ""));
                all.add(o);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : page(all, r)) {
            list.add(o);
        }
        return ok("", pageData("collectArray", list, all.size(), r));
    }

    /** Points for an item, once a day per item: data.points (JsonParser.getPoints). */
    private JsonElement scoreForContent(Req r, String rule) {
        Integer m = r.member();
        if (m == null || store.user(m) == null) {
            return envelope(0, "请先登录", obj("points", 0));
        }
        int points = store.award(m, rule, String.valueOf(r.num("contentId", 0)));
        JsonObject rules = store.object("scoreRules");
        String name = rules.has(rule) ? str(rules.getAsJsonObject(rule), "name", rule) : rule;
        return ok(points > 0 ? name + " +" + points + "积分" : "", obj("points", points, "score", store.score(m)));
    }

    /** BaseApi.addScoreByCollectArtile(contentId, contentType, fromFlag) (CollectHelper; memberId from the interceptor). */
    public JsonElement addScoreByCollectArtile(Req r) {
        return scoreForContent(r, "collectArticle");
    }

    /** Api.addScoreByshareContent(memberId, contentId, contentName, contentType) (the share sheet). */
    public JsonElement addScoreByshareContent(Req r) {
        return scoreForContent(r, "shareContent");
    }

    // ---------------- images ----------------

    /** Any image path: a PNG of the requested size (w, h; default 320x180) in a colour taken from the path. */
    private Reply image(Req r) throws IOException {
        int w = Math.max(1, Math.min(1440, r.num("w", 320)));
        int h = Math.max(1, Math.min(2560, r.num("h", 180)));
        int hash = r.path.hashCode();
        int rgb = ((0x80 + (hash & 0x7f)) << 16) | ((0x80 + ((hash >> 8) & 0x7f)) << 8) | (0x80 + ((hash >> 16) & 0x7f));
        return new Reply(200, "image/png", png(w, h, rgb));
    }

    private static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        DeflaterOutputStream deflate = new DeflaterOutputStream(pixels);
        byte[] row = new byte[1 + 3 * w];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        for (int y = 0; y < h; y++) {
            deflate.write(row);
        }
        deflate.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, w);
        writeInt(ihdr, h);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
