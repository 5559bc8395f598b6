/*
 * Hands the chat's record button to AudioRecordView. It inflates audio_record_layout into itself
 * and gives the parent its pressAudioView and touch listener. It also gives the parent an
 * AudioManager that writes to an audio folder in the app cache, with this view as the stage
 * listener.
 */
package com.cb.widget.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.cb.bunchatimkit.R;
import com.cb.bunchatimkit.databinding.AudioRecordLayoutBinding;

import java.io.File;

/**
 * The chat's voice recorder: audio_record_layout's button, held to record into the app's cache
 * (see AudioRecordView).
 */
public class BunchatAudioRecordView extends AudioRecordView {

    /**
     * Adds onChangeKeyBoard to the parent's finish listener. The setter below takes only this
     * subtype, so callers must implement it.
     */
    public interface AudioFinishRecorderListener extends AudioRecordView.AudioFinishRecorderListener {
        void onChangeKeyBoard();
    }

    public BunchatAudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated layout becomes this view's child.
        AudioRecordLayoutBinding binding = AudioRecordLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        pressAudioView = binding.pressAudioView;
        binding.pressAudioView.setImageResource(R.drawable.selector_press_audio);
        pressAudioView.setOnTouchListener(onTouchListener);
        // Recordings land in cacheDir/audio; AudioManager creates the folder each time recording
        // starts.
        mAudioManager = new AudioManager(new File(context.getCacheDir(), "audio"));
        mAudioManager.setOnAudioStageListener(this);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        super.setAudioFinishRecorderListener(listener);
    }
}
