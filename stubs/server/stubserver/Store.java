package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The server's state, in memory: what the seed file gives (tasks, categories, announcements,
 * help, version, welcome messages, registered users) and what users do (accounts, SMS codes, orders, money,
 * messages, feedback).
 */
public final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    // order states
    static final int CLAIMED = 0, STARTED = 1, AUDITING = 2, DONE = 3, REJECTED = 4, CANCELLED = 5;

    public final JsonObject seed;
    /** Tasks by id, as in the seed (their "num" counts down as they are claimed). */
    public final Map<Long, JsonObject> tasks = new LinkedHashMap<>();
    public final List<User> users = new ArrayList<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    /** The server's address, ending with "/": the start of the download addresses given out. */
    public String baseUrl = "";
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    public Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement task : seed.getAsJsonArray("tasks")) {
            tasks.put(task.getAsJsonObject().get("id").getAsLong(), task.getAsJsonObject());
        }
        // registered users, each with a name and its income so far
        for (JsonElement u : array(seed, "users")) {
            JsonObject o = u.getAsJsonObject();
            User user = register(o.get("phone").getAsString(), null);
            user.nickname = o.get("nickname").getAsString();
            user.password = o.has("password") ? o.get("password").getAsString() : null;
            for (JsonElement m : array(o, "income")) {
                addMoney(user, "income", new BigDecimal(m.getAsJsonObject().get("amount").getAsString()),
                        m.getAsJsonObject().get("title").getAsString());
            }
        }
    }

    /** A store seeded from seed.json beside this class. */
    public static Store fromSeed() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    public int nextId() {
        return nextId++;
    }

    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    public String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    // ---- users

    public static final class User {
        public final String id;
        public final String phone;
        public final String inviteCode;
        public final String invitedBy;
        public final LocalDateTime registered = LocalDateTime.now();
        public String token;
        /** When this user last logged in, null before the first login. */
        public String lastLogin;
        public String nickname;
        public String headUrl = "";
        /** The password of the login by account, null when none is set. */
        public String password;
        /** The device's info as the other version's login last uploaded it. */
        public Map<String, String> device;
        public BigDecimal balance = BigDecimal.ZERO;
        public final List<Account> accounts = new ArrayList<>();
        /** Income and withdrawals, newest last. */
        public final List<Money> money = new ArrayList<>();
        /** The other version's coins, and the login account its settings set. */
        public int coins;
        public String account;

        User(String id, String phone, String inviteCode, String invitedBy) {
            this.id = id;
            this.phone = phone;
            this.inviteCode = inviteCode;
            this.invitedBy = invitedBy;
        }
    }

    public User userByToken(String token) {
        if (token == null) {
            return null;
        }
        for (User u : users) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    public User userById(String id) {
        for (User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    /** The seed's announcements, newest first. */
    public List<JsonObject> announcementsNewestFirst() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement a : seed.getAsJsonArray("announcements")) {
            all.add(a.getAsJsonObject());
        }
        all.sort(Comparator.comparing((JsonObject a) -> a.get("createTime").getAsString()).reversed());
        return all;
    }

    public User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public User userByInviteCode(String code) {
        for (User u : users) {
            if (u.inviteCode.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    /**
     * Registers a phone: a new user with an invite code, the welcome messages and the exclusive
     * tasks of the seed as orders of its own.
     */
    public User register(String phone, String inviterCode) {
        User inviter = inviterCode == null ? null : userByInviteCode(inviterCode);
        String id = String.valueOf(10000 + nextId());
        String code;
        do {
            code = Integer.toString(100000 + random.nextInt(900000), 36).toUpperCase();
        } while (userByInviteCode(code) != null);
        User user = new User(id, phone, code, inviter == null ? null : inviter.id);
        user.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        users.add(user);
        for (JsonElement m : seed.getAsJsonArray("messages")) {
            addMessage(user, m.getAsJsonObject().get("title").getAsString(), m.getAsJsonObject().get("message").getAsString());
        }
        for (JsonObject task : tasks.values()) {
            if (task.has("exclusive") && task.get("exclusive").getAsBoolean()) {
                orders.add(new Order(nextId(), user.id, task.get("id").getAsLong(), true));
            }
        }
        return user;
    }

    public String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- money

    public static final class Account {
        public int id;
        public int type;
        public String payName;
        public String payCode;
        public String name;
    }

    public static final class Money {
        public final int id;
        /** "income" or "withdraw". */
        public final String kind;
        public final BigDecimal amount;
        public final String title;
        public final String createTime = now();
        public final LocalDateTime time = LocalDateTime.now();
        /** For a withdrawal: the account paid to. */
        public Account account;

        Money(int id, String kind, BigDecimal amount, String title) {
            this.id = id;
            this.kind = kind;
            this.amount = amount;
            this.title = title;
        }
    }

    public Money addMoney(User user, String kind, BigDecimal amount, String title) {
        Money money = new Money(nextId(), kind, amount, title);
        user.money.add(money);
        user.balance = kind.equals("income") ? user.balance.add(amount) : user.balance.subtract(amount);
        return money;
    }

    public static String yuan(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- messages and feedback

    public static final class Message {
        public final int id;
        public final String userId;
        public final String title;
        public final String message;
        public final String createTime = now();
        public int isRead;
        /** The other version's message type ("1" system, "2" personal) and address (a page to open). */
        public String type = "1";
        public String url;

        Message(int id, String userId, String title, String message) {
            this.id = id;
            this.userId = userId;
            this.title = title;
            this.message = message;
        }
    }

    public Message addMessage(User user, String title, String text) {
        Message message = new Message(nextId(), user.id, title, text);
        messages.add(message);
        return message;
    }

    public static final class Feedback {
        public final int id;
        public final String userId;
        public final String content;
        public final String imgUrl;
        public final String createTime = now();

        Feedback(int id, String userId, String content, String imgUrl) {
            this.id = id;
            this.userId = userId;
            this.content = content;
            this.imgUrl = imgUrl;
        }
    }

    public Feedback addFeedback(User user, String content, String imgUrl) {
        Feedback f = new Feedback(nextId(), user.id, content, imgUrl);
        feedback.add(f);
        return f;
    }

    // ---- tasks and orders

    public static final class Order {
        public final int id;
        public final String userId;
        public final long taskId;
        public final boolean exclusive;
        public final LocalDateTime claimed = LocalDateTime.now();
        public int status = CLAIMED;
        public LocalDateTime changed = claimed;
        public boolean answered;
        public JsonObject content;
        public String phone;
        public String remark;
        public String reason;

        Order(int id, String userId, long taskId, boolean exclusive) {
            this.id = id;
            this.userId = userId;
            this.taskId = taskId;
            this.exclusive = exclusive;
        }

        public boolean active() {
            return status == CLAIMED || status == STARTED;
        }

        public void setStatus(int status) {
            this.status = status;
            this.changed = LocalDateTime.now();
        }
    }

    public Order order(int id) {
        for (Order o : orders) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    public JsonObject task(long id) throws ApiException {
        JsonObject task = tasks.get(id);
        if (task == null) {
            throw new ApiException("任务不存在");
        }
        return task;
    }

    /**
     * A task as the app sees it: the seed's fields less the server's own (reward, labels, detail...),
     * with the minutes of play its detail asks for and the full address of its package.
     */
    public JsonObject taskInfo(JsonObject task) {
        JsonObject info = task.deepCopy();
        for (String key : new String[]{"reward", "labels", "exclusive", "detail"}) {
            info.remove(key);
        }
        info.add("duration", task.getAsJsonObject("detail").get("duration"));
        info.addProperty("pkgUrl", downloadUrl(task.get("pkgUrl").getAsString()));
        return info;
    }

    /** The full address of a seed's download path ("" stays ""). */
    public String downloadUrl(String path) {
        return path.isEmpty() ? path : baseUrl + path;
    }

    public static BigDecimal reward(JsonObject task) {
        return new BigDecimal(task.get("reward").getAsString());
    }

    public static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }
}
