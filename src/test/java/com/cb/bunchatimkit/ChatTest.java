/*
 * Drives the chat screens on a Robolectric device against the server from the TestServer rule,
 * checking both what the app shows and stores and what the server relayed. Each test starts with
 * ChatFixture.start or startAsNewVisitor, opens a chat, then acts through Device taps and typing.
 * Results are checked in three places: the local store through stored, the conversation list and
 * unread count from ConversationService, and the server's view through ChatFixture.post or
 * aishaInbox. Sending and polling are asynchronous, so every check that depends on them waits
 * through TestServer.awaitMain, pollUntil or until instead of asserting at once.
 */
package com.cb.bunchatimkit;

import static com.cb.bunchatimkit.ChatFixture.AISHA;
import static com.cb.bunchatimkit.ChatFixture.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$home;
import com.alibaba.android.arouter.routes.ARouter$$Group$$mine;
import com.cb.bunchatimkit.ui.ChattingActivity;
import com.cb.bunchatimkit.ui.VideoRecommendActivity;
import com.cb.im.presenter.ChattingPresenter;
import com.cb.router.RouteHelper;
import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.entity.Conversation;
import com.cb.rtm.im.entity.IMMessage;
import com.cb.rtm.im.entity.Status;
import com.cb.rtm.im.entity.custom.CardMessage;
import com.cb.rtm.im.entity.custom.VideoMessage;
import com.cb.rtm.im.service.ConversationService;
import com.cb.testsupport.TestServer;
import com.cb.widget.audio.BunchatAudioRecordView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.library.common.LocalAlbumManager;
import com.library.common.user.GuideKeyValue;
import com.library.common.user.UserManager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.net.httpworker.repository.UserRepo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.video.videoplayer.DiscoverCoverVideo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import phone.Device;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * JUnit applies the rule around every test method, so each test gets its own server.
     */
    @Rule
    public TestServer server = new TestServer();

    /**
     * JUnit creates the class anew for each test, so each test also gets a fresh Device.
     */
    private final Device device = new Device();

    private ConversationService conversations() {
        return IMCore.INSTANCE.getService(ConversationService.class);
    }

    private void send(String text) {
        // The input row is opened only when et_message_input is absent, so later sends do not tap
        // ll_message_btn again.
        if (device.find("et_message_input") == null) {
            device.tap("ll_message_btn");
        }
        device.type("et_message_input", text);
        device.tap("iv_send");
        // Waits 600 ms of device time, then until no message stored with AISHA is still SENDING;
        // it checks only that chat, so it suits only chats with AISHA.
        device.waitMillis(600);
        TestServer.awaitMain(() -> stored(AISHA).stream().noneMatch(m -> m.getStatus() == Status.SENDING));
    }

    /** Picks the file in the gallery the chat's picture button opens. */
    private void pick(File file, String mimeType) {
        Activity chat = device.top();
        chat.findViewById(R.id.rl_message_img).performClick();
        ShadowActivity shadow = shadowOf(chat);
        ShadowActivity.IntentForResult picker;
        // The picture button may start more than one activity for result; the loop skips them
        // until the one with LocalAlbumManager.REQUEST_CODE, and a null result when none matches
        // would throw a NullPointerException.
        do {
            picker = shadow.getNextStartedActivityForResult();
        } while (picker.requestCode != LocalAlbumManager.REQUEST_CODE);
        // Removes the gallery start from the application's queue of started activities, which
        // later getNextStartedActivity calls read.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        media.setMimeType(mimeType);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Answers the picker as PictureSelector would: one LocalMedia with the real path and MIME
        // type under RESULT_OK, to the same intent and so the same request code.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    /** Taps the row's bubble: the video player opens and plays the path. */
    private void assertPlays(int row, String path) {
        RecyclerView list = (RecyclerView) device.find("recyclerView");
        // findViewHolderForAdapterPosition returns null for rows not laid out, so row must be a
        // visible adapter position.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.chat_bubble).performClick();
        device.settle();
        assertTrue(device.top() instanceof VideoRecommendActivity);
        TestServer.awaitMain(() -> device.find("video_player") != null);
        // The player's first child is the VideoView whose shadow records the URI; isPlaying is
        // awaited before the URI is read.
        VideoView player = (VideoView) ((DiscoverCoverVideo) device.find("video_player")).getChildAt(0);
        TestServer.awaitMain(player::isPlaying);
        assertEquals(path, shadowOf(player).getVideoURIString());
        // Going back puts the chat on top again for the next assertPlays call.
        device.back();
    }

    /** Lets the phone run, starting the screens asked for, until the condition holds. */
    private void until(BooleanSupplier condition) {
        // Settling inside the condition creates screens started between checks, which a single
        // settle before the wait would miss.
        TestServer.awaitMain(() -> {
            device.settle();
            return condition.getAsBoolean();
        });
    }

    private int listed() {
        // Counts rows in the adapter, not rows on screen.
        return ((RecyclerView) device.find("recyclerView")).getAdapter().getItemCount();
    }

    @Test
    public void aTextIsStoredAndRelayedToThePeerAndAnEmptyOneIsNotSent() {
        ChatFixture.start("demo", "demo123");
        ChatFixture.openChat(device, AISHA);
        assertTrue(device.top() instanceof ChattingActivity);

        // Send is tapped with the field empty; after 600 ms nothing may be stored, so an empty
        // text is dropped before it is stored.
        device.tap("ll_message_btn");
        device.tap("iv_send");
        device.waitMillis(600);
        assertEquals(0, stored(AISHA).size());

        send("Hello Aisha");
        IMMessage sent = stored(AISHA).get(0);
        assertEquals(Status.SUCCESS, sent.getStatus());
        assertNotNull(device.find("Hello Aisha"));
        // The inbox must hold only this message, sent by 100001 (the demo account's uid, as
        // LoginTest also checks) and with the local copy's message_id.
        JsonArray inbox = ChatFixture.aishaInbox(ChatFixture.aishaToken());
        assertEquals(1, inbox.size());
        JsonObject relayed = inbox.get(0).getAsJsonObject();
        assertEquals("100001", relayed.get("sender_id").getAsString());
        assertEquals(sent.getMessage_id(), relayed.get("message_id").getAsString());
        assertTrue(relayed.get("content").getAsString().contains("Hello Aisha"));
    }

    @Test
    public void anIncomingMessageCountsUnreadInTheMessageTabAndShowsLiveInItsChat() {
        ChatFixture.start("demo", "demo123");
        String aisha = ChatFixture.aishaToken();
        ChatFixture.aishaWrites(aisha, "100001", "Are you there?");
        // Only polling can bring the message in, so an unread count of 1 shows that the core
        // received it with no chat screen open.
        ChatFixture.pollUntil(device, () -> conversations().getUnreadCount().getValue() == 1);

        // The conversation fragment is hosted in a bare FragmentActivity and fetched by route,
        // without the main screen around it.
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(),
                FragmentActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        device.settle();
        ((FragmentActivity) device.top()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RouteHelper.INSTANCE.getFragment("/im/chat/fragment")).commitNow();
        device.settle();
        assertEquals("1", ((TextView) device.find("tv_conversation_unread")).getText().toString());
        assertNotNull(device.find("Are you there?"));

        device.tap("conversation_item");
        device.tap("tv_confirm");
        assertTrue(device.top() instanceof ChattingActivity);
        assertNotNull(device.find("Are you there?"));
        // Opening the chat clears the unread count.
        assertEquals(0, (int) conversations().getUnreadCount().getValue());

        // A message that arrives while its chat is open shows at once and is not counted as
        // unread: stored grows to 2 and the count stays 0.
        ChatFixture.aishaWrites(aisha, "100001", "Hello again");
        ChatFixture.pollUntil(device, () -> stored(AISHA).size() == 2);
        assertNotNull(device.find("Hello again"));
        assertEquals(0, (int) conversations().getUnreadCount().getValue());
    }

    @Test
    public void olderMessagesComeWithAPull() {
        ChatFixture.start("demo", "demo123");
        String aisha = ChatFixture.aishaToken();
        // 25 messages, more than the 20 rows the chat first lists.
        for (int i = 1; i <= 25; i++) {
            ChatFixture.aishaWrites(aisha, "100001", "m" + i);
        }
        ChatFixture.pollUntil(device, () -> conversations().getUnreadCount().getValue() == 25);
        ChatFixture.openChat(device, AISHA);
        TestServer.awaitMain(() -> listed() == 20);

        ((SmartRefreshLayout) device.find("refreshLayout")).autoRefresh();
        device.waitMillis(1000);
        TestServer.awaitMain(() -> listed() == 25);
    }

    @Test
    public void theMoreMenuDeletesTheChatOrBlocksThePeer() {
        ChatFixture.start("demo", "demo123");
        ChatFixture.openChat(device, AISHA);
        send("Hi");
        device.tap("btn_more");
        device.tap("Delete chat");
        // Deleting closes the chat, so no activity is left on top, and clears its stored messages.
        assertEquals("Deleted", device.lastToast());
        assertNull(device.top());
        assertEquals(0, stored(AISHA).size());

        ChatFixture.openChat(device, AISHA);
        // The reopened chat lists nothing until a pull, which brings back exactly one row, the
        // earlier Hi.
        assertEquals(0, listed());
        ((SmartRefreshLayout) device.find("refreshLayout")).autoRefresh();
        device.waitMillis(1000);
        TestServer.awaitMain(() -> listed() > 0);
        assertEquals(1, listed());
        assertNotNull(device.find("Hi"));
        send("Hi again");
        // One conversation before blocking; Block closes the chat and removes it from the list.
        assertEquals(1, conversations().getConversations().getValue().size());
        device.tap("btn_more");
        device.tap("Block");
        assertNull(device.top());
        assertTrue(conversations().getConversations().getValue().isEmpty());

        ChatFixture.aishaWrites(ChatFixture.aishaToken(), "100001", "Why?");
        // The wait ends once the core's seq_100001 in the im_core prefs reaches 3; stored still
        // holds only the two texts sent and unread stays 0, so the blocked peer's message is
        // neither kept nor counted.
        ChatFixture.pollUntil(device, () -> RuntimeEnvironment.getApplication()
                .getSharedPreferences("im_core", 0).getLong("seq_100001", 0) >= 3);
        assertEquals(2, stored(AISHA).size());
        assertEquals(0, (int) conversations().getUnreadCount().getValue());
    }

    @Test
    public void pastTheFreeMessagesAndTheDiamondsTheChatLocksWithThePayPrompt() {
        ChatFixture.startAsNewVisitor();
        ChatFixture.openChat(device, AISHA);
        // For a new visitor, sends 1 to 5 (indices 0 to 4) succeed and the sixth fails, after
        // which the lock view appears.
        for (int i = 1; i <= 6; i++) {
            send("m" + i);
        }
        List<IMMessage> messages = stored(AISHA);
        assertEquals(Status.SUCCESS, messages.get(4).getStatus());
        assertEquals(Status.FAILED, messages.get(5).getStatus());
        TestServer.awaitMain(() -> device.find("llLock") != null);
        // The server account confirms that both diamonds and free messages are used up.
        JsonObject account = ChatFixture.post("api/chat/account", UserManager.instance().getToken());
        assertEquals(0, account.get("diamonds").getAsInt());
        assertEquals(0, account.get("free_msg_num").getAsInt());

        device.tap("tvUnlock");
        assertNotNull(device.find("tv_non_pay_tips"));
        // Unlock shows the no-pay tip, and AISHA's inbox holds five messages, so the failed sixth
        // never reached her.
        assertEquals(5, ChatFixture.aishaInbox(ChatFixture.aishaToken()).size());
    }

    /** Aisha sends the user a locked text card, for diamonds or (no coins) for a card. */
    private static void aishaSendsCard(String token, int coins) {
        // Addressed to the signed-in uid, so it can only be called after start.
        ChatFixture.post("api/chat/send", token, "peer_id", UserManager.instance().getUid(), "message_id",
                "c" + System.nanoTime(), "message_type", 7, "content", "{\"coins\":" + coins + ",\"content\":\"secret\"}");
    }

    private void tapUntilShown(String button, String shown) {
        // The popup follows a server round trip, so the wait is for its text rather than a check
        // at once.
        device.tap(button);
        TestServer.awaitMain(() -> device.find(shown) != null);
    }

    /** Waits for the server's answer to a closed pay popup: an ad the first time, none within the ad interval. */
    private void awaitPayAdAnswer(boolean ad) {
        // ViewModelProvider on the chat activity returns the presenter that activity already
        // holds; the wait ends only when isPayDialogShowAd equals the expected boolean, so a null
        // value never matches.
        ChattingPresenter presenter = new ViewModelProvider((FragmentActivity) device.top()).get(ChattingPresenter.class);
        TestServer.awaitMain(() -> Boolean.valueOf(ad).equals(presenter.isPayDialogShowAd().getValue()));
    }

    @Test
    public void shortOfDiamondsOrCardsAnUnlockOffersThePackThenTheChargeThenTheOfferOrCardsToBuy() {
        ChatFixture.startAsNewVisitor();
        String aisha = ChatFixture.aishaToken();
        aishaSendsCard(aisha, 50);
        ChatFixture.openChat(device, AISHA);
        ChatFixture.pollUntil(device, () -> device.find("Unlock for 50 diamonds") != null);
        // Short of diamonds, the first unlock offers the first-charge pack, the second the
        // 550-diamond charge, and after that popup closes and its answer arrives, the third shows
        // the $1.99 offer.
        tapUntilShown("Unlock for 50 diamonds", "First charge only");
        device.tap("close_btn");
        tapUntilShown("Unlock for 50 diamonds", "550 Diamonds");
        device.tap("iv_close");
        awaitPayAdAnswer(false);
        tapUntilShown("Unlock for 50 diamonds", "Only $1.99");
        device.tap("close_btn");

        // Two card messages: the first unlock shows the secret, the second shows get-more-cards,
        // and after that is closed the third shows Buy cards instead; the server then reports
        // card_num 0.
        aishaSendsCard(aisha, 0);
        aishaSendsCard(aisha, 0);
        ChatFixture.pollUntil(device, () -> device.find("Unlock with a card") != null);
        tapUntilShown("Unlock with a card", "secret");
        tapUntilShown("Unlock with a card", "llGetMoreCards");
        device.tap("ivClose");
        tapUntilShown("Unlock with a card", "Buy cards");
        assertNull(device.find("llGetMoreCards"));
        assertEquals(0, ChatFixture.post("api/chat/account", UserManager.instance().getToken()).get("card_num").getAsInt());
    }

    @Test
    public void theVipLimitOffersFirstChargeVipOnceThenTheVipPopupThenTheVipOffer() {
        ChatFixture.startAsNewVisitor();
        // The visitor messages three anchors directly through the server, and the chat with a
        // fourth, 200004, then opens with tvUnlock.
        for (String anchor : new String[]{AISHA, "200002", "200003"}) {
            ChatFixture.post("api/chat/send", UserManager.instance().getToken(), "peer_id", anchor,
                    "message_id", "m" + anchor, "message_type", 1, "content", "{\"message_content\":\"Hi\"}");
        }
        // shown and close are paired by index: the first-VIP offer comes with an ad answer (i ==
        // 0), then the VIP popup and the VIP offer come without one.
        String[] shown = {"First VIP only", "Get VIP", "normaily $4.99"};
        String[] close = {"close_btn", "iv_close", "iv_close"};
        for (int i = 0; i < shown.length; i++) {
            ChatFixture.openChat(device, "200004");
            TestServer.awaitMain(() -> device.find("tvUnlock") != null);
            tapUntilShown("tvUnlock", shown[i]);
            device.tap(close[i]);
            awaitPayAdAnswer(i == 0);
        }
    }

    @Test
    public void voiceAndImageMessagesAreSentAsTheirTypes() throws Exception {
        ChatFixture.start("demo", "demo123");
        ChatFixture.openChat(device, AISHA);
        device.tap("iv_audio_img");
        BunchatAudioRecordView recorder = (BunchatAudioRecordView) device.find("ll_message_recorder");
        View press = device.find("press_audio_view");
        // Between press and release pass 10 ms of device time and 1.5 s of real time.
        press.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        device.waitMillis(10);
        Thread.sleep(1500);
        // The phone's microphone: Robolectric's recorder writes no sound.
        Files.write(new File(recorder.mAudioManager.getCurrentFilePath()).toPath(), new byte[]{1, 2, 3});
        press.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        TestServer.awaitMain(() -> stored(AISHA).size() == 1 && stored(AISHA).get(0).getStatus() == Status.SUCCESS);
        // The recorded clip is stored as type 3.
        assertEquals(3, stored(AISHA).get(0).getMessage_type());

        // A 4×4 PNG in the activity's cache gives the picker a real image file.
        File photo = new File(device.top().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(photo, "image/png");
        TestServer.awaitMain(() -> stored(AISHA).size() == 2 && stored(AISHA).get(1).getStatus() == Status.SUCCESS);
        assertEquals(2, stored(AISHA).get(1).getMessage_type());

        // The inbox keeps send order, voice (3) then image (2), and the image's content carries a
        // url key.
        JsonArray inbox = ChatFixture.aishaInbox(ChatFixture.aishaToken());
        assertEquals(3, inbox.get(0).getAsJsonObject().get("message_type").getAsInt());
        assertEquals(2, inbox.get(1).getAsJsonObject().get("message_type").getAsInt());
        assertTrue(inbox.get(1).getAsJsonObject().get("content").getAsString().contains("\"url\""));
    }

    @Test
    public void sayHiGreetsEachAnchorInTheirChatAndOnTheMessageTab() {
        ChatFixture.startAsNewVisitor();
        // The language page after login, already passed.
        TestServer.call(obs -> UserRepo.INSTANCE.setFavLanguage("en", obs));
        UserManager.instance().saveShowServicePrivacy(true);
        // The day box's one automatic show is spent (its flag's holder outlives a test anyway).
        GuideKeyValue.getInstance().saveDisplayDayBox();
        // start registers neither the home nor the mine group, so they are added before the main
        // screen starts.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$home());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$mine());
        RouteHelper.INSTANCE.startMainActivity();
        // until settles on each check, so the screens started on the way to the say-hi button get
        // created.
        until(() -> device.find("tv_say_hi") != null);
        device.tap("tv_say_hi");
        device.tap("rl_message");

        // The greeted anchors appear in the conversation list, AISHA's at index 1.
        List<Conversation> chats = conversations().getConversations().getValue();
        assertEquals("Nong", chats.get(0).getPeer_name());
        assertEquals("Aisha", chats.get(1).getPeer_name());
        assertNotNull(device.find("Hello, how is your day?"));
        // Tapping the greeting text opens the chat, confirming the programme guide if it shows,
        // and sends the greeting as the stored SUCCESS shows.
        device.tap("Hi, nice to meet you!");
        if (device.dialog() != null) {
            device.tap("tv_confirm");
        }
        assertTrue(device.top() instanceof ChattingActivity);
        assertNotNull(device.find("Hi, nice to meet you!"));
        assertEquals(Status.SUCCESS, stored(AISHA).get(0).getStatus());

        String aisha = ChatFixture.aishaToken();
        // The inbox is polled until it holds exactly the one greeting, sent from the visitor's
        // uid.
        TestServer.awaitMain(() -> ChatFixture.aishaInbox(aisha).size() == 1);
        JsonObject greeting = ChatFixture.aishaInbox(aisha).get(0).getAsJsonObject();
        assertEquals(UserManager.instance().getUid(), greeting.get("sender_id").getAsString());
        assertTrue(greeting.get("content").getAsString().contains("Hi, nice to meet you!"));
    }

    @Test
    public void aSentAndAReceivedVideoShowTheirPictureAndPlayOnATap() throws Exception {
        ChatFixture.start("demo", "demo123");
        String aisha = ChatFixture.aishaToken();
        // The server returns the uploaded file's url, which is then sent to the user as a type 4
        // message.
        String url = ChatFixture.post("api/chat/upload", aisha, "data", "AAEC", "ext", "mp4").get("url").getAsString();
        ChatFixture.post("api/chat/send", aisha, "peer_id", "100001", "message_id", "v1", "message_type", 4,
                "content", "{\"url\":\"" + url + "\"}");
        // Waits until the received video is stored and has a local_path, the path its bubble must
        // play.
        ChatFixture.pollUntil(device, () -> stored(AISHA).size() == 1
                && ((VideoMessage) stored(AISHA).get(0).getMessage()).getLocal_path() != null);
        ChatFixture.openChat(device, AISHA);
        File clip = new File(device.top().getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[]{0, 1, 2});
        pick(clip, "video/mp4");
        TestServer.awaitMain(() -> stored(AISHA).size() == 2 && stored(AISHA).get(1).getStatus() == Status.SUCCESS);
        assertEquals(4, stored(AISHA).get(1).getMessage_type());
        // No [Video] placeholder text is listed.
        assertNull(device.find("[Video]"));

        // Row 0 is the received video, which plays its local copy; row 1 is the sent clip, which
        // plays the picked file's path.
        assertPlays(0, ((VideoMessage) stored(AISHA).get(0).getMessage()).getLocal_path());
        assertPlays(1, clip.getPath());
    }

    @Test
    public void anUnlockedImageOrVideoCardShowsWhatItHeld() {
        ChatFixture.start("demo", "demo123");
        String aisha = ChatFixture.aishaToken();
        // Type 8 costs 30 diamonds and holds img/photo.jpg; type 9 has no coins, so it unlocks
        // with a card, and holds video/clip.mp4.
        ChatFixture.post("api/chat/send", aisha, "peer_id", "100001", "message_id", "c1", "message_type", 8,
                "content", "{\"icon\":\"img/blur.jpg\",\"content\":\"img/photo.jpg\",\"coins\":30}");
        ChatFixture.post("api/chat/send", aisha, "peer_id", "100001", "message_id", "c2", "message_type", 9,
                "content", "{\"icon\":\"img/blur.jpg\",\"content\":\"video/clip.mp4\"}");
        ChatFixture.pollUntil(device, () -> stored(AISHA).size() == 2);
        ChatFixture.openChat(device, AISHA);
        assertNotNull(device.find("[Locked card]"));

        device.tap("Unlock for 30 diamonds");
        // The diamond unlock is confirmed through the stored is_unlock flag before the card unlock
        // is tapped.
        TestServer.awaitMain(() -> ((CardMessage) stored(AISHA).get(0).getMessage()).is_unlock());
        device.tap("Unlock with a card");
        // Unlocking the video card opens VideoRecommendActivity; back returns to the chat, which
        // no longer shows a locked card.
        until(() -> device.top() instanceof VideoRecommendActivity);
        device.back();
        assertNull(device.find("[Locked card]"));
        assertNotNull(device.find("Play videos"));
        assertEquals("img/photo.jpg", ((CardMessage) stored(AISHA).get(0).getMessage()).getContent());
        assertEquals("video/clip.mp4", ((CardMessage) stored(AISHA).get(1).getMessage()).getContent());
        assertEquals(470, ChatFixture.post("api/chat/account", UserManager.instance().getToken()).get("diamonds").getAsInt());
    }
}
