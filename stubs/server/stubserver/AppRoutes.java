/*
 * Registers the server's app-wide routes, each a lambda that turns a Call into an answer object.
 * They read fixed data from the store's seed JSON and the feedback and announcement lists. Routes
 * that need a caller go through call.user(), which refuses with code 401 before anything else
 * runs. page() is also used by other route classes, such as AccountRoutes, to cut a list into one
 * page.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The main version's app-wide paths: version, categories, help, announcements, feedback. */
final class AppRoutes implements Routes {

    @Override
    public void register(StubServer server, Store store) {
        server.route("app/version", call -> {
            // Copied so that prefixing the url with this server's address leaves the seed
            // unchanged for later calls.
            JsonObject version = store.seed.getAsJsonObject("version").deepCopy();
            version.addProperty("url", call.baseUrl + version.get("url").getAsString());
            return version;
        });

        // {"<code>": [{code, name}, ...]}
        server.route("app/category", call -> {
            String code = call.require("code", "请指定分类");
            JsonObject categories = store.seed.getAsJsonObject("categories");
            // An unknown code is refused with the generic 400 error rather than answered with an
            // empty object.
            if (!categories.has(code)) {
                throw new ApiException("分类不存在: " + code);
            }
            JsonObject answer = new JsonObject();
            answer.add(code, categories.get(code));
            return answer;
        });

        server.route("app/help", call -> store.seed.getAsJsonObject("help"));

        // newest first, one page: {total, totalPage, list}
        server.route("app/announcement/list", call -> page(store.announcementsNewestFirst(), call));

        server.route("app/feedback/list", call -> {
            Store.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            // Walks from the end of store.feedback, so entries come out in reverse of their stored
            // order. Only the caller's entries are kept, and the whole list is returned without
            // paging.
            for (int i = store.feedback.size() - 1; i >= 0; i--) {
                Store.Feedback f = store.feedback.get(i);
                if (f.userId.equals(user.id)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", f.id);
                    item.put("content", f.content);
                    item.put("imgUrl", f.imgUrl);
                    item.put("createTime", f.createTime);
                    list.add(item);
                }
            }
            return list;
        });

        server.route("app/feedback/add", call -> {
            Store.User user = call.user();
            String content = call.require("content", "请输入您的意见或建议");
            // Answers with the new entry's id only; imgUrl is optional and may be null.
            return store.addFeedback(user, content, call.param("imgUrl")).id;
        });
    }

    /** One page of {@code all} by the "page" (from 1) and "size" parameters. */
    static Map<String, Object> page(List<?> all, Call call) throws ApiException {
        // Both values are floored at 1, so 0 or a negative gives the first page or a size of one;
        // a non-number is refused by longParam.
        int page = (int) Math.max(1, call.longParam("page", 1));
        int size = (int) Math.max(1, call.longParam("size", 20));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("total", all.size());
        // Ceiling division: 45 items with size 20 give (45 + 19) / 20 = 3 pages.
        answer.put("totalPage", (all.size() + size - 1) / size);
        // Page 3 of 45 items starts at 40 and ends at min(45, 60) = 45. A page past the end starts
        // at all.size() and yields an empty list.
        int from = Math.min(all.size(), (page - 1) * size);
        // Copied because subList is only a view into the caller's list.
        answer.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        return answer;
    }
}
