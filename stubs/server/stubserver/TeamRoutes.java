package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The main version's team path: the caller's friends of one level, newest first. */
final class TeamRoutes implements Routes {

    @Override
    public void register(StubServer server, Store store) {
        // level 1: the users registered with the caller's invite code; 2: the users they invited
        server.route("app/user/group", call -> {
            Store.User user = call.user();
            long level = call.longParam("level", 1);
            List<Map<String, Object>> members = new ArrayList<>();
            for (int i = store.users.size() - 1; i >= 0; i--) {
                Store.User u = store.users.get(i);
                Store.User inviter = u.invitedBy == null ? null : store.userById(u.invitedBy);
                boolean primary = user.id.equals(u.invitedBy);
                boolean secondary = inviter != null && user.id.equals(inviter.invitedBy);
                if (level == 1 ? primary : level == 2 && secondary) {
                    Map<String, Object> member = new LinkedHashMap<>();
                    member.put("headUrl", u.headUrl);
                    member.put("name", u.nickname);
                    member.put("phone", u.phone);
                    member.put("createTime", u.registered.format(Store.TIME));
                    members.add(member);
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("data", members);
            return answer;
        });
    }
}
