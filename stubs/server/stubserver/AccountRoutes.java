package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The main version's account paths: the balance records and the user's own name and head image. */
final class AccountRoutes implements Routes {

    @Override
    public void register(StubServer server, Store store) {
        // income (credited) and withdrawals (negative, under review), newest first, one page:
        // {total, totalPage, list: [{id, accountTypeName, createTime, cash, status, statusName, remark}]}
        server.route("app/user/income/list", call -> {
            Store.User user = call.user();
            List<Map<String, Object>> records = new ArrayList<>();
            for (int i = user.money.size() - 1; i >= 0; i--) {
                Store.Money m = user.money.get(i);
                boolean income = m.kind.equals("income");
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("id", m.id);
                record.put("accountTypeName", m.title);
                record.put("createTime", m.createTime);
                record.put("cash", income ? m.amount : m.amount.negate());
                record.put("status", income ? 2 : 1);
                record.put("statusName", income ? "已到账" : "审核中");
                record.put("remark", "");
                records.add(record);
            }
            return AppRoutes.page(records, call);
        });

        // a parameter left out keeps its value; answers the user's detail
        server.route("app/user/update", call -> {
            Store.User user = call.user();
            if (call.param("userName") != null) {
                user.nickname = call.require("userName", "请输入昵称");
            }
            if (call.param("headUrl") != null) {
                user.headUrl = call.param("headUrl");
            }
            return UserRoutes.detail(user);
        });
    }
}
