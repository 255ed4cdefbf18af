package stubserver;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The main version's user paths: detail, friends, balance, payment accounts, withdrawals, messages. */
final class UserRoutes implements Routes {

    @Override
    public void register(StubServer server, Store store) {
        server.route("app/user/detail", call -> detail(call.user()));

        // friends: the users registered with the caller's invite code, and theirs (secondary)
        server.route("app/user/summary", call -> {
            Store.User user = call.user();
            int primary = 0, secondary = 0, today = 0, week = 0;
            LocalDateTime weekAgo = LocalDateTime.now().minusDays(7);
            for (Store.User u : store.users) {
                if (user.id.equals(u.invitedBy)) {
                    primary++;
                    today += u.registered.toLocalDate().equals(LocalDate.now()) ? 1 : 0;
                    week += u.registered.isAfter(weekAgo) ? 1 : 0;
                } else if (u.invitedBy != null && user.id.equals(store.userById(u.invitedBy).invitedBy)) {
                    secondary++;
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("friendCnt", primary);
            answer.put("primaryFriendCnt", primary);
            answer.put("secondaryFriendCnt", secondary);
            answer.put("friendTodayCnt", today);
            answer.put("friendWeekCnt", week);
            return answer;
        });

        // {balance, income: today's income, totalCash: all withdrawn}
        server.route("app/user/balance", call -> {
            Store.User user = call.user();
            BigDecimal income = BigDecimal.ZERO, withdrawn = BigDecimal.ZERO;
            for (Store.Money m : user.money) {
                if (m.kind.equals("income") && m.time.toLocalDate().equals(LocalDate.now())) {
                    income = income.add(m.amount);
                } else if (m.kind.equals("withdraw")) {
                    withdrawn = withdrawn.add(m.amount);
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("balance", Store.yuan(user.balance));
            answer.put("income", Store.yuan(income));
            answer.put("totalCash", Store.yuan(withdrawn));
            return answer;
        });

        // newest first
        server.route("app/user/account/list", call -> call.user().accounts);

        server.route("app/user/account/add", call -> {
            Store.User user = call.user();
            Store.Account account = new Store.Account();
            account.payName = call.require("payName", "请选择银行名称");
            account.name = call.require("name", "请输入姓名");
            account.payCode = call.require("payCode", "请输入卡号");
            if (!account.payCode.matches("\\d{12,19}")) {
                throw new ApiException("卡号格式不正确");
            }
            account.type = (int) call.longParam("type", 1);
            account.id = store.nextId();
            user.accounts.add(0, account);
            return account.id;
        });

        // takes the cash from the balance and records it; answers the record's id
        server.route("app/user/withdraw", call -> {
            Store.User user = call.user();
            BigDecimal cash;
            try {
                cash = new BigDecimal(call.require("cash", "请输入提现金额"));
            } catch (NumberFormatException e) {
                throw new ApiException("提现金额格式不正确");
            }
            if (cash.compareTo(BigDecimal.ONE) < 0) {
                throw new ApiException("提现金额不能小于1元");
            }
            Store.Account account = null;
            for (Store.Account a : user.accounts) {
                if (a.id == call.longParam("accountId", 0)) {
                    account = a;
                }
            }
            if (account == null) {
                throw new ApiException("请先绑定银行卡再进行提现");
            }
            if (cash.compareTo(user.balance) > 0) {
                throw new ApiException("余额不足");
            }
            Store.Money record = store.addMoney(user, "withdraw", cash, "提现到" + account.payName);
            record.account = account;
            store.addMessage(user, "提现申请已提交", "提现" + Store.yuan(cash) + "元到" + account.payName + "，1-3个工作日内到账");
            return record.id;
        });

        // the caller's messages, newest first, one page: {total, totalPage, list}
        server.route("app/user/message/list", call -> {
            Store.User user = call.user();
            List<Store.Message> mine = new ArrayList<>();
            for (int i = store.messages.size() - 1; i >= 0; i--) {
                if (store.messages.get(i).userId.equals(user.id)) {
                    mine.add(store.messages.get(i));
                }
            }
            return AppRoutes.page(mine, call);
        });

        server.route("app/user/message/read", call -> {
            Store.User user = call.user();
            Set<Integer> ids = new HashSet<>();
            for (JsonElement id : Store.array(call.json(), "ids")) {
                ids.add(id.getAsInt());
            }
            int read = 0;
            for (Store.Message m : store.messages) {
                if (m.userId.equals(user.id) && ids.contains(m.id) && m.isRead == 0) {
                    m.isRead = 1;
                    read++;
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("read", read);
            return answer;
        });

        server.route("app/user/message/unread", call -> {
            Store.User user = call.user();
            int unread = 0;
            for (Store.Message m : store.messages) {
                if (m.userId.equals(user.id) && m.isRead == 0) {
                    unread++;
                }
            }
            return unread;
        });
    }

    /** The user as the app stores it: id, name, head image and payment accounts. */
    static Map<String, Object> detail(Store.User user) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("userId", user.id);
        answer.put("userName", user.nickname);
        answer.put("headUrl", user.headUrl);
        answer.put("accountList", user.accounts);
        return answer;
    }
}
