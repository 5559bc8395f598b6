/*
 * Fills VIP banner pages from VipBannerDataBean items, using the banner_vip_menu layout through
 * ImageTitleHolder3. Each page gets a title, plus the current user's avatar when viewType is 2.
 * Each page also plays a Lottie animation. Binding position 1 shows the call layout and stores its
 * two avatar containers and root in fields. doCallAnimate later reads those fields to slide the
 * avatars in from opposite screen edges, so it does nothing until position 1 has been bound.
 */
package com.cb.bunchatstoreui.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import com.cb.bunchatstoreui.R
import com.library.common.glide.ImageLoader
import com.library.common.user.UserManager
import com.library.common.utils.UIUtils
import com.net.httpworker.entity.VipBannerDataBean
import com.youth.banner.adapter.BannerAdapter

class BannerItemAdapterPop(mDatas: List<VipBannerDataBean>?,
                           context: Context) :
    BannerAdapter<VipBannerDataBean, ImageTitleHolder3>(mDatas) {

    /**
     * Used for string resource lookup, image loading and the screen-width and dp conversions in
     * doCallAnimate.
     */
    val mContext: Context = context

    /**
     * These three views are set only when position 1 is bound, and a later bind of that position
     * replaces them. While they are null, doCallAnimate's postDelayed is skipped and no animation
     * starts.
     */
    var avatarV1: RelativeLayout? = null
    var avatarV2: RelativeLayout? = null
    var avatarRoot: RelativeLayout? = null

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageTitleHolder3 {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.banner_vip_menu, parent, false)
        return ImageTitleHolder3(view)
    }

    override fun onBindView(holder: ImageTitleHolder3?, data: VipBannerDataBean?, position: Int, size: Int) {
        val binding = holder?.viewBinding
        // titleRes and descRes are used as string resource ids.
        binding?.tvTitle?.text = data?.titleRes?.let { mContext.getString(it) }
        binding?.tvTitle?.visibility = View.VISIBLE
        binding?.tvIntroduction?.text = data?.descRes?.let { mContext.getString(it) }
        // The description text is set but kept hidden on every page.
        binding?.tvIntroduction?.visibility = View.GONE
        // Any viewType other than 2, including null data, hides the avatar views with INVISIBLE,
        // so they keep their layout space.
        if (data?.viewType == 2) {
            binding?.topPic?.visibility = View.GONE
            binding?.ivAvatar?.visibility = View.VISIBLE
            binding?.ivAvatarBg?.visibility = View.VISIBLE
            ImageLoader.loadImgCenterCrop(mContext, UserManager.instance().avatar, binding?.ivAvatar)
        } else {
            binding?.topPic?.visibility = View.GONE
            binding?.ivAvatar?.visibility = View.INVISIBLE
            binding?.ivAvatarBg?.visibility = View.INVISIBLE
        }

        // Positions outside 0 to 4 leave both containers' visibility as the recycled view last had
        // them.
        when (position) {
            1 -> {
                avatarV1 = binding?.llAvatar1
                avatarV2 = binding?.llAvatar2
                avatarRoot = binding?.llCall
                binding?.llAvatar?.visibility = View.GONE
                binding?.llCall?.visibility = View.VISIBLE
                ImageLoader.loadImgCenterCrop(
                    mContext,
                    UserManager.instance().avatar, binding?.ivAvatar2Right
                )
                // lottieAsset is passed as the animation name; a null value throws
                // IllegalStateException.
                binding?.icCallLottie?.setAnimation(checkNotNull(data?.lottieAsset))
                binding?.icCallLottie?.playAnimation()
            }

            // These pages share the call page's rule: a null lottieAsset throws.
            0, 2, 3, 4 -> {
                binding?.llAvatar?.visibility = View.VISIBLE
                binding?.llCall?.visibility = View.GONE
                binding?.icTopLottie?.setAnimation(checkNotNull(data?.lottieAsset))
                binding?.icTopLottie?.playAnimation()
            }

            else -> {
            }
        }
    }


    /**
     * This only acts when passed 2, and it animates the views stored from position 1.
     */
    fun doCallAnimate(position: Int) {
        if (position == 2) {
            val screenWidth = UIUtils.getScreenWidth(mContext).toFloat()
            // Each animator has three keyframes. At density 3 on a 1080 px screen, avatarV2 moves
            // -1080 → 135 → 0, overshooting right before settling, and avatarV1 mirrors it as 1080
            // → -135 → 0.
            val avatar2Animator =
                ObjectAnimator.ofFloat(
                    avatarV2, "translationX", -screenWidth,
                    UIUtils.dip2px(mContext, 45f).toFloat(), 0f
                )
            val avatar1Animator =
                ObjectAnimator.ofFloat(
                    avatarV1,
                    "translationX",
                    screenWidth,
                    -UIUtils.dip2px(mContext, 45f).toFloat(),
                    0f
                )
            avatar2Animator.duration = 800
            avatar1Animator.duration = 800

            // A factor of 3 makes the slide fast at first and slow near the end.
            avatar2Animator.interpolator = DecelerateInterpolator(3f)
            avatar1Animator.interpolator = DecelerateInterpolator(3f)
            // 设置起始位置
            avatarV2?.translationX = -screenWidth
            avatarV1?.translationX = screenWidth
            // 启动动画
            avatarRoot?.postDelayed({
                avatar2Animator.start()
                avatar1Animator.start()
            }, 350)
        }
    }


}
