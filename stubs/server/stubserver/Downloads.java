package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app files that the seed's tasks and version name (GET /download/<name>): a small package
 * file of 64 KB for each, so that downloads run with real progress.
 */
final class Downloads {

    static final String PATH = "download/";
    private static final int SIZE = 64 * 1024;

    private final Store store;

    Downloads(Store store) {
        this.store = store;
    }

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (!known(path)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream(SIZE);
        byte[] line = ("package " + path + "\n").getBytes(StandardCharsets.UTF_8);
        while (body.size() < SIZE) {
            body.write(line, 0, Math.min(line.length, SIZE - body.size()));
        }
        exchange.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, SIZE);
        try (OutputStream out = exchange.getResponseBody()) {
            body.writeTo(out);
        }
    }

    /** True when a task's package or market, or the version, names this path. */
    private boolean known(String path) {
        if (path.equals(store.seed.getAsJsonObject("version").get("url").getAsString())) {
            return true;
        }
        for (JsonObject task : store.tasks.values()) {
            JsonElement keyWord = task.getAsJsonObject("detail").get("keyWord");
            if (path.equals(task.get("pkgUrl").getAsString())
                    || keyWord != null && path.equals(keyWord.getAsJsonObject().get("url").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
