package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in for the app's server: plain HTTP on 127.0.0.1 (a free port), state in memory,
 * seeded from seed.json. Every answer is the envelope {"code":200,"msg":"...","data":...}; a
 * refusal carries another code and the reason in msg. Paths are registered by the groups in
 * {@link #GROUPS}; add a {@link Routes} class there for more paths.
 */
public final class StubServer {

    /** The path groups; each registers its paths with {@link #route}. */
    static final List<Routes> GROUPS = List.of(
            new AppRoutes(),
            new SmsRoutes(),
            new TaskRoutes(),
            new UserRoutes(),
            new AccountRoutes(),
            new TeamRoutes(),
            new InviteWithdrawRoutes(),
            new LoginRoutes(),
            new HomeRoutes(),
            new TaokeRoutes(),
            new MineRoutes());

    private final HttpServer http;
    private final Store store;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final ObjectStorage storage = new ObjectStorage();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private StubServer(Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.createContext("/" + ObjectStorage.BUCKET + "/", storage::serve);
        http.createContext("/" + Downloads.PATH, new Downloads(store)::serve);
        http.createContext("/" + H5Pages.PATH, new H5Pages(store)::serve);
        for (Routes group : GROUPS) {
            group.register(this, store);
        }
    }

    /** Starts a server seeded from seed.json on 127.0.0.1 and a free port. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer(Store.fromSeed());
        server.http.start();
        server.store.baseUrl = server.url();
        return server;
    }

    /** The server's address, e.g. http://127.0.0.1:41234/ (the app's "dqbh.server"). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    /** The uploaded images. */
    public ObjectStorage storage() {
        return storage;
    }

    public void stop() {
        http.stop(0);
    }

    /** Answers {@code path} (no leading "/") with {@code handler}, whatever the HTTP method. */
    public void route(String path, Handler handler) {
        if (routes.put(path, handler) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
    }

    /** Answers {@code path} with {@code handler} from now on; returns the handler it had. */
    public Handler reroute(String path, Handler handler) {
        return routes.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject envelope = new JsonObject();
        try {
            Call call = new Call(exchange, store, url());
            Handler handler = routes.get(call.path);
            if (handler == null) {
                throw new ApiException(404, "接口不存在: " + call.path);
            }
            Object data;
            synchronized (store) {
                data = handler.handle(call);
            }
            envelope.addProperty("code", 200);
            envelope.addProperty("msg", "success");
            envelope.add("data", gson.toJsonTree(data));
        } catch (ApiException e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
            envelope.add("data", null);
        } catch (RuntimeException e) {
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", "服务器错误: " + e);
            envelope.add("data", null);
        }
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
