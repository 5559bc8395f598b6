/*
 * Keeps typed references to the chat bottom bar's views, found by id under a root view. bind is
 * the only builder: it walks the thirteen ids in order, and the first missing one leaves the
 * labeled block and throws with that id's resource name, so no half-filled binding is returned.
 * getRoot gives back the view passed to bind, and the fields stay fixed for the binding's life.
 */
package com.cb.bunchatimkit.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.cb.bunchatimkit.R;
import com.cb.widget.audio.BunchatAudioRecordView;

/**
 * The chat's bottom bar (layout_chatting_bottom): the row of message kinds, the text input with
 * emoji and send, and the voice recorder.
 */
public final class LayoutChattingBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The input is typed as EditText, so bind fails with ClassCastException if the view under
   * et_message_input is not one.
   */
  @NonNull
  public final EditText etMessageInput;

  @NonNull
  public final View ivAudioImg;

  @NonNull
  public final View ivEmoji;

  @NonNull
  public final View ivEmojiOut;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final View ivTokeyBoardInput;

  @NonNull
  public final View llMessageBtn;

  @NonNull
  public final View llMessageInputBottom;

  /**
   * Typed as the custom BunchatAudioRecordView, so a plain view under ll_message_recorder fails in
   * bind with a cast error.
   */
  @NonNull
  public final BunchatAudioRecordView llMessageRecorder;

  @NonNull
  public final View llMessageType;

  @NonNull
  public final View rlMessageImg;

  /**
   * The view under rl_message_program must be a LottieAnimationView for bind to succeed.
   */
  @NonNull
  public final LottieAnimationView rlMessageProgram;

  @NonNull
  public final View rootBottom;

  private LayoutChattingBottomBinding(@NonNull View rootView,
      @NonNull EditText etMessageInput,
      @NonNull View ivAudioImg,
      @NonNull View ivEmoji,
      @NonNull View ivEmojiOut,
      @NonNull ImageView ivSend,
      @NonNull View ivTokeyBoardInput,
      @NonNull View llMessageBtn,
      @NonNull View llMessageInputBottom,
      @NonNull BunchatAudioRecordView llMessageRecorder,
      @NonNull View llMessageType,
      @NonNull View rlMessageImg,
      @NonNull LottieAnimationView rlMessageProgram,
      @NonNull View rootBottom) {
    this.rootView = rootView;
    this.etMessageInput = etMessageInput;
    this.ivAudioImg = ivAudioImg;
    this.ivEmoji = ivEmoji;
    this.ivEmojiOut = ivEmojiOut;
    this.ivSend = ivSend;
    this.ivTokeyBoardInput = ivTokeyBoardInput;
    this.llMessageBtn = llMessageBtn;
    this.llMessageInputBottom = llMessageInputBottom;
    this.llMessageRecorder = llMessageRecorder;
    this.llMessageType = llMessageType;
    this.rlMessageImg = rlMessageImg;
    this.rlMessageProgram = rlMessageProgram;
    this.rootBottom = rootBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** rootView is the screen that holds layout_chatting_bottom (the activity's root), not the layout's own root. */
  @NonNull
  public static LayoutChattingBottomBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, which the code after the block turns into a resource name.
    int id;
    // Every break missingId skips the return and lands on the throw.
    missingId: {
      id = R.id.et_message_input;
      // A null from this lookup means no view with the id exists under rootView, and it ends the
      // lookups at once.
      EditText etMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (etMessageInput == null) {
        break missingId;
      }

      id = R.id.iv_audio_img;
      View ivAudioImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioImg == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      View ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_emoji_out;
      View ivEmojiOut = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiOut == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_tokey_board_input;
      View ivTokeyBoardInput = ViewBindings.findChildViewById(rootView, id);
      if (ivTokeyBoardInput == null) {
        break missingId;
      }

      id = R.id.ll_message_btn;
      View llMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (llMessageBtn == null) {
        break missingId;
      }

      id = R.id.ll_message_input_bottom;
      View llMessageInputBottom = ViewBindings.findChildViewById(rootView, id);
      if (llMessageInputBottom == null) {
        break missingId;
      }

      id = R.id.ll_message_recorder;
      BunchatAudioRecordView llMessageRecorder = ViewBindings.findChildViewById(rootView, id);
      if (llMessageRecorder == null) {
        break missingId;
      }

      id = R.id.ll_message_type;
      View llMessageType = ViewBindings.findChildViewById(rootView, id);
      if (llMessageType == null) {
        break missingId;
      }

      id = R.id.rl_message_img;
      View rlMessageImg = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageImg == null) {
        break missingId;
      }

      id = R.id.rl_message_program;
      LottieAnimationView rlMessageProgram = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageProgram == null) {
        break missingId;
      }

      id = R.id.root_bottom;
      // root_bottom is the last id checked, so a layout missing it fails only after all the others
      // are found.
      View rootBottom = ViewBindings.findChildViewById(rootView, id);
      if (rootBottom == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new LayoutChattingBottomBinding(rootView, etMessageInput, ivAudioImg, ivEmoji, ivEmojiOut, ivSend, ivTokeyBoardInput, llMessageBtn, llMessageInputBottom, llMessageRecorder, llMessageType, rlMessageImg, rlMessageProgram, rootBottom);
    }
    // For example, if iv_emoji is absent, id holds R.id.iv_emoji here and the message names it.
    // iv_emoji_out and the ids after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException from bind rather than as a null field
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
