package com.net.httpworker.entity

/**
 * One page of the VIP benefits banner: title and text (string resource ids), the Lottie asset it
 * plays and its viewType (2 shows the user's avatar).
 */
class VipBannerDataBean(var intTitle: Int?, var mTag: Int?, var imageUrl: String?, var viewType: Int) {
    companion object {
        /** The benefit pages of the VIP store. */
        @JvmStatic
        val testBunchatVipData: List<VipBannerDataBean>
            get() = benefitPages()

        /** The benefit pages of the VIP popup. */
        @JvmStatic
        fun getTestBunchatVipPopData(): List<VipBannerDataBean> = benefitPages()

        private fun benefitPages(): List<VipBannerDataBean> = (1..5).map {
            VipBannerDataBean(stringId("vip_banner_title_$it"), stringId("vip_banner_desc_$it"),
                "vip_banner_$it.json", if (it == 1) 2 else 1)
        }

        // The texts are the store's strings; an id the resources don't hold yet stays null.
        private fun stringId(name: String): Int? = try {
            Class.forName("com.cb.bunchathomeui.R\$string").getField(name).getInt(null)
        } catch (e: ReflectiveOperationException) {
            null
        }
    }
}
