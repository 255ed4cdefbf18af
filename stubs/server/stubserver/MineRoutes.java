package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The other version's account-tab paths (MineFragment and the screens it opens): coins and their
 * exchange into the balance, the caller's task orders, the login account, the password, logout
 * and the version; and its shopping-rebate paths over the seed's "taoke" goods and orders: the
 * rebate summary, friends' rebates, favorites and footprint, finding back an order (from
 * mine.json's unclaimed orders into the caller's) and the platform authorizations.
 */
final class MineRoutes implements Routes {

    /** mine.json: {"unclaimedOrders": [...], "userGoods": [...], "relations": [...]}; each server changes its copy. */
    private final JsonObject seed;

    MineRoutes() {
        try (InputStream in = MineRoutes.class.getResourceAsStream("mine.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Coins to one yuan. */
    static final int COINS_PER_YUAN = 10000;

    @Override
    public void register(StubServer server, Store store) {
        server.route("coin/summary", call -> {
            Store.User user = call.user();
            return Map.of("coins", String.valueOf(user.coins), "money", Store.yuan(worth(user.coins)));
        });

        // the coins are taken and their worth paid into the balance
        server.route("coin/exchange", call -> {
            Store.User user = call.user();
            int coins;
            try {
                coins = Integer.parseInt(call.require("coins", "请输入兑换的金币数"));
            } catch (NumberFormatException e) {
                throw new ApiException("请输入兑换的金币数");
            }
            if (coins < COINS_PER_YUAN / 100) {
                throw new ApiException("至少兑换" + COINS_PER_YUAN / 100 + "金币");
            }
            if (coins > user.coins) {
                throw new ApiException("金币不足");
            }
            user.coins -= coins;
            store.addMoney(user, "income", worth(coins), "金币兑换");
            return null;
        });

        // the caller's task orders, newest first, of one status if given
        server.route("v1/task/order/query", call -> {
            Store.User user = call.user();
            JsonObject body = call.json();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = store.orders.size() - 1; i >= 0; i--) {
                Store.Order o = store.orders.get(i);
                if (o.userId.equals(user.id) && (!body.has("status") || body.get("status").getAsInt() == o.status)) {
                    JsonObject task = store.task(o.taskId);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", o.id);
                    item.put("taskId", o.taskId);
                    item.put("taskName", task.get("name").getAsString());
                    item.put("status", o.status);
                    item.put("explain", o.status == Store.CLAIMED ? "已领取" : o.status == Store.STARTED ? "进行中"
                            : o.status == Store.AUDITING ? "审核中" : o.status == Store.DONE ? "已完成"
                            : o.status == Store.REJECTED ? "审核未通过：" + o.remark : "已放弃");
                    item.put("channelName", o.exclusive ? "专属任务" : "平台任务");
                    item.put("orderTime", o.claimed.format(Store.TIME));
                    list.add(item);
                }
            }
            return list;
        });

        server.route("shell/user/loginAccount", call -> {
            Store.User user = call.user();
            String account = call.require("account", "请输入账号");
            for (Store.User u : store.users) {
                if (u != user && account.equals(u.account)) {
                    throw new ApiException("该账号已被使用");
                }
            }
            user.account = account;
            return null;
        });

        server.route("shell/user/password", call -> {
            Store.User user = call.user();
            if (user.password != null) {
                throw new ApiException("已设置过密码，请输入原密码修改");
            }
            user.password = password(call, "password");
            return null;
        });

        server.route("shell/user/reset/pwd", call -> {
            Store.User user = call.user();
            if (user.password == null || !user.password.equals(call.param("oldPwd"))) {
                throw new ApiException("原密码错误");
            }
            user.password = password(call, "newPwd");
            return null;
        });

        // the session ends: the token no longer finds the user
        server.route("authentication/logout", call -> {
            call.user().token = null;
            return null;
        });

        server.route("shell/version/info", call -> {
            JsonObject version = store.seed.getAsJsonObject("version").deepCopy();
            version.addProperty("url", call.baseUrl + version.get("url").getAsString());
            return version;
        });

        registerTaoke(server, store);
    }

    private void registerTaoke(StubServer server, Store store) {
        JsonObject taoke = store.seed.getAsJsonObject("taoke");
        JsonArray orders = taoke.getAsJsonArray("orders");
        JsonObject mine = seed.deepCopy();

        // settled orders' rebates in all; paid and settled ones' (estimated) of today, this month, last month
        server.route("taoke/v2/settle/summary", call -> {
            Store.User user = call.user();
            BigDecimal total = BigDecimal.ZERO, today = BigDecimal.ZERO, month = BigDecimal.ZERO, lastMonth = BigDecimal.ZERO;
            LocalDate now = LocalDate.now();
            for (JsonElement e : orders) {
                JsonObject o = e.getAsJsonObject();
                String status = text(o, "orderStatus");
                if (!user.phone.equals(text(o, "phone")) || !(status.equals("1") || status.equals("2"))) {
                    continue;
                }
                BigDecimal profit = new BigDecimal(text(goods(taoke, text(o, "taoId")), "profit"));
                LocalDate day = LocalDate.parse(text(o, "createTime").substring(0, 10));
                total = status.equals("2") ? total.add(profit) : total;
                today = day.equals(now) ? today.add(profit) : today;
                month = day.withDayOfMonth(1).equals(now.withDayOfMonth(1)) ? month.add(profit) : month;
                lastMonth = day.withDayOfMonth(1).equals(now.withDayOfMonth(1).minusMonths(1)) ? lastMonth.add(profit) : lastMonth;
            }
            return Map.of("total", Store.yuan(total), "todayIncome", Store.yuan(today),
                    "monthIncome", Store.yuan(month), "lastMonthIncome", Store.yuan(lastMonth));
        });

        // the caller's friends (registered with the caller's code) and their settled orders' rebates
        server.route("taoke/teamIncomeList", call -> {
            Store.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.User u : store.users) {
                if (user.id.equals(u.invitedBy)) {
                    BigDecimal income = BigDecimal.ZERO;
                    for (JsonElement e : orders) {
                        JsonObject o = e.getAsJsonObject();
                        if (u.phone.equals(text(o, "phone")) && text(o, "orderStatus").equals("2")) {
                            income = income.add(new BigDecimal(text(goods(taoke, text(o, "taoId")), "profit")));
                        }
                    }
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("nickName", u.nickname);
                    item.put("mobile", u.phone);
                    item.put("income", Store.yuan(income));
                    item.put("createTime", u.registered.format(Store.TIME));
                    list.add(item);
                }
            }
            return list;
        });

        // memberType "1" favorites, "2" footprint: the goods, newest first
        server.route("taoke/v2/memberGoodsApi/userGoodsList", call -> {
            Store.User user = call.user();
            String type = call.require("memberType", "memberType 为空");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : mine.getAsJsonArray("userGoods")) {
                JsonObject g = e.getAsJsonObject();
                if (user.phone.equals(text(g, "phone")) && type.equals(text(g, "memberType"))) {
                    list.add(0, goods(taoke, text(g, "taoId")));
                }
            }
            return list;
        });

        server.route("taoke/v2/memberGoodsApi/delUserGoods", call -> {
            Store.User user = call.user();
            String type = call.require("memberType", "memberType 为空");
            JsonArray ids = call.json().has("ids") ? call.json().getAsJsonArray("ids") : new JsonArray();
            JsonArray goods = mine.getAsJsonArray("userGoods");
            for (int i = goods.size() - 1; i >= 0; i--) {
                JsonObject g = goods.get(i).getAsJsonObject();
                if (user.phone.equals(text(g, "phone")) && type.equals(text(g, "memberType")) && ids.contains(g.get("taoId"))) {
                    goods.remove(i);
                }
            }
            return null;
        });

        // an order not yet anyone's, found by its number
        server.route("taoke/v2/orderApi/findBackOrder", call -> order(taoke, unclaimed(call, orders, mine)));

        // the found order becomes the caller's
        server.route("taoke/v2/orderApi/getBackOrder", call -> {
            JsonObject o = unclaimed(call, orders, mine);
            mine.getAsJsonArray("unclaimedOrders").remove(o);
            o.addProperty("phone", call.user().phone);
            orders.add(o);
            return null;
        });

        server.route("taoke/v2/auth/getRelationInfoList", call -> {
            Store.User user = call.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : mine.getAsJsonArray("relations")) {
                if (user.phone.equals(text(e.getAsJsonObject(), "phone"))) {
                    list.add(e.getAsJsonObject());
                }
            }
            return list;
        });

        server.route("taoke/v2/auth/removeAuth", call -> {
            Store.User user = call.user();
            String type = call.require("relationType", "请选择平台");
            JsonArray relations = mine.getAsJsonArray("relations");
            for (int i = relations.size() - 1; i >= 0; i--) {
                JsonObject r = relations.get(i).getAsJsonObject();
                if (user.phone.equals(text(r, "phone")) && type.equals(text(r, "relationType"))) {
                    relations.remove(i);
                    return null;
                }
            }
            throw new ApiException("该平台未授权");
        });
    }

    /** The unclaimed order of the "orderId" parameter; refused when it is no one's to find. */
    private static JsonObject unclaimed(Call call, JsonArray orders, JsonObject mine) throws ApiException {
        Store.User user = call.user();
        String id = call.require("orderId", "请输入订单号");
        for (JsonElement e : orders) {
            if (id.equals(text(e.getAsJsonObject(), "orderId"))) {
                throw new ApiException(user.phone.equals(text(e.getAsJsonObject(), "phone")) ? "该订单已在您的订单中" : "该订单已被其他用户找回");
            }
        }
        for (JsonElement e : mine.getAsJsonArray("unclaimedOrders")) {
            if (id.equals(text(e.getAsJsonObject(), "orderId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiException("未找到该订单");
    }

    /** An order as the order lists show it: its goods' title and rebate, number, status, time. */
    private static Map<String, Object> order(JsonObject taoke, JsonObject o) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("orderId", text(o, "orderId"));
        item.put("title", text(goods(taoke, text(o, "taoId")), "title"));
        item.put("profit", text(goods(taoke, text(o, "taoId")), "profit"));
        item.put("orderStatusName", taoke.getAsJsonObject("orderStatus").get(text(o, "orderStatus")).getAsString());
        item.put("createTime", text(o, "createTime"));
        return item;
    }

    private static JsonObject goods(JsonObject taoke, String taoId) {
        for (JsonElement e : taoke.getAsJsonArray("goods")) {
            if (taoId.equals(text(e.getAsJsonObject(), "taoId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no goods " + taoId);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static BigDecimal worth(int coins) {
        return BigDecimal.valueOf(coins).divide(BigDecimal.valueOf(COINS_PER_YUAN), 2, RoundingMode.DOWN);
    }

    private static String password(Call call, String name) throws ApiException {
        String password = call.require(name, "请输入密码");
        if (password.length() < 6) {
            throw new ApiException("密码至少6位");
        }
        return password;
    }
}
