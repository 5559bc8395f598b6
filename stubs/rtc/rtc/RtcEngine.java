/*
 * Stand-in for the video-call (RTC) device and SDK, which are not rebuilt here: no camera,
 * microphone or media network. Joining a call's channel connects the peer at once (reported on
 * the main thread); leaving it ends the connection. Nothing is sent or received.
 */
package rtc;

import android.os.Handler;
import android.os.Looper;

public class RtcEngine {

    public interface EventHandler {
        /** The peer joined the channel: the call is connected. */
        void onUserJoined(String uid);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final EventHandler handler;
    private boolean joined;

    private RtcEngine(EventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(EventHandler handler) {
        return new RtcEngine(handler);
    }

    /** Joins the channel; the peer connects at once. */
    public void joinChannel(String channel, String peerUid) {
        joined = true;
        main.post(() -> {
            if (joined) {
                handler.onUserJoined(peerUid);
            }
        });
    }

    public void leaveChannel() {
        joined = false;
    }
}
