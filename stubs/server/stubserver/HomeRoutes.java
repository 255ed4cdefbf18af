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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The other version's home paths: H5 banners and entries per place, the ad strategy per place
 * (the ad shown before an entry opens), notices, recommended tasks, activities, the entry grids
 * with their daily limits, the outside tasks' info, and the message centre over the store's
 * messages. Seeded from home.json beside this class; what users do is kept per server.
 */
final class HomeRoutes implements Routes {

    /** home.json: h5, adStrategy, modelConfig, taskLimits, referrals, activities, thirdTasks. */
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
        registerHome(server, store);
        registerMessages(server, store);
    }

    private void registerHome(StubServer server, Store store) {
        // the user's sku of each submitted activity item, and how often each entry was opened today
        Map<String, Set<String>> submitted = new HashMap<>();
        Map<String, Integer> opened = new HashMap<>();

        // the newest announcements' titles roll on the home tab
        server.route("shell/notice/inners", call -> {
            List<JsonObject> all = store.announcementsNewestFirst();
            List<Map<String, String>> notices = new ArrayList<>();
            for (JsonObject a : all.subList(0, Math.min(5, all.size()))) {
                notices.add(Map.of("content", a.get("title").getAsString()));
            }
            return notices;
        });

        server.route("v1/task/info/referrals", call -> home.getAsJsonArray("referrals"));

        server.route("model/info", call -> home.getAsJsonArray("modelConfig"));

        // an entry may be opened taskLimits[name] times a day (no limit when absent)
        server.route("v1/task/limit", call -> {
            String position = call.require("position", "请指定任务");
            String key = call.user().id + "/" + LocalDate.now() + "/" + position;
            JsonObject limits = home.getAsJsonObject("taskLimits");
            int count = opened.getOrDefault(key, 0);
            if (limits.has(position) && count >= limits.get(position).getAsInt()) {
                throw new ApiException("今日该任务次数已用完，明天再来吧");
            }
            opened.put(key, count + 1);
            return "ok";
        });

        // the activities, each item with the caller's status: 0 to do, 1 submitted (in audit)
        server.route("shell/activity/list", call -> {
            Set<String> mine = submitted.getOrDefault(call.user().id, Set.of());
            JsonArray activities = home.getAsJsonArray("activities").deepCopy();
            for (JsonElement activity : activities) {
                for (JsonElement item : activity.getAsJsonObject().getAsJsonArray("activityItemList")) {
                    String sku = item.getAsJsonObject().get("sku").getAsString();
                    item.getAsJsonObject().addProperty("status", mine.contains(sku) ? 1 : 0);
                }
            }
            return activities;
        });

        server.route("shell/activity/submit", call -> {
            String sku = call.require("taskId", "请指定活动");
            boolean known = false;
            for (JsonElement activity : home.getAsJsonArray("activities")) {
                for (JsonElement item : activity.getAsJsonObject().getAsJsonArray("activityItemList")) {
                    known |= sku.equals(item.getAsJsonObject().get("sku").getAsString());
                }
            }
            if (!known) {
                throw new ApiException("活动不存在");
            }
            if (!submitted.computeIfAbsent(call.user().id, id -> new HashSet<>()).add(sku)) {
                throw new ApiException("已提交，请等待审核");
            }
            return null;
        });

        JsonObject third = home.getAsJsonObject("thirdTasks");
        server.route("v1/third/api/douyin/getDouyinFocusInfo", call -> third.get("douyin"));
        server.route("v1/third/api/douyin/getWxReadInfo", call -> third.get("wxRead"));
        server.route("v1/third/api/zyc/zycTaskInfo", call -> third.get("share"));
    }

    /** The message centre over the store's messages: type "1" system, "2" personal. */
    private void registerMessages(StubServer server, Store store) {
        // one page of the caller's messages of a type, newest first: {list}
        server.route("shell/message/", call -> {
            Store.User user = call.user();
            String type = call.require("type", "请指定消息类型");
            int pageIndex = (int) call.longParam("pageIndex", 1), pageSize = (int) call.longParam("pageSize", 20);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (int i = store.messages.size() - 1; i >= 0; i--) {
                Store.Message m = store.messages.get(i);
                if (m.userId.equals(user.id) && m.type.equals(type)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", m.id);
                    item.put("title", m.title);
                    item.put("message", m.message);
                    item.put("createTime", m.createTime);
                    item.put("isRead", m.isRead);
                    item.put("isUrl", m.url == null ? 0 : 1);
                    item.put("url", m.url == null ? null : call.baseUrl + m.url);
                    item.put("type", Integer.parseInt(m.type));
                    mine.add(item);
                }
            }
            int from = Math.min(mine.size(), (pageIndex - 1) * pageSize);
            return Map.of("list", mine.subList(from, Math.min(mine.size(), from + pageSize)));
        });

        server.route("shell/message/read", call -> {
            Store.User user = call.user();
            Set<Integer> ids = new HashSet<>();
            for (JsonElement id : Store.array(call.json(), "ids")) {
                ids.add(id.getAsInt());
            }
            for (Store.Message m : store.messages) {
                if (m.userId.equals(user.id) && ids.contains(m.id)) {
                    m.isRead = 1;
                }
            }
            return null;
        });

        // unread counts: {system, user, total}
        server.route("shell/message/unread", call -> {
            Store.User user = call.user();
            int system = 0, personal = 0;
            for (Store.Message m : store.messages) {
                if (m.userId.equals(user.id) && m.isRead == 0) {
                    if (m.type.equals("1")) {
                        system++;
                    } else {
                        personal++;
                    }
                }
            }
            return Map.of("system", system, "user", personal, "total", system + personal);
        });
    }

    JsonArray strategies() {
        return home.getAsJsonArray("adStrategy");
    }
}
