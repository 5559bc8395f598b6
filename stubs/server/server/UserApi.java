package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Accounts and sessions: logins, the user's profile, favourite languages and call log.
 */
final class UserApi {
    private static final int CALL_LOG_PAGE = 20;

    private UserApi() {
    }

    static void register(Server s) {
        s.route("api/user/login/social", UserApi::socialLogin);
        s.route("api/user/login/password", UserApi::passwordLogin);
        s.route("api/user/info", c -> userData(c.account(), c.string("token"), false));
        s.route("api/user/fav_language/list", c -> favLanguages(c.state, c.account()));
        s.route("api/user/fav_language/set", UserApi::setFavLanguage);
        s.route("api/user/call_logs", UserApi::callLogs);
    }

    /**
     * login_type 1 Google and 2 Facebook find the account by the service's token. A visitor (3)
     * is its device: the same device_id signs in to the same account. A first login creates it.
     */
    private static Object socialLogin(Server.Call c) {
        int type = c.integer("login_type", 0);
        String token = c.string("access_token");
        if (type < 1 || type > 3) {
            throw new Server.ApiError(Server.BAD_REQUEST, "Unknown login type");
        }
        String device = c.string("device_id", "");
        String key = type + ":" + (type == 3 && !device.isEmpty() ? device : token);
        State.Account account = c.state.byLogin(key);
        boolean created = account == null;
        if (created) {
            account = c.state.create(type, key);
        }
        return login(c.state, account, created);
    }

    private static Object passwordLogin(Server.Call c) {
        State.Account account = c.state.byLogin("7:" + c.string("account"));
        if (account == null || !account.password.equals(c.string("password"))) {
            throw new Server.ApiError(Server.WRONG_PASSWORD, "Wrong account or password");
        }
        return login(c.state, account, false);
    }

    private static JsonObject login(State state, State.Account account, boolean created) {
        if (account.status == 2) {
            throw new Server.ApiError(Server.ACCOUNT_CANCELLED, "This account has been cancelled");
        }
        return userData(account, state.issueToken(account), created);
    }

    /** The UserData shape: session token, user, balances and level. */
    static JsonObject userData(State.Account a, String token, boolean register) {
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(a.id));
        user.addProperty("nickname", a.nickname);
        user.addProperty("avatar", a.avatar);
        user.addProperty("avatar_verify", a.avatar_verify);
        user.addProperty("birthday", a.birthday);
        user.addProperty("vip_expire_at", a.vip_expire_at);
        user.addProperty("gender", a.gender);
        user.addProperty("login_type", a.login_type);
        user.addProperty("role", a.role);
        user.addProperty("status", a.status);
        user.addProperty("vip_state", a.vip_state);
        JsonObject levels = new JsonObject();
        levels.addProperty("user_levels", a.user_levels);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("register", register);
        data.addProperty("diamonds", a.diamonds);
        data.addProperty("card_num", a.card_num);
        data.addProperty("is_card_flag", a.card_num > 0);
        data.add("user", user);
        data.add("user_levels_info", levels);
        return data;
    }

    /** The seed's languages, those the user picked marked selected. */
    private static JsonObject favLanguages(State state, State.Account account) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.list("languages")) {
            JsonObject language = e.getAsJsonObject().deepCopy();
            language.addProperty("selected", account.fav_languages.contains(language.get("code").getAsString()));
            list.add(language);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** language: one code or several joined by commas; each must be one of the seed's. */
    private static Object setFavLanguage(Server.Call c) {
        State.Account account = c.account();
        List<String> codes = new ArrayList<>();
        for (JsonElement e : c.state.list("languages")) {
            codes.add(e.getAsJsonObject().get("code").getAsString());
        }
        List<String> picked = Arrays.asList(c.string("language").split(","));
        if (!codes.containsAll(picked)) {
            throw new Server.ApiError(Server.BAD_REQUEST, "Unknown language");
        }
        account.fav_languages = new ArrayList<>(picked);
        return null;
    }

    /** A page (from 1) of the call log, newest first, with each anchor's name and avatar. */
    private static Object callLogs(Server.Call c) {
        State.Account account = c.account();
        int page = Math.max(1, c.integer("page", 1));
        List<JsonObject> logs = new ArrayList<>(account.call_logs);
        logs.sort(Comparator.comparingLong((JsonObject log) -> log.get("call_time").getAsLong()).reversed());
        JsonArray records = new JsonArray();
        for (JsonObject log : logs.subList(Math.min(logs.size(), (page - 1) * CALL_LOG_PAGE),
                Math.min(logs.size(), page * CALL_LOG_PAGE))) {
            JsonObject record = log.deepCopy();
            JsonObject anchor = c.state.anchor(log.get("anchor_id").getAsInt());
            if (anchor != null) {
                record.add("nickname", anchor.get("nickname"));
                record.add("avatar", anchor.get("avatar"));
            }
            records.add(record);
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        return data;
    }
}
