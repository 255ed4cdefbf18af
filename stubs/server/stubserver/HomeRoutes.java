package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The other version's home paths: H5 banners and entries per place, and the ad strategy per place
 * (the ad shown before an entry opens). Seeded from home.json beside this class.
 */
final class HomeRoutes implements Routes {

    /** home.json: {"h5": [...], "adStrategy": [...]}. */
    final JsonObject home;

    HomeRoutes() {
        try (InputStream in = HomeRoutes.class.getResourceAsStream("home.json")) {
            home = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void register(StubServer server, Store store) {
        // the H5 items of a place ("index", "my"), in their sort order
        server.route("shell/h5/info", call -> {
            String position = call.require("position", "请指定位置");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : home.getAsJsonArray("h5")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                if (position.equals(item.remove("position").getAsString())) {
                    String url = item.get("url").getAsString();
                    if (url.startsWith("h5/")) {
                        item.addProperty("url", call.baseUrl + url);
                    }
                    list.add(item);
                }
            }
            list.sort((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt());
            return list;
        });

        // {"<the place's field>": {codeId, platform, adType, adName, adTag, position}}; {} when the
        // place shows no ad
        server.route("shell/ad/strategy", call -> {
            String position = call.require("position", "请指定广告位");
            JsonObject answer = new JsonObject();
            for (JsonElement e : strategies()) {
                JsonObject ad = e.getAsJsonObject().deepCopy();
                if (position.equals(ad.get("position").getAsString())) {
                    answer.add(ad.remove("field").getAsString(), ad);
                }
            }
            return answer;
        });
    }

    JsonArray strategies() {
        return home.getAsJsonArray("adStrategy");
    }
}
