/*
 * Every relayed message is kept in one in-memory list, numbered by nextSeq and timed by store so
 * that times strictly rise; pull, history and unlock all scan that list. register builds an
 * instance and puts it on state.chat, so that other handlers can store messages through it, then
 * routes each endpoint to one of its methods. send checks the sender through peerId and lock
 * before charging anything. It then updates freeLeft, chattedAnchors and intimacy and stores the
 * message. view hides a card's content from each viewer who is not in the unlocked set. Pair keys
 * put the smaller id first, so intimacy and friends are shared by both directions of a chat. The
 * offered and closedPopups sets turn the pay prompts chosen in limit, shortOf and unlock into
 * one-time or next-time codes.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see Server). Chat: the relay between accounts and its history per
 * pair, what a message costs (free messages, then diamonds; VIP users chat free and with anyone),
 * intimacy per pair, locked cards and their unlock, the ad flags of the chat screen, media uploads
 * and the anchors' programmes.
 *
 * A message's content is the client's JSON text. Locked cards (types 7-11) carry their hidden
 * part in "content" and their price in "coins" (none: unlocked with a card); the receiver gets
 * them without "content" until it unlocks them.
 */
final class ChatApi {
    static final int TYPE_GIFT = 5;
    static final int FIRST_CARD_TYPE = 7;
    static final int LAST_CARD_TYPE = 11;
    /** What the cards of types 7 to 11 hold. */
    static final String[] CARD_TYPES = {"text", "image", "video", "contact", "call"};
    /** Free messages every user account starts with. */
    static final int FREE_MESSAGES = 3;
    /** Diamonds a message to an anchor costs once the free ones are used. */
    static final int MESSAGE_PRICE = 10;
    /** Anchors a user without VIP may chat with (friends not counted). */
    static final int NON_VIP_PEERS = 3;
    /** An ad placement is offered to a user without VIP at most once in this time. */
    static final long AD_INTERVAL_MS = 10 * 60_000;
    static final long ONLINE_MS = 60_000;
    static final int PAGE = 20;

    /** A relayed message; seq orders all messages. */
    static final class Msg {
        long seq;
        String message_id;
        int from;
        int to;
        int message_type;
        JsonObject content;
        long time;
        String scene;
    }

    private final State state;
    private final List<Msg> messages = new ArrayList<>();
    private final Map<Integer, Integer> freeLeft = new HashMap<>();
    private final Map<String, Integer> intimacy = new HashMap<>();
    private final Map<Integer, Set<Integer>> chattedAnchors = new HashMap<>();
    private final Set<String> friends = new HashSet<>();
    private final Set<String> unlocked = new HashSet<>();
    private final Map<String, Long> lastAd = new HashMap<>();
    /** The pay offers each user has had and the pay popups closed since, as "user id:code". */
    private final Set<String> offered = new HashSet<>();
    private final Set<String> closedPopups = new HashSet<>();
    private final Map<Integer, Long> lastSeen = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextSeq = 1;
    /** Times are kept apart so that a page's bound ("before") splits no two messages. */
    private long lastTime;

    private ChatApi(State state) {
        this.state = state;
    }

    static void register(Server s) {
        ChatApi chat = new ChatApi(s.state);
        s.state.chat = chat;
        s.route("api/chat/send", chat::send);
        s.route("api/chat/pull", chat::pull);
        s.route("api/chat/history", chat::history);
        s.route("api/chat/peer", chat::peer);
        s.route("api/chat/account", c -> chat.account(c.account()));
        s.route("api/chat/limit", chat::limit);
        s.route("api/chat/ad", chat::ad);
        s.route("api/chat/card/unlock", chat::unlock);
        s.route("api/chat/friend/add", chat::addFriend);
        s.route("api/chat/upload", chat::upload);
        s.route("api/chat/file", chat::file);
        s.route("api/program/list", c -> c.state.list("programs"));
        s.route("api/program/buy", chat::buyProgram);
    }

    private static String pair(int a, int b) {
        return Math.min(a, b) + ":" + Math.max(a, b);
    }

    private boolean isAnchor(int id) {
        State.Account a = state.accounts.get(id);
        return a != null ? a.role == 4 : state.anchor(id) != null;
    }

    private static boolean isVip(State.Account a) {
        return a.vip_state == 1 || a.vip_state == 2 && a.vip_expire_at != null
                && a.vip_expire_at.compareTo(LocalDate.now().toString()) >= 0;
    }

    /** Who a message to or from a user is about: a seed anchor (the richer card) or an account, or null. */
    private JsonObject person(int id) {
        JsonObject anchor = state.anchor(id);
        if (anchor != null) {
            return anchor.deepCopy();
        }
        State.Account a = state.accounts.get(id);
        if (a != null) {
            JsonObject p = new JsonObject();
            p.addProperty("id", a.id);
            p.addProperty("nickname", a.nickname);
            p.addProperty("avatar", a.avatar);
            Long seen = lastSeen.get(a.id);
            p.addProperty("online", seen != null && System.currentTimeMillis() - seen < ONLINE_MS ? 3 : 1);
            return p;
        }
        return null;
    }

    private int peerId(Server.Call c) {
        try {
            int id = Integer.parseInt(c.string("peer_id"));
            if (person(id) == null) {
                throw new Server.ApiError(Server.BAD_REQUEST, "Unknown peer");
            }
            return id;
        } catch (NumberFormatException e) {
            throw new Server.ApiError(Server.BAD_REQUEST, "bad peer_id");
        }
    }

    private int free(State.Account a) {
        return freeLeft.computeIfAbsent(a.id, id -> FREE_MESSAGES);
    }

    /**
     * Why a user can't write to this anchor now: "8001" past the anchors a user without VIP may
     * chat with; no free messages left and too few diamonds for one: "8102" with none at all,
     * else "8101". Null when the user can.
     */
    private Server.ApiError lock(State.Account a, int peer) {
        if (a.role == 4 || !isAnchor(peer) || isVip(a)) {
            return null;
        }
        Set<Integer> chatted = chattedAnchors.computeIfAbsent(a.id, id -> new HashSet<>());
        long others = chatted.stream().filter(p -> !friends.contains(pair(a.id, p))).count();
        if (!chatted.contains(peer) && !friends.contains(pair(a.id, peer)) && others >= NON_VIP_PEERS) {
            return new Server.ApiError("8001", "Become VIP to chat with more than " + NON_VIP_PEERS + " people");
        }
        if (free(a) == 0 && a.diamonds < MESSAGE_PRICE) {
            return a.diamonds == 0
                    ? new Server.ApiError("8102", "Your free messages are used up. Recharge diamonds to keep chatting")
                    : new Server.ApiError("8101", "Not enough diamonds for a message. Recharge to keep chatting");
        }
        return null;
    }

    /**
     * peer_id, message_id, message_type, content (JSON text), scene. A gift (type 5) costs its
     * price times count; any other message from a user to an anchor takes a free message or
     * MESSAGE_PRICE diamonds. Answers the stored message and the sender's account.
     */
    private Object send(Server.Call c) {
        State.Account a = c.account();
        int peer = peerId(c);
        int type = c.integer("message_type", 0);
        JsonObject content = JsonParser.parseString(c.string("content")).getAsJsonObject();
        boolean toAnchor = a.role != 4 && isAnchor(peer);
        int cost = 0;
        int intimate = 0;
        if (type == TYPE_GIFT) {
            JsonObject gift = gift(content.get("gift_id").getAsInt());
            int count = Math.max(1, content.get("count").getAsInt());
            cost = gift.get("price").getAsInt() * count;
            if (a.diamonds < cost) {
                throw new Server.ApiError(shortOf(a), "Not enough diamonds for this gift");
            }
            intimate = cost / 10;
        } else if (toAnchor) {
            Server.ApiError locked = lock(a, peer);
            if (locked != null) {
                throw locked;
            }
            if (!isVip(a)) {
                if (free(a) > 0) {
                    freeLeft.put(a.id, free(a) - 1);
                } else {
                    cost = MESSAGE_PRICE;
                }
            }
            intimate = 1;
            chattedAnchors.computeIfAbsent(a.id, id -> new HashSet<>()).add(peer);
        }
        a.diamonds -= cost;
        intimacy.merge(pair(a.id, peer), intimate, Integer::sum);
        Msg m = store(a.id, peer, c.string("message_id"), type, content, c.string("scene", null));
        JsonObject data = new JsonObject();
        data.add("message", view(m, a.id));
        data.add("account", account(a));
        return data;
    }

    /** Adds the message to the history, after every other. */
    Msg store(int from, int to, String id, int type, JsonObject content, String scene) {
        Msg m = new Msg();
        m.seq = nextSeq++;
        m.message_id = id;
        m.from = from;
        m.to = to;
        m.message_type = type;
        m.content = content;
        m.time = Math.max(System.currentTimeMillis(), lastTime + 1);
        lastTime = m.time;
        m.scene = scene;
        messages.add(m);
        return m;
    }

    private JsonObject gift(int id) {
        for (JsonElement e : state.list("gifts")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Server.ApiError(Server.BAD_REQUEST, "Unknown gift");
    }

    /** The message as the account sees it: a card it has not unlocked comes without its content. */
    private JsonObject view(Msg m, int viewer) {
        JsonObject content = m.content.deepCopy();
        if (m.message_type >= FIRST_CARD_TYPE && m.message_type <= LAST_CARD_TYPE) {
            boolean open = m.from == viewer || unlocked.contains(viewer + ":" + m.message_id);
            content.addProperty("is_unlock", open);
            if (!open) {
                content.remove("content");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("seq", m.seq);
        o.addProperty("message_id", m.message_id);
        o.addProperty("sender_id", String.valueOf(m.from));
        o.addProperty("receiver_id", String.valueOf(m.to));
        o.addProperty("message_type", m.message_type);
        o.addProperty("content", content.toString());
        o.addProperty("time", m.time);
        o.addProperty("scene", m.scene);
        JsonObject sender = person(m.from);
        if (sender != null) {
            o.add("sender_name", sender.get("nickname"));
            o.add("sender_avatar", sender.get("avatar"));
        }
        return o;
    }

    /** since: the last seq the client has. The messages sent to the account after it, oldest first. */
    private Object pull(Server.Call c) {
        State.Account a = c.account();
        lastSeen.put(a.id, System.currentTimeMillis());
        long since = c.body.has("since") ? c.body.get("since").getAsLong() : 0;
        JsonArray list = new JsonArray();
        long last = since;
        for (Msg m : messages) {
            if (m.seq > since && m.to == a.id) {
                list.add(view(m, a.id));
                last = m.seq;
            }
        }
        JsonObject data = new JsonObject();
        data.add("messages", list);
        data.addProperty("seq", Math.max(last, nextSeq - 1));
        return data;
    }

    /** peer_id, before (a time in ms; 0 for the newest): up to PAGE messages of the pair, oldest first. */
    private Object history(Server.Call c) {
        State.Account a = c.account();
        int peer = peerId(c);
        long before = c.body.has("before") ? c.body.get("before").getAsLong() : 0;
        List<Msg> page = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && page.size() < PAGE; i--) {
            Msg m = messages.get(i);
            boolean ofPair = m.from == a.id && m.to == peer || m.from == peer && m.to == a.id;
            if (ofPair && (before == 0 || m.time < before)) {
                page.add(0, m);
            }
        }
        JsonArray list = new JsonArray();
        page.forEach(m -> list.add(view(m, a.id)));
        JsonObject data = new JsonObject();
        data.add("messages", list);
        return data;
    }

    /** The peer in the AnchorData shape, with the pair's intimacy. */
    private Object peer(Server.Call c) {
        State.Account a = c.account();
        int peer = peerId(c);
        JsonObject p = person(peer);
        JsonObject anchor = new JsonObject();
        for (String key : new String[]{"id", "nickname", "avatar", "online", "is_free", "sub_item", "max_show_intimate_value"}) {
            if (p.has(key)) {
                anchor.add(key, p.get(key));
            }
        }
        anchor.addProperty("intimate_value", intimacy.getOrDefault(pair(a.id, peer), 0));
        JsonObject profile = new JsonObject();
        profile.addProperty("like", p.has("like") ? p.get("like").getAsInt() : 0);
        JsonObject data = new JsonObject();
        data.add("anchor", anchor);
        data.add("profile", profile);
        data.addProperty("checkLike", 0);
        return data;
    }

    private JsonObject account(State.Account a) {
        JsonObject data = new JsonObject();
        data.addProperty("diamonds", a.diamonds);
        data.addProperty("card_num", a.card_num);
        data.addProperty("free_msg_num", a.role == 4 ? 0 : free(a));
        return data;
    }

    /** peer_id: whether the chat is locked for the user, with the code and text of the lock. */
    private Object limit(Server.Call c) {
        State.Account a = c.account();
        Server.ApiError locked = lock(a, peerId(c));
        String code = locked == null ? "" : locked.code;
        if (code.equals("8101")) {
            code = shortOf(a);
        } else if (code.equals("8001")) {
            // 8002: a user who has never had VIP reaching the VIP limit gets the first-charge VIP offer once.
            code = a.vip_state == 0 && offered.add(a.id + ":8002") ? "8002"
                    // 8401: a user who closed the VIP popup without paying gets the VIP offer next.
                    : closedPopups.remove(a.id + ":8001") ? "8401" : code;
        }
        JsonObject data = new JsonObject();
        data.addProperty("locked", locked != null);
        data.addProperty("code", code);
        data.addProperty("msg", locked == null ? "" : locked.getMessage());
        return data;
    }

    /**
     * type: 0 leaving the chat, 1 closing the intimacy dialog, 2 translating, 3 closing a pay
     * dialog (code: which, kept for the next pay prompt). Users without VIP get each placement at
     * most once per AD_INTERVAL_MS.
     */
    private Object ad(Server.Call c) {
        State.Account a = c.account();
        String key = a.id + ":" + c.integer("type", 0);
        long now = System.currentTimeMillis();
        boolean show = !isVip(a) && a.role != 4 && now - lastAd.getOrDefault(key, 0L) >= AD_INTERVAL_MS;
        if (c.integer("type", 0) == 3) {
            closedPopups.add(a.id + ":" + c.string("code", ""));
        }
        if (show) {
            lastAd.put(key, now);
        }
        JsonObject data = new JsonObject();
        data.addProperty("show", show);
        return data;
    }

    /**
     * peer_id, message_id, pay_coin. Unlocks a card sent to the user: for its "coins" in diamonds
     * ("8101" when short), or else with one of the user's cards ("8202" when none). A card already
     * unlocked costs nothing again. Answers the opened message and, for a video card, the peer's
     * videos.
     */
    private Object unlock(Server.Call c) {
        State.Account a = c.account();
        int peer = peerId(c);
        String id = c.string("message_id");
        Msg m = messages.stream().filter(x -> x.message_id.equals(id) && x.from == peer && x.to == a.id
                && x.message_type >= FIRST_CARD_TYPE && x.message_type <= LAST_CARD_TYPE).findFirst()
                .orElseThrow(() -> new Server.ApiError(Server.BAD_REQUEST, "No such card"));
        if (!unlocked.contains(a.id + ":" + id)) {
            if (Boolean.parseBoolean(c.string("pay_coin", "false"))) {
                int price = m.content.has("coins") ? m.content.get("coins").getAsInt() : 0;
                if (a.diamonds < price) {
                    throw new Server.ApiError(shortOf(a), "Not enough diamonds to unlock");
                }
                a.diamonds -= price;
            } else {
                if (a.card_num <= 0) {
                    // 8201: a card unlock with no cards and no card ad left (one offered per user) gets cards to buy.
                    throw new Server.ApiError(offered.add(a.id + ":8202") ? "8202" : "8201", "No cards left");
                }
                a.card_num--;
            }
            unlocked.add(a.id + ":" + id);
        }
        JsonObject card = new JsonObject();
        String cardType = CARD_TYPES[m.message_type - FIRST_CARD_TYPE];
        card.addProperty("card_type", cardType);
        if ("video".equals(cardType)) {
            JsonArray list = new JsonArray();
            JsonObject anchor = state.anchor(peer);
            JsonArray videos = anchor == null ? new JsonArray() : anchor.getAsJsonArray("albumVideo");
            for (int i = 0; i < videos.size(); i++) {
                JsonObject v = new JsonObject();
                v.addProperty("videoId", i + 1);
                v.add("cover", videos.get(i).getAsJsonObject().get("video"));
                v.addProperty("anchorId", String.valueOf(peer));
                list.add(v);
            }
            card.add("list", list);
        }
        JsonObject data = new JsonObject();
        data.add("message", view(m, a.id));
        data.add("card", card);
        return data;
    }

    /** The pay prompt of a user short of diamonds. */
    private String shortOf(State.Account a) {
        // 8301: a user who has never paid and runs short gets the new-user pack once.
        if (!StoreApi.hasPaid(state, a) && offered.add(a.id + ":8301")) {
            return "8301";
        }
        // 8402: a user who closed the coin popup without paying gets the diamond offer next.
        return closedPopups.remove(a.id + ":8101") ? "8402" : "8101";
    }

    private Object addFriend(Server.Call c) {
        friends.add(pair(c.account().id, peerId(c)));
        return null;
    }

    /** data: the file in Base64, ext: its extension. Answers the path the file is kept under. */
    private Object upload(Server.Call c) {
        c.account();
        String path = "chat/" + (files.size() + 1) + "." + c.string("ext");
        files.put(path, Base64.getDecoder().decode(c.string("data")));
        JsonObject data = new JsonObject();
        data.addProperty("url", path);
        return data;
    }

    /** url: an uploaded file's path. Answers the file in Base64. */
    private Object file(Server.Call c) {
        c.account();
        byte[] bytes = files.get(c.string("url"));
        if (bytes == null) {
            throw new Server.ApiError(Server.BAD_REQUEST, "No such file");
        }
        JsonObject data = new JsonObject();
        data.addProperty("data", Base64.getEncoder().encodeToString(bytes));
        return data;
    }

    /** anchor_id, program_id: buys the programme for its price in diamonds ("8101" when short). */
    private Object buyProgram(Server.Call c) {
        State.Account a = c.account();
        int id = c.integer("program_id", 0);
        for (JsonElement e : c.state.list("programs")) {
            JsonObject program = e.getAsJsonObject();
            if (program.get("id").getAsInt() == id) {
                int price = program.get("price").getAsInt();
                if (a.diamonds < price) {
                    throw new Server.ApiError("8101", "Not enough diamonds for this programme");
                }
                a.diamonds -= price;
                int anchor = Integer.parseInt(c.string("anchor_id"));
                intimacy.merge(pair(a.id, anchor), price / 10, Integer::sum);
                return program;
            }
        }
        throw new Server.ApiError(Server.BAD_REQUEST, "Unknown programme");
    }
}
