/*
 * Holds no state and does nothing yet: the constructor takes a Context and keeps none of it.
 */
package com.cb.widget.audio;

import android.content.Context;

/**
 * The chat's recording-dialog manager. The chat screen makes one; the recorder itself
 * (BunchatAudioRecordView) shows the recording state, so it has nothing to show yet.
 */
public class AudioDialogManagerBunchat {

    public AudioDialogManagerBunchat(Context context) {
    }
}
