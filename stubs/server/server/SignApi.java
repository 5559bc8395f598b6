package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Clock;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The daily box, by the seed's "day_box" rules: up to daily_limit boxes a day, each
 * interval_seconds after the one before; the n-th box of the day is worth rewards[n] diamonds
 * (the last value for any later box). The first box of the day opens at once: its diamonds are
 * credited and anchors (online first, "anchors" of them) are offered for a free call. A later box
 * asks for an ad first (view = true, nothing credited); after the ad, type 2 credits twice its
 * diamonds. Once the day's boxes are used up the box can be tapped again, and opening it answers
 * 8501 (a VIP is sent to watch ads for coins) or 8502 (anyone else: watch ads for VIP) inside a
 * normal answer. Days turn over at midnight in the server's time zone.
 */
public final class SignApi {
    /** The daily boxes are used up; the user is a VIP: watch ads for coins. */
    public static final String BOX_USED_UP_COINS = "8501";
    /** The daily boxes are used up; the user is no VIP: watch ads for VIP. */
    public static final String BOX_USED_UP_VIP = "8502";

    /** The server's time; a test may move it to let a wait pass. */
    public static Clock clock = Clock.systemDefaultZone();

    /** One account's boxes of the day. */
    private static class DayBox {
        LocalDate day;
        int opened;
        long lastOpenMillis;
        /** Diamonds of a box waiting for its ad (type 2), else 0. */
        int awaitingAd;
    }

    private final State state;
    private final Map<Integer, DayBox> boxes = new HashMap<>();

    private SignApi(State state) {
        this.state = state;
    }

    static void register(Server s) {
        SignApi sign = new SignApi(s.state);
        s.route("api/sign/day_box/config", sign::config);
        s.route("api/sign/day_box/open", sign::open);
    }

    private JsonObject rules() {
        return state.seed.getAsJsonObject("day_box");
    }

    /** The account's boxes, started afresh on a new day. */
    private DayBox today(State.Account account) {
        LocalDate day = LocalDate.now(clock);
        DayBox box = boxes.computeIfAbsent(account.id, id -> new DayBox());
        if (!day.equals(box.day)) {
            box.day = day;
            box.opened = 0;
            box.awaitingAd = 0;
        }
        return box;
    }

    /** Seconds until the next box opens: 0 for the day's first box and once the day's boxes are used up. */
    private long leftSeconds(DayBox box) {
        JsonObject rules = rules();
        if (box.opened == 0 || box.opened >= rules.get("daily_limit").getAsInt()) {
            return 0;
        }
        long next = box.lastOpenMillis + rules.get("interval_seconds").getAsLong() * 1000;
        long midnight = box.day.plusDays(1).atStartOfDay(clock.getZone()).toInstant().toEpochMilli();
        long wait = Math.min(next, midnight) - clock.millis();
        return wait <= 0 ? 0 : (wait + 999) / 1000;
    }

    /** left_seconds, total_seconds (the wait between boxes) and turntable_config (the rewards). */
    private Object config(Server.Call c) {
        DayBox box = today(c.account());
        JsonObject data = new JsonObject();
        data.addProperty("left_seconds", leftSeconds(box));
        data.addProperty("total_seconds", rules().get("interval_seconds").getAsLong());
        JsonArray turntable = new JsonArray();
        for (JsonElement reward : rules().getAsJsonArray("rewards")) {
            turntable.add(reward.getAsString());
        }
        data.add("turntable_config", turntable);
        return data;
    }

    /** type 1 opens the next box; type 2 takes the doubled award of a box that waited for its ad. */
    private Object open(Server.Call c) {
        State.Account account = c.account();
        DayBox box = today(account);
        int type = c.integer("type", 1);
        if (type == 2) {
            if (box.awaitingAd == 0) {
                throw new Server.ApiError(Server.BAD_REQUEST, "No box is waiting for its ad");
            }
            int diamonds = box.awaitingAd * 2;
            box.awaitingAd = 0;
            account.diamonds += diamonds;
            return award(false, diamonds, null);
        }
        if (type != 1) {
            throw new Server.ApiError(Server.BAD_REQUEST, "bad type");
        }
        JsonObject rules = rules();
        if (box.opened >= rules.get("daily_limit").getAsInt()) {
            throw new Server.ApiError(isVip(account) ? BOX_USED_UP_COINS : BOX_USED_UP_VIP,
                    "Today's boxes are used up");
        }
        long left = leftSeconds(box);
        if (left > 0) {
            throw new Server.ApiError(Server.BAD_REQUEST, "The box opens in " + left + " s");
        }
        JsonArray rewards = rules.getAsJsonArray("rewards");
        int diamonds = rewards.get(Math.min(box.opened, rewards.size() - 1)).getAsInt();
        boolean first = box.opened == 0;
        box.opened++;
        box.lastOpenMillis = clock.millis();
        if (!first) {
            box.awaitingAd = diamonds;
            return award(true, diamonds, null);
        }
        account.diamonds += diamonds;
        return award(false, diamonds, anchors(rules.get("anchors").getAsInt()));
    }

    private static JsonObject award(boolean view, int diamonds, JsonArray list) {
        JsonObject data = new JsonObject();
        data.addProperty("view", view);
        data.addProperty("diamonds", diamonds);
        if (list != null) {
            data.add("list", list);
        }
        return data;
    }

    /** The first count anchors, online ones first. */
    private JsonArray anchors(int count) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : state.list("anchors")) {
            all.add(e.getAsJsonObject());
        }
        all.sort(Comparator.comparingInt((JsonObject a) -> -a.get("online").getAsInt())
                .thenComparingInt(a -> a.get("id").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject anchor : all.subList(0, Math.min(count, all.size()))) {
            list.add(anchor);
        }
        return list;
    }

    /** VIP for life (1), or VIP (2) until an expiry date still to come. */
    private boolean isVip(State.Account account) {
        return account.vip_state == 1 || account.vip_state == 2 && account.vip_expire_at != null
                && !LocalDate.parse(account.vip_expire_at).isBefore(LocalDate.now(clock));
    }
}
