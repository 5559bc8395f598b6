/*
 * Holds one banner_vip_menu view and binds its generated view references once, at construction.
 */
package com.cb.bunchatstoreui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cb.bunchatstoreui.databinding.BannerVipMenuBinding

class ImageTitleHolder2(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding = BannerVipMenuBinding.bind(view)
}
