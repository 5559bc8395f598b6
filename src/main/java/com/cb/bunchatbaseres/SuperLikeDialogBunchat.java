/*
 * Fills a centered dialog from the broadcast record that a static lookup on BroadcastView returns,
 * not from the dialog's arguments. The record is read when the bundle is parsed, initView finds
 * the views, and initData writes text and images into them, so initView must have run before
 * initData.
 */
package com.cb.bunchatbaseres;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.common.base.BaseCenterDialog;
import com.library.common.glide.ImageLoader;
import com.net.httpworker.entity.BroadcastInfo;
import com.ui.view.BroadcastView;

/**
 * Shows the broadcast that was on a BroadcastView when it was tapped: who, what, and its icon.
 */
public class SuperLikeDialogBunchat extends BaseCenterDialog {

    /**
     * Held from parseBundle until initData. It is null when no broadcast has been tapped, and then
     * every view keeps its layout content.
     */
    private BroadcastInfo info;
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView contentView;
    private ImageView iconView;

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        // The bundle is ignored. The record comes from shared static state, so it is whichever
        // broadcast was tapped last when this runs.
        info = BroadcastView.getLastTapped();
    }

    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_super_like, container, false);
    }

    @Override
    public void initView(View view) {
        avatarView = view.findViewById(R.id.super_like_avatar);
        nicknameView = view.findViewById(R.id.super_like_nickname);
        contentView = view.findViewById(R.id.super_like_content);
        iconView = view.findViewById(R.id.super_like_icon);
        view.findViewById(R.id.super_like_close).setOnClickListener(v -> dismissDialog());
    }

    @Override
    public void initData() {
        if (info == null) {
            return;
        }
        nicknameView.setText(info.getNickname());
        contentView.setText(info.getContent());
        ImageLoader.INSTANCE.loadImg(getContext(), info.getAvatar(), avatarView, R.drawable.shape_broadcast_avatar);
        ImageLoader.INSTANCE.loadImg(getContext(), info.getIcon(), iconView, R.drawable.shape_broadcast_icon);
    }
}
