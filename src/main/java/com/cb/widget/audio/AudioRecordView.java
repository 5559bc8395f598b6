/*
 * Press-to-record voice control. onTouchListener, attached to some view by the caller, drives
 * mAudioManager through prepare, release or cancel, and tracks a three-state machine shown as
 * pressAudioView's selected flag. When the manager reports readiness through wellPrepared, the
 * main-looper handler starts a pool task that adds to mTime in 0.1 s steps while isRecording
 * holds, and relabels the view as release-to-send. On release, a take that never started or is
 * under one second is cancelled. A take still in the recording state is released and passed to the
 * listener; one in the cancel state is discarded. mAudioManager and pressAudioView must be set
 * before the first touch.
 */
package com.cb.widget.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cb.audio.R;
import com.library.common.handler.ZThreadPool;

public class AudioRecordView extends LinearLayout implements AudioManager.AudioStageListener {
    public AudioManager mAudioManager;

    public View pressAudioView;

    /**
     * Starts at STATE_NORMAL, matching an unselected pressAudioView.
     */
    public int mCurrentState = STATE_NORMAL;// 当前状态
    /**
     * Set true at touch-down and again once prepared. It gates the touch branches and ends the
     * timer loop when cleared.
     */
    public boolean isRecording = false;// 是否在录音

    /**
     * Approximate recording length in seconds, advanced in 0.1 steps by mTimerRunnable.
     */
    public float mTime;

    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_RECORDING_WANT_CANCEL = 3;
    /**
     * Vertical slack above and below the view before a drag counts as cancel; horizontally there
     * is no slack.
     */
    private static final int DISTANCE_Y_CANCEL = 50;

    public AudioFinishRecorderListener mListener;

    public AudioRecordView(Context context) {
        this(context, null);
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.mListener = listener;
    }

    @Override
    public void wellPrepared() {
        // Routes the readiness callback through the main-looper handler, so the state and text
        // updates run on the main thread.
        mHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }

    private static final int MSG_AUDIO_PREPARED = 0X110;
    private static final int MSG_VOICE_CHANGED = 0X111;
    private static final int MSG_DIALOG_DISMISS = 0X112;

    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    isRecording = true;
                    // Runs the sleeping timer loop off the main thread. Because it starts here,
                    // mTime counts from readiness, not from touch-down.
                    ZThreadPool.getInstance(1).submit(mTimerRunnable);
                    if(pressAudioView != null && pressAudioView instanceof TextView){
                        ((TextView)pressAudioView).setText(R.string.str_release_send);
                    }
                    break;
                // Voice-change and dismiss messages are posted elsewhere, but handling them does
                // nothing.
                case MSG_VOICE_CHANGED:
                case MSG_DIALOG_DISMISS:
                default:
                    break;
            }
        }
    };

    public View.OnTouchListener onTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    Log.i("AudioRecordView1","ACTION_DOWN isRecording:"+ isRecording);
                    // A second DOWN while a take is in progress is ignored.
                    if (!isRecording) {
                        isRecording = true;
                        mAudioManager.prepareAudio();
                        changeState(STATE_RECORDING);
                        Log.i("AudioRecordView","ACTION_DOWN isRecording:"+isRecording);
                        if(null != mListener){
                            mListener.onStartRecord();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.i("AudioRecordView1","ACTION_DOWN isRecording:"+ isRecording);
                    Log.i("AudioRecordView","ACTION_MOVE isRecording:"+isRecording);
                    if (isRecording) {
                        // Dragging out of bounds arms cancel, and dragging back in restores
                        // recording; changeState does nothing when the state is unchanged.
                        if (wantToCancel(x, y)) {
                            changeState(STATE_RECORDING_WANT_CANCEL);
                        } else {
                            changeState(STATE_RECORDING);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    Log.i("AudioRecordView1","ACTION_DOWN isRecording:"+isRecording);
                    // For example, a release after 0.7 s (mTime 0.7) cancels. With mTime 1.2 in
                    // STATE_RECORDING, the file is kept and onFinished receives 1.2 and its path.
                    if(!isRecording || mTime<1.0f){
                        mAudioManager.cancel();
                        mTime = 0;
                        Log.i("AudioRecordView","ACTION_UP isRecording:"+isRecording);
                    }else if(mCurrentState == STATE_RECORDING){
                        mAudioManager.release();
                        if(mListener != null){
                            // The path is read after release, once recording has stopped.
                            mListener.onFinished(mTime, mAudioManager.getCurrentFilePath());
                        }
                    }else if(mCurrentState == STATE_RECORDING_WANT_CANCEL){
                        mAudioManager.cancel();
                    }
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_DIALOG_DISMISS);
                    }
                    // Every UP path ends here: isRecording is cleared, which also stops the timer
                    // loop, mTime is zeroed and the view is deselected.
                    reset();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    Log.i("AudioRecordView1","ACTION_DOWN isRecording:"+isRecording);
                    // Cancel runs only for an active take, but release runs whenever a manager
                    // exists.
                    if (isRecording) {
                        mAudioManager.cancel();
                        mTime = 0;
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(MSG_DIALOG_DISMISS);
                        }
                    }
                    if (mAudioManager != null) {
                        mAudioManager.release();
                    }
                    reset();
                    break;
            }
            // Consuming every event keeps the rest of the gesture, MOVE through UP, coming to this
            // listener.
            return true;
        }
    };

    public Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop notices a cleared flag only after its current sleep, so it can outlive a
            // reset by up to 100 ms.
            while (isRecording) {
                try {
                    Thread.sleep(100);
                    // Sleep-based counting, so mTime can trail the real elapsed time. The step is
                    // taken under the lock reset() holds, and only while still recording, so a
                    // reset is never followed by a stale step.
                    synchronized (AudioRecordView.this) {
                        if (isRecording) mTime += 0.1f;
                    }
                    // A tick message is posted on each step, even though the handler ignores it.
                    mHandler.sendEmptyMessage(MSG_VOICE_CHANGED);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Synchronized on the view, the same lock the timer step takes, so clearing and zeroing cannot
     * interleave with an increment.
     */
    public final synchronized void reset() {
        isRecording = false;
        changeState(STATE_NORMAL);
        mTime = 0;
    }

    public final boolean wantToCancel(int x, int y) {
        // With width 200, x = 210 arms cancel. With the 50 slack, y = -40 still counts as inside.
        if (x < 0 || x > getWidth()) {
            return true;
        }
        if (y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL) {
            return true;
        }
        return false;
    }

    public final void changeState(int state) {
        // Repeated MOVE events in the same region skip the view update entirely.
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (state) {
                case STATE_NORMAL:
                    pressAudioView.setSelected(false);
                    break;
                case STATE_RECORDING:
                    pressAudioView.setSelected(true);
                    break;
                case STATE_RECORDING_WANT_CANCEL:
                    pressAudioView.setSelected(false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * onStartRecord fires on touch-down right after prepare is requested; onFinished fires only
     * for takes that are kept.
     */
    public interface AudioFinishRecorderListener {
        void onFinished(float recordTime, String path);

        void onStartRecord();
    }
}
