/*
 * Delivers messages on the main looper to a callback that it holds only weakly; once the callback
 * has been collected, any messages still queued are dropped without notice.
 */
package com.library.common.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that passes messages to a callback it holds only weakly, so a pending
 * message does not keep an activity alive.
 */
public class ZWeakReferenceHandler extends Handler {

    /**
     * Callers must keep their own strong reference to the callback, or it can be collected and
     * every later message is ignored.
     */
    private final WeakReference<Handler.Callback> callback;

    public ZWeakReferenceHandler(Handler.Callback callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        Handler.Callback target = callback.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }
}
