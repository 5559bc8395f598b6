/*
 * Builds the user's own profile page. It binds the page layout and three included sections, and
 * points each row and badge at a route, web page, activity, dialog or share chooser. It redraws
 * the header, balance, VIP and level area whenever the presenter's user data changes.
 * initViewBinding must run before initView and initData, because every listener and refresh goes
 * through the nullable bindings and does nothing while they are null. refreshUserInfoUI also
 * caches the card count that the card row later hands to ChatCardActivity. onResume may show an
 * album tip whose cancel button finishes the hosting activity.
 */
package com.cb.bunchatmineui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.DataReportUtil
import com.cb.bunchatmineui.activity.AboutActivity
import com.cb.bunchatmineui.activity.CallLogsActivity
import com.cb.bunchatmineui.activity.ChatCardActivity
import com.cb.bunchatmineui.activity.LevelActivity
import com.cb.bunchatmineui.activity.SettingActivity
import com.cb.bunchatmineui.databinding.FragmentMineBinding
import com.cb.bunchatmineui.databinding.MineChargeLayoutBinding
import com.cb.bunchatmineui.databinding.MineFeaturesListLayoutBinding
import com.cb.bunchatmineui.databinding.MineUserInfoLayoutBinding
import com.cb.bunchatmineui.dialog.AccountDialog
import com.cb.mine.MinePresenter
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.cb.router.provider.UGCServiceProvider
import com.cb.router.service.ugc.AlbumTipBtnCallback
import com.library.common.BuildConstant
import com.library.common.customerServiceUrl
import com.library.common.securityCenter
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.library.common.glide.ImageLoader
import com.library.common.structure.BaseFragment2
import com.library.common.structure.IBaseView
import com.library.common.user.UserManager
import com.net.httpworker.entity.UserData

/**
 * Registers the fragment under "/mine/fragment" so ARouter can build it from that path.
 */
@Route(path = "/mine/fragment")
class MineFragment : BaseFragment2<MinePresenter, IBaseView>() {

    /**
     * Created on the first tap of the account row and kept afterwards, so later taps show the same
     * dialog instance again.
     */
    private var accountDialog: AccountDialog? = null
    private var viewBinding: FragmentMineBinding? = null
    /**
     * The three section bindings bind against the same root view as viewBinding, so they reach the
     * included layouts' views by id.
     */
    private var headerViewBind: MineUserInfoLayoutBinding? = null
    private var mineChargeLayoutBind: MineChargeLayoutBinding? = null
    private var mineFeaturesListLayoutBind: MineFeaturesListLayoutBinding? = null

    /**
     * Card count as text from the latest non-null UserData, e.g. "3" for card_num 3; it stays ""
     * until such data arrives.
     */
    private var cardNum: String = ""

    override fun getLayoutResId(): Int = R.layout.fragment_mine


    override fun initViewBinding(rootView: View?) {
        // A null rootView leaves every binding null, and all later view work here is skipped
        // through the ?. calls.
        viewBinding = rootView?.let { FragmentMineBinding.bind(it) }
        headerViewBind = viewBinding?.let { MineUserInfoLayoutBinding.bind(it.root) }
        mineChargeLayoutBind = viewBinding?.let { MineChargeLayoutBinding.bind(it.root) }
        mineFeaturesListLayoutBind = viewBinding?.let { MineFeaturesListLayoutBinding.bind(it.root) }

    }

    override fun initView(savedInstanceState: Bundle?) {

        // The whole header and the edit icon both open the same profile route.
        headerViewBind?.mineUserInfoLayout?.setOnClickListener {
            RouteHelper.startActivity("/ugc/profile/activity")
        }

        headerViewBind?.ivEditUser?.setOnClickListener {
            RouteHelper.startActivity("/ugc/profile/activity")
        }

        headerViewBind?.btnSocialLogin?.setOnClickListener {
            toSocialLogin()
        }

        // Every store entry logs its click event before navigating. llDiamondLayout and rlCoin
        // lead to the diamond store, and rlVip and llChargeTop lead to the VIP store.
        mineChargeLayoutBind?.llDiamondLayout?.setOnClickListener { //钻石商城
            DataReportUtil.onMineDiamondClick()
            toDiamondsPage()
        }

        // 设置点击事件
        mineChargeLayoutBind?.rlCoin?.setOnClickListener {
            //钻石商城
            DataReportUtil.onMineDiamondClick()
            toDiamondsPage()
        }

        mineChargeLayoutBind?.rlVip?.setOnClickListener {
            //vip商城
            DataReportUtil.onMineVipClick()
            toVipStorePage()
        }


        mineFeaturesListLayoutBind?.rlCustomerService?.setOnClickListener { // 客服
            RouteHelper.startWebActivity(
                customerServiceUrl(),
                true, true
            )
        }

        mineFeaturesListLayoutBind?.rlAbout?.setOnClickListener {
            startActivity(Intent(context, AboutActivity::class.java))
        }

        mineFeaturesListLayoutBind?.rlSetting?.setOnClickListener {
            startActivity(Intent(context, SettingActivity::class.java))
        }

        mineFeaturesListLayoutBind?.rlLanguage?.setOnClickListener {
            DataReportUtil.onMineLanguageClick()
            toLangSetPage()
        }

        mineFeaturesListLayoutBind?.rlCallLogs?.setOnClickListener {
            startActivity(Intent(context, CallLogsActivity::class.java))
        }

        mineFeaturesListLayoutBind?.rlAccountInfo?.setOnClickListener {
            // The dialog is only created while a context exists; with none, accountDialog stays
            // null and doShow is skipped.
            if (null == accountDialog) {
                accountDialog = context?.let { AccountDialog() }
            }
            accountDialog?.doShow(context)
        }

        mineFeaturesListLayoutBind?.rlShare?.setOnClickListener {
            shareToGp()
            Analytics.track("click_share_app")
        }

        mineFeaturesListLayoutBind?.rlSecurityCentre?.setOnClickListener {
            RouteHelper.startWebActivity(
                securityCenter(),
                true, true
            )
        }

        viewBinding?.llChargeTop?.setOnClickListener {
            DataReportUtil.onMineVipClick()
            toVipStorePage()
        }

        mineChargeLayoutBind?.rlCoin?.setOnClickListener {
            DataReportUtil.onMineDiamondClick()
            toDiamondsPage()
        }

        headerViewBind?.ivUserAvatar?.setOnClickListener {
            // Users with role 4 get no response from the avatar or the level badge; everyone else
            // opens LevelActivity and records click_user_level.
            if (UserManager.instance().role == 4) {
                return@setOnClickListener
            }
            startActivity(Intent(context, LevelActivity::class.java))
            Analytics.track("click_user_level")
        }

        headerViewBind?.tvLevel?.setOnClickListener {
            if (UserManager.instance().role == 4) {
                return@setOnClickListener
            }
            startActivity(Intent(context, LevelActivity::class.java))
            Analytics.track("click_user_level")
        }

        mineFeaturesListLayoutBind?.rlCard?.setOnClickListener {
            // Sends the cached cardNum string, which is "" if the row is tapped before any user
            // data has been shown.
            val intent = Intent(context, ChatCardActivity::class.java)
            intent.putExtra(
                "card_num", cardNum
            )
            startActivity(intent)
        }

    }


    override fun initData() {
        // The observer is tied to this fragment's lifecycle, so refreshUserInfoUI only receives
        // values while the fragment is started. Each value, null included, triggers a redraw. With
        // a null presenter nothing is observed.
        presenter?.userLiveData?.observe(this, Observer { userData: UserData? ->
            Log.i("UserModel", "observeForever:1")
            refreshUserInfoUI(userData)
        })
    }

    override fun createPresenter(): MinePresenter? {
        return initPresenter(MinePresenter::class.java)
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the album tip can appear again each time its conditions still
        // hold.
        showAlbumTips()
        Analytics.track("my_page")
        DataReportUtil.onPageShow("mine_page_show")
    }

    override fun onPause() {
        super.onPause()
        // Sends the value from the base class's getStayDuration as the only property of
        // left_my_page.
        Analytics.track("left_my_page", mutableMapOf("stay_duration" to getStayDuration()))
    }

    private fun toLangSetPage() {
        RouteHelper.startActivity("/langu/set/activity")
    }

    private fun toDiamondsPage() {
        // Both store routes set a "source" extra naming the entry: "coin_store" here and
        // "vip_store" for the VIP store.
        RouteHelper.buildPostcard("/store/diamonds/activity")
            .withString("source", "coin_store")
            .navigation()
    }

    private fun toVipStorePage() {
        RouteHelper.buildPostcard("/store/vip/activity")
            .withString("source", "vip_store")
            .navigation()
    }

    private fun toSocialLogin() {
        RouteHelper.buildPostcard("/login/activity").navigation()
    }


    private fun shareToGp() {
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        share.type = "text/plain"
        // APP_URL and shareLink are joined directly with no separator between them.
        share.putExtra(Intent.EXTRA_TEXT, BuildConstant.APP_URL + UserManager.instance().shareLink)
        val shareIntent = Intent.createChooser(share, "Share To")
        // If no app can take the chooser, startActivity throws; the exception is printed and the
        // tap does nothing. A null context also skips the launch.
        try {
            context?.startActivity(shareIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUserInfoUI(userData: UserData?) {
        Log.i("UserModel", "refreshUserInfoUI:1")

        // Login-entry visibility comes from UserManager alone, so it is applied even when userData
        // is null. Role 4 hides the login button, the edit icon, and the share and security rows,
        // and nothing in this method shows them again. Other roles hide the login button only when
        // loginType is 7.
        if (UserManager.instance().role == 4) {
            // role == 4 不显示登录/注册入口
            headerViewBind?.btnSocialLogin?.visibility = View.GONE
            headerViewBind?.ivEditUser?.visibility = View.GONE
            mineFeaturesListLayoutBind?.rlShare?.gone()
            mineFeaturesListLayoutBind?.rlSecurityCentre?.gone()
        } else {
            if (UserManager.instance().loginType == 7) {
                headerViewBind?.btnSocialLogin?.visibility = View.GONE
            } else {
                headerViewBind?.btnSocialLogin?.visibility = View.VISIBLE
            }
        }
        Log.i("UserModel", "refreshUserInfoUI:2")

        // Null data makes the header fall back to UserManager's cached name, uid and avatar and
        // returns early. The balance, VIP, level and card views keep their previous state.
        if (userData == null) {
            headerViewBind?.tvUserName?.text = UserManager.instance().name
            // A uid of 1024, for example, is shown as "ID:1024".
            headerViewBind?.tvUserId?.text = String.format("ID:%s", UserManager.instance().uid)
            ImageLoader.loadImgCenterCrop(
                context,
                UserManager.instance().avatar, headerViewBind?.ivUserAvatar
            )
            return
        }
        Log.i("UserModel", "refreshUserInfoUI:" + userData.diamonds)
        val userBean = userData.user
        headerViewBind?.tvUserName?.text = userBean?.nickname
        headerViewBind?.tvUserId?.text = String.format("ID:%s", userBean?.id)
        mineChargeLayoutBind?.tvCoins?.text = getString(R.string.mine_diamonds, userData.diamonds)
        mineFeaturesListLayoutBind?.tvCardNum?.text = userData.card_num.toString()

        cardNum = userData.card_num.toString()

        // A non-empty avatar_verify takes priority; a null or empty one falls back to avatar.
        val iconUrl = if (!TextUtils.isEmpty(userBean?.avatar_verify)) {
            userBean?.avatar_verify
        } else {
            userBean?.avatar
        }
        ImageLoader.loadImgCenterCrop(context, iconUrl, headerViewBind?.ivUserAvatar)

        // 会员状态：1 永久会员，2 限期会员，其他为非会员
        val userLevelsInfo = userData.user_levels_info ?: return
        // A null user_levels_info returns on the line above, so the VIP block, level badge, edit
        // icon and card row are left unchanged for that data.
        when (userBean?.vip_state) {
            1 -> {
                headerViewBind?.ivVipTag?.visible()
                mineChargeLayoutBind?.tvDiamondsVip?.setText(R.string.str_vip_life_uper)
                mineChargeLayoutBind?.tvDate?.setText(R.string.str_vip_life_uper_tips)
            }
            2 -> {
                headerViewBind?.ivVipTag?.visible()
                mineChargeLayoutBind?.tvDiamondsVip?.setText(R.string.str_vip_user_uper)
                val formatTips = getString(
                    R.string.str_vip_user_uper_tips
                )
                // The vip_expire_at value fills the placeholder in str_vip_user_uper_tips, so that
                // placeholder must accept its type.
                val timeShow = String.format(
                    formatTips,
                    userBean.vip_expire_at
                )
                mineChargeLayoutBind?.tvDate?.text = timeShow
            }
            else -> {
                headerViewBind?.ivVipTag?.gone()
                mineChargeLayoutBind?.tvDiamondsVip?.setText(R.string.str_become_vip_uper)
                mineChargeLayoutBind?.tvDate?.setText(R.string.str_become_vip_uper_tips)
                // This white avatar background can be overwritten by the level block below when
                // the level is not 0.
                headerViewBind?.ivAvatarBg?.setImageResource(R.color.white)
            }
        }

        // 等级 0 与其他等级使用不同的背景
        if (userLevelsInfo.user_levels == 0) {
            // Level 0 shows "Lv.0" with the ic_vip assets and a white avatar background.
            headerViewBind?.ivLevelBg1?.setImageResource(R.drawable.ic_vip_bg1)
            headerViewBind?.tvLevel?.text = "Lv." + userLevelsInfo.user_levels
            headerViewBind?.tvLevel?.setBackgroundResource(R.drawable.ic_vip_bg2)
            headerViewBind?.ivAvatarBg?.setImageResource(R.color.white)
        } else {
            // Any other level, e.g. 5 giving "Lv.5", uses the ic_all_vip assets and color_FFF277.
            // This replaces whatever background the VIP branch set.
            headerViewBind?.ivLevelBg1?.setImageResource(R.drawable.ic_all_vip_bg1)
            headerViewBind?.tvLevel?.text = "Lv." + userLevelsInfo.user_levels
            headerViewBind?.tvLevel?.setBackgroundResource(R.drawable.ic_all_vip_bg2)
            headerViewBind?.ivAvatarBg?.setImageResource(R.color.color_FFF277)
        }

        // Runs after the level block, so role 4 always ends with the badge hidden and a white
        // avatar background.
        if (UserManager.instance().role == 4) {
            headerViewBind?.ivLevelBg1?.gone()
            headerViewBind?.tvLevel?.gone()
            headerViewBind?.ivAvatarBg?.setImageResource(R.color.white)
        }


        // 判断是否是注册账号，显示可编辑头像和信息
        var isRegisteredAccount = false
        // Reads login_type from the fetched user, not the UserManager loginType used for the login
        // button. Because this runs after the role check, it sets the final state of the edit
        // icon, even for role 4.
        isRegisteredAccount = if (userBean?.login_type == 7) {
            true
        } else {
            false
        }

        if (isRegisteredAccount) {
            headerViewBind?.ivEditUser?.visible()
        } else {
            headerViewBind?.ivEditUser?.gone()
        }

        // The card row is shown only when the data's card flag is true.
        if (userData.isIs_card_flag) {
            mineFeaturesListLayoutBind?.rlCard?.visible()
        } else {
            mineFeaturesListLayoutBind?.rlCard?.gone()
        }
    }


    private fun showAlbumTips() {
        val openAlbum: Boolean = UserManager.instance().isOpenAlbumTip
        // The tip appears only when the album tip flag is false and the role is 4.
        if (!openAlbum && UserManager.instance().role == 4) {
            UGCServiceProvider.showAlbumTipDialog(requireContext(), object : AlbumTipBtnCallback {
                override fun onCancel(view: View) {
                    // Cancelling finishes the whole hosting activity, while confirming does
                    // nothing here.
                    requireActivity().finish()
                }

                override fun onConfirm(view: View) {
                }
            })
        }
    }
}
