/*
 * Style calls only queue spans. The spans are laid over the text from start to the current end
 * when the next append or create flushes the queue, which is why a style call placed after an
 * append styles that piece.
 */
package com.library.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a TextView's text piece by piece: each style call applies to the piece appended last.
 */
public class SpanUtils {

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final List<Object> pendingSpans = new ArrayList<>();
    /**
     * The index in builder where the latest piece begins; pending spans cover the range from here
     * to the builder's end.
     */
    private int start;
    private boolean hasClick;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        // The queue is flushed before start moves, so queued spans still cover the previous piece.
        // For example, append("ab").setForegroundColor(red).append("cd") colors only positions 0
        // to 2.
        applyPending();
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        pendingSpans.add(new ForegroundColorSpan(color));
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan span) {
        pendingSpans.add(span);
        hasClick = true;
        return this;
    }

    /** Sets the built text on the TextView (links made tappable) and returns it. */
    public SpannableStringBuilder create() {
        applyPending();
        if (hasClick) {
            // Without LinkMovementMethod, a ClickableSpan is drawn but never receives taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(builder);
        return builder;
    }

    private void applyPending() {
        for (Object span : pendingSpans) {
            // EXCLUSIVE_EXCLUSIVE stops a span from growing over text inserted at its edges.
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        pendingSpans.clear();
    }
}
