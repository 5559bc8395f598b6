/*
 * Shows a product's name, bonus and price and lets the user pick a payment method, then starts a
 * payment for the chosen method. start packs the product, payment list, product type, VIP flag and
 * source into the Intent. initData reads them back, drops methods whose minimum limit is above the
 * product price, preselects the first one left, and then asks ProductDataSource for a fresher
 * list. The pay button goes to ProductPayHelper, which calls back into launchPayPayment. PayClient
 * then reports the outcome through the PayResultCallback methods, and a success leads to an order
 * query whose result queryOrderResult shows in a dialog.
 */
package com.cb.bunchatstoreui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.base.BaseActivity;
import com.cb.base.DataReportUtil;
import com.cb.bunchatbaseres.LoadingBarHelper;
import com.cb.bunchatstoreui.PayResultDialog;
import com.cb.bunchatstoreui.R;
import com.cb.bunchatstoreui.adapter.NormalPaymentAdapter;
import com.cb.bunchatstoreui.databinding.ActivityPaymentBinding;
import com.cb.pay.Pay;
import com.cb.pay.PayClient;
import com.cb.pay.PayResultCallback;
import com.cb.report.Analytics;
import com.cb.store.ProductDataSource;
import com.cb.store.ProductPayHelper;
import com.event.bus.ZEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.base.BaseRVAdapter;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.view.CommonToast;
import com.log.cblog.ZLog;
import com.net.httpworker.entity.PayEvent;
import com.net.httpworker.entity.PayEventKt;
import com.net.httpworker.entity.Payment;
import com.net.httpworker.entity.Product;
import com.net.httpworker.repository.ReportRepo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/store/pay/activity")
public class PaymentActivity extends BaseActivity implements ProductPayHelper.LaunchPayPayment ,
        PayResultCallback{
    private ActivityPaymentBinding viewBinding;
    private NormalPaymentAdapter paymentAdapter;
    @Nullable
    private Product product;
    /**
     * Defaults to 1, the same fallback initData uses when the extra is absent; it is passed on
     * when a successful order is queried.
     */
    private int productType = 1;
    private List<Payment> paymentList;
    private boolean isVip = false;
    /**
     * The method that pay will use: the first entry of each filtered list, replaced by any item
     * click. startPay does nothing while it is null.
     */
    private Payment paymentBean = null;
    private String source;

    @Override
    public void setImmersionStatusBar() {
        ImmersionBar.with(this)
                .titleBar(findViewById(R.id.toolbar))
                .transparentStatusBar()
                .init();
    }

    /**
     * The extra keys written here must match the ones initData reads.
     */
    public static void start(Context context, @Nullable Product product, ArrayList<Payment> payments, int productType, boolean isVip, String source){
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("product",product);
        intent.putExtra("productType",productType);
        intent.putParcelableArrayListExtra("payment", payments);
        intent.putExtra("isVip", isVip);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_payment;
    }

    @Override
    public void initViewBinding(View rootView) {
        viewBinding = ActivityPaymentBinding.bind(rootView);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        isNeedEventBus = true;
        toolBarTitle.setText(getString(R.string.pay));
        toolBarTitle.setTextColor(getResources().getColor(R.color.white90));
        toolBarBackImage.setImageResource(R.drawable.icon_back_white_bunchat);
        toolbar.setBackgroundColor(getResources().getColor(R.color.translate));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        viewBinding.recyclerView.setLayoutManager(layoutManager);
        paymentAdapter = new NormalPaymentAdapter(this);
        viewBinding.recyclerView.setAdapter(paymentAdapter);
        paymentAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener<Payment>() {
            @Override
            public void onItemClick(int position, Payment model) {
                // A click only records the choice; no payment starts until btnPay is pressed.
                paymentBean = model;
            }
        });
        viewBinding.btnPay.setOnClickListener(view -> startPay());
        toolBarBackLayout.setOnClickListener(view -> onBackPressed());

    }

    @Override
    public void initData() {
        // Registers this activity so the shared helper's launchPayPayment, generatePayFailure and
        // queryOrderResult calls reach it. onDestroy clears it again.
        ProductPayHelper.Companion.get().setLaunchPayPaymentListener(this);

        product = getIntent().getParcelableExtra("product");
        productType = getIntent().getIntExtra("productType",1);
        paymentList = getIntent().getParcelableArrayListExtra("payment");

        isVip = getIntent().getBooleanExtra("isVip", false);
        source = getIntent().getStringExtra("source");

        // If either extra is missing, the header, price and list stay empty and refreshPayList is
        // skipped; startPay also returns early because product is null.
        if(product == null || paymentList == null){
            return;
        }

        // A VIP product puts its name in tv1 and its bonus in tv2. Otherwise tv1 is hidden and tv2
        // shows the name and bonus joined, so a name "100" with bonus "+20" shows "100+20".
        if (isVip) {
            viewBinding.tv1.setVisibility(View.VISIBLE);
            viewBinding.tv1.setText(product.getName() + "");
            if (!TextUtils.isEmpty(product.getBonus_describe())) {
                viewBinding.ivCoins.setVisibility(View.VISIBLE);
                viewBinding.tv2.setText(product.getBonus_describe());
            } else {
                viewBinding.ivCoins.setVisibility(View.GONE);
                viewBinding.tv2.setText("");
            }
        } else {
            viewBinding.ivCoins.setVisibility(View.VISIBLE);
            viewBinding.tv1.setVisibility(View.GONE);
            String coinsCnt = product.getName();
            if (!TextUtils.isEmpty(product.getBonus_describe())) {
                coinsCnt += product.getBonus_describe();
            }
            viewBinding.tv2.setText(coinsCnt);
        }
        // With display unit "$" and display price "4.99", this gives the price-amount string, a
        // space, then "$4.99". The button text below follows the same pattern.
        String tvPrice = String.format("%s %s%s", getString(R.string.str_price_amount),
                product.getDisplay_unit(),
                product.getDisplay_price());

        String btnPrice = String.format("%s %s%s", getString(R.string.pay),
                product.getDisplay_unit(),
                product.getDisplay_price());
        viewBinding.tvDiamondsPrice.setText(tvPrice);
        viewBinding.btnPay.setText(btnPrice);
        // Filtering happens before the adapter is filled, so methods that are too expensive never
        // appear and the preselection is the first method left.
        removeNoSupportPriceForPayment();
        if (!paymentList.isEmpty()) {
            paymentAdapter.addAll(paymentList);
            paymentBean = paymentList.get(0);
        }
        refreshPayList();
    }

    public void refreshPayList() {
        // A null or empty result leaves the list from the Intent and the current selection
        // unchanged.
        ProductDataSource.INSTANCE.getPaymentWays(payments -> {
            if(payments!=null&&!payments.isEmpty()) {
                paymentList = payments;
                // If the filter removes every fetched method, the adapter ends up empty but
                // paymentBean keeps its earlier value, because the size check below fails.
                removeNoSupportPriceForPayment();
                paymentAdapter.clear();
                paymentAdapter.addAll(paymentList);
                if(paymentList.size() > 0) {
                    paymentBean = paymentList.get(0);
                }
            }
            return null;
        });
    }


    private void startPay(){
        if(paymentBean == null || product == null){
            return;
        }
        // The loading bar stays up until launchPayPayment, generatePayFailure or a pay result
        // callback hides it.
        LoadingBarHelper.show(this);
        ProductPayHelper.Companion.get().launchPay(source,paymentBean,product);
    }



    /**
     * Keeps a method only if the product price is at least its minimum limit. The loop runs
     * backwards so removing an entry never shifts the indices still to be visited. With price "50"
     * and limits "10", "100" and "", only the "100" entry is removed, because an empty limit
     * counts as 0.
     */
    private void removeNoSupportPriceForPayment() {
        if (product != null && paymentList != null && paymentList.size() > 0) {
            int len = paymentList.size();
            double price = convertString2Double(product.getGoo_price());
            for (int i = len - 1; i >= 0; i--) {
                if (price < convertString2Double(paymentList.get(i).getMinimum_limit())) {
                    paymentList.remove(i);
                }
            }
        }
    }

    /**
     * Returns 0 for null, empty or unparseable text; parse failures are printed and swallowed. An
     * unparseable product price therefore counts as 0 and removes every method with a positive
     * minimum.
     */
    private double convertString2Double(String str) {
        double ret = 0;
        try {
            if(!TextUtils.isEmpty(str)) {
                ret = Double.parseDouble(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listener set in initData so the shared helper stops holding or calling this
        // activity.
        ProductPayHelper.Companion.get().setLaunchPayPaymentListener(null);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("stay_duration", getPageExistTime());
        Analytics.INSTANCE.track("left_payment_list_page", dataMap);
    }

    @Override
    public void onBackPressed() {
        // The event carries the selected method's settle style when one is selected.
        trackPayEvent("page_recharge_close");
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZLog.d("pay_debug", "onActivityResult = " + requestCode);
        // Both PayClient handlers receive every result, each with the request code and data.
        PayClient.Companion.get().handlePayTmResult(requestCode, data);
        PayClient.Companion.get().handleUPIResult(requestCode, data);
    }

    private void trackPayEvent(String eventId) {
        PayEvent payEvent = PayEventKt.getPayEventValue();
        if (paymentBean != null) {
            payEvent.setPayment_type(paymentBean.getSettle_style() + "");
        }
        Analytics.INSTANCE.track(eventId, payEvent.toMap());
    }

    private void reportCallLocation() {
        // Reports the "pay_fail" location; the result of the call is ignored.
        ReportRepo.INSTANCE.reportCallLocation("pay_fail", new BaseObserver<Object>() {
            @Override
            public void onFailure(@Nullable Throwable e) {

            }

            @Override
            public void onSuccess(@Nullable BaseResponse<Object> t) {

            }
        });
    }

    @Override
    public void launchPayPayment(@NonNull Pay pay) {
        LoadingBarHelper.hide();
        // This activity is passed both as the launching context and as the result callback, so the
        // outcome comes back through onPaySuccess, onPayFail or onPayCancel; the NewWebPayActivity
        // class is handed over as well.
        PayClient.Companion.get().launchPay(this,pay,this, NewWebPayActivity.class);
    }

    @Override
    public void generatePayFailure() {
        LoadingBarHelper.hide();
    }

    @Override
    public void queryOrderResult(boolean isSuccess, @Nullable String orderId) {
        LoadingBarHelper.hide();
        PayResultDialog dialog = new PayResultDialog();
        dialog.showResultDialog(this , isSuccess ? PayResultDialog.PAY_SUCCESS : PayResultDialog.PAY_FAIL,orderId);
    }

    @Override
    public void onPaySuccess(int payType, @Nullable String orderId, @Nullable String tipMsg) {
        // Hiding and then showing again relabels the loading bar with the payment-in-progress tip
        // while the order is queried; queryOrderResult hides it when the answer arrives.
        LoadingBarHelper.hide();
        LoadingBarHelper.setText(R.string.payment_now_tip);
        LoadingBarHelper.show(this);
        ProductPayHelper.Companion.get().querySuccessOrder(payType, productType, orderId, tipMsg);
    }

    @Override
    public void onPayFail(int payType, @Nullable String orderId, @Nullable String tipMsg) {
        LoadingBarHelper.hide();
        // A failure and a cancel both show the tip message and report the "pay_fail" location.
        CommonToast.makeText().show("onPayFail:" + tipMsg);
        reportCallLocation();
    }

    @Override
    public void onPayCancel(int payType, @Nullable String orderId, @Nullable String tipMsg) {
        LoadingBarHelper.hide();
        CommonToast.makeText().show("onPayCancel:" + tipMsg);
        reportCallLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(ZEvent event){
        if(event.getEventId() == 9001){
            // New-user pack purchase succeeded
            DataReportUtil.onNewUserPackBuySuccess("mine-recharge",1);
        }
    }
}
