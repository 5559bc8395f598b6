/*
 * register routes each endpoint to a method of one instance, whose sets and maps remember per
 * account what was agreed to, offered and watched between calls. start offers up to SAY_HI_COUNT
 * online anchors once, to an account whose id is at or above the seed's next_account_id. sayHi
 * stores each greeting through state.chat, which ChatApi.register sets. anchors drops the viewer's
 * blocked anchors before sorting them and cutting out a page. viewConfig both reads and advances
 * the per-type ad count, and grants the seed's reward when the count reaches the total.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The main screen and the home tab: start data (privacy consent, anchors for a new user to greet,
 * the banner ad), the anchor list by country, rank lists, broadcasts, the app version and the
 * watch-ads counts towards their rewards.
 */
final class HomeApi {
    /** Anchors a page: the seed's few anchors then still fill more than one page. */
    static final int ANCHOR_PAGE = 2;
    private static final int SAY_HI_COUNT = 3;

    private final State state;
    /** Accounts that accepted the terms and privacy policy. */
    private final Set<Integer> privacyAgreed = new HashSet<>();
    /** Accounts already offered anchors to greet: the offer comes once. */
    private final Set<Integer> sayHiOffered = new HashSet<>();
    /** Ads watched towards each reward type, by account. */
    private final Map<Integer, Map<String, Integer>> adViews = new HashMap<>();

    private HomeApi(State state) {
        this.state = state;
    }

    static void register(Server s) {
        HomeApi home = new HomeApi(s.state);
        s.route("api/home/start", home::start);
        s.route("api/home/privacy/agree", home::agreePrivacy);
        s.route("api/home/say_hi", home::sayHi);
        s.route("api/home/countries", home::countries);
        s.route("api/home/anchors", home::anchors);
        s.route("api/home/rank", home::rank);
        s.route("api/home/broadcasts", c -> c.state.seed.get("broadcasts"));
        s.route("api/app/version", c -> c.state.seed.get("app_version"));
        s.route("api/ad/view_config", c -> home.viewConfig(c.account(), adType(c), 0));
        s.route("api/ad/look", c -> home.viewConfig(c.account(), adType(c), 1));
    }

    /**
     * The accepted-privacy state, and for an account registered after the seed (role 4 anchors
     * aside) the first time only: up to three online anchors to greet with a greeting each. The
     * banner ad is the seed's first banner.
     */
    private Object start(Server.Call c) {
        State.Account account = c.account();
        JsonObject data = new JsonObject();
        data.addProperty("privacy", privacyAgreed.contains(account.id));
        // A user without a favourite language is sent the languages to pick from.
        if (account.fav_languages.isEmpty()) {
            data.add("fav_languages", state.list("languages"));
        }
        boolean isNew = account.id >= state.seed.get("next_account_id").getAsInt() && account.role != 4;
        if (isNew && sayHiOffered.add(account.id)) {
            JsonArray texts = state.list("hi_texts");
            JsonArray list = new JsonArray();
            for (JsonElement e : state.list("anchors")) {
                JsonObject anchor = e.getAsJsonObject();
                if (anchor.get("online").getAsInt() == 3 && list.size() < SAY_HI_COUNT) {
                    JsonObject bean = new JsonObject();
                    bean.add("id", anchor.get("id"));
                    bean.add("nickname", anchor.get("nickname"));
                    bean.add("avatar", anchor.get("avatar"));
                    bean.add("hi_text", texts.get(list.size() % texts.size()));
                    list.add(bean);
                }
            }
            JsonObject sayHi = new JsonObject();
            sayHi.add("list", list);
            data.add("say_hi", sayHi);
        }
        JsonArray banners = state.list("banners");
        if (banners.size() > 0) {
            data.add("ads", banners.get(0));
        }
        return data;
    }

    private Object agreePrivacy(Server.Call c) {
        privacyAgreed.add(c.account().id);
        return null;
    }

    /** anchor_ids: comma separated; each anchor gets its greeting. Answers the number sent. */
    private Object sayHi(Server.Call c) {
        State.Account account = c.account();
        int count = 0;
        JsonArray texts = state.list("hi_texts");
        for (String id : c.string("anchor_ids").split(",")) {
            JsonObject anchor = anchorOrFail(id.trim());
            JsonObject greeting = new JsonObject();
            greeting.add("message_content", texts.get(count % texts.size()));
            // Rule: each greeting is a free text message from the user in the anchor's chat.
            state.chat.store(account.id, anchor.get("id").getAsInt(), UUID.randomUUID().toString(), 1, greeting, null);
            count++;
        }
        return count;
    }

    private JsonObject anchorOrFail(String id) {
        try {
            JsonObject anchor = state.anchor(Integer.parseInt(id));
            if (anchor != null) {
                return anchor;
            }
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new Server.ApiError(Server.BAD_REQUEST, "Unknown anchor " + id);
    }

    /** The seed's countries and the user's own country. */
    private Object countries(Server.Call c) {
        State.Account account = c.account();
        JsonObject data = new JsonObject();
        data.add("countries", state.list("countries"));
        data.addProperty("country", account.country);
        return data;
    }

    /**
     * A page (from 1) of anchors, online first (then busy, then offline), by id within each state;
     * country "ALL" or none lists every country. A country without anchors gets every country's
     * anchors, flagged has_send_recommend.
     */
    private Object anchors(Server.Call c) {
        int page = Math.max(1, c.integer("page", 1));
        String country = c.string("country", "ALL");
        State.Account viewer = state.byToken(c.string("token", ""));
        Set<Integer> blocked = viewer == null ? Set.of() : UgcApi.blocked(state, viewer.id);
        List<JsonObject> anchors = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : state.list("anchors")) {
            JsonObject anchor = e.getAsJsonObject();
            if (blocked.contains(anchor.get("id").getAsInt())) {
                continue;
            }
            all.add(anchor);
            if ("ALL".equals(country) || country.equals(anchor.get("country").getAsString())) {
                anchors.add(anchor);
            }
        }
        boolean recommend = anchors.isEmpty();
        if (recommend) {
            anchors = all;
        }
        anchors.sort(Comparator.comparingInt((JsonObject a) -> -a.get("online").getAsInt())
                .thenComparingInt(a -> a.get("id").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject anchor : anchors.subList(Math.min(anchors.size(), (page - 1) * ANCHOR_PAGE),
                Math.min(anchors.size(), page * ANCHOR_PAGE))) {
            list.add(anchor);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("has_send_recommend", recommend);
        return data;
    }

    /** type "day" or "week": the seed's rank of that period, best first, with each anchor. */
    private Object rank(Server.Call c) {
        String type = c.string("type");
        JsonObject ranks = state.seed.getAsJsonObject("ranks");
        if (!ranks.has(type)) {
            throw new Server.ApiError(Server.BAD_REQUEST, "Unknown rank " + type);
        }
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : ranks.getAsJsonArray(type)) {
            entries.add(e.getAsJsonObject());
        }
        entries.sort(Comparator.comparingInt((JsonObject r) -> -r.get("score").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject entry : entries) {
            JsonObject item = new JsonObject();
            item.add("anchor", state.anchor(entry.get("anchor_id").getAsInt()));
            item.add("score", entry.get("score"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static String adType(Server.Call c) {
        String type = c.string("type");
        if (!c.state.seed.getAsJsonObject("look_ad").has(type)) {
            throw new Server.ApiError(Server.BAD_REQUEST, "Unknown reward " + type);
        }
        return type;
    }

    /**
     * The ads watched of those a reward needs, after counting watched more. Reaching the total
     * grants the reward (coins: diamonds; vip: days of VIP) and starts the count again.
     */
    private JsonObject viewConfig(State.Account account, String type, int watched) {
        JsonObject rule = state.seed.getAsJsonObject("look_ad").getAsJsonObject(type);
        int total = rule.get("total_counts").getAsInt();
        Map<String, Integer> counts = adViews.computeIfAbsent(account.id, id -> new HashMap<>());
        int count = counts.getOrDefault(type, 0) + watched;
        if (count >= total) {
            count = 0;
            if (rule.has("diamonds")) {
                account.diamonds += rule.get("diamonds").getAsInt();
            }
            if (rule.has("days") && account.vip_state != 1) {
                LocalDate today = LocalDate.now();
                LocalDate from = account.vip_state == 2 && account.vip_expire_at != null
                        && LocalDate.parse(account.vip_expire_at).isAfter(today)
                        ? LocalDate.parse(account.vip_expire_at) : today;
                account.vip_state = 2;
                account.vip_expire_at = from.plusDays(rule.get("days").getAsInt()).toString();
            }
        }
        counts.put(type, count);
        JsonObject data = new JsonObject();
        data.addProperty("counts", count);
        data.addProperty("total_counts", total);
        return data;
    }
}
