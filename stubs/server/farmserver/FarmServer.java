/*
 * Stands in for the farm's server, which cannot be had: a small HTTP server (JDK
 * com.sun.net.httpserver + gson) that answers the app's .ashx handlers from in-memory data
 * loaded from a seed file (stubs/server/seed.json). It also works as a plain HTTP proxy target:
 * requests that arrive with absolute URIs (GET http://host:port/x.ashx?...) are routed by the
 * path's last segment alone, whatever the host, so the app's clients can keep their own URLs
 * and be pointed here with -Dhttp.proxyHost/-Dhttp.proxyPort.
 *
 * Run: java -cp <classes>:gson.jar farmserver.FarmServer [port (default 8188)] [seed.json]
 * In a test: FarmServer s = FarmServer.start(0, seedPath); ... s.port(); ... s.stop();
 */
package farmserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FarmServer {

    /** One handler: computes the answer from the request and the store. */
    public interface Handler {
        Reply handle(Req req, Store store) throws Exception;
    }

    /** A response body with its content type. */
    public static final class Reply {
        final int status;
        final String contentType;
        final String body;
        /** A file's bytes, sent instead of body when set. */
        byte[] data;

        Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply bytes(String contentType, byte[] data) {
            Reply reply = new Reply(200, contentType, "");
            reply.data = data;
            return reply;
        }

        public static Reply json(JsonElement element) {
            return new Reply(200, "application/json; charset=utf-8", GSON.toJson(element));
        }

        public static Reply text(String text) {
            return new Reply(200, "text/plain; charset=utf-8", text);
        }

        public static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html);
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    /** Keyed by lower-case handler name ("loginnew.ashx") or name plus action ("bbs.ashx?action=login"). */
    private final Map<String, Handler> handlers = new HashMap<String, Handler>();

    private FarmServer(HttpServer http, ExecutorService pool, Store store) {
        this.http = http;
        this.pool = pool;
        this.store = store;
        EntryHandlers.register(this);
        TableHandlers.register(this);
        WorkHandlers.register(this);
        EventHandlers.register(this);
        CareHandlers.register(this);
        InventoryHandlers.register(this);
        CowHandlers.register(this);
        HistoryHandlers.register(this);
        ForumHandlers.register(this);
        MineHandlers.register(this);
        YieldHandlers.register(this);
        MessageHandlers.register(this);
        PhotoHandlers.register(this);
    }

    /** Registers a handler by its file name, e.g. "LoginNew.ashx". */
    void on(String handlerName, Handler handler) {
        handlers.put(handlerName.toLowerCase(Locale.ROOT), handler);
    }

    /** Registers a handler by file name and the value of its action parameter, e.g. ("BBS.ashx", "login"). */
    void on(String handlerName, String action, Handler handler) {
        handlers.put(handlerName.toLowerCase(Locale.ROOT) + "?action=" + action.toLowerCase(Locale.ROOT), handler);
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one) with data loaded from the seed file. */
    public static FarmServer start(int port, Path seed) throws IOException {
        Store store = Store.load(seed);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool();
        final FarmServer server = new FarmServer(http, pool, store);
        http.createContext("/", server::serve);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The server's data, for a test to read what a request changed. */
    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Req req = Req.parse(exchange);
            Handler handler = null;
            String action = req.opt("action");
            if (action != null) {
                handler = handlers.get(req.handlerName + "?action=" + action.toLowerCase(Locale.ROOT));
            }
            if (handler == null) {
                handler = handlers.get(req.handlerName);
            }
            if (handler == null) {
                // a file, e.g. an uploaded photo, goes to the handler of its type ("png")
                handler = handlers.get(req.handlerName.substring(req.handlerName.lastIndexOf('.') + 1));
            }
            if (handler == null) {
                reply = new Reply(404, "text/plain; charset=utf-8", "no handler: " + exchange.getRequestURI());
            } else {
                synchronized (store) {
                    reply = handler.handle(req, store);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", "server error: " + e);
        }
        byte[] bytes = reply.data != null ? reply.data : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8188;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json");
        FarmServer server = start(port, seed);
        System.out.println("farm server on 127.0.0.1:" + server.port() + " seed " + seed.toAbsolutePath());
    }
}
