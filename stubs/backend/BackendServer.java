/*
 * Stand-in for the app's backend server (the real one sends SMS codes, takes payments and opens
 * car-park barriers, so it is not rebuilt). A plain HTTP server on the JDK's
 * com.sun.net.httpserver, on 127.0.0.1, answering every path the app posts to from an in-memory
 * Store seeded with carparks.json (see Api). Uploaded files are served back under files/.
 *
 * In-process (tests, README start): BackendServer.start() on a free port, url() is the root to put
 * in ApiConfig.BASE_URL. On its own: java -cp ... backend.BackendServer [port].
 * The static methods stand in for what the outside world would do: read the SMS a phone got,
 * confirm a payment, review a share, end a session, publish a newer app version.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BackendServer {

    /** the store of the server started last; the static methods act on it */
    private static Store sStore;

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final Store mStore;
    private final Api mApi;
    private final String mUrl;
    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendServer(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        mServer = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        mUrl = "http://" + loopback.getHostAddress() + ":" + mServer.getAddress().getPort() + "/";
        mStore = new Store();
        mApi = new Api(mStore, mUrl);
        mExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "backend-stand-in");
                thread.setDaemon(true);
                return thread;
            }
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        mServer.start();
    }

    /** starts a server with fresh data on a free port of 127.0.0.1 */
    public static BackendServer start() throws IOException {
        return start(0);
    }

    static synchronized BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        sStore = server.mStore;
        return server;
    }

    /** the server root, e.g. "http://127.0.0.1:PORT/" (the app's paths are appended to it) */
    public String url() {
        return mUrl;
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[backend] stand-in running at " + server.url()
                + " (start the app with -Dxiaoqing.base_url=" + server.url() + ")");
    }

    // ---- what the outside world does, for tests ----

    /** the last SMS code sent to the phone, or null */
    public static String smsCode(String phone) {
        synchronized (sStore) {
            return sStore.smsCodes.get(phone);
        }
    }

    /** the prepayid of the phone's latest unpaid pay_order, or null */
    public static String pendingPayment(String phone) {
        synchronized (sStore) {
            Store.User user = sStore.userByPhone(phone);
            String found = null;
            for (Store.Payment payment : sStore.payments) {
                if (user != null && payment.user_id == user.user_id && payment.pay_order_status == 0) {
                    found = payment.pay_order_id;
                }
            }
            return found;
        }
    }

    /** the payment provider confirms the prepay order: its money goes into the wallet */
    public static boolean confirmPayment(String prepayId) {
        synchronized (sStore) {
            for (Store.Payment payment : sStore.payments) {
                if (payment.pay_order_id.equals(prepayId) && payment.pay_order_status == 0) {
                    Store.User user = sStore.userById(payment.user_id);
                    payment.pay_order_status = 1;
                    payment.pay_time = Store.now();
                    user.wallet += payment.pay_money;
                    sStore.message(user, "您已成功充值" + Api.money(payment.pay_money) + "元");
                    return true;
                }
            }
            return false;
        }
    }

    /** the operator approves (or rejects) a shared space under review */
    public static boolean reviewShare(int spaceId, boolean approve) {
        synchronized (sStore) {
            Store.Space space = sStore.space(spaceId);
            if (space == null || space.permisstion_to_access != 0) {
                return false;
            }
            space.permisstion_to_access = approve ? 1 : 2;
            Store.Park park = sStore.park(space.car_park_id);
            Store.User owner = sStore.userById(space.user_id);
            if (owner != null) {
                sStore.message(owner, "您分享的车位" + park.car_park_name + "-" + space.p_spaces_num + (approve ? "已通过审核" : "未通过审核"));
            }
            return true;
        }
    }

    /** the id of the phone's latest share, or -1 */
    public static int lastShare(String phone) {
        synchronized (sStore) {
            Store.User user = sStore.userByPhone(phone);
            int found = -1;
            for (Store.Space space : sStore.spaces) {
                if (user != null && space.user_id == user.user_id) {
                    found = space.p_spaces_id;
                }
            }
            return found;
        }
    }

    /** ends the phone's session: its token and validate_token answer 206 from now on */
    public static void expireSession(String phone) {
        synchronized (sStore) {
            Store.User user = sStore.userByPhone(phone);
            if (user != null) {
                user.token = null;
            }
        }
    }

    /** publishes an app version (the seed has version_code 1, the app's own) */
    public static void offerVersion(int versionCode, boolean forced) {
        synchronized (sStore) {
            sStore.version.version_code = versionCode;
            sStore.version.forced_update = forced ? 1 : 0;
            sStore.files.put("xiaoqing_" + versionCode + ".apk", ("stand-in apk " + versionCode).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        // The raw text: a path written with a leading "/" arrives as "//home/...", which URI
        // parsing would take for a host.
        String path = exchange.getRequestURI().toString().split("\\?")[0];
        if ("GET".equals(exchange.getRequestMethod())) {
            byte[] bytes = null;
            if (path.startsWith("/files/")) {
                synchronized (mStore) {
                    bytes = mStore.files.get(path.substring("/files/".length()));
                }
            }
            if (bytes == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            String type = URLConnection.guessContentTypeFromName(path);
            exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            send(exchange, bytes);
            return;
        }
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = read(exchange.getRequestBody());
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()), params, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String answer = mGson.toJson(mApi.handle(path, params, files));
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, answer.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String body, Map<String, String> params) throws IOException {
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }

    /**
     * Text parts go into params; a file part goes into files, and its file name into params. The
     * body is read as ISO-8859-1, which keeps every byte as one char.
     */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                files.put(name, bytes);
                params.put(name, new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf("; " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 4;
        return headers.substring(start, headers.indexOf('"', start));
    }
}
