/*
 * Loads VIP plans by scene through one shared path and forwards them to the attached IVipView. The
 * store and the popup differ only in scene name, and the popup also refreshes the shared payment
 * cache. getPayment reloads payments and reports them. View calls are skipped once the view is
 * detached.
 */
package com.cb.store;

import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.structure.BasePresenter;
import com.net.httpworker.repository.ProductRepo;
import com.net.httpworker.repository.ReportRepo;

import kotlin.Unit;

/**
 * The VIP store and the VIP popup: the VIP plans and payment methods. isShowAd says whether
 * leaving the store shows an ad; the server sets it with the store list.
 */
public class VipPresenter extends BasePresenter<IVipView> {

    /**
     * Taken from whichever plan list answered last, store or popup. It stays unchanged when the
     * answer has no data.
     */
    private boolean showAd;

    public boolean isShowAd() {
        return showAd;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    /** The store's plans; the view hears null when they could not be loaded. */
    public void getVipProductListForStore() {
        loadPlans("vip_store");
    }

    /** The popup's plans, and the payment methods its buy button pays with. */
    public void getVipProductListForPopup() {
        loadPlans("vip_popup");
        // No callback is passed, so this only refreshes ProductDataSource.payments for a later
        // purchase.
        ProductDataSource.INSTANCE.getPaymentWays(null);
    }

    private void loadPlans(String scene) {
        ProductRepo.INSTANCE.productList(scene, new BaseObserver<ProductRepo.ProductList>() {
            @Override
            public void onSuccess(BaseResponse<ProductRepo.ProductList> response) {
                ProductRepo.ProductList data = response.getData();
                if (data != null) {
                    showAd = data.getShow_ad();
                }
                if (mView != null) {
                    // Missing data reports null, the same as a failed request.
                    mView.onVipProductList(data == null ? null : data.getList());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (mView != null) {
                    mView.onVipProductList(null);
                }
            }
        });
    }

    public void getPayment() {
        ProductDataSource.INSTANCE.getPaymentWays(payments -> {
            if (mView != null) {
                mView.onPaymentList(payments);
            }
            return Unit.INSTANCE;
        });
    }

    /** Reports that the VIP store was left. */
    public void reportCallLocation() {
        // Both the answer and any failure are ignored.
        ReportRepo.INSTANCE.reportCallLocation("vip_store", new BaseObserver<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }
}
