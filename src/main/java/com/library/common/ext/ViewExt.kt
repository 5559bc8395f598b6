/*
 * Small helpers for View and RecyclerView: show or hide a view, set up a list in one chained call,
 * and throttle taps.
 */
package com.library.common.ext

import android.view.View
import android.os.SystemClock
import androidx.recyclerview.widget.RecyclerView

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Sets the layout manager and adapter; isScroll false hands scrolling to the parent. */
fun RecyclerView.init(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    isScroll: Boolean
): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    isNestedScrollingEnabled = isScroll
    return this
}

/** A click listener that ignores taps coming within ms of the last one it let through. */
fun View.setThrottleListener(ms: Long, action: () -> Unit) {
    // Each call to setThrottleListener gets its own lastTime, which the listener captures; 0 means
    // no tap has passed yet. With ms 500, taps at 1000, 1300 and 1600 run, are skipped, and run.
    var lastTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastTime == 0L || now - lastTime >= ms) {
            lastTime = now
            action()
        }
    }
}
