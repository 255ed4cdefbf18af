package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The other version's login paths (its http/api classes): SMS codes, the login by phone (which
 * registers a new phone, with the inviter's code if given) and by account (the phone, or the login
 * account the settings set) and password, the registered check and the device info. They share
 * users, codes and tokens with the main version's paths.
 */
final class LoginRoutes implements Routes {

    private static final String[] DEVICE_FIELDS = {"brand", "model", "osVersion", "sdkVersion",
            "networkType", "appVersion", "imei", "registrationId"};

    @Override
    public void register(StubServer server, Store store) {
        // the code is printed, as no SMS is sent
        server.route("code/sms", call -> {
            String mobile = mobile(call, "mobile");
            String code = store.randomDigits(6);
            store.smsCodes.put(mobile, code);
            System.out.println("[stand-in server] SMS code for " + mobile + ": " + code);
            return null;
        });

        // LoginByMobileApi and RegisterApi: checks the code (once), finds or registers the phone
        server.route("authentication/mobile", call -> {
            String mobile = mobile(call, "mobile");
            String code = call.require("smsCode", "请输入验证码");
            if (!code.equals(store.smsCodes.get(mobile))) {
                throw new ApiException("验证码错误");
            }
            String inviteCode = call.param("inviteCode");
            boolean invited = inviteCode != null && !inviteCode.trim().isEmpty();
            Store.User user = store.userByPhone(mobile);
            if (user == null && invited && store.userByInviteCode(inviteCode.trim()) == null) {
                throw new ApiException("邀请码不存在");
            }
            store.smsCodes.remove(mobile);
            if (user == null) {
                user = store.register(mobile, invited ? inviteCode.trim() : null);
            }
            return login(store, user);
        });

        server.route("authentication/form", call -> {
            String username = call.require("username", "请输入账号");
            Store.User user = store.userByPhone(username);
            for (Store.User u : store.users) {
                // or the login account that the settings set
                user = user == null && username.equals(u.account) ? u : user;
            }
            String password = call.require("password", "请输入密码");
            if (user == null || !password.equals(user.password)) {
                throw new ApiException("账号或密码错误");
            }
            return login(store, user);
        });

        server.route("shell/user/check/reg", call -> store.userByPhone(mobile(call, "phone")) != null);

        server.route("shell/user/device/upload", call -> {
            Store.User user = call.user();
            user.device = new LinkedHashMap<>();
            for (String field : DEVICE_FIELDS) {
                user.device.put(field, call.param(field));
            }
            return null;
        });
    }

    /** A new token for the user, answered as LoginData: tokenInfo and userInfo.user. */
    private static Map<String, Object> login(Store store, Store.User user) {
        user.token = store.newToken();
        user.lastLogin = Store.now();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.id);
        data.put("inviteCode", user.inviteCode);
        data.put("nickName", user.nickname);
        data.put("registrationId", user.device == null ? null : user.device.get("registrationId"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("tokenInfo", Map.of("accessToken", user.token));
        answer.put("userInfo", Map.of("user", data));
        return answer;
    }

    private static String mobile(Call call, String name) throws ApiException {
        String mobile = call.require(name, "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiException("手机号格式不正确");
        }
        return mobile;
    }
}
