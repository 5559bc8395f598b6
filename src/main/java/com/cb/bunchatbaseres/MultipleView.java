/*
 * Inflates layout_multiple_view into this vertical, centered LinearLayout and keeps its image,
 * notice and retry views. The setters change the picture and text for each state, and the retry
 * button forwards clicks to the listener given through setListener.
 */
package com.cb.bunchatbaseres;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * The empty / error state of a list: an image, a notice and a retry button that calls the
 * listener.
 */
public class MultipleView extends LinearLayout {

    public interface OnRetryListener {
        void onRetry();
    }

    private final ImageView imageView;
    private final TextView noticeView;
    private final View retryButton;
    private OnRetryListener listener;

    public MultipleView(Context context) {
        this(context, null);
    }

    public MultipleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // attachToRoot true adds the layout's views as children of this view, so the lookups below
        // find them.
        LayoutInflater.from(context).inflate(R.layout.layout_multiple_view, this, true);
        imageView = findViewById(R.id.multiple_view_image);
        noticeView = findViewById(R.id.multiple_view_notice);
        retryButton = findViewById(R.id.multiple_view_retry);
        // The listener is read at click time, so setListener can be called later; with no listener
        // set, a click does nothing.
        retryButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRetry();
            }
        });
    }

    public void setListener(OnRetryListener listener) {
        this.listener = listener;
    }

    public void setNoticeText(@StringRes int resId) {
        noticeView.setText(resId);
    }

    public void setImageViewResource(@DrawableRes int resId) {
        imageView.setImageResource(resId);
    }

    /** true hides the retry button, false shows it. */
    public void hideRetryButton(boolean hide) {
        // GONE also frees the button's space, so the image and notice re-center.
        retryButton.setVisibility(hide ? GONE : VISIBLE);
    }
}
