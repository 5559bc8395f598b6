/*
 * Callbacks VipPresenter makes only while its view is attached.
 */
package com.cb.store;

import com.library.common.structure.IBaseView;
import com.net.httpworker.entity.Payment;
import com.net.httpworker.entity.Product;

import java.util.List;

/** What VipPresenter reports: the VIP plans (null when they could not be loaded) and payments. */
public interface IVipView extends IBaseView {
    void onVipProductList(List<Product> products);

    /**
     * A mutable copy, or null when loading failed.
     */
    void onPaymentList(List<Payment> payments);
}
