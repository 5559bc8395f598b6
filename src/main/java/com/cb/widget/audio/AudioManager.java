/*
 * Drives one MediaRecorder at a time. prepareAudio creates a new file under dir and starts the
 * microphone. release stops the recorder and frees it but keeps the path. cancel does the same and
 * then deletes the file. The recorder and currentFilePath are the state these calls share, so
 * getCurrentFilePath gives the finished file after release and null after cancel or a failed
 * start. The listener is told only once start has succeeded.
 */
package com.cb.widget.audio;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.util.UUID;

/**
 * Records one voice message at a time with Android's MediaRecorder into a new AAC file in dir.
 * The listener hears wellPrepared once recording has started.
 */
public class AudioManager {

    public interface AudioStageListener {
        void wellPrepared();
    }

    private final File dir;
    private MediaRecorder recorder;
    private String currentFilePath;
    private AudioStageListener listener;

    public AudioManager(File dir) {
        this.dir = dir;
    }

    public void setOnAudioStageListener(AudioStageListener listener) {
        this.listener = listener;
    }

    /** Starts recording into a new file; a failure to start leaves no recording. */
    public void prepareAudio() {
        // The result is ignored; mkdirs also returns false when the folder already exists.
        dir.mkdirs();
        // A random UUID name gives every call a fresh file, so an earlier recording is never
        // overwritten.
        File file = new File(dir, UUID.randomUUID() + ".m4a");
        currentFilePath = file.getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, format, encoder, output file, then prepare
            // and start. Any other order throws IllegalStateException, which the catch below turns
            // into a cancel.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(currentFilePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e("AudioManager", "recording did not start", e);
            // cancel frees the half-built recorder and deletes the file, so getCurrentFilePath
            // returns null and wellPrepared is not called.
            cancel();
            return;
        }
        if (listener != null) {
            listener.wellPrepared();
        }
    }

    /** Stops recording and keeps the file. */
    public void release() {
        // Lets release run twice, or after a failed start, because recorder is cleared below.
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any sound was taken: the file is empty.
            Log.w("AudioManager", "recording stopped early", e);
        }
        // Runs even when stop threw, so the native recorder is always freed and the field is
        // cleared.
        recorder.release();
        recorder = null;
    }

    /** Stops recording and throws the file away. */
    public void cancel() {
        release();
        if (currentFilePath != null) {
            // The delete result is ignored; a file that was never written just returns false.
            new File(currentFilePath).delete();
            currentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return currentFilePath;
    }
}
