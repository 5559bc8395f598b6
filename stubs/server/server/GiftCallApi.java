/*
 * start checks that the anchor is online and that the first minute can be paid, then keeps a Call
 * in calls under a rising id. minute and stop find that call through call, which accepts only the
 * caller's own account. Both minute (when the balance falls short) and stop go through end, which
 * removes the call, queues the rate ask and writes the log with the diamonds charged so far. A
 * start refused because the anchor is away leaves a recommendation. prompt hands out and clears
 * that recommendation together with the rate ask, so each is shown once.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (see Server). Gifts and video calls: the seed's gifts, the free
 * gift of a new account, and calls to anchors charged by the minute. A call charges its first
 * minute when it starts and each further minute when the client reports it begun; a minute the
 * balance can't pay ends the call. An ended call is written to the caller's call log. (Sending a
 * gift is a chat message: ChatApi charges it.)
 */
final class GiftCallApi {
    /** Too few diamonds for the call's next minute. */
    static final String NOT_ENOUGH_DIAMONDS = "8101";
    /** The anchor is busy or offline. */
    static final String ANCHOR_AWAY = "9101";

    /** A call in progress. */
    private static final class Call {
        int id;
        State.Account caller;
        int anchorId;
        int price;
        int minutes;
        int charged;
        long start;
    }

    private final State state;
    private final Map<Integer, Call> calls = new HashMap<>();
    private int nextCallId = 1;
    /** Accounts that finished a call, true until they are asked to rate the app. */
    private final Map<Integer, Boolean> rateAsk = new HashMap<>();
    /** Other anchors to offer an account in place of the one it could not call. */
    private final Map<Integer, JsonObject> recommend = new HashMap<>();

    private GiftCallApi(State state) {
        this.state = state;
    }

    static void register(Server s) {
        GiftCallApi api = new GiftCallApi(s.state);
        s.route("api/gift/list", c -> c.state.list("gifts"));
        s.route("api/gift/free", api::freeGift);
        s.route("api/call/start", api::start);
        s.route("api/call/minute", api::minute);
        s.route("api/call/stop", api::stop);
        s.route("api/call/prompt", api::prompt);
    }

    private JsonObject gift(int id) {
        for (JsonElement e : state.list("gifts")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The FreeGiftData shape: an account made by a first login holds the seed's new-account free gift. */
    private Object freeGift(Server.Call c) {
        State.Account a = c.account();
        JsonObject data = new JsonObject();
        JsonObject free = state.seed.getAsJsonObject("new_account").getAsJsonObject("free_gift");
        if (a.id >= state.seed.get("next_account_id").getAsInt() && free != null) {
            data.addProperty("prop_num", free.get("prop_num").getAsInt());
            data.add("extra_info", gift(free.get("gift_id").getAsInt()));
        } else {
            data.addProperty("prop_num", 0);
        }
        return data;
    }

    /** anchor_id, source: starts a call and charges its first minute (free anchors cost nothing). */
    private Object start(Server.Call c) {
        State.Account a = c.account();
        JsonObject anchor = state.anchor(c.integer("anchor_id", 0));
        if (anchor == null) {
            throw new Server.ApiError(Server.BAD_REQUEST, "Unknown anchor");
        }
        // A busy or offline anchor takes no call: the caller is offered the online ones instead.
        if (anchor.get("online").getAsInt() != 3) {
            recommend.put(a.id, others(a, anchor, c.string("source", "")));
            throw new Server.ApiError(ANCHOR_AWAY, anchor.get("nickname").getAsString() + " can't take a call now");
        }
        int price = anchor.get("is_free").getAsInt() == 1 ? 0 : anchor.get("price").getAsInt();
        // The day box's free call (source box_call) costs nothing for its first minute.
        int first = "box_call".equals(c.string("source", "")) ? 0 : price;
        if (a.diamonds < first) {
            throw new Server.ApiError(NOT_ENOUGH_DIAMONDS, "Not enough diamonds for a call. Recharge to call");
        }
        a.diamonds -= first;
        Call call = new Call();
        call.id = nextCallId++;
        call.caller = a;
        call.anchorId = anchor.get("id").getAsInt();
        call.price = price;
        call.minutes = 1;
        call.charged = first;
        call.start = System.currentTimeMillis();
        calls.put(call.id, call);
        JsonObject data = new JsonObject();
        data.addProperty("call_id", call.id);
        data.addProperty("anchor_id", String.valueOf(call.anchorId));
        data.add("nickname", anchor.get("nickname"));
        data.add("avatar", anchor.get("avatar"));
        data.addProperty("price", price);
        data.addProperty("diamonds", a.diamonds);
        return data;
    }

    /** Her avatar, the page the call came from and the online anchors the account has not blocked. */
    private JsonObject others(State.Account a, JsonObject anchor, String from) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.list("anchors")) {
            if (e.getAsJsonObject().get("online").getAsInt() == 3
                    && !UgcApi.blocked(state, a.id).contains(e.getAsJsonObject().get("id").getAsInt())) {
                list.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.add("avatar", anchor.get("avatar"));
        data.addProperty("from", from);
        data.add("list", list);
        return data;
    }

    /** What the main screen offers after calls: the ask to rate the app, other anchors; each once. */
    private Object prompt(Server.Call c) {
        State.Account a = c.account();
        JsonObject data = new JsonObject();
        data.addProperty("rate", Boolean.TRUE.equals(rateAsk.replace(a.id, false)));
        data.add("recommend", recommend.remove(a.id));
        return data;
    }

    private Call call(Server.Call c) {
        State.Account a = c.account();
        Call call = calls.get(c.integer("call_id", 0));
        if (call == null || call.caller != a) {
            throw new Server.ApiError(Server.BAD_REQUEST, "No such call");
        }
        return call;
    }

    /** call_id: the call's next minute began; charges it, or ends the call when it can't be paid. */
    private Object minute(Server.Call c) {
        Call call = call(c);
        State.Account a = call.caller;
        if (a.diamonds < call.price) {
            end(call, call.minutes * 60);
            throw new Server.ApiError(NOT_ENOUGH_DIAMONDS, "Your diamonds ran out. Recharge to keep calling");
        }
        a.diamonds -= call.price;
        call.charged += call.price;
        call.minutes++;
        JsonObject data = new JsonObject();
        data.addProperty("diamonds", a.diamonds);
        return data;
    }

    /** call_id, duration (s, at most the minutes paid): ends the call. */
    private Object stop(Server.Call c) {
        Call call = call(c);
        end(call, Math.max(0, Math.min(c.integer("duration", 0), call.minutes * 60)));
        return null;
    }

    private void end(Call call, int duration) {
        calls.remove(call.id);
        // The first call an account finishes earns one ask to rate the app.
        rateAsk.putIfAbsent(call.caller.id, true);
        state.addCallLog(call.caller, call.anchorId, call.start, duration, call.charged, 1);
    }
}
