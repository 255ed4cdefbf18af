package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.AUDITING;
import static stubserver.Store.CANCELLED;
import static stubserver.Store.CLAIMED;
import static stubserver.Store.DONE;
import static stubserver.Store.REJECTED;
import static stubserver.Store.STARTED;

/**
 * Tasks and the users' orders of the main version: lists, claim, start, cancel, answers, submit,
 * audit. A submitted order of a task with isAudit 1 waits for the audit ("admin/audit"); other
 * tasks pay their reward at once.
 */
final class TaskRoutes implements Routes {

    private Store store;

    @Override
    public void register(StubServer server, Store store) {
        this.store = store;

        // {taskInfoList: open tasks of the type the caller may claim, pendTaskInfoList: not open yet}
        server.route("app/task/list", call -> {
            long type = call.longParam("type", 0);
            Store.User user = call.optionalUser();
            List<JsonObject> open = new ArrayList<>();
            List<JsonObject> pending = new ArrayList<>();
            for (JsonObject task : store.tasks.values()) {
                if (task.get("type").getAsLong() != type || task.get("status").getAsInt() != 1 || exclusive(task)) {
                    continue;
                }
                if (LocalDateTime.parse(task.get("startTime").getAsString(), Store.TIME).isAfter(LocalDateTime.now())) {
                    pending.add(store.taskInfo(task));
                } else if (task.get("num").getAsInt() > 0 && (user == null || claimRefusal(user, task) == null)) {
                    open.add(store.taskInfo(task));
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("taskInfoList", open);
            answer.put("pendTaskInfoList", pending);
            return answer;
        });

        // {taskInfoList: tasks of the type whose last order of the caller was given up}
        server.route("app/task/cancelled", call -> {
            Store.User user = call.user();
            long type = call.longParam("type", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject task : store.tasks.values()) {
                Store.Order last = lastOrder(user, task.get("id").getAsLong());
                if (task.get("type").getAsLong() == type && last != null && last.status == CANCELLED) {
                    list.add(store.taskInfo(task));
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("taskInfoList", list);
            return answer;
        });

        server.route("app/task/ongoing", call -> {
            Store.User user = call.user();
            long type = call.longParam("type", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Order o : store.orders) {
                if (o.userId.equals(user.id) && o.active() && !o.exclusive
                        && store.task(o.taskId).get("type").getAsLong() == type) {
                    list.add(ongoing(o));
                }
            }
            return list;
        });

        // {<label>: [tasks carrying it]} for each label asked for
        server.route("app/task/label", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            for (JsonElement label : Store.array(call.json(), "labels")) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject task : store.tasks.values()) {
                    if (Store.array(task, "labels").contains(label) && task.get("status").getAsInt() == 1) {
                        list.add(store.taskInfo(task));
                    }
                }
                answer.put(label.getAsString(), list);
            }
            return answer;
        });

        // the caller's exclusive orders not done yet: {num, amount, taskInfo}; with pageIndex
        // (from 1) taskInfo holds that page only (pageSize, 10 by default)
        server.route("app/task/exclusive", call -> {
            Store.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            BigDecimal amount = BigDecimal.ZERO;
            for (Store.Order o : store.orders) {
                if (o.userId.equals(user.id) && o.exclusive && o.active()) {
                    list.add(ongoing(o));
                    amount = amount.add(Store.reward(store.task(o.taskId)));
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("num", list.size());
            answer.put("amount", Store.yuan(amount));
            long page = call.longParam("pageIndex", 0);
            if (page > 0) {
                long size = call.longParam("pageSize", 10);
                long from = Math.min(list.size(), (page - 1) * size);
                answer.put("taskInfo", list.subList((int) from, (int) Math.min(list.size(), from + size)));
            } else {
                answer.put("taskInfo", list);
            }
            return answer;
        });

        // the task's detail, less the answers of its questions; the market's full download address
        server.route("app/task/detail", call -> {
            JsonObject detail = store.task(call.longParam("taskId", 0)).getAsJsonObject("detail").deepCopy();
            for (JsonElement q : Store.array(detail, "taskQuestion")) {
                q.getAsJsonObject().remove("answer");
            }
            if (detail.has("keyWord")) {
                JsonObject keyWord = detail.getAsJsonObject("keyWord");
                keyWord.addProperty("url", store.downloadUrl(keyWord.get("url").getAsString()));
            }
            return detail;
        });

        // a new order; answers its id
        server.route("app/task/claim", call -> {
            Store.User user = call.user();
            JsonObject task = store.task(call.longParam("taskId", 0));
            String refusal = claimRefusal(user, task);
            if (refusal != null) {
                throw new ApiException(refusal);
            }
            task.addProperty("num", task.get("num").getAsInt() - 1);
            Store.Order order = new Store.Order(store.nextId(), user.id, task.get("id").getAsLong(), false);
            store.orders.add(order);
            return order.id;
        });

        server.route("app/task/start", call -> {
            Store.Order order = order(call, "id");
            if (!order.active()) {
                throw new ApiException("任务已结束");
            }
            if (order.status == CLAIMED) {
                order.setStatus(STARTED);
            }
            return order.id;
        });

        server.route("app/task/cancel", call -> {
            Store.Order order = order(call, "id");
            if (!order.active() && order.status != REJECTED) {
                throw new ApiException("任务已结束，无法放弃");
            }
            order.setStatus(CANCELLED);
            order.reason = (nonNull(call.param("reasonName")) + " " + nonNull(call.param("reason"))).trim();
            JsonObject task = store.task(order.taskId);
            task.addProperty("num", task.get("num").getAsInt() + 1);
            return order.id;
        });

        // checks each answer against the task's; all must be right
        server.route("app/task/question", call -> {
            Store.Order order = order(call, "id");
            Map<Integer, String> given = new LinkedHashMap<>();
            for (JsonElement e : Store.array(call.json(), "questionParamList")) {
                JsonObject a = e.getAsJsonObject();
                given.put(a.get("questionId").getAsInt(), a.has("answer") ? a.get("answer").getAsString().trim() : "");
            }
            JsonArray questions = Store.array(store.task(order.taskId).getAsJsonObject("detail"), "taskQuestion");
            for (int i = 0; i < questions.size(); i++) {
                JsonObject q = questions.get(i).getAsJsonObject();
                if (!q.get("answer").getAsString().equals(given.get(q.get("id").getAsInt()))) {
                    throw new ApiException("第" + (i + 1) + "题答案错误");
                }
            }
            order.answered = true;
            return "回答正确";
        });

        // answers the tip to show ("" for none)
        server.route("app/task/submit", call -> {
            Store.Order order = order(call, "taskOrderId");
            JsonObject task = store.task(order.taskId);
            if (order.status == AUDITING || order.status == DONE) {
                throw new ApiException("该任务已完成过，无法重复提交");
            }
            if (order.status == CANCELLED) {
                throw new ApiException("任务已放弃");
            }
            if (Store.array(task.getAsJsonObject("detail"), "taskQuestion").size() > 0 && !order.answered) {
                throw new ApiException("请先完成答题");
            }
            String phone = call.param("phone");
            if (phone != null && !phone.isEmpty()) {
                String code = call.param("verifyCode");
                if (code == null || !code.equals(store.smsCodes.get(phone))) {
                    throw new ApiException("验证码错误");
                }
                store.smsCodes.remove(phone);
                order.phone = phone;
            }
            String content = call.param("content");
            order.content = content == null || content.isEmpty() ? new JsonObject() : JsonParser.parseString(content).getAsJsonObject();
            if (task.get("isAudit").getAsInt() == 1) {
                order.setStatus(AUDITING);
                return "提交成功，请耐心等待审核";
            }
            pay(order, task);
            return "";
        });

        // the caller's orders of audited tasks once submitted, newest first
        server.route("app/task/audit", call -> {
            Store.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = store.orders.size() - 1; i >= 0; i--) {
                Store.Order o = store.orders.get(i);
                JsonObject task = store.task(o.taskId);
                if (o.userId.equals(user.id) && task.get("isAudit").getAsInt() == 1 && o.content != null && o.status != CANCELLED) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", String.valueOf(o.id));
                    item.put("taskId", String.valueOf(o.taskId));
                    item.put("taskName", task.get("name").getAsString());
                    item.put("commision", task.get("commision").getAsString());
                    item.put("status", o.status);
                    item.put("statusName", o.status == AUDITING ? "审核中" : o.status == DONE ? "审核通过" : "审核未通过");
                    item.put("remark", o.remark);
                    item.put("isResubmit", o.status == REJECTED ? 1 : 0);
                    item.put("updateTime", o.changed.format(Store.TIME));
                    list.add(item);
                }
            }
            return list;
        });

        // the refused order's form, with the values sent before
        server.route("app/task/recommit", call -> {
            Store.Order order = order(call, "taskOrderId");
            if (order.status != REJECTED) {
                throw new ApiException("该任务无需重新提交");
            }
            JsonArray form = new JsonArray();
            for (JsonElement e : Store.array(store.task(order.taskId).getAsJsonObject("detail"), "taskFormInfo")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                String key = item.get("key").getAsString();
                if (order.content.has(key)) {
                    item.add("value", order.content.get(key));
                }
                form.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("taskFormInfo", form);
            return answer;
        });

        // the audit's verdict on a submitted order (the back office's step; the app never calls it)
        server.route("admin/audit", call -> {
            Store.Order order = store.order((int) call.longParam("orderId", 0));
            if (order == null || order.status != AUDITING) {
                throw new ApiException("没有待审核的任务单");
            }
            JsonObject task = store.task(order.taskId);
            Store.User user = store.userById(order.userId);
            if (Boolean.parseBoolean(call.param("pass"))) {
                pay(order, task);
            } else {
                order.setStatus(REJECTED);
                order.remark = call.param("remark");
                store.addMessage(user, "审核未通过", task.get("name").getAsString() + "：" + nonNull(order.remark));
            }
            return order.status;
        });
    }

    private void pay(Store.Order order, JsonObject task) throws ApiException {
        order.setStatus(DONE);
        Store.User user = store.userById(order.userId);
        BigDecimal reward = Store.reward(task);
        store.addMoney(user, "income", reward, task.get("name").getAsString());
        store.addMessage(user, "任务奖励到账", task.get("name").getAsString() + "的奖励" + Store.yuan(reward) + "元已到账");
    }

    /** Why the user may not claim the task now, or null. */
    private String claimRefusal(Store.User user, JsonObject task) {
        if (task.get("status").getAsInt() != 1) {
            return "任务已暂停";
        }
        if (LocalDateTime.parse(task.get("startTime").getAsString(), Store.TIME).isAfter(LocalDateTime.now())) {
            return "任务暂未开始";
        }
        if (task.get("num").getAsInt() <= 0) {
            return "任务已被抢完";
        }
        Store.Order last = lastOrder(user, task.get("id").getAsLong());
        if (last == null) {
            return null;
        }
        if (last.active()) {
            return "您已领取过该任务";
        }
        if (last.status != CANCELLED) {
            return "该任务已完成过";
        }
        int days = task.get("cancelDuration").getAsInt();
        if (last.changed.toLocalDate().plusDays(days).isAfter(LocalDate.now())) {
            return "放弃任务后" + days + "天内无法重新领取";
        }
        return null;
    }

    private Store.Order lastOrder(Store.User user, long taskId) {
        Store.Order last = null;
        for (Store.Order o : store.orders) {
            if (o.userId.equals(user.id) && o.taskId == taskId) {
                last = o;
            }
        }
        return last;
    }

    /** The order named by the parameter; it must be the caller's. */
    private Store.Order order(Call call, String param) throws ApiException {
        Store.Order order = store.order((int) call.longParam(param, 0));
        if (order == null || !order.userId.equals(call.user().id)) {
            throw new ApiException("任务单不存在");
        }
        return order;
    }

    /** An order as TaskOngoingData: duration is the seconds left of the task's time limit. */
    private Map<String, Object> ongoing(Store.Order o) throws ApiException {
        JsonObject task = store.task(o.taskId);
        long limit = task.get("expectedEndTime").getAsLong() * 60;
        long left = Math.max(0, limit - Duration.between(o.claimed, LocalDateTime.now()).getSeconds());
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", o.id);
        item.put("taskId", o.taskId);
        item.put("taskName", task.get("name").getAsString());
        item.put("taskInfo", store.taskInfo(task));
        item.put("duration", left);
        item.put("start", o.status == STARTED);
        item.put("status", o.status);
        item.put("taskDate", o.claimed.format(Store.DAY));
        item.put("isOrder", o.claimed.toLocalDate().isAfter(LocalDate.now()) ? 0 : 1);
        return item;
    }

    private static boolean exclusive(JsonObject task) {
        return task.has("exclusive") && task.get("exclusive").getAsBoolean();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
