package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's web pages (UrlManager's addresses, GET /h5/<name>): the help page, made from the
 * seed's help questions and contacts, as the main version's help screen shows them.
 */
final class H5Pages {

    static final String PATH = "h5/";

    private final Store store;

    H5Pages(Store store) {
        this.store = store;
    }

    void serve(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/" + PATH + "help")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        JsonObject help = store.seed.getAsJsonObject("help");
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>帮助中心</title></head><body>");
        for (JsonElement group : help.getAsJsonArray("question")) {
            for (JsonElement item : group.getAsJsonArray()) {
                html.append("<h3>").append(escape(item.getAsJsonObject().get("question").getAsString())).append("</h3><p>")
                        .append(escape(item.getAsJsonObject().get("answer").getAsString())).append("</p>");
            }
        }
        html.append("<p>客服QQ：").append(escape(help.get("qq").getAsString()))
                .append("，微信：").append(escape(help.get("wechat").getAsString()))
                .append("，电话：").append(escape(help.get("phone").getAsString())).append("</p></body></html>");
        byte[] body = html.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
