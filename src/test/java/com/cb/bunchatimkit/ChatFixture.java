/*
 * Sets up what every chat test needs and talks to the test server both as the signed-in user and
 * as the second account. start must run first in each test: it resets static click guards,
 * re-registers ARouter with the current Application and its route groups, installs emoji, grants
 * permissions, logs in over HTTP and saves the session, and only then calls IMCore.init. The other
 * helpers drive the device (openChat, pollUntil), read the local message store (stored), or call
 * the server directly as AISHA (aishaWrites, aishaInbox). All server calls go through post, which
 * turns any non-zero errorCode into an AssertionError.
 */
package com.cb.bunchatimkit;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$im;
import com.alibaba.android.arouter.routes.ARouter$$Group$$program;
import com.cb.router.RouteHelper;
import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.entity.IMMessage;
import com.cb.rtm.im.service.MessageService;
import com.cb.testsupport.TestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.library.common.BuildConstant;
import com.library.common.user.UserManager;
import com.library.common.utils.DoubleClickUtil;
import com.luck.picture.lib.utils.DoubleUtils;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import phone.Device;

/**
 * The chat tests' setting: the app's chat parts started as App starts them, the user signed in,
 * and a second account (the anchor Aisha, 200001) that writes through the server like a second
 * phone.
 */
final class ChatFixture {
    /**
     * Peer id of the second account; aishaToken signs that account in by name and password, while
     * chats, stored and send use this id.
     */
    static final String AISHA = "200001";
    /**
     * One client shared by every post call; execute() runs each request synchronously on the
     * calling thread.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private ChatFixture() {
    }

    /** Starts the chat core, emoji and the chat routes, and signs in with the account. */
    static void start(String account, String password) {
        Application app = RuntimeEnvironment.getApplication();
        // Each test is a fresh phone, but the tests share static fields and the clock starts anew:
        // the double-tap guards would take the first taps for repeats of the last test's.
        ReflectionHelpers.setStaticField(DoubleClickUtil.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -600L);
        // ARouter keeps the first test's application; each test has its own.
        ARouter.getInstance().destroy();
        ARouter.init(app);
        // Only the im and program groups are added here; tests that need other routes, such as
        // ChatTest's say-hi test with home and mine, add their groups themselves.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$im());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$program());
        EmojiManager.install(new GoogleEmojiProvider());
        // Granted up front so recording, camera and file writes never wait on a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The session is saved in UserManager before IMCore.init, so the core starts with the
        // token and uid already stored.
        signIn(login(account, password));
        IMCore.init(app);
    }

    /** Signs in a visitor of a new device: 20 diamonds, no VIP. */
    static void startAsNewVisitor() {
        // A null account makes login take the social-login branch.
        start(null, null);
    }

    private static JsonObject login(String account, String password) {
        // With no account it posts a social login with login_type 3 and access_token and device_id
        // built from System.nanoTime(), so each call sends distinct device values; otherwise it
        // posts the password login.
        return account == null
                ? post("api/user/login/social", null, "access_token", "device-" + System.nanoTime(), "login_type", 3, "device_id", "d" + System.nanoTime())
                : post("api/user/login/password", null, "account", account, "password", password);
    }

    /**
     * A missing token, user, id or role field fails here with a NullPointerException from Gson
     * rather than with an assertion.
     */
    private static void signIn(JsonObject data) {
        UserManager.instance().saveToken(data.get("token").getAsString());
        JsonObject user = data.getAsJsonObject("user");
        UserManager.instance().saveUid(user.get("id").getAsString());
        UserManager.instance().saveRole(user.get("role").getAsInt());
    }

    static String aishaToken() {
        // Logs the account in again on every call; tests call it once and pass the token on to
        // aishaWrites and aishaInbox.
        return login("aisha", "aisha123").get("token").getAsString();
    }

    /** Opens the chat with the peer as the profile's message button does, past the programme guide (shown once). */
    static void openChat(Device device, String peerId) {
        RouteHelper.INSTANCE.startChattingActivity(peerId);
        // The programme guide shows only once, so the confirm tap runs only when settle leaves a
        // dialog open; either way the chat ends on top.
        device.settle();
        if (device.dialog() != null) {
            device.tap("tv_confirm");
        }
    }

    /** A text from Aisha (her token) to the user id. */
    static void aishaWrites(String token, String to, String text) {
        // The message_id gets a nanoTime suffix so repeated writes stay distinct; the content is a
        // JSON string holding the text under message_content.
        post("api/chat/send", token, "peer_id", to, "message_id", "a" + System.nanoTime(),
                "message_type", 1, "content", "{\"message_content\":\"" + text + "\"}");
    }

    /** The messages the server has for Aisha since seq 0. */
    static JsonArray aishaInbox(String token) {
        // since 0 returns the whole inbox, so sizes asserted on it count every message sent to
        // that account during the test.
        return post("api/chat/pull", token, "since", 0).getAsJsonArray("messages");
    }

    /** The signed-in user's stored messages with the peer, oldest first. */
    static List<IMMessage> stored(String peerId) {
        return IMCore.INSTANCE.getService(MessageService.class).getMessages(UserManager.instance().getUid(), peerId, 0);
    }

    /** Lets the IM core's polling run until the condition holds. */
    static void pollUntil(Device device, BooleanSupplier done) {
        // Waits one poll interval first so at least one poll can run; awaitMain then rechecks the
        // condition, and settle lets screens react to what arrived.
        device.waitMillis(IMCore.POLL_MS);
        TestServer.awaitMain(done);
        device.settle();
    }

    /** POSTs the pairs as JSON with the token; answers the data, or fails on an error code. */
    static JsonObject post(String path, String token, Object... pairs) {
        JsonObject body = new JsonObject();
        if (token != null) {
            body.addProperty("token", token);
        }
        // Pairs alternate key and value; an odd count throws ArrayIndexOutOfBoundsException at
        // pairs[i + 1]. For example post(p, t, "since", 0) sends {"token":t,"since":0}.
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            // Numbers stay JSON numbers; anything else, null included, becomes its String.valueOf
            // text.
            if (v instanceof Number) {
                body.addProperty((String) pairs[i], (Number) v);
            } else {
                body.addProperty((String) pairs[i], String.valueOf(v));
            }
        }
        Request request = new Request.Builder().url(BuildConstant.APP_URL + path)
                .post(RequestBody.create(body.toString(), MediaType.parse("application/json"))).build();
        try (Response response = HTTP.newCall(request).execute()) {
            // The try-with-resources closes the response after its body has been read as a string.
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Error answers never reach callers; a JSON null data becomes an empty object, so
            // callers can always use the result as an object.
            if (!"0".equals(answer.get("errorCode").getAsString())) {
                throw new AssertionError(path + ": " + answer);
            }
            return answer.get("data").isJsonNull() ? new JsonObject() : answer.get("data").getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
