/*
 * Binds audio_record_layout, a LinearLayout root with one required ImageView exposed as
 * pressAudioView. inflate feeds the layout to bind, which returns the binding or throws a
 * NullPointerException naming press_audio_view when it is absent.
 */
package com.cb.bunchatimkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bunchatimkit.R;

public final class AudioRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pressAudioView;

  private AudioRecordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pressAudioView) {
    this.rootView = rootView;
    this.pressAudioView = pressAudioView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here, and the attach is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.audio_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioRecordLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block either reaches the return with pressAudioView found or
    // breaks out with id set to R.id.press_audio_view.
    missingId: {
      id = R.id.press_audio_view;
      ImageView pressAudioView = ViewBindings.findChildViewById(rootView, id);
      if (pressAudioView == null) {
        break missingId;
      }

      return new AudioRecordLayoutBinding((LinearLayout) rootView, pressAudioView);
    }
    // The only id that can reach this line is press_audio_view, so its resource name is what the
    // exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
