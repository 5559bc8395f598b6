package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The server's data: the seed (read-only catalogue: anchors, gifts, products, ...) and the
 * accounts with their sessions and balances. The server handles one request at a time while
 * holding this object's lock; a test reading or changing it should hold the lock too.
 */
public class State {
    private static final Gson GSON = new Gson();

    /** An account. login_type 1 Google, 2 Facebook, 3 visitor, 7 password; status 2 cancelled. */
    public static class Account {
        public int id;
        public String account;
        public String password;
        public String nickname;
        public String avatar;
        public String avatar_verify;
        public String birthday;
        public String country;
        public String vip_expire_at;
        public int gender;
        public int login_type;
        public int role = 1;
        public int status = 1;
        public int vip_state;
        public int diamonds;
        public int card_num;
        public int user_levels;
        public List<String> fav_languages = new ArrayList<>();
        public List<JsonObject> call_logs = new ArrayList<>();
        public List<JsonObject> reports = new ArrayList<>();
    }

    public final JsonObject seed;
    public final Map<Integer, Account> accounts = new LinkedHashMap<>();
    /** Login key ("type:account, token or device") to account id. */
    private final Map<String, Integer> logins = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    /** The chat's history, where other areas write messages too (say-hi greetings). */
    ChatApi chat;
    private int nextId;
    private int nextCallLogId = 1;

    public State(JsonObject seed) {
        this.seed = seed;
        nextId = seed.get("next_account_id").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            Account a = GSON.fromJson(e, Account.class);
            accounts.put(a.id, a);
            logins.put(a.login_type + ":" + a.account, a.id);
        }
    }

    public static State load(String seedFile) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8);
        return new State(JsonParser.parseString(text).getAsJsonObject());
    }

    /** A list of the seed, e.g. "anchors", "gifts", "products". */
    public JsonArray list(String name) {
        return seed.getAsJsonArray(name);
    }

    /** The seed's anchor with this id, or null. */
    public JsonObject anchor(int id) {
        for (JsonElement e : list("anchors")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public synchronized Account byToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    public synchronized Account byLogin(String key) {
        Integer id = logins.get(key);
        return id == null ? null : accounts.get(id);
    }

    /** A new session for the account; its earlier token stops working. */
    public synchronized String issueToken(Account account) {
        tokens.values().removeIf(id -> id == account.id);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.id);
        return token;
    }

    /** Creates the account of a first login, with the seed's new-account balances and call log. */
    public synchronized Account create(int loginType, String loginKey) {
        JsonObject start = seed.getAsJsonObject("new_account");
        Account a = new Account();
        a.id = nextId++;
        a.login_type = loginType;
        a.nickname = start.get("nickname").getAsString() + a.id;
        a.avatar = start.get("avatar").getAsString();
        a.diamonds = start.get("diamonds").getAsInt();
        a.card_num = start.get("card_num").getAsInt();
        long now = System.currentTimeMillis();
        for (JsonElement e : start.getAsJsonArray("call_logs")) {
            JsonObject log = e.getAsJsonObject();
            addCallLog(a, log.get("anchor_id").getAsInt(), now - log.get("minutes_ago").getAsLong() * 60_000,
                    log.get("duration").getAsInt(), log.get("diamonds").getAsInt(), log.get("call_type").getAsInt());
        }
        accounts.put(a.id, a);
        logins.put(loginKey, a.id);
        return a;
    }

    /** Logs a call: when (ms), how long (s), what it cost; call_type 1 out, 2 in, 3 missed. */
    public synchronized void addCallLog(Account a, int anchorId, long time, int duration, int diamonds, int callType) {
        JsonObject log = new JsonObject();
        log.addProperty("id", nextCallLogId++);
        log.addProperty("anchor_id", anchorId);
        log.addProperty("call_time", time);
        log.addProperty("duration", duration);
        log.addProperty("diamonds", diamonds);
        log.addProperty("call_type", callType);
        a.call_logs.add(log);
    }
}
