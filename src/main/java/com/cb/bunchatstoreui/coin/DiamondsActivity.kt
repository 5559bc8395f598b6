/*
 * Coin store screen. It shows the diamond balance, a grid of products and an optional discount
 * banner, and it starts payment for the product the user picks. initView sets up the toolbar and
 * grid. initData requests the payment methods, registers for pay launches and observes the product
 * list. onResume refreshes the balance and product data from the presenter. A tap goes through
 * goToPaymentActivity, then ProductPayHelper, then launchPayPayment, then PayClient, and the pay
 * callbacks end in order verification and a result dialog. Leaving the screen passes through a
 * leave dialog and, if the presenter allows it, an interstitial ad before finish.
 */
package com.cb.bunchatstoreui.coin

import android.animation.ValueAnimator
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
import com.cb.bunchatstoreui.adapter.NormalDiamondsAdapter
import com.cb.bunchatstoreui.databinding.ActivityDiamondsBinding
import com.cb.bunchatstoreui.listener.LeaveListener
import com.cb.bunchatstoreui.pay.NewWebPayActivity
import com.cb.bunchatstoreui.pay.PaymentActivity
import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.cb.pay.PayResultCallback
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.cb.store.DiamondsPresenter
import com.cb.store.IDiamondsView
import com.cb.store.ProductPayHelper
import com.gyf.immersionbar.ImmersionBar
import com.library.common.orderListUrl
import com.library.common.ext.visible
import com.library.common.user.UserManager
import com.library.common.view.CommonToast
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * IDiamondsView receives presenter results. PayResultCallback and LaunchPayPayment connect the
 * screen to the payment flow.
 */
@Route(path = "/store/diamonds/activity")
class DiamondsActivity : BaseActivity<DiamondsPresenter, IDiamondsView>(), IDiamondsView,
    PayResultCallback, ProductPayHelper.LaunchPayPayment {

    /**
     * Filled by the generated injector when RouteHelper.inject runs in initView. It stays empty
     * when the route carries no "source" extra, and it is forwarded to every payment launch.
     */
    @JvmField
    @Autowired(name = "source")
    var source = ""

    /**
     * Null until initViewBinding runs. Every use goes through safe calls, so a UI update that
     * arrives before binding is skipped.
     */
    private var viewBinding: ActivityDiamondsBinding? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_diamonds
    }

    override fun initViewBinding(rootView: View?) {
        super.initViewBinding(rootView)
        viewBinding = rootView?.let { ActivityDiamondsBinding.bind(it) }
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .titleBar(findViewById<View>(R.id.toolbar))
            .transparentStatusBar().init()
    }

    override fun createPresenter(): DiamondsPresenter? {
        return initPresenter(DiamondsPresenter::class.java)
    }

    /**
     * Created on first access, which happens while initView configures the recycler.
     */
    private val diamondsAdapter by lazy { NormalDiamondsAdapter(this) }

    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
        // Must run before any click handler reads source. Otherwise the payment launch would get
        // the empty default.
        RouteHelper.inject(this)
        trackPayEvent(eventName = "page_store")
        toolBarTitle.text = getString(R.string.str_shop)
        findViewById<RelativeLayout>(R.id.toolbar)
            .setBackgroundResource(ContextCompat.getColor(this, android.R.color.transparent))
        toolBarTitle.setTextColor(ContextCompat.getColor(this, R.color.white))
        toolBarBackImage.setImageResource(R.drawable.icon_back_white_bunchat)
        //第一次设置正常的价格显示
        val layoutManager = GridLayoutManager(this, 3)
        viewBinding?.productRecycler?.layoutManager = layoutManager
        viewBinding?.productRecycler?.adapter = diamondsAdapter
        // With nested scrolling off, the recycler does not take part in nested scrolling with a
        // scrolling parent.
        viewBinding?.productRecycler?.isNestedScrollingEnabled = false
        toolBarBackImage.setOnClickListener { onBackPressed() }
        toolBarRightImage.setImageResource(R.drawable.icon_order_record)
        toolBarRightImage.setOnClickListener { RouteHelper.startWebActivity(orderListUrl(), false) }

        // Taps do nothing until onPaymentList has stored a non-empty list. The position argument
        // is not used.
        diamondsAdapter.setOnItemClickListener { position, data ->
            if (newPaymentList != null) {
                trackPayEvent(eventName = "page_store_continue", product = data)
                goToPaymentActivity(data, newPaymentList!!, source)
            }
        }
    }

    /**
     * Being sticky, it also receives the last BroadcastDataList posted before this subscriber
     * registered. Running on MAIN lets it touch views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveBroadcastEvent(event: BroadcastDataList?) {
        if (event == null) return

        val broadcastList = event.getListByType("recharge")
        // Without "recharge" entries the banner's visibility is left as it is.
        if (broadcastList.isEmpty()) return

        viewBinding?.broadcastView?.visible()
        viewBinding?.broadcastView?.setOnClickListener {
            Analytics.track("click_broadcast", mutableMapOf<String, Any>("source_page" to "coin_store_page"))
        }

        // The per-item callback is empty. Broadcast clicks are tracked only by the view-level
        // listener set above.
        viewBinding?.broadcastView?.showBroadcast(false, R.color.color_875200, broadcastList) { position, data -> }
    }

    /**
     * Runs every time the screen returns to the foreground, for example after the payment screen.
     * The balance and product data are therefore re-fetched after a purchase.
     */
    override fun onResume() {
        super.onResume()
        presenter?.getDiamondsNum(this)
        presenter?.getDiamondsList()
        presenter?.getCoinWillProduct()
        presenter?.getFirstChargeData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener pairs with its registration in initData, so ProductPayHelper no
        // longer calls back into a destroyed activity.
        presenter?.reportCallLocation()
        ProductPayHelper.get().setLaunchPayPaymentListener(null)
        Analytics.track("left_coin_store_page", mutableMapOf<String, Any>("stay_duration" to getPageExistTime()))
    }

    override fun initData() {
        // The loading bar shown here is hidden in updateDiamondList when the observed list
        // arrives, even if that list is empty.
        LoadingBarHelper.show(this)
        presenter?.getPayment()
        DataReportUtil.onDiamondPageShow()
        ProductPayHelper.get().setLaunchPayPaymentListener(this)
        // Bound to this activity's lifecycle, so updates stop after destruction.
        presenter?.getDiamondListMediatorLiveData()?.observe(this, {
            updateDiamondList(it)
        })
    }

    /**
     * If the first product is a willing product, it moves to the banner and only the rest fill the
     * grid. For example, [W, A, B] gives banner W and grid [A, B]. Otherwise the banner is hidden
     * and all products go to the grid. A null or empty list only hides the loading bar and leaves
     * the grid unchanged.
     */
    private fun updateDiamondList(productList: List<Product>?) {
        LoadingBarHelper.hide()
        if (productList.isNullOrEmpty()) {
            return
        }
        if (productList[0].isWillingProduct) {
            showDiscountLayout(productList[0])
            diamondsAdapter.clear()
            diamondsAdapter.addAll(productList.subList(1, productList.size))
        } else {
            showDiscountLayout(null)
            diamondsAdapter.clear()
            diamondsAdapter.addAll(productList)
        }
    }

    override fun onDiamondsList(products: List<Product>?) {

    }

    override fun onMyBalance(balance: Int) {
        viewBinding?.tvDiamondsNum?.text = balance.toString()
    }

    /**
     * Null until a non-empty payment list arrives. A later null or empty response keeps the
     * previous list.
     */
    private var newPaymentList: ArrayList<Payment>? = null
    override fun onPaymentList(payments: List<Payment>?) {
        if (payments.isNullOrEmpty()) return

        // The list is rebuilt as an ArrayList because goToPaymentActivity and
        // PaymentActivity.start take that type.
        newPaymentList = arrayListOf()
        payments.forEach {
            newPaymentList?.add(it)
        }
    }

    override fun onFirstChargePackage(product: Product?) {
    }

    override fun onNewUserPackage(product: Product?) {
    }

    /**
     * Called by ProductPayHelper once a Pay is ready. This activity also serves as the result
     * callback, and NewWebPayActivity is handed over as the web pay page.
     */
    override fun launchPayPayment(pay: Pay) {
        LoadingBarHelper.hide()
        PayClient.get().launchPay(this, pay, this@DiamondsActivity, NewWebPayActivity::class.java)
    }

    override fun generatePayFailure() {
        LoadingBarHelper.hide()
    }

    /**
     * Reached after querySuccessOrder finishes checking the order. The dialog shows success or
     * failure for orderId.
     */
    override fun queryOrderResult(successful: Boolean, orderId: String?) {
        LoadingBarHelper.hide()
        val dialog = PayResultDialog()
        dialog.showResultDialog(this@DiamondsActivity, if (successful) PayResultDialog.PAY_SUCCESS else PayResultDialog.PAY_FAIL, orderId!!)
    }

    /**
     * The loading bar is hidden, given the payment tip text and shown again, so it stays up while
     * querySuccessOrder verifies the order. queryOrderResult then hides it.
     */
    override fun onPaySuccess(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingBarHelper.hide()
        LoadingBarHelper.setText(R.string.payment_now_tip)
        LoadingBarHelper.show(this@DiamondsActivity)
        ProductPayHelper.get().querySuccessOrder(payMethod, 1, orderNo!!, extra!!)
    }

    override fun onPayFail(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingBarHelper.hide()
        // The toast shows the raw extra text from the pay client.
        CommonToast.makeText().show("onPayFail:" + extra)
    }

    override fun onCoinWillingnessProduct(product: Product?) {
    }

    override fun onPayCancel(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingBarHelper.hide()
        CommonToast.makeText().show("onPayCancel:" + extra)
    }

    override fun finish() {
        // Every finish path, including the one after an ad closes, reports the page exit first.
        DataReportUtil.onDiamondPageExit()
        super.finish()
    }

    /**
     * Role 4 uses paymentList[0]. The callers pass only newPaymentList, which onPaymentList sets
     * only from a non-empty list. Every other role picks a method on PaymentActivity.
     */
    private fun goToPaymentActivity(product: Product, paymentList: ArrayList<Payment>, source: String) {
        // Role 4 pays directly with the first payment method
        if (UserManager.instance()!!.role == 4) {
            ProductPayHelper.get().launchPay(source, paymentList[0], product)
        } else {
            PaymentActivity.start(this, product, paymentList, 1, false, source)
        }
    }

    /**
     * A null product hides the banner. The bonus text turns INVISIBLE rather than GONE when empty,
     * so its space is kept.
     */
    private fun showDiscountLayout(product: Product?) {
        viewBinding?.llNewPack?.visibility = if (product == null) View.GONE else View.VISIBLE

        viewBinding?.tvDiamondsDiscount?.visibility =
            if (product?.bonus_describe.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        viewBinding?.tvDiamondsDiscount?.text = product?.bonus_describe
        viewBinding?.tvNewpackDiamonds?.text = product?.name
        viewBinding?.originPriceTv?.text = product?.discount
        // Unit and price are joined with no separator; for example "$" and "0.99" give "$0.99".
        viewBinding?.tvNewPackPrice?.text = "${product?.display_unit}${product?.display_price}"


        // This replaces the previous listener on each list update, so it always acts on the latest
        // banner product. Clicks do nothing while payments or the product are missing.
        viewBinding?.llNewPack?.setOnClickListener {
            if (newPaymentList != null && product != null) {
                trackPayEvent(eventName = "page_store_continue", product = product)
                goToPaymentActivity(product, newPaymentList!!, source)
            }
        }
    }

    /**
     * Builds on getPayEventValue, marks the event as coming from the store with pop type coins,
     * and adds the product name and goo_price only when a product is given.
     */
    private fun trackPayEvent(eventName: String = "page_store",
                              product: Product? = null) {
        val payEvent = getPayEventValue().apply {
            order_source = "store"
            pop_type = "coins"
            product?.let {
                item_name = it.name
                item_money_amount = it.goo_price
            }
        }
        Analytics.track(eventName, payEvent.toMap())
    }

    /**
     * The rotation (0 to -5 degrees) and the scale (1 to 0.9) run side by side after a 1 s delay.
     * Each has a 300 ms cycle with 5 reversed repeats, so there are 6 passes over 1.8 s. The sixth
     * pass runs backward, which leaves the view at rotation 0 and scale 1.
     */
    private fun rotate3DAnim(view: View?) {
        val aniRotateY = ValueAnimator.ofFloat(0f, -5f)
        aniRotateY.addUpdateListener {
            view?.rotationY = (it.animatedValue as Float)
        }
        val aniScaleXY = ValueAnimator.ofFloat(1f, 0.9f)
        aniScaleXY.addUpdateListener {
            view?.scaleX = it.animatedValue as Float
            view?.scaleY = it.animatedValue as Float
        }
        aniRotateY.duration = 300
        aniRotateY.repeatCount = 5
        aniRotateY.repeatMode = ValueAnimator.REVERSE
        aniRotateY.startDelay = 1000
        aniScaleXY.duration = 300
        aniScaleXY.repeatCount = 5
        aniScaleXY.repeatMode = ValueAnimator.REVERSE
        aniScaleXY.startDelay = 1000
        aniRotateY.start()
        aniScaleXY.start()
    }

    /**
     * Back never finishes directly. It tracks the close and shows the leave dialog, and only that
     * dialog's close callback finishes the screen or shows an ad.
     */
    override fun onBackPressed() {
        trackPayEvent(eventName = "page_store_close")
        LeavePayDialog().showLeaveDialog(this, object : LeaveListener {
            override fun onCloseDialog() {
                // With no presenter there is no isShowAd flag to consult, so the screen just
                // finishes.
                if (presenter == null) {
                    supportFinishAfterTransition()
                }
                presenter?.apply {
                    if (isShowAd) {
                        this@DiamondsActivity.showAd()
                    } else {
                        supportFinishAfterTransition()
                    }
                }
            }
        })
    }

    private fun showAd() {
        // The flag is cleared first, so a later back press in this screen finishes without another
        // ad.
        presenter?.isShowAd = false

        val placementId =
            AdvertFactory.create().getAdId(1)
        val isReady = AdvertFactory.create().isReady(placementId)

        // The ad call is tracked whether or not the ad is ready. ad_if_ready records which branch
        // follows.
        Analytics.track("ad_call", mutableMapOf<String, Any>().apply {
            put("placement_id", placementId ?: "")
            put("adFormat", "Interstitial")
            put("placement", "close_store_page")
            put("ad_if_ready", isReady)
        })

        if (isReady) {
            AdvertFactory.create().showAd(placementId, this,
                object : AdvertAdapterListener() {
                    override fun onAdShow(advertInfo: AdvertInfo?) {
                        super.onAdShow(advertInfo)
                        Analytics.track("ad_show", mutableMapOf<String, Any>().apply {
                            put("placement_id", advertInfo?.placementId ?: "")
                            put("adFormat", advertInfo?.adFormat ?: "")
                            put("placement", "close_store_page")
                        })
                    }

                    override fun onAdEnd(advertInfo: AdvertInfo?) {
                        super.onAdEnd(advertInfo)
                        Analytics.track("ad_complete", mutableMapOf<String, Any>().apply {
                            put("placement_id", advertInfo?.placementId ?: "")
                            put("adFormat", advertInfo?.adFormat ?: "")
                            put("placement", "close_store_page")
                        })
                    }

                    override fun onAdClose(advertInfo: AdvertInfo?) {
                        super.onAdClose(advertInfo)
                        Analytics.track("ad_revenue", mutableMapOf<String, Any>().apply {
                            put("countryCode", advertInfo?.countryCode ?: "")
                            put("revenue", advertInfo?.revenue ?: 0.0)
                            put("currency", advertInfo?.currency ?: "")
                            put("networkName", advertInfo?.networkName ?: "")
                            put("adUnitild", advertInfo?.adUnitId ?: "")
                            put("adFormat", advertInfo?.adFormat ?: "")
                            put("placement", "close_store_page")
                        })
                        // When the ad is ready, the screen finishes only after the ad is closed.
                        // When it is not ready, the else branch finishes at once.
                        finish()
                    }

                    override fun onAdReward(advertInfo: AdvertInfo?) {
                        super.onAdReward(advertInfo)
                    }
                })
        } else {
            finish()
        }
    }
}
