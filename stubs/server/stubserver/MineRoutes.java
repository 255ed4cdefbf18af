package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The other version's account-tab paths (MineFragment and the screens it opens): coins and their
 * exchange into the balance, the caller's task orders, the login account, the password, logout
 * and the version.
 */
final class MineRoutes implements Routes {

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
