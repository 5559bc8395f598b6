package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Anchor profiles and what users do about other users: an anchor's profile page (with whether
 * leaving it shows an ad), her ratings and likes, report reasons and reports, the user's black
 * list, and the user's own profile with the files she adds to her album.
 */
public final class UgcApi {
    static final int BLACK_PAGE = 20;
    /** Each server's instance, so other areas and tests can read its black lists and reports. */
    private static final Map<State, UgcApi> BY_STATE = Collections.synchronizedMap(new WeakHashMap<>());

    private final State state;
    /** Likes given through the app, added to each anchor's seed count. */
    private final Map<Integer, Integer> addedLikes = new HashMap<>();
    /** "account:anchor" of each like. */
    private final Set<String> likes = new HashSet<>();
    /** Each account's blocked users, in the order blocked. */
    private final Map<Integer, Set<Integer>> blocked = new HashMap<>();
    /** Each account's reports, oldest first. */
    private final Map<Integer, List<JsonObject>> reports = new HashMap<>();
    /** The files added to albums, by the path the album keeps. */
    private final Map<String, byte[]> albumFiles = new HashMap<>();
    private int nextFile = 1;

    private UgcApi(State state) {
        this.state = state;
    }

    static void register(Server s) {
        UgcApi ugc = new UgcApi(s.state);
        BY_STATE.put(s.state, ugc);
        s.route("api/anchor/profile", ugc::profile);
        s.route("api/anchor/comments", c -> ugc.anchor(c).get("comments"));
        s.route("api/anchor/like", ugc::like);
        s.route("api/report/reasons", c -> c.state.list("report_reasons"));
        s.route("api/report/user", ugc::report);
        s.route("api/black/list", ugc::blackList);
        s.route("api/black/add", c -> ugc.setBlocked(c, true));
        s.route("api/black/remove", c -> ugc.setBlocked(c, false));
        s.route("api/ugc/profile", ugc::ownProfile);
        s.route("api/ugc/album/add", ugc::addToAlbum);
        s.route("api/ugc/album/delete", ugc::deleteFromAlbum);
    }

    /** The users the account has blocked; lists of anchors leave them out. */
    public static Set<Integer> blocked(State state, int accountId) {
        UgcApi ugc = BY_STATE.get(state);
        Set<Integer> list = ugc == null ? null : ugc.blocked.get(accountId);
        return list == null ? Collections.emptySet() : Collections.unmodifiableSet(list);
    }

    /** The account's reports (type, target_id, reason_id, reason), oldest first. */
    public static List<JsonObject> reports(State state, int accountId) {
        UgcApi ugc = BY_STATE.get(state);
        List<JsonObject> list = ugc == null ? null : ugc.reports.get(accountId);
        return list == null ? Collections.emptyList() : Collections.unmodifiableList(list);
    }

    /** The seed's anchor of the body's anchor_id. */
    private JsonObject anchor(Server.Call c) {
        JsonObject anchor = state.anchor(c.integer("anchor_id", 0));
        if (anchor == null) {
            throw new Server.ApiError(Server.BAD_REQUEST, "Unknown anchor");
        }
        return anchor;
    }

    private static boolean isVip(State.Account a) {
        return a.vip_state == 1 || a.vip_state == 2 && a.vip_expire_at != null
                && a.vip_expire_at.compareTo(LocalDate.now().toString()) >= 0;
    }

    /** checkLike (1 when the user likes her) and profile.like, her fans count. */
    private JsonObject likeState(State.Account a, JsonObject anchor) {
        int id = anchor.get("id").getAsInt();
        JsonObject profile = new JsonObject();
        profile.addProperty("like", anchor.get("like").getAsInt() + addedLikes.getOrDefault(id, 0));
        JsonObject data = new JsonObject();
        data.add("profile", profile);
        data.addProperty("checkLike", likes.contains(a.id + ":" + id) ? 1 : 0);
        return data;
    }

    /**
     * The AnchorData shape: the anchor, her call config, album, labels and like state. show_ad:
     * leaving the page shows an ad to a user who is not VIP (anchors never get one).
     */
    private Object profile(Server.Call c) {
        State.Account a = c.account();
        JsonObject seed = anchor(c);
        JsonObject anchor = seed.deepCopy();
        for (String key : new String[]{"albums", "labels", "comments", "config", "like"}) {
            anchor.remove(key);
        }
        JsonObject data = likeState(a, seed);
        data.add("anchor", anchor);
        data.add("config", seed.get("config"));
        data.add("albums", seed.get("albums"));
        data.add("labels", seed.get("labels"));
        data.addProperty("show_ad", !isVip(a) && a.role != 4);
        return data;
    }

    /** A user likes an anchor once: the first like adds a fan, a second answers is_liked 1. */
    private Object like(Server.Call c) {
        State.Account a = c.account();
        JsonObject anchor = anchor(c);
        int id = anchor.get("id").getAsInt();
        boolean first = likes.add(a.id + ":" + id);
        if (first) {
            addedLikes.merge(id, 1, Integer::sum);
        }
        JsonObject data = likeState(a, anchor);
        data.addProperty("is_liked", first ? 0 : 1);
        return data;
    }

    /** type (1: from the user's profile), target_id, reason_id: one of the seed's reasons. */
    private Object report(Server.Call c) {
        State.Account a = c.account();
        int reasonId = c.integer("reason_id", 0);
        for (JsonElement e : state.list("report_reasons")) {
            JsonObject reason = e.getAsJsonObject();
            if (reason.get("id").getAsInt() == reasonId) {
                JsonObject report = new JsonObject();
                report.addProperty("type", c.integer("type", 1));
                report.addProperty("target_id", c.string("target_id"));
                report.addProperty("reason_id", reasonId);
                report.add("reason", reason.get("text"));
                reports.computeIfAbsent(a.id, id -> new ArrayList<>()).add(report);
                return null;
            }
        }
        throw new Server.ApiError(Server.BAD_REQUEST, "Unknown reason");
    }

    /** An anchor or an account: its id, name and avatar, or null. */
    private JsonObject person(int id) {
        JsonObject anchor = state.anchor(id);
        if (anchor != null) {
            return anchor;
        }
        State.Account account = state.accounts.get(id);
        if (account == null) {
            return null;
        }
        JsonObject p = new JsonObject();
        p.addProperty("nickname", account.nickname);
        p.addProperty("avatar", account.avatar);
        return p;
    }

    /** uid: blocks or unblocks that anchor or account; answers the Block (uid, block). */
    private Object setBlocked(Server.Call c, boolean block) {
        State.Account a = c.account();
        int uid = c.integer("uid", 0);
        if (person(uid) == null) {
            throw new Server.ApiError(Server.BAD_REQUEST, "Unknown user");
        }
        Set<Integer> list = blocked.computeIfAbsent(a.id, id -> new LinkedHashSet<>());
        if (block) {
            list.add(uid);
        } else {
            list.remove(uid);
        }
        JsonObject data = new JsonObject();
        data.addProperty("uid", String.valueOf(uid));
        data.addProperty("block", block);
        return data;
    }

    /** A page (from 1) of the black list, the latest blocked first. */
    private Object blackList(Server.Call c) {
        State.Account a = c.account();
        int page = Math.max(1, c.integer("page", 1));
        List<Integer> ids = new ArrayList<>(blocked.getOrDefault(a.id, Collections.emptySet()));
        Collections.reverse(ids);
        JsonArray list = new JsonArray();
        for (int id : ids.subList(Math.min(ids.size(), (page - 1) * BLACK_PAGE), Math.min(ids.size(), page * BLACK_PAGE))) {
            JsonObject p = person(id);
            JsonObject user = new JsonObject();
            user.addProperty("uid", String.valueOf(id));
            user.add("nickname", p.get("nickname"));
            user.add("avatar", p.get("avatar"));
            list.add(user);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** The user's name, avatar and album; an anchor's account has her videos and album images. */
    private Object ownProfile(Server.Call c) {
        State.Account a = c.account();
        JsonArray album = new JsonArray();
        JsonObject anchor = state.anchor(a.id);
        if (anchor != null) {
            for (JsonElement e : anchor.getAsJsonArray("albumVideo")) {
                album.add(e);
            }
            for (JsonElement e : anchor.getAsJsonArray("albums")) {
                JsonObject item = new JsonObject();
                item.add("img", e.getAsJsonObject().get("resource"));
                album.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", String.valueOf(a.id));
        data.addProperty("nickname", a.nickname);
        data.addProperty("avatar", a.avatar);
        data.add("album", album);
        return data;
    }

    /** The signed-in account's seed anchor: only an anchor has an album. */
    private JsonObject ownAnchor(Server.Call c) {
        JsonObject anchor = state.anchor(c.account().id);
        if (anchor == null) {
            throw new Server.ApiError(Server.BAD_REQUEST, "Only anchors have an album");
        }
        return anchor;
    }

    /** data: the file in Base64, ext, video (1: a video). Keeps it in her album; answers her profile. */
    private Object addToAlbum(Server.Call c) {
        JsonObject anchor = ownAnchor(c);
        String path = "album/" + nextFile + "." + c.string("ext");
        albumFiles.put(path, Base64.getDecoder().decode(c.string("data")));
        JsonObject item = new JsonObject();
        if (c.integer("video", 0) == 1) {
            item.addProperty("img", path);
            item.addProperty("video", path);
            anchor.getAsJsonArray("albumVideo").add(item);
        } else {
            item.addProperty("resource", path);
            anchor.getAsJsonArray("albums").add(item);
        }
        nextFile++;
        return ownProfile(c);
    }

    /** url: an item's video, or its image if it has none. Takes it off her album; answers her profile. */
    private Object deleteFromAlbum(Server.Call c) {
        JsonObject anchor = ownAnchor(c);
        String url = c.string("url");
        for (String key : new String[]{"albumVideo", "albums"}) {
            for (Iterator<JsonElement> it = anchor.getAsJsonArray(key).iterator(); it.hasNext(); ) {
                JsonObject item = it.next().getAsJsonObject();
                if (url.equals(item.get(item.has("video") ? "video" : "resource").getAsString())) {
                    it.remove();
                }
            }
        }
        albumFiles.remove(url);
        return ownProfile(c);
    }
}
