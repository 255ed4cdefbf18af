package stubserver;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The other version's invite and withdraw paths (its http/api classes). Money and records are the
 * user's own, shared with the main version's paths: a withdrawal here lowers the balance that
 * app/user/balance answers. The Alipay and WeChat accounts are the user's payment accounts of
 * type 2 and 3 (the withdraw types), one of each.
 */
final class InviteWithdrawRoutes implements Routes {

    static final int ALIPAY = 2, WECHAT = 3;
    private static final List<String> PRESET_AMOUNTS = List.of("1", "5", "10", "20");
    private static final int POSTERS = 2;

    @Override
    public void register(StubServer server, Store store) {
        for (int i = 1; i <= POSTERS; i++) {
            server.storage().put("poster/invite-" + i + ".png", poster(i), "image/png");
        }

        // the same link as the main version's login answers
        server.route("shell/user/invite", call -> call.baseUrl + "invite?code=" + call.user().inviteCode);

        server.route("shell/invite/poster", call -> {
            call.user();
            List<String> urls = new ArrayList<>();
            for (int i = 1; i <= POSTERS; i++) {
                urls.add(call.baseUrl + ObjectStorage.BUCKET + "/poster/invite-" + i + ".png");
            }
            return urls;
        });

        // the users registered with the caller's code; this server pays no team rewards
        server.route("team/summary", call -> {
            Store.User user = call.user();
            int total = 0, today = 0, week = 0, orders = 0;
            LocalDateTime weekAgo = LocalDateTime.now().minusDays(7);
            for (Store.User u : store.users) {
                if (user.id.equals(u.invitedBy)) {
                    total++;
                    today += u.registered.toLocalDate().equals(LocalDate.now()) ? 1 : 0;
                    week += u.registered.isAfter(weekAgo) ? 1 : 0;
                    for (Store.Order o : store.orders) {
                        orders += o.userId.equals(u.id) && o.status == Store.DONE ? 1 : 0;
                    }
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("totalInvite", String.valueOf(total));
            answer.put("todayInvite", String.valueOf(today));
            answer.put("weekInvite", String.valueOf(week));
            answer.put("totalOrderNum", String.valueOf(orders));
            answer.put("totalIncome", Store.yuan(BigDecimal.ZERO));
            return answer;
        });

        // the balance, with today's and all income
        server.route("shell/user/balance", call -> {
            Store.User user = call.user();
            BigDecimal today = BigDecimal.ZERO, total = BigDecimal.ZERO;
            for (Store.Money m : user.money) {
                if (m.kind.equals("income")) {
                    total = total.add(m.amount);
                    today = m.time.toLocalDate().equals(LocalDate.now()) ? today.add(m.amount) : today;
                }
            }
            return Map.of("balance", Store.yuan(user.balance), "todayIncome", Store.yuan(today), "totalIncome", Store.yuan(total));
        });

        // type 3: the preset amounts and free input
        server.route("withdraw/limit-list", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("type", 3);
            answer.put("practicalValueList", PRESET_AMOUNTS);
            answer.put("description", "每笔最低提现1元，1-3个工作日内到账");
            answer.put("firstWithdrawLimit", 1);
            return answer;
        });

        server.route("withdraw/findAlipayAccount", call -> {
            Store.Account account = account(call.user(), ALIPAY);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("bind", account != null);
            answer.put("name", account == null ? null : account.name);
            answer.put("account", account == null ? null : account.payCode);
            answer.put("mobile", call.user().phone);
            return answer;
        });

        server.route("withdraw/addAlipayAccount", call -> {
            bind(store, call.user(), ALIPAY, "支付宝", call.require("account", "请输入支付宝账号"),
                    call.require("name", "请输入真实姓名"));
            return null;
        });

        server.route("shell/user/check/bindWx", call -> {
            Store.Account account = account(call.user(), WECHAT);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("bind", account != null);
            answer.put("name", account == null ? null : account.name);
            return answer;
        });

        server.route("shell/user/wx/bind", call -> {
            bind(store, call.user(), WECHAT, "微信", call.require("openId", "微信授权失败"),
                    call.require("nickName", "微信授权失败"));
            return null;
        });

        // takes the amount from the balance to the bound account of that type, as app/user/withdraw does
        server.route("withdraw/addWithdrawV2", call -> {
            Store.User user = call.user();
            BigDecimal cash;
            try {
                cash = new BigDecimal(call.require("amount", "请输入提现金额"));
            } catch (NumberFormatException e) {
                throw new ApiException("提现金额格式不正确");
            }
            if (cash.compareTo(BigDecimal.ONE) < 0) {
                throw new ApiException("提现金额不能小于1元");
            }
            long type = call.longParam("type", 0);
            if (type != ALIPAY && type != WECHAT) {
                throw new ApiException("请选择提现方式");
            }
            Store.Account account = account(user, (int) type);
            if (account == null) {
                throw new ApiException(type == ALIPAY ? "请先绑定支付宝" : "请先绑定微信");
            }
            if (cash.compareTo(user.balance) > 0) {
                throw new ApiException("余额不足");
            }
            Store.Money record = store.addMoney(user, "withdraw", cash, "提现到" + account.payName);
            record.account = account;
            store.addMessage(user, "提现申请已提交", "提现" + Store.yuan(cash) + "元到" + account.payName + "，1-3个工作日内到账");
            return null;
        });

        // the caller's withdrawals (all accounts), newest first, of one month ("yyyy-MM") if given
        server.route("withdraw/list", call -> {
            Store.User user = call.user();
            String month = call.param("month");
            List<Map<String, Object>> all = new ArrayList<>();
            for (int i = user.money.size() - 1; i >= 0; i--) {
                Store.Money m = user.money.get(i);
                if (m.kind.equals("withdraw") && (month == null || month.isEmpty()
                        || m.time.format(DateTimeFormatter.ofPattern("yyyy-MM")).equals(month))) {
                    all.add(record(user, m));
                }
            }
            int size = (int) Math.max(1, call.longParam("pageSize", 20));
            int from = (int) Math.min(all.size(), (Math.max(1, call.longParam("pageNum", 1)) - 1) * size);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("total", all.size());
            answer.put("list", all.subList(from, Math.min(all.size(), from + size)));
            return answer;
        });
    }

    static Store.Account account(Store.User user, int type) {
        for (Store.Account a : user.accounts) {
            if (a.type == type) {
                return a;
            }
        }
        return null;
    }

    /** Binds the account of this type, in place of the one bound before. */
    private static void bind(Store store, Store.User user, int type, String payName, String code, String name) {
        user.accounts.removeIf(a -> a.type == type);
        Store.Account account = new Store.Account();
        account.id = store.nextId();
        account.type = type;
        account.payName = payName;
        account.payCode = code;
        account.name = name;
        user.accounts.add(0, account);
    }

    private static Map<String, Object> record(Store.User user, Store.Money m) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", m.id);
        r.put("userId", Long.valueOf(user.id));
        r.put("title", m.title);
        r.put("cash", Store.yuan(m.amount));
        r.put("createTime", m.createTime);
        r.put("accountType", m.account == null ? 0 : m.account.type);
        r.put("accountTypeName", m.account == null ? null : m.account.payName);
        r.put("payAccountCode", m.account == null ? null : m.account.payCode);
        r.put("payAccountName", m.account == null ? null : m.account.payName);
        r.put("payAccountUsername", m.account == null ? null : m.account.name);
        r.put("processingStatus", 0);
        r.put("processingStatusName", "处理中");
        return r;
    }

    /** A plain poster picture (a gradient with a light panel for the QR code at the bottom). */
    private static byte[] poster(int n) {
        BufferedImage image = new BufferedImage(540, 960, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, n == 1 ? new Color(0xE8453C) : new Color(0x2196F3), 0, 960, new Color(0xFF9800)));
        g.fillRect(0, 0, 540, 960);
        g.setColor(Color.WHITE);
        g.fillRoundRect(150, 620, 240, 300, 24, 24);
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
