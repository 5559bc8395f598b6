/*
 * Shows the profile page of the anchor whose id arrives in anchorId. initView wires the layouts,
 * adapters and click handlers, and initData asks AnchorHomePresenter for the profile and the
 * comments. LiveData observers in createObserver then push each result into refreshAnchorUI,
 * refreshLikeImageAndCount and refreshCommentData. The scroll content and bottom bar stay
 * INVISIBLE until a usable AnchorData arrives. Leaving the page by the back icon or the back key
 * goes through showAd when the presenter says an interstitial is due. Lifecycle methods pause,
 * resume and release both header video players and send analytics events, and an EventBus
 * subscriber closes the page on a matching block event.
 */
package com.cb.bunchathomeui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.base.BaseActivity
import com.cb.base.DataReportUtil
import com.cb.bunchathomeui.R
import com.cb.bunchathomeui.adapter.AnchorImgAdapter
import com.cb.bunchathomeui.adapter.AnchorImgDecoration
import com.cb.bunchathomeui.adapter.AnchorImgHelper
import com.cb.bunchathomeui.adapter.CommentContentAdapter
import com.cb.bunchathomeui.adapter.CommentListAdapter
import com.cb.bunchathomeui.databinding.ActivityAnchorInfoBinding
import com.cb.bunchathomeui.databinding.AnchorCommentLayoutBinding
import com.cb.bunchathomeui.databinding.AnchorHeaderLayoutBinding
import com.cb.bunchathomeui.databinding.AnchorInfoLayoutBinding
import com.cb.home.AnchorHomePresenter
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.UGCServiceProvider
import com.cb.router.service.ugc.AlbumTipBtnCallback
import com.cb.tools.AgeUtil
import com.event.bus.ZEvent
import com.gyf.immersionbar.ImmersionBar
import com.library.common.App
import com.library.common.base.ActivityLifecycleCallback
import com.library.common.base.BaseRVAdapter
import com.library.common.ext.gone
import com.library.common.ext.init
import com.library.common.ext.visible
import com.library.common.glide.ImageLoader
import com.library.common.structure.IBaseView
import com.library.common.user.UserManager
import com.library.common.utils.UIUtils
import com.library.common.view.CommonToast
import com.net.httpworker.entity.AlbumBean
import com.net.httpworker.entity.AlbumVideoBean
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.AnchorCommentEntity
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.LabelParent
import com.net.httpworker.entity.LabelSub
import com.net.httpworker.entity.payEventValue
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Random

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmField

@Route(path = "/home/anchor/activity")
class AnchorHomeActivity : BaseActivity<AnchorHomePresenter, IBaseView>(), View.OnClickListener {
    private var viewBinding: ActivityAnchorInfoBinding? = null
    /**
     * Created on first use, and the same adapter instances are reused by initCommentLayout,
     * expandOrFold and refreshCommentData.
     */
    private val commentContentAdapter by lazy { CommentContentAdapter() }
    private val commentListAdapter by lazy { CommentListAdapter() }
    private lateinit var anchorImgAdapter: AnchorImgAdapter
    private lateinit var anchorImgHelper: AnchorImgHelper
    /**
     * Set only when the AnchorData carries a non-null anchor, and passed to ImgPreviewActivity
     * under "anchor" when an album item is clicked.
     */
    private var mAnchor: AnchorData? = null
    private var mAnchorName: String? = ""
    /**
     * Holds the label-building subscription from refreshAnchorUI; each refresh replaces it, and
     * onDestroy disposes whichever one is current.
     */
    private var disposable: Disposable? = null
    private var isVoice = true
    private var count = 0
    /**
     * Lazy, so the dp-to-pixel conversion runs on the first genTextView call after the activity is
     * set up, not while the object is being constructed; hor is used as horizontal padding and end
     * margin, ver as vertical padding and top margin.
     */
    private val hor by lazy {
        UIUtils.dip2px(this, 10f)
    }
    private val ver by lazy {
        UIUtils.dip2px(this, 6f)
    }

    /**
     * Label text color, parsed once and shared by every label view.
     */
    private val color by lazy {
        Color.parseColor("#8033E5")
    }

    @JvmField
    @Autowired
    var anchorId: Int = 0
    @JvmField
    @Autowired
    var isFromChatting: Boolean = false
    @JvmField
    @Autowired
    var source: String? = null

    /**
     * These three bindings are all bound against the same root view in initViewBinding, so each
     * one finds its views inside the activity layout.
     */
    private var headerBinding: AnchorHeaderLayoutBinding? = null
    private var infoBinding: AnchorInfoLayoutBinding? = null
    private var commentBinding: AnchorCommentLayoutBinding? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_anchor_info
    }

    override fun initViewBinding(view: View?) {
        // If view is null, every binding stays null and all later ?. calls on them do nothing.
        viewBinding = view?.let { ActivityAnchorInfoBinding.bind(it) }
        headerBinding = viewBinding?.root?.let { AnchorHeaderLayoutBinding.bind(it) }
        infoBinding = viewBinding?.root?.let { AnchorInfoLayoutBinding.bind(it) }
        commentBinding = viewBinding?.root?.let { AnchorCommentLayoutBinding.bind(it) }
    }

    override fun createPresenter(): AnchorHomePresenter? {
        return initPresenter(AnchorHomePresenter::class.java)
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
        // Runs before anchorId and source are first read below, in the page-show report and the
        // own-uid check.
        RouteHelper.inject(this)

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init()
        // Sets the player manager for GSYVideoPlayer globally, before the header players are
        // resumed in onResume.
        PlayerFactory.setPlayManager(IjkPlayerManager::class.java)

        DataReportUtil.onPageShow("personalhomepage_show", source)

        // Both stay hidden until refreshAnchorUI receives non-null data, so no empty profile is
        // shown while loading.
        viewBinding?.nestedScrollView?.visibility = View.INVISIBLE
        viewBinding?.anchorBottomLayout?.visibility = View.INVISIBLE

        // Turns off nested scrolling for the label view, so it does not join the outer scroll
        // view's nested scrolling.
        infoBinding?.labelFlowView?.isNestedScrollingEnabled = false
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        infoBinding?.rcAnchorImg?.layoutManager = manager
        infoBinding?.rcAnchorImg?.addItemDecoration(AnchorImgDecoration(UIUtils.dip2px(this, 6f)))
        anchorImgAdapter = AnchorImgAdapter(this)
        infoBinding?.rcAnchorImg?.adapter = anchorImgAdapter
        // The helper receives the main header player, or null if the header binding is missing.
        anchorImgHelper = AnchorImgHelper(headerBinding?.videoPlayerMain)

        // The comparison is done as strings: for example, anchorId 1024 matches a uid of "1024"
        // and hides the message button.
        if (anchorId.toString() == UserManager.instance().getUid()) {
            viewBinding?.btnStartMessage?.visibility = View.INVISIBLE
        }
        // If the presenter is null, tapping back does nothing; otherwise it follows the same
        // ad-or-finish rule as onBackPressed.
        viewBinding?.ivBack?.setOnClickListener {
            presenter?.let {
                if (it.isShowAd()) {
                    showAd()
                } else {
                    finish()
                }
            }
        }
        viewBinding?.ivReport?.setOnClickListener {
            UGCServiceProvider.showPreReportDia(this, 1, anchorId.toString())
        }

        anchorImgAdapter?.setOnItemClickListener(object : BaseRVAdapter.OnItemClickListener<AlbumVideoBean?> {
            override fun onItemClick(pos: Int, albumBean: AlbumVideoBean?) {
                // Reports the album click before opening the preview.
                doReportImgVideoed()
                val intent = Intent(App.getContext(), ImgPreviewActivity::class.java)
                // Passes the adapter's whole list, the current AnchorData and the clicked
                // position, so the preview can open at that item.
                intent.putParcelableArrayListExtra("album", anchorImgAdapter.getList() as java.util.ArrayList<out Parcelable?>?)
                intent.putExtra("anchor", mAnchor)
                intent.putExtra("index", pos)
                startActivity(intent)
            }
        })
        viewBinding?.btnStartMessage?.setOnClickListener {
            goChatActivity()
        }
        viewBinding?.lottieViewCall?.setOnClickListener {
            goVideoActivity()
        }
        headerBinding?.ivVideoCall?.setOnClickListener {
            goVideoActivity()
        }
        viewBinding?.ivLike?.setOnClickListener {
            presenter?.like(anchorId)
        }
        initCommentLayout()
    }


    private fun initCommentLayout() {
        // For role 4 the comment card is hidden, but the lists below are still set up.
        if (UserManager.instance().getRole() == 4) {
            commentBinding?.commentCardView?.gone()
        } else {
            commentBinding?.commentCardView?.visible()
        }
        commentBinding?.apply {
            // Rating breakdown in a two-column grid, and the comment list in a vertical list.
            rvContent.init(
                    GridLayoutManager(this@AnchorHomeActivity, 2),
                    commentContentAdapter,
                    false
            )
            rvCommentList.init(
                    LinearLayoutManager(this@AnchorHomeActivity, RecyclerView.VERTICAL, false),
                    commentListAdapter,
                    false
            )
            // Both views are routed to onClick, which toggles folding for either of them.
            ivTopUnfold.setOnClickListener(this@AnchorHomeActivity)
            llAllComments.setOnClickListener(this@AnchorHomeActivity)
        }
    }


    override fun onClick(v: View?) {
        // Switches on a Boolean, so any other view id falls into the empty else branch.
        return when (v?.id == R.id.ivTopUnfold || v?.id == R.id.llAllComments) {
            true -> expandOrFold()
            else -> {
            }
        }
    }

    private fun expandOrFold() {
        // Flips presenter.fold, then refolds the adapter's full list with the new value; the fold
        // observer then updates the icons and text. The !! requires fold to already hold a value.
        presenter?.fold?.value = !(presenter?.fold?.value!!)
        commentListAdapter.foldOrExpand(commentListAdapter.getFullDataList(), presenter?.fold?.value!!)
    }

    override fun initData() {
        // The requests go out before the observers are registered. LiveData still delivers the
        // latest value to an observer once it becomes active, so no result is lost.
        presenter?.getUserProfile(anchorId)
        presenter?.getAnchorComments(anchorId)
        createObserver()
    }

    private fun createObserver() {
        presenter?.apply {
            // Null data is ignored inside refreshAnchorUI.
            anchorData.observe(this@AnchorHomeActivity, {
                refreshAnchorUI(it)
            })

            likeData.observe(this@AnchorHomeActivity, {
                // Each like result posts event 9017 carrying anchorId, whether checkLike is 1, and
                // the like count (0 when absent), and then updates the like icon and count.
                count++
                EventBus.getDefault().post(ZEvent(9017, anchorId, it != null && it.checkLike == 1, it?.profile?.like ?: 0))
                refreshLikeImageAndCount(it)
            })

            anchorCommentData.observe(this@AnchorHomeActivity, {
                it?.let { refreshCommentData(it) }
            })

            fold.observe(this@AnchorHomeActivity, {
                commentBinding?.apply {
                    // A fold value of true shows the unfold icon and the all-comments text; false
                    // shows the fold icon and the fold-up text.
                    ivFoldIcon.setImageResource(if (it) R.drawable.ic_home_unfold else R.drawable.ic_home_fold)
                    ivTopUnfold.setImageResource(if (it) R.drawable.ic_home_unfold else R.drawable.ic_home_fold)
                    tvFoldDesc.text = getString(if (it) R.string.str_all_comments else R.string.str_fold_up)
                }
            })

            isLikedLiveData.observe(this@AnchorHomeActivity, {
                // A toast appears only when the value is exactly 1.
                if (it == 1) CommonToast.makeText().showCenter(getString(R.string.str_like_her))
            })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshCommentData(comments: AnchorCommentEntity) {
        commentBinding?.apply {
            // mark_score fills the formatted text and, converted to float, the rating bar;
            // mark_count feeds the grid and mark_list the comment list.
            tvRatingScore.text = String.format(getString(R.string.str_score), comments.mark_score)
            ratingBar.rating = comments.mark_score.toFloat()
            tvRatingCount.text = String.format(getString(R.string.str_rating_count), comments.list_total)
            commentContentAdapter.setNewData(comments.mark_count)
            commentListAdapter.foldOrExpand(comments.mark_list)
        }
    }

    override fun onResume() {
        super.onResume()
        // The album tip check runs on every resume, not only the first one.
        showAlbumTips()
        headerBinding?.videoPlayer?.onVideoResume()
        headerBinding?.videoPlayerMain?.onVideoResume()
        // LinkedHashMap keeps the parameters in insertion order for the tracked event.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["anchor_id"] = anchorId.toString()
        Analytics.track("anchor_profile_page", params)
    }

    override fun onPause() {
        super.onPause()
        headerBinding?.videoPlayer?.onVideoPause()
        headerBinding?.videoPlayerMain?.onVideoPause()
        val params: MutableMap<String, Any> = LinkedHashMap()
        // stayDuration comes from the base class; it is sent together with anchor_id when the page
        // loses focus.
        params["stay_duration"] = stayDuration
        params["anchor_id"] = anchorId.toString()
        Analytics.track("left_anchor_profile_page", params)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any label subscription still running, then releases both players.
        disposable?.dispose()
        headerBinding?.videoPlayer?.release()
        headerBinding?.videoPlayerMain?.release()
    }

    private fun setPaySource(bean: AnchorBean?) {
        // Mutates the shared payEventValue and stores it back. order_source is always set, while
        // anchor_id and anchor_type are only set when a bean is given; e.g. id 7 becomes the
        // string "7".
        val payEvent = payEventValue
        payEvent.order_source = "anchor_profile_call"
        if (bean != null) {
            payEvent.anchor_id = "" + bean.id
            payEvent.anchor_type = "" + bean.sub_item
        }
        payEventValue = payEvent
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    private fun refreshAnchorUI(data: AnchorData?) {
        // On null data the page stays hidden and nothing else changes.
        if (data == null) {
            return
        }
        viewBinding?.nestedScrollView?.visibility = View.VISIBLE
        // isVoice is replaced with data.config's flag on every refresh.
        isVoice = data.config.isVoice
        infoBinding?.let {
            // Requires data.anchor and data.profile to be non-null here, since both are
            // dereferenced with !! before the null-checked blocks below.
            it.tvAnchorId.text = String.format(getString(R.string.str_anchor_id), data.anchor!!.id)
            it.tvFansCount.text = String.format(getString(R.string.str_fans_count), data.profile!!.like)
        }

        data.anchor?.let {
            mAnchor = data
            setPaySource(it)
            mAnchorName = it.nickname
            headerBinding?.tvAnchorName?.text = it.nickname
            headerBinding?.tvAge?.text = AgeUtil.getAge(it.birthday)
            ImageLoader.loadImg(
                    this,
                    it.getCountry_icon(),
                    headerBinding?.ivCountry,
                    R.drawable.shape_placeholder
            )
            infoBinding?.tvAnchorProfile?.text = if (it.introduction == null || it.introduction.isEmpty()) it.offical_desc else it.introduction
            // Falls back in order: introduction, then offical_desc, then the str_girl_desc string;
            // a null or empty value counts as missing for both fields.
            infoBinding?.tvAnchorProfile?.text = if (it.introduction == null || it.introduction.isEmpty()) {
                if (it.offical_desc == null || it.offical_desc.isEmpty())
                    getString(R.string.str_girl_desc)
                else
                    it.offical_desc
            } else {
                it.introduction
            }
            headerBinding?.tvHeightWeight?.let { tv ->
                tv.text = if (!TextUtils.isEmpty(it.height)) String.format(
                        "%s/%s",
                        it.height,
                        it.weight
                ) else String.format(
                        "%s/%s",
                        "170cm",
                        "50kg"
                )
            }
            // Builds a drawable name such as "ic_level_3" for level 3; if no such drawable exists,
            // getIdentifier returns 0.
            headerBinding?.ivLevel?.setImageResource(resources.getIdentifier("ic_level_" + it.getLevels(), "drawable", packageName))
            //主播在线状态
            when (it.getOnline()) {
                // Online value 1 shows the offline icon and 2 the busy icon; any other value, such
                // as 0, shows the online icon.
                1 -> {
                    viewBinding?.ivOnlineStatus?.setImageResource(R.drawable.ic_offline)
                }
                2 -> {
                    viewBinding?.ivOnlineStatus?.setImageResource(R.drawable.ic_busy)
                }
                else -> {
                    viewBinding?.ivOnlineStatus?.setImageResource(R.drawable.ic_online)
                }
            }

            // The bottom bar appears only when anchor data is present, while the scroll content
            // appeared earlier for any non-null data.
            viewBinding?.anchorBottomLayout?.visibility = View.VISIBLE

            if (it.is_free == 1) {
                // The video-call icon moves up to 5 px horizontally and back, over one second, and
                // its background switches to the free-call image.
                val translateAnimation = TranslateAnimation(0f, 5f, 0f, 0f)
                //定义一个动画的插入器方法摆动CycleInterpolator 动画摆动5次
                translateAnimation.interpolator = CycleInterpolator(5f)
                translateAnimation.duration = 1000
                headerBinding?.ivVideoCall?.setBackgroundResource(R.drawable.icon_video_call_free)
                headerBinding?.ivVideoCall?.startAnimation(translateAnimation)
            }

            // When the anchor already has an albumVideo list, album images are appended to that
            // same list object; otherwise a new list is used. Each AlbumBean becomes a bean with
            // only img set.
            val albumVideo = it.albumVideo ?: java.util.ArrayList()
            val albumBeans: List<AlbumBean>? = data.albums
            if (albumBeans != null) {
                for (albumBean in albumBeans) {
                    val albumVideoBean = AlbumVideoBean()
                    albumVideoBean.img = albumBean.resource
                    albumVideo.add(albumVideoBean)
                }
            }

            // An empty result falls back to a single item showing the avatar, so the strip is
            // never left empty. Items are added without clearing, so a second refresh adds them
            // again.
            if (!albumVideo.isEmpty()) {
                anchorImgAdapter.addAll(albumVideo)
            } else {
                val albumVideoBean = AlbumVideoBean()
                albumVideoBean.img = it.getAvatar()
                anchorImgAdapter.add(albumVideoBean)
            }

            ImageLoader.loadImg(
                    this,
                    it.getAvatar(),
                    headerBinding?.ivAnchorAvatar,
                    R.drawable.shape_placeholder
            )

        }

        data.profile?.let {
            // Connection rate is a random value between 80 and 98
            val connectRate: Int = Random().nextInt(19) + 80
            // The doubled % in the format prints a literal percent sign, e.g. 85 becomes "85%".
            headerBinding?.tvConnectionRate?.text = String.format("%s%%", connectRate)

        }

        // Flattens every LabelParent's sub list into LabelSub items, maps each one to a TextView,
        // and adds them to the flow view on the main thread in iteration order. When labels is
        // null, disposable becomes null.
        disposable = data.labels?.let {
            Observable.fromIterable(it)
                    .subscribeOn(Schedulers.io())
                    .flatMap { t: LabelParent -> Observable.fromIterable(t.sub) }
                    .flatMap { t: LabelSub -> Observable.just(genTextView(t)) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { view: TextView? -> infoBinding?.labelFlowView?.addView(view) }
        }
    }


    /**
     * Builds one single-line, centered label chip whose text is cut off with an ellipsis at the
     * end, using the lazy hor and ver spacing and the shared color.
     */
    private fun genTextView(sub: LabelSub): TextView {
        val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = ver
        params.marginEnd = hor
        val view = TextView(this)
        view.setBackgroundResource(R.drawable.shape_personal_label)
        view.ellipsize = TextUtils.TruncateAt.END
        view.gravity = Gravity.CENTER
        view.setLines(1)
        view.textSize = 13f
        view.setPadding(hor, ver, hor, ver)
        view.text = sub.name
        view.setTextColor(color)
        view.layoutParams = params
        return view
    }

    @SuppressLint("SetTextI18n")
    private fun refreshLikeImageAndCount(data: AnchorData?) {
        if (data == null) return
        // The like icon is selected only when checkLike is 1, and a sticky event 9016 is posted
        // before the fan count is redrawn.
        viewBinding?.ivLike?.isSelected = data.checkLike == 1
        EventBus.getDefault().postSticky(ZEvent(9016))
        // Requires data.profile to be non-null.
        infoBinding?.tvFansCount?.text = String.format(getString(R.string.str_fans_count), data.profile!!.like)
    }

    private fun goChatActivity() {
        // Opens the chat first, then records the click both in Analytics and in DataReportUtil
        // with the launch source.
        RouteHelper.startChattingActivity(anchorId.toString())
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["source_page"] = "anchor_profile_page"
        params["anchor_id"] = anchorId
        Analytics.track("click_msg", params)
        DataReportUtil.onAnchorPageMessageClick(source)
    }

    private fun goVideoActivity() {
        // Both call buttons come here, tagging the call with the profile-page origin and the
        // anchor id as a string.
        CallingServiceProvider.call(
                "anchor_profile_page",
                anchorId.toString()
        )
    }

    private fun doReportImgVideoed() {
        // Reports an album click only once per anchor id: the id is recorded in UserManager before
        // the first report, so later clicks skip it.
        if (!UserManager.instance().checkHasReportImgVideo(anchorId.toString())) {
            UserManager.instance().addVideoedAnchor(anchorId.toString())
            DataReportUtil.onAnchorImgClick(anchorId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: ZEvent?) {
        if (event == null) return
        // Only event 9015 is handled; its first parameter is read as a Block, and the page closes
        // when the block flag is set and its uid equals this anchorId as a string.
        if (event.eventId == 9015) {
            val block = event.params[0] as Block
            if (block.block && block.uid == anchorId.toString()) {
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // Without a presenter the default back action runs; with one, the default runs only when
        // no ad is due.
        if (presenter == null) {
            super.onBackPressed()
        }
        presenter?.let {
            if (it.isShowAd()) {
                showAd()
            } else {
                super.onBackPressed()
            }
        }
    }

    private fun showAd() {
        // Clearing the flag first means the ad is offered at most once per presenter, so the next
        // back press just finishes the page.
        presenter?.isShowAd = false
        val adPlacementId = AdvertFactory.create().getAdId(1)
        // Readiness is recorded in the ad_call event before the show decision, and isReady is
        // checked again when deciding.
        val ready = AdvertFactory.create().isReady(adPlacementId)
        val showParams: MutableMap<String, Any> = LinkedHashMap()
        showParams["placement_id"] = adPlacementId ?: ""
        showParams["adFormat"] = "Interstitial"
        showParams["placement"] = "close_anchor_profile_page"
        showParams["ad_if_ready"] = ready
        Analytics.track("ad_call", showParams)
        if (AdvertFactory.create().isReady(adPlacementId)) {
            AdvertFactory.create().showAd(adPlacementId, this, object : AdvertAdapterListener() {
                // The page finishes only after the ad is closed, once its revenue details
                // (defaulting to empty strings or 0.0) have been tracked.
                override fun onAdClose(advertInfo: AdvertInfo?) {
                    super.onAdClose(advertInfo)
                    val params: MutableMap<String, Any> = LinkedHashMap()
                    params["countryCode"] = advertInfo?.countryCode ?: ""
                    params["revenue"] = advertInfo?.revenue ?: 0.0
                    params["currency"] = advertInfo?.currency ?: ""
                    params["networkName"] = advertInfo?.networkName ?: ""
                    params["adUnitild"] = advertInfo?.adUnitId ?: ""
                    params["adFormat"] = advertInfo?.adFormat ?: ""
                    params["placement"] = "close_anchor_profile_page"
                    Analytics.track("ad_revenue", params)
                    //监听广告被关闭
                    finish()
                }

                // ad_complete and ad_show only record events; neither of them closes the page.
                override fun onAdEnd(advertInfo: AdvertInfo?) {
                    super.onAdEnd(advertInfo)
                    val params: MutableMap<String, Any> = LinkedHashMap()
                    params["placement_id"] = advertInfo?.placementId ?: ""
                    params["adFormat"] = advertInfo?.adFormat ?: ""
                    params["placement"] = "close_anchor_profile_page"
                    Analytics.track("ad_complete", params)
                }

                override fun onAdShow(advertInfo: AdvertInfo?) {
                    super.onAdShow(advertInfo)
                    //监听广告开始显示
                    val params: MutableMap<String, Any> = LinkedHashMap()
                    params["placement_id"] = advertInfo?.placementId ?: ""
                    params["adFormat"] = advertInfo?.adFormat ?: ""
                    params["placement"] = "close_anchor_profile_page"
                    Analytics.track("ad_show", params)
                }
            })
        } else {
            // With no ready ad, the page closes right away.
            finish()
        }
    }

    private fun showAlbumTips() {
        // Shown only for role 4 users whose album tip has not been opened yet; it is checked again
        // on every onResume.
        if (!UserManager.instance().isOpenAlbumTip && UserManager.instance().getRole() == 4) {
            UGCServiceProvider.showAlbumTipDialog(this, object : AlbumTipBtnCallback {
                override fun onCancel(view: View) {
                    // Cancel finishes every activity held by ActivityLifecycleCallback, not just
                    // this page, while confirm does nothing.
                    for (activity in ActivityLifecycleCallback.getInstance().activities) {
                        activity.finish()
                    }
                }

                override fun onConfirm(view: View) {
                }
            })
        }
    }
}
