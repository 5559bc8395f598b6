/*
 * Cycles a list of broadcasts through one row. showBroadcast resets the state and shows the first
 * entry. showItem fills the row, reports the entry to onItem and posts the next switch, and
 * showNext advances or stops. One Runnable, next, drives every switch, so removing its callbacks
 * cancels any pending one. Detaching from the window stops the cycle and attaching restarts it.
 */
package com.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.cb.bunchatbaseres.R
import com.library.common.glide.ImageLoader
import com.net.httpworker.entity.BroadcastInfo

/**
 * A one-line bar that shows broadcasts one after another (avatar, "nickname content", icon),
 * switching every few seconds. A tap remembers the broadcast on show as [lastTapped].
 */
class BroadcastView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val avatarView: ImageView
    private val textView: TextView
    private val iconView: ImageView

    private var items: List<BroadcastInfo> = emptyList()
    private var index = 0
    private var loop = false
    private var onItem: ((Int, BroadcastInfo) -> Unit)? = null
    private val next = Runnable { showNext() }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.shape_broadcast_bg)
        // 6 dp on each side, doubled at the end: density 2 gives 12px, and 24px on the right.
        val padding = (6 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding * 2, padding)
        LayoutInflater.from(context).inflate(R.layout.layout_broadcast_view, this, true)
        avatarView = findViewById(R.id.broadcast_avatar)!!
        textView = findViewById(R.id.broadcast_text)!!
        iconView = findViewById(R.id.broadcast_icon)!!
    }

    /**
     * Shows the list from its first entry; loop starts over after the last one, otherwise the last
     * one stays. onItem gets each entry with its position as it comes on show.
     */
    fun showBroadcast(loop: Boolean, @ColorRes color: Int, list: List<BroadcastInfo>?, onItem: (Int, BroadcastInfo) -> Unit) {
        removeCallbacks(next)
        // A copy, so later changes to the caller's list can't leave index past its end. A null
        // list becomes empty and shows nothing.
        this.items = list?.toList() ?: emptyList()
        this.loop = loop
        this.onItem = onItem
        textView.setTextColor(ContextCompat.getColor(context, color))
        index = 0
        if (items.isNotEmpty()) {
            showItem()
        }
    }

    private fun showItem() {
        val info = items[index]
        // Null parts are dropped, so a nickname "n" with no content reads "n" with no trailing
        // space.
        textView.text = listOfNotNull(info.nickname, info.content).joinToString(" ")
        ImageLoader.loadImg(context, info.avatar, avatarView, R.drawable.shape_broadcast_avatar)
        ImageLoader.loadImg(context, info.icon, iconView, R.drawable.shape_broadcast_icon)
        onItem?.invoke(index, info)
        scheduleNext()
    }

    private fun showNext() {
        if (index + 1 < items.size) {
            index++
        } else if (loop) {
            index = 0
        } else {
            return
        }
        showItem()
    }

    private fun scheduleNext() {
        // Posts only when there is somewhere to go. With 3 entries and no loop, it posts after
        // entries 0 and 1 and stops at 2. A single entry never posts, even with loop.
        if (items.size > 1 && (loop || index + 1 < items.size)) {
            postDelayed(next, SWITCH_MS)
        }
    }

    override fun performClick(): Boolean {
        // getOrNull gives null before any list is shown.
        lastTapped = items.getOrNull(index)
        return super.performClick()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(next)
        // Resumes the timer from the current entry without showing it again or calling onItem. The
        // removeCallbacks above keeps a re-attach from queuing a second switch.
        if (items.isNotEmpty()) {
            scheduleNext()
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val SWITCH_MS = 3000L

        /** The broadcast on show when a BroadcastView was last tapped. */
        @JvmStatic
        var lastTapped: BroadcastInfo? = null
            private set
    }
}
