package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The object storage that the app uploads images to (OSS's path style: PUT /bucket/key stores
 * the body, GET /bucket/key serves it back).
 */
public final class ObjectStorage {

    /** The bucket the app uploads to. */
    public static final String BUCKET = "dqbh";

    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();

    /** Stores bytes under this key (without the bucket), as a PUT would; served at /bucket/key. */
    public void put(String key, byte[] body, String type) {
        objects.put(key, body);
        types.put(key, type);
    }

    /** The stored bytes under this key (without the bucket), or null. */
    public byte[] get(String key) {
        return objects.get(key);
    }

    void serve(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(BUCKET.length() + 2);
        String method = exchange.getRequestMethod();
        if ("PUT".equals(method)) {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            objects.put(key, body);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            types.put(key, type != null ? type : "application/octet-stream");
            exchange.getResponseHeaders().add("ETag", "\"" + md5(body) + "\"");
            exchange.sendResponseHeaders(200, -1);
        } else if (objects.containsKey(key)) {
            byte[] body = objects.get(key);
            exchange.getResponseHeaders().add("Content-Type", types.get(key));
            exchange.sendResponseHeaders(200, "HEAD".equals(method) ? -1 : body.length);
            if (!"HEAD".equals(method)) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    private static String md5(byte[] body) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
