/*
 * Turns answers from UserRepo, ProductRepo, ReportRepo and ProductDataSource into calls on the
 * attached IDiamondsView. The coin store list is the exception: it goes into a LiveData instead.
 * Each method starts one independent request, and no call order is needed. Every view call checks
 * mView first, so answers that arrive after the view has gone are dropped.
 */
package com.cb.store;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.structure.BasePresenter;
import com.net.httpworker.entity.Product;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.repository.ProductRepo;
import com.net.httpworker.repository.ReportRepo;
import com.net.httpworker.repository.UserRepo;

import java.util.List;

import kotlin.Unit;

/**
 * The coin store and the coin popup: balance, diamond packs, the offers and payment methods.
 * isShowAd says whether leaving the store shows an ad; the server sets it with the store list.
 */
public class DiamondsPresenter extends BasePresenter<IDiamondsView> {

    /**
     * A MediatorLiveData with no sources, used only as a settable holder behind the read-only
     * getter.
     */
    private final MediatorLiveData<List<Product>> diamondList = new MediatorLiveData<>();
    /**
     * Only getDiamondsList sets this, from the coin_store answer. The popup list never changes it,
     * and an answer without data keeps the previous value.
     */
    private boolean showAd;

    public boolean isShowAd() {
        return showAd;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    /** The coin store's products; set to null when they could not be loaded. */
    public LiveData<List<Product>> getDiamondListMediatorLiveData() {
        return diamondList;
    }

    public void getDiamondsNum(Context context) {
        UserRepo.INSTANCE.userInfo(new BaseObserver<UserData>() {
            @Override
            public void onSuccess(BaseResponse<UserData> response) {
                if (mView != null && response.getData() != null) {
                    // The balance is the diamonds field of the user info. A failure leaves the
                    // view untouched.
                    mView.onMyBalance(response.getData().getDiamonds());
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    public void getDiamondsList() {
        ProductRepo.INSTANCE.productList("coin_store", new BaseObserver<ProductRepo.ProductList>() {
            @Override
            public void onSuccess(BaseResponse<ProductRepo.ProductList> response) {
                ProductRepo.ProductList data = response.getData();
                if (data != null) {
                    // showAd is set before the list, so observers woken by setValue already see
                    // the new flag.
                    showAd = data.getShow_ad();
                }
                // An answer without data publishes null, the same as a failed request.
                diamondList.setValue(data == null ? null : data.getList());
            }

            @Override
            public void onFailure(Throwable e) {
                diamondList.setValue(null);
            }
        });
    }

    public void getDiamondsListForPopup() {
        ProductRepo.INSTANCE.productList("coin_popup", new BaseObserver<ProductRepo.ProductList>() {
            @Override
            public void onSuccess(BaseResponse<ProductRepo.ProductList> response) {
                if (mView != null && response.getData() != null) {
                    // The popup hears only on success; a failure reports nothing.
                    mView.onDiamondsList(response.getData().getList());
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /** Loads the offers into ProductDataSource and reports the diamond offer. */
    public void getCoinWillProduct() {
        ProductDataSource.INSTANCE.loadWillingProducts(() -> {
            if (mView != null) {
                // Reads the shared offer after the load. If the load failed, this is whatever an
                // earlier load left, possibly null.
                mView.onCoinWillingnessProduct(ProductDataSource.INSTANCE.getCoinWillingnessProduct());
            }
            return Unit.INSTANCE;
        });
    }

    /** Loads the first-charge packs into ProductDataSource and reports them. */
    public void getFirstChargeData() {
        ProductDataSource.INSTANCE.loadFirstChargeProducts(() -> {
            if (mView != null) {
                // Both packs come from the same first-charge list: days 0 picks the new-user pack,
                // and days above 0 picks the VIP pack.
                mView.onNewUserPackage(ProductDataSource.INSTANCE.getNewUserProduct());
                mView.onFirstChargePackage(ProductDataSource.INSTANCE.getFirstChargeVipProduct());
            }
            return Unit.INSTANCE;
        });
    }

    public void getPayment() {
        ProductDataSource.INSTANCE.getPaymentWays(payments -> {
            if (mView != null) {
                // payments is a mutable copy, or null when the request failed or returned no data.
                mView.onPaymentList(payments);
            }
            return Unit.INSTANCE;
        });
    }

    /** Reports that the coin store was left. */
    public void reportCallLocation() {
        // Both the answer and any failure are ignored.
        ReportRepo.INSTANCE.reportCallLocation("coin_store", new BaseObserver<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }
}
