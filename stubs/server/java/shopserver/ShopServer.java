/*
 * Replacement shop server (a stand-in for the real shop backend, which cannot be had).
 * JDK HTTP server on 127.0.0.1:8011: routes the paths under /ccenrun-front-mo-android/ to the area
 * classes, answers any picture path with a plain PNG, keeps uploads and SMS codes in Store.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer {
    /** Where the app's hosts point (stubs/hosts, or the file -Djdk.net.hosts.file names); else loopback. */
    public static final String HOST = resolve("www.shop.example");
    public static final int PORT = 8011;
    public static final String PREFIX = "/ccenrun-front-mo-android/";

    /** One endpoint: computes the reply object from the request. */
    public interface Route {
        JSONObject handle(Req req) throws Exception;
    }

    /** A multipart file part, whatever its field name. */
    public static class Upload {
        public String field, filename, contentType;
        public byte[] bytes;
    }

    /** The parameters of the query string and of the form or multipart body, and the files sent. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final List<Upload> files = new ArrayList<>();

        Req(String path) {
            this.path = path;
        }

        /** The parameter, "" when absent. */
        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** The parameter as an int, or def when absent or not a number. */
        public int num(String name, int def) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The 1-based page the named parameter asks for. */
        public int page(String name) {
            return Math.max(1, num(name, 1));
        }

        /** The logged-in user the request names with user_id, or null. */
        public JSONObject user() {
            return Store.user(p("user_id"));
        }
    }

    private static final String HANDLE = "shopserver.handle";
    private static ShopServer running;

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();

    private static String resolve(String name) {
        try {
            return java.net.InetAddress.getByName(name).getHostAddress();
        } catch (IOException e) {
            return "127.0.0.1";
        }
    }

    public ShopServer(int port) throws IOException {
        CatalogApi.register(routes);
        AccountApi.register(routes);
        CartApi.register(routes);
        OrderApi.register(routes);
        MemberApi.register(routes);
        DistributionApi.register(routes);
        http = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        }));
    }

    public ShopServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Starts the server once per JVM, seeded; tests call this, then reset() for clean data. The
     * handle kept in the system properties (JDK types only) lets every class loader of the JVM,
     * such as a test sandbox's, reach the one server that listens. Returns the instance when this
     * class loader started it.
     */
    public static synchronized ShopServer ensureStarted() throws IOException {
        if (running == null && System.getProperties().get(HANDLE) == null) {
            Store.seed();
            ShopServer server = new ShopServer(PORT);
            // Started from a daemon thread, so the server's own dispatcher thread is a daemon too
            // and does not keep a test JVM alive.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            running = server;
            System.getProperties().put(HANDLE, (Function<String, String>) ShopServer::control);
        }
        return running;
    }

    /** Re-seeds all data from shop-data.json (undoing every change) and forgets uploads and SMS codes. */
    public static void reset() {
        handle().apply("reset");
    }

    /** The last SMS code sent to the phone (what the user would read on it), or null. */
    public static String smsCode(String phone) {
        return handle().apply("sms " + phone);
    }

    /** The user's record as the server keeps it (JSON text), or null: what a registration stored. */
    public static String user(String userId) {
        return handle().apply("user " + userId);
    }

    @SuppressWarnings("unchecked")
    private static Function<String, String> handle() {
        Object h = System.getProperties().get(HANDLE);
        return h != null ? (Function<String, String>) h : ShopServer::control;
    }

    private static String control(String command) {
        synchronized (Store.class) {
            if (command.equals("reset")) {
                Store.seed();
                return "";
            }
            if (command.startsWith("user ")) {
                JSONObject u = Store.user(command.substring(5));
                return u == null ? null : u.toJSONString();
            }
            return AccountApi.smsCode(command.substring(4));
        }
    }

    /** Keeps an uploaded file; its path (beginning with "/") then serves the bytes back. */
    public static String keepUpload(Upload upload) {
        String name = upload.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        if (!name.matches(".*\\.(?i)(jpg|jpeg|png|gif)$")) {
            name += ".jpg";
        }
        synchronized (Store.class) {
            String path = "/upload/refund/" + (Store.uploads.size() + 1) + "_" + name;
            Store.uploads.put(path, upload);
            return path;
        }
    }

    public static void main(String[] args) throws IOException {
        Store.seed();
        new ShopServer(PORT).start();
        System.out.println("[shop-server] listening on http://" + HOST + ":" + PORT + PREFIX);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.matches("(?i).*\\.(jpg|jpeg|png|gif)$")) {
                Upload up;
                synchronized (Store.class) {
                    up = Store.uploads.get(path);
                }
                if (up != null) {
                    send(ex, 200, up.contentType, up.bytes);
                } else {
                    send(ex, 200, "image/png", picture(path));
                }
                return;
            }
            Route route = path.startsWith(PREFIX) ? routes.get(path.substring(PREFIX.length())) : null;
            if (route == null) {
                System.err.println("[shop-server] no such path: " + path);
                sendJson(ex, 404, Store.refuse("no such path"));
                return;
            }
            Req req = new Req(path);
            parseParams(req, ex.getRequestURI().getRawQuery());
            readBody(req, ex);
            JSONObject reply;
            synchronized (Store.class) {
                reply = route.handle(req);
            }
            sendJson(ex, 200, reply);
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, Store.refuse(e.toString()));
        }
    }

    private static void readBody(Req req, HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) {
            return;
        }
        if (type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(req, body, type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else {
            parseParams(req, new String(body, StandardCharsets.UTF_8));
        }
    }

    private static void parseParams(Req req, String text) {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            req.params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(Req req, byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2; // past the delimiter and its CRLF
            int next = indexOf(body, delimiter, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2); // drop the CRLF before the delimiter
            String name = headerValue(head, "(?i)[; ]name=\"([^\"]*)\"");
            String filename = headerValue(head, "(?i)[; ]filename=\"([^\"]*)\"");
            if (filename != null) {
                Upload up = new Upload();
                up.field = name;
                up.filename = filename;
                String type = headerValue(head, "(?im)^content-type:\\s*([^;\\s]+)");
                up.contentType = type != null ? type : "application/octet-stream";
                up.bytes = content;
                req.files.add(up);
            } else if (name != null) {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String headerValue(String head, String regex) {
        Matcher m = Pattern.compile(regex).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A small solid-colour PNG; the colour comes from the path, so different pictures differ. */
    static byte[] picture(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(Math.floorMod(path.hashCode(), 360) / 360f, 0.55f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int status, JSONObject reply) throws IOException {
        send(ex, status, "application/json;charset=UTF-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
