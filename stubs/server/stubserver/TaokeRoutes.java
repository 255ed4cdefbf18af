package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * The other version's shopping-rebate (taoke) paths, from the seed's "taoke" part: the 淘口令
 * patterns, the notices, the home's category bars, the goods (the index floor, a category, a
 * platform's list, a keyword search, a 淘口令 or a batch of links turned into the user's own links)
 * and the user's orders. Lists take the "page" object {pageNum, pageSize}.
 */
final class TaokeRoutes implements Routes {

    /** Platform path names and their codes (platformType); Taobao is "1". */
    private static final Map<String, String> PLATFORMS = Map.of("jd", "2", "pdd", "3", "wph", "6", "dy", "7");

    @Override
    public void register(StubServer server, Store store) {
        JsonObject taoke = store.seed.getAsJsonObject("taoke");
        JsonArray seeded = taoke.getAsJsonArray("goods");
        for (JsonElement g : seeded) {
            JsonObject item = g.getAsJsonObject();
            server.storage().put("taoke/" + text(item, "taoId") + ".png", picture(text(item, "color")), "image/png");
        }
        // the seed's goods as they are at each call: goods added to it are listed too
        List<JsonObject> goods = new AbstractList<>() {
            @Override
            public JsonObject get(int index) {
                return seeded.get(index).getAsJsonObject();
            }

            @Override
            public int size() {
                return seeded.size();
            }
        };

        server.route("taoke/v2/appIndex/tklTag", call -> taoke.get("tklPatterns"));

        // an empty notice when the position has none
        server.route("taoke/v2/appIndex/innerNotice", call -> {
            JsonElement notice = taoke.getAsJsonObject("notices").get(call.require("positionCode", "请指定位置"));
            return notice == null ? new JsonObject() : notice;
        });

        server.route("taoke/v2/appIndex/index", call -> Map.of("barList", taoke.get("bars")));

        // the index floor: the best sellers of all platforms
        server.route("taoke/v2/appIndex/floorList", call -> list(goods, g -> true, call));
        server.route("taoke/v2/appIndex/barGoodsList",
                call -> list(goods, g -> "1".equals(text(g, "platformType")) && text(g, "cid").equals(call.param("cid")), call));
        server.route("taoke/v2/appIndex/searchGoodsList", call -> search(goods, "1", call));
        for (Map.Entry<String, String> platform : PLATFORMS.entrySet()) {
            String code = platform.getValue();
            server.route("taoke/" + platform.getKey() + "/index/cidGoodsList", call -> list(goods,
                    g -> code.equals(text(g, "platformType")) && (call.param("cid") == null || text(g, "cid").equals(call.param("cid"))), call));
            server.route("taoke/" + platform.getKey() + "/index/searchGoodsList", call -> search(goods, code, call));
        }

        // the goods of the 淘口令 in the content
        server.route("taoke/v2/goodsApi/formatTpwd", call -> {
            String content = call.require("content", "请输入淘口令");
            for (JsonObject g : goods) {
                if (!text(g, "tkl").isEmpty() && content.contains(text(g, "tkl"))) {
                    return item(g, call);
                }
            }
            throw new ApiException("未识别到商品");
        });

        // each known 淘口令 or goods link in the text becomes the user's own link
        server.route("taoke/v2/memberGoodsApi/gyzl", call -> {
            Store.User user = call.user();
            String text = call.require("tkl", "请输入要转换的口令或链接");
            String converted = text;
            for (JsonObject g : goods) {
                String link = call.baseUrl + "taoke/item/" + text(g, "taoId") + "?rid=" + user.id;
                for (String key : new String[]{"tkl", "itemUrl"}) {
                    if (!text(g, key).isEmpty()) {
                        converted = converted.replace(text(g, key), link);
                    }
                }
            }
            if (converted.equals(text)) {
                throw new ApiException("未识别到可转换的口令或链接");
            }
            return converted;
        });

        // the caller's orders, newest first, by platform and status when given
        server.route("taoke/v2/orderApi/queryOrder", call -> {
            Store.User user = call.user();
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement o : taoke.getAsJsonArray("orders")) {
                JsonObject order = o.getAsJsonObject();
                JsonObject g = goods.stream().filter(x -> text(x, "taoId").equals(text(order, "taoId"))).findFirst().orElseThrow();
                String status = text(order, "orderStatus");
                if (user.phone.equals(text(order, "phone"))
                        && matches(call.param("platformType"), text(g, "platformType"))
                        && matches(call.param("orderStatus"), status)) {
                    JsonObject answer = item(g, call);
                    answer.addProperty("orderId", text(order, "orderId"));
                    answer.addProperty("orderStatus", status);
                    answer.addProperty("orderStatusName", taoke.getAsJsonObject("orderStatus").get(status).getAsString());
                    answer.addProperty("createTime", text(order, "createTime"));
                    orders.add(answer);
                }
            }
            orders.sort(Comparator.comparing((JsonObject o) -> text(o, "createTime")).reversed());
            return page(orders, call);
        });
    }

    private static Object search(List<JsonObject> goods, String platform, Call call) throws ApiException {
        String q = call.require("q", "请输入搜索内容").toLowerCase();
        return list(goods, g -> platform.equals(text(g, "platformType"))
                && (text(g, "title").toLowerCase().contains(q) || text(g, "shopTitle").toLowerCase().contains(q)), call);
    }

    /** The goods that pass, best sellers first, one page, as the app shows them. */
    private static List<JsonObject> list(List<JsonObject> goods, Predicate<JsonObject> filter, Call call) throws ApiException {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : goods) {
            if (filter.test(g)) {
                found.add(item(g, call));
            }
        }
        found.sort(Comparator.comparing((JsonObject g) -> Integer.parseInt(text(g, "volume"))).reversed());
        return page(found, call);
    }

    private static JsonObject item(JsonObject g, Call call) {
        JsonObject item = g.deepCopy();
        item.remove("color");
        item.addProperty("pictUrl", call.baseUrl + ObjectStorage.BUCKET + "/taoke/" + text(g, "taoId") + ".png");
        return item;
    }

    private static <T> List<T> page(List<T> all, Call call) {
        JsonObject page = call.json().has("page") ? call.json().getAsJsonObject("page") : new JsonObject();
        int num = Math.max(1, page.has("pageNum") ? page.get("pageNum").getAsInt() : 1);
        int size = Math.max(1, page.has("pageSize") ? page.get("pageSize").getAsInt() : 20);
        int from = Math.min(all.size(), (num - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** An empty or absent filter lets everything through. */
    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static byte[] picture(String color) {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Integer.parseInt(color, 16)));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
