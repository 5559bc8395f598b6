/*
 * Describes one VIP benefit page and builds the fixed set of five pages for the store and the
 * popup.
 */
package com.net.httpworker.entity

import com.cb.bunchathomeui.R

/**
 * One page of the VIP benefits banner: title and text (string resource ids), the Lottie asset it
 * plays and its viewType (2 shows the user's avatar).
 */
class VipBannerDataBean(var titleRes: Int?, var descRes: Int?, var lottieAsset: String?, var viewType: Int) {
    companion object {
        /** The benefit pages of the VIP store. */
        @JvmStatic
        val vipStorePages: List<VipBannerDataBean>
            get() = benefitPages()

        /** The benefit pages of the VIP popup. */
        @JvmStatic
        fun getVipPopupPages(): List<VipBannerDataBean> = benefitPages()

        /**
         * Store and popup share this list, so changing a page here changes both; only the first
         * page uses viewType 2.
         */
        private fun benefitPages(): List<VipBannerDataBean> = listOf(
            VipBannerDataBean(R.string.vip_banner_title_1, R.string.vip_banner_desc_1, "vip_banner_1.json", 2),
            VipBannerDataBean(R.string.vip_banner_title_2, R.string.vip_banner_desc_2, "vip_banner_2.json", 1),
            VipBannerDataBean(R.string.vip_banner_title_3, R.string.vip_banner_desc_3, "vip_banner_3.json", 1),
            VipBannerDataBean(R.string.vip_banner_title_4, R.string.vip_banner_desc_4, "vip_banner_4.json", 1),
            VipBannerDataBean(R.string.vip_banner_title_5, R.string.vip_banner_desc_5, "vip_banner_5.json", 1)
        )
    }
}
