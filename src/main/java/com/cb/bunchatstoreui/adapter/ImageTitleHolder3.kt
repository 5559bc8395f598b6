/*
 * Holds one banner_vip_menu view for BannerItemAdapterPop and binds its view references once, at
 * construction.
 */
package com.cb.bunchatstoreui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cb.bunchatstoreui.databinding.BannerVipMenuBinding

class ImageTitleHolder3(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding = BannerVipMenuBinding.bind(view)
}
