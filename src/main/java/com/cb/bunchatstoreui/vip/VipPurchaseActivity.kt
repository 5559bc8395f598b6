/*
 * Shows the VIP store: the presenter loads products into a three-column grid and fetches payment
 * methods, and the continue button sends the selected product on to payment. Payment goes either
 * straight through ProductPayHelper or through PaymentActivity. initData registers this activity
 * as ProductPayHelper's launch listener, and finish clears it, so launchPayPayment and the result
 * callbacks only reach a live page. A pay result runs onPaySuccess, then a server query, then
 * queryOrderResult, and the loading bar is shown and hidden along that chain. Back press opens a
 * leave dialog, and closing it may show an interstitial ad before the page finishes.
 */
package com.cb.bunchatstoreui.vip

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.base.BaseActivity
import com.cb.base.DataReportUtil
import com.cb.bunchatbaseres.LoadingBarHelper
import com.cb.bunchatstoreui.LeavePayDialog
import com.cb.bunchatstoreui.PayResultDialog
import com.cb.bunchatstoreui.R
import com.cb.bunchatstoreui.adapter.BannerItemAdapter
import com.cb.bunchatstoreui.adapter.NormalVipAdapter
import com.cb.bunchatstoreui.databinding.ActivityVipPurchageBinding
import com.cb.bunchatstoreui.listener.LeaveListener
import com.cb.bunchatstoreui.pay.NewWebPayActivity
import com.cb.bunchatstoreui.pay.PaymentActivity
import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.cb.pay.PayResultCallback
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.cb.store.IVipView
import com.cb.store.ProductPayHelper
import com.cb.store.VipPresenter
import com.gyf.immersionbar.ImmersionBar
import com.library.common.orderListUrl
import com.library.common.glide.ImageLoader
import com.library.common.user.UserManager
import com.library.common.view.CommonToast
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.VipBannerDataBean
import com.youth.banner.listener.OnPageChangeListener
import kotlin.math.max

@Route(path = "/store/vip/activity")
class VipPurchaseActivity : BaseActivity<VipPresenter, IVipView>(), PayResultCallback,
    ProductPayHelper.LaunchPayPayment, IVipView {

    /**
     * Expected to be filled when initView calls RouteHelper.inject. It is passed unchanged to both
     * payment paths in goToPaymentActivity.
     */
    @JvmField
    @Autowired
    var source: String? = null
    /**
     * Stays null until onPaymentList gets a non-empty list. While it is null or empty, the
     * continue button does nothing.
     */
    private var paymentList: ArrayList<Payment>? = null
    private var mAdapter: NormalVipAdapter? = null
    var viewBinding: ActivityVipPurchageBinding? = null
    var bannerAdapter: BannerItemAdapter? = null
    /**
     * A null or empty result keeps whatever list was stored before; otherwise the items are copied
     * into a new ArrayList.
     */
    override fun onPaymentList(payments: MutableList<Payment>?) {
        if (!payments.isNullOrEmpty()) {
            paymentList = arrayListOf(*payments.toTypedArray())
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_vip_purchage
    }


    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)
        // With a null view the binding stays null, and every viewBinding?. access below then
        // silently does nothing.
        viewBinding = view?.let { ActivityVipPurchageBinding.bind(view) }
    }

    override fun setImmersionStatusBar() {
        // Marks the toolbar as the title bar so ImmersionBar offsets it below the transparent
        // status bar.
        ImmersionBar.with(this).titleBar(findViewById<RelativeLayout>(R.id.toolbar))
            .transparentStatusBar().init()

    }

    override fun createPresenter(): VipPresenter? {
        return initPresenter(VipPresenter::class.java)

    }


    override fun initView(savedInstanceState: Bundle?) {
        // Runs before any click handler can read source.
        RouteHelper.inject(this@VipPurchaseActivity)
        // mAdapter is still null at this point, so this event carries no item name or price.
        trackPayEvent("page_store")
        DataReportUtil.onVipPageShow()
        findViewById<RelativeLayout>(R.id.toolbar).setBackgroundResource(
            ContextCompat.getColor(
                this@VipPurchaseActivity,
                android.R.color.transparent
            )
        )
        toolBarTitle.text = getString(R.string.become_vip)
        toolBarTitle.setTextColor(
            ContextCompat.getColor(
                this@VipPurchaseActivity,
                R.color.white
            )
        )

        toolBarBackImage.setImageResource(R.drawable.icon_back_white_bunchat)
        mAdapter = NormalVipAdapter(this@VipPurchaseActivity)
        viewBinding?.vipRecycler?.layoutManager = GridLayoutManager(this@VipPurchaseActivity, 3)
        viewBinding?.vipRecycler?.adapter = mAdapter
        toolBarBackImage.setOnClickListener {
            onBackPressed()
        }
        toolBarRightImage.setImageResource(R.drawable.icon_order_record)

        toolBarRightImage.setOnClickListener {
            RouteHelper.startWebActivity(
                orderListUrl(), false
            )
        }

        // The tap needs both a loaded payment list and a selected product; otherwise it is ignored
        // without feedback.
        viewBinding?.continueBtn?.setOnClickListener {
            if (!paymentList.isNullOrEmpty()) {
                mAdapter?.getSelectProduct()?.let {
                    trackPayEvent("page_store_continue")
                    DataReportUtil.onVipPageActiveClick(it.name)
                    goToPaymentActivity(it, paymentList!!, source)
                }

            }

        }
        // Pulsing scale and fade on the highlight view
        val animator = ValueAnimator.ofFloat(0.8f, 1f)
        animator.addUpdateListener { valueAnimator ->
            val scale = valueAnimator.animatedValue as Float
            // Alpha falls with the fraction but is floored at 0.2. Fraction 0.5 gives 0.5, while
            // fraction 0.9 gives 0.2 instead of 0.1, so the view fades as it grows toward scale 1.
            val alpha = max(1f - valueAnimator.animatedFraction, 0.2f)
            viewBinding?.animView?.scaleX = scale
            viewBinding?.animView?.scaleY = scale
            viewBinding?.animView?.alpha = alpha
        }
        animator.duration = 500;
        animator.repeatMode = ValueAnimator.REVERSE
        // Each 500 ms pass runs from 0.8 to 1 and then back, with no end.
        animator.repeatCount = ValueAnimator.INFINITE

        animator.start()
        viewBinding?.tvName?.text = UserManager.instance().getName()
        UserManager.instance().getAvatar().let{
            ImageLoader.loadImgCenterCrop(this,it,viewBinding?.ivImageVipAvatar)
        }

        // The banner pages come from the fixed list VipBannerDataBean.vipStorePages.
        bannerAdapter = BannerItemAdapter(VipBannerDataBean.vipStorePages, this)
        viewBinding?.banner?.setAdapter(bannerAdapter)
        viewBinding?.banner?.apply {
            // Keeps up to five pages on each side of the current one alive instead of recreating
            // them.
            viewPager2?.offscreenPageLimit = 5
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

                // Only page selection is handled: the adapter animates the page that just became
                // visible.
                override fun onPageSelected(position: Int) {
                    bannerAdapter?.doCallAnimate(position)
                }

            })
            // Lets the banner follow this activity's lifecycle, then binds circleIndicater as its
            // indicator.
            addBannerLifecycleObserver(this@VipPurchaseActivity)
                ?.setIndicator(viewBinding?.circleIndicater, false)
        }

    }


    /**
     * Runs on every exit path, including after the ad closes. It reports the page exit and clears
     * the listener set in initData so ProductPayHelper stops calling this activity.
     */
    override fun finish() {
        DataReportUtil.onVipPageExit()
        ProductPayHelper.get().setLaunchPayPaymentListener(null)
        super.finish()
    }

    /**
     * The loading bar stays up until onVipProductList arrives. onPaymentList does not hide it, so
     * a failed product load leaves it showing.
     */
    override fun initData() {
        LoadingBarHelper.show(this)
        presenter?.getVipProductListForStore()
        presenter?.getPayment()
        ProductPayHelper.get().setLaunchPayPaymentListener(this)

    }

    override fun onVipProductList(products: MutableList<Product>?) {
        // Products are appended, so a second delivery would add them again.
        mAdapter?.addAll(products)
        LoadingBarHelper.hide()
    }

    /**
     * Called by ProductPayHelper once a Pay object exists. The bar is hidden first because
     * PayClient then takes over, and NewWebPayActivity is the class handed to it.
     */
    override fun launchPayPayment(pay: Pay) {
        LoadingBarHelper.hide()
        PayClient.get()
            .launchPay(
                this,
                pay,
                this,
                NewWebPayActivity::class.java
            )
    }

    override fun generatePayFailure() {
        LoadingBarHelper.hide()
    }

    /**
     * Ends the chain started in onPaySuccess by hiding the query bar and showing the success or
     * failure dialog.
     */
    override fun queryOrderResult(successful: Boolean, orderId: String?) {
        LoadingBarHelper.hide()
        // A null orderId throws here.
        PayResultDialog().showResultDialog(
            this,
            if (successful) PayResultDialog.PAY_SUCCESS else PayResultDialog.PAY_FAIL,
            orderId!!
        )
    }

    /**
     * Hides the bar, then reshows it with the "payment now" text while ProductPayHelper checks the
     * order. Both orderNo and extra must be non-null.
     */
    override fun onPaySuccess(payMethod: Int, orderNo: String?, extra: String?) {

        LoadingBarHelper.hide()
        LoadingBarHelper.setText(R.string.payment_now_tip)
        LoadingBarHelper.show(this)
        ProductPayHelper.get().querySuccessOrder(payMethod, 1, orderNo!!, extra!!)

    }

    /**
     * The raw extra text from the pay client is shown to the user.
     */
    override fun onPayFail(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingBarHelper.hide()
        CommonToast.makeText().show("onPayFail:$extra")
    }

    override fun onPayCancel(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingBarHelper.hide()
        CommonToast.makeText().show("onPayCancel:$extra")
    }

    /**
     * Every result goes to both the UPI and the PayTm handler, and each gets the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PayClient.get().handleUPIResult(requestCode, data);
        PayClient.get().handlePayTmResult(requestCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter reports after super.onDestroy(), so it must not depend on views that are
        // already gone.
        presenter?.reportCallLocation()
        Analytics.track(
            "left_vip_store_page",
            mapOf("stay_duration" to pageExistTime)
        )
    }

    /**
     * Every event is tagged order_source "store" and pop_type "VIP". Item name and price are added
     * only when the adapter has a selected product.
     */
    private fun trackPayEvent(event: String) {
        val payEventValue = getPayEventValue()
        payEventValue.order_source = "store"
        payEventValue.pop_type = "VIP"
        mAdapter?.getSelectProduct()?.let {
            payEventValue.item_name = it.name
            payEventValue.item_money_amount = it.goo_price
        }

        Analytics.track(
            event,
            payEventValue.toMap()

        )
    }

    private fun goToPaymentActivity(
        product: Product,
        paymentList: ArrayList<Payment>,
        source: String?
    ) {
        // For role 4 the payment picker is skipped and paymentList[0] is used; the continue
        // handler has already ensured the list is non-empty.
        if (UserManager.instance().getRole() == 4) {
            ProductPayHelper.get().launchPay(source, paymentList[0], product)
        } else {
            PaymentActivity.start(this, product, paymentList, 1, true, source)
        }
    }



    /**
     * super is not called, so the page only closes through the dialog's close callback.
     */
    override fun onBackPressed() {
        trackPayEvent("page_store_close")
        LeavePayDialog().showLeaveDialog(this@VipPurchaseActivity, object : LeaveListener {
            override fun onCloseDialog() {
                // Without a presenter the page finishes at once; otherwise isShowAd picks between
                // the ad and finishing.
                if (presenter == null){
                    finishAfterTransition()
                }
                presenter?.let {
                    if (it.isShowAd) {
                        showAd()
                    } else {
                        finishAfterTransition()
                    }
                }

            }

        })
    }

    private fun showAd() {
        // The flag is cleared before the ad is shown, so the ad path runs at most once while the
        // presenter keeps this value.
        presenter?.setShowAd(false)
        val adId = AdvertFactory.create().getAdId(1)
        val ready = AdvertFactory.create().isReady(adId)

        // ad_call is tracked whether or not the ad is ready; a null adId is sent as an empty
        // string.
        Analytics.track(
            "ad_call",
            mapOf(
                "placement_id" to (adId ?: ""),
                "adFormat" to "Interstitial",
                "placement" to "close_store_page",
                "ad_if_ready" to ready
            )
        )

        if (ready) {
            // When the ad is shown, the activity finishes only in onAdClose.
            AdvertFactory.create().showAd(adId, this, object : AdvertAdapterListener() {
                override fun onAdEnd(advertInfo: AdvertInfo?) {
                    super.onAdEnd(advertInfo)
                    Analytics.track(
                        "ad_complete",
                        mapOf(
                            "placement_id" to (advertInfo?.placementId ?: ""),
                            "adFormat" to (advertInfo?.adFormat ?: ""),
                            "placement" to "close_store_page"
                        )
                    )
                }

                override fun onAdShow(advertInfo: AdvertInfo?) {
                    super.onAdShow(advertInfo)
                    Analytics.track(
                        "ad_show",
                        mapOf(
                            "placement_id" to (advertInfo?.placementId ?: ""),
                            "adFormat" to (advertInfo?.adFormat ?: ""),
                            "placement" to "close_store_page"
                        )
                    )
                }

                override fun onAdClose(advertInfo: AdvertInfo?) {
                    super.onAdClose(advertInfo)

                    // Missing values fall back to empty strings and a revenue of 0.0.
                    Analytics.track(
                        "ad_revenue",
                        mapOf(
                            "countryCode" to (advertInfo?.countryCode ?: ""),
                            "revenue" to (advertInfo?.revenue ?: 0.0),
                            "currency" to (advertInfo?.currency ?: ""),
                            "networkName" to (advertInfo?.networkName ?: ""),
                            "adUnitild" to (advertInfo?.adUnitId ?: ""),
                            "adFormat" to (advertInfo?.adFormat ?: ""),
                            "placement" to "close_store_page"
                        )
                    )
                    finish()
                }
            })
        } else {
            // When no ad is ready, the page finishes right away.
            finish()
        }


    }

}
