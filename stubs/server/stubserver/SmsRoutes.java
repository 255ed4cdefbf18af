package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** SMS codes (kept per phone) and the login by phone of the main version. */
final class SmsRoutes implements Routes {

    @Override
    public void register(StubServer server, Store store) {
        // answers 1 when the phone is registered, else 0; the code is printed, as no SMS is sent
        server.route("app/sms/code", call -> {
            String phone = phone(call);
            String code = store.randomDigits(6);
            store.smsCodes.put(phone, code);
            System.out.println("[stand-in server] SMS code for " + phone + ": " + code);
            return store.userByPhone(phone) != null ? 1 : 0;
        });

        // with a code: checks it (once) and finds or registers the phone's user, with a new token;
        // without one: only the phone's own token (authorization header) logs in again
        server.route("app/sms/login", call -> {
            String phone = phone(call);
            String code = call.param("verifyCode");
            Store.User user = store.userByPhone(phone);
            if (code == null || code.isEmpty()) {
                Store.User caller = store.userByToken(call.token());
                if (caller == null || caller != user) {
                    throw new ApiException("请输入验证码");
                }
            } else {
                if (!code.equals(store.smsCodes.get(phone))) {
                    throw new ApiException("验证码错误");
                }
                store.smsCodes.remove(phone);
                if (user == null) {
                    user = store.register(phone, call.param("superInviteCode"));
                }
                user.token = store.newToken();
            }
            user.lastLogin = Store.now();
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("userId", user.id);
            answer.put("inviteCode", user.inviteCode);
            answer.put("inviteUrl", call.baseUrl + "invite?code=" + user.inviteCode);
            answer.put("token", user.token);
            return answer;
        });
    }

    static String phone(Call call) throws ApiException {
        String phone = call.require("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiException("手机号格式不正确");
        }
        return phone;
    }
}
