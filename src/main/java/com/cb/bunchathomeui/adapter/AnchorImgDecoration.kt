/*
 * Adds a left gap to every item except the first, so spacing falls only between items.
 */
package com.cb.bunchathomeui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts spacePx between the items of a horizontal list.
 */
class AnchorImgDecoration(private val spacePx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 and a view that no longer has an adapter position (-1) get no offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = spacePx
        }
    }
}
