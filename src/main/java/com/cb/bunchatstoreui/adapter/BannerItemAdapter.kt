/*
 * Binds VIP banner pages for a banner carousel, and on each page chooses between an avatar row and
 * a call row and plays a Lottie animation. onBindView picks each page's layout by its position,
 * from 0 to 4, and stores that page's views in adapter fields. doCallAnimate and
 * doCallFirstAnimate later animate those stored views, so they only affect a page after it has
 * been bound. Until then the fields are null and the safe calls on them do nothing. animTag
 * records whether the first page's replacement animation is still running.
 */
package com.cb.bunchatstoreui.adapter

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.cb.bunchatstoreui.R
import com.library.common.glide.ImageLoader
import com.library.common.user.UserManager
import com.library.common.utils.UIUtils
import com.net.httpworker.entity.VipBannerDataBean
import com.youth.banner.adapter.BannerAdapter

/**
 * Takes the page list and a Context, which is used to resolve string resources and to load images.
 */
class BannerItemAdapter(mDatas: List<VipBannerDataBean>?, context: Context,) : BannerAdapter<VipBannerDataBean, ImageTitleHolder2>(mDatas) {

    val mContext =context
    /**
     * Set only when position 1 is bound, and read by doCallAnimate to slide the two avatars and to
     * post the delayed start.
     */
    var avatarV1: RelativeLayout? = null
    var avatarV2: RelativeLayout? = null
    var avatarRoot: RelativeLayout? = null

    /**
     * Each field holds the Lottie view bound at the position in its name, and a later bind of that
     * position overwrites it.
     */
    var icTopLottie0: LottieAnimationView? = null
    var icTopLottie2: LottieAnimationView? = null
    var icCallLottie1: LottieAnimationView? = null
    var icTopLottie3: LottieAnimationView? = null
    var icTopLottie4: LottieAnimationView? = null
    /**
     * Turned on by doCallFirstAnimate after playback starts, and turned off only when that
     * animation ends, not when it is cancelled.
     */
    var animTag =false

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageTitleHolder2 {
        return ImageTitleHolder2(
            LayoutInflater.from(parent.context).inflate(R.layout.banner_vip_menu, parent, false))
    }

    override fun onBindView(
        holder: ImageTitleHolder2?,
        data: VipBannerDataBean?,
        position: Int,
        size: Int
    ) {
        // titleRes and descRes are string resource ids. If either is null, setText(null) leaves the
        // view empty.
        holder?.viewBinding?.tvTitle?.setText(data?.titleRes?.let { mContext.getString(it) })
        holder?.viewBinding?.tvIntroduction?.setText(data?.descRes?.let { mContext.getString(it) })
        // Positions above 4 match no branch, so those pages only get the title, the introduction
        // and the viewType avatar handling below.
        when (position) {
            0 -> {
                holder?.viewBinding?.llAvatar?.visibility = View.VISIBLE
                holder?.viewBinding?.llCall?.visibility = View.GONE
                holder?.viewBinding?.icTopLottie?.visibility = View.INVISIBLE
                icTopLottie0 = holder?.viewBinding?.icTopLottie
                // For positions 0 to 4, data and lottieAsset must be non-null, or the !! throws.
                holder?.viewBinding?.icTopLottie?.setAnimation(data?.lottieAsset!!)
                holder?.viewBinding?.icTopLottie?.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                })
                holder?.viewBinding?.icTopLottie?.visibility = View.VISIBLE
                holder?.viewBinding?.icTopLottie?.playAnimation()
            }
            // This is the only page that hides the avatar row and shows the call row, with the
            // current user's avatar loaded into the right-hand image.
            1->{
                holder?.viewBinding?.icTopLottie?.visibility = View.VISIBLE
                icCallLottie1 = holder?.viewBinding?.icCallLottie
                avatarV1 = holder?.viewBinding?.llAvatar1
                avatarV2 = holder?.viewBinding?.llAvatar2
                avatarRoot= holder?.viewBinding?.llCall
                holder?.viewBinding?.llAvatar?.visibility = View.GONE
                holder?.viewBinding?.llCall?.visibility = View.VISIBLE

                ImageLoader.loadImgCenterCrop(
                    mContext,
                    UserManager.instance().avatar, holder?.viewBinding?.ivAvatar2Right)
                holder?.viewBinding?.icCallLottie?.setAnimation(data?.lottieAsset!!)
                holder?.viewBinding?.icCallLottie?.playAnimation()
            }
            2->{
                holder?.viewBinding?.icTopLottie?.visibility= View.VISIBLE
                icTopLottie2 = holder?.viewBinding?.icTopLottie
                holder?.viewBinding?.llAvatar?.visibility =View.VISIBLE
                holder?.viewBinding?.llCall?.visibility =View.GONE
                holder?.viewBinding?.icTopLottie?.setAnimation(data?.lottieAsset!!)
                holder?.viewBinding?.icTopLottie?.playAnimation()
            }
            3->{
                holder?.viewBinding?.icTopLottie?.visibility= View.VISIBLE
                icTopLottie3 = holder?.viewBinding?.icTopLottie
                holder?.viewBinding?.llAvatar?.visibility =View.VISIBLE
                holder?.viewBinding?.llCall?.visibility =View.GONE
                holder?.viewBinding?.icTopLottie?.setAnimation(data?.lottieAsset!!)
                holder?.viewBinding?.icTopLottie?.playAnimation()

            }
            4->{
                holder?.viewBinding?.icTopLottie?.visibility= View.VISIBLE
                icTopLottie4 = holder?.viewBinding?.icTopLottie
                holder?.viewBinding?.llAvatar?.visibility =View.VISIBLE
                holder?.viewBinding?.llCall?.visibility =View.GONE
                holder?.viewBinding?.icTopLottie?.setAnimation(data?.lottieAsset!!)
                holder?.viewBinding?.icTopLottie?.playAnimation()
            }
        }

        // The avatar block depends on data.viewType, not on position. Type 2 shows the user's
        // avatar over its background, while INVISIBLE in other cases keeps their layout space
        // reserved. topPic is hidden in both branches.
        if (data?.viewType == 2) {
            holder?.viewBinding?.topPic?.visibility = View.GONE
            holder?.viewBinding?.ivAvatar?.visibility = View.VISIBLE
            holder?.viewBinding?.ivAvatarBg?.visibility = View.VISIBLE
            ImageLoader.loadImgCenterCrop(
                mContext,
                UserManager.instance().avatar, holder?.viewBinding?.ivAvatar
            )

        } else {
            holder?.viewBinding?.topPic?.visibility = View.GONE
            holder?.viewBinding?.ivAvatar?.visibility = View.INVISIBLE
            holder?.viewBinding?.ivAvatarBg?.visibility = View.INVISIBLE
        }
    }


    /**
     * 执行第二个图片动画
     */
    fun doCallAnimate(position :Int){
        when(position){
            1->{
                // Each avatar overshoots and settles. For example, with a 1080 px wide screen and
                // 45 dp equal to 135 px, avatarV2 moves from -1080 to 135 and then to 0, while
                // avatarV1 moves from 1080 to -135 and then to 0.
                val screenWidth =  UIUtils.getScreenWidth(mContext).toFloat()
                val avatar2Animator = ObjectAnimator.ofFloat(
                    avatarV2, "translationX",
                    -screenWidth,
                    UIUtils.dip2px(mContext, 45f).toFloat(),
                    0f
                )
                val avatar1Animator =ObjectAnimator.ofFloat(
                    avatarV1, "translationX",
                     screenWidth,
                    -UIUtils.dip2px(mContext, 45f).toFloat(),
                    0f
                )
                // Both avatars move for 800 ms, and a factor of 3 makes the deceleration much
                // stronger than the default, so most of the travel happens early.
                avatar2Animator.duration = 800
                avatar1Animator.duration = 800
                avatar2Animator.interpolator =DecelerateInterpolator(3f)
                avatar1Animator.interpolator =DecelerateInterpolator(3f)
                // Setting the start offsets right away keeps both avatars off screen during the
                // 350 ms wait, instead of showing them at rest and then making them jump away.
                avatarV2?.translationX= -screenWidth
                avatarV1?.translationX= screenWidth
                // The delay is posted on the call row's root view, so nothing starts if position 1
                // was never bound.
                avatarRoot?.postDelayed({
                    avatar2Animator.start()
                    avatar1Animator.start()
                },350)
            }
            else->{}

        }
    }

    /**
     * 执行第一个图片动画
     */
    fun doCallFirstAnimate(position :Int){
        when(position){
            0->{
                // The listener clears animTag when playback ends, and a new listener is added on
                // each call.
                icTopLottie0?.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {
                    }
                    override fun onAnimationEnd(animation: Animator) {
                        animTag=false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                })
                // Swaps out the asset that onBindView set from data.lottieAsset for this fixed
                // asset name before playing it.
                icTopLottie0?.setAnimation("store_VIP.json")
                icTopLottie0?.visibility=View.VISIBLE
                icTopLottie0?.playAnimation()
                animTag =true
            }
        }
    }


}
