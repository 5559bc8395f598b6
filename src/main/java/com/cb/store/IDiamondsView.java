/*
 * Callbacks DiamondsPresenter makes on its view, only while the view is attached.
 */
package com.cb.store;

import com.library.common.structure.IBaseView;
import com.net.httpworker.entity.Payment;
import com.net.httpworker.entity.Product;

import java.util.List;

/**
 * What DiamondsPresenter reports: product lists (mutable: a view may take entries out), the
 * balance, the payment methods and the offers.
 */
public interface IDiamondsView extends IBaseView {
    void onDiamondsList(List<Product> products);

    /**
     * The diamonds count from the user info request.
     */
    void onMyBalance(int balance);

    /**
     * Null when the payment request failed or returned no data.
     */
    void onPaymentList(List<Payment> payments);

    void onFirstChargePackage(Product product);

    void onNewUserPackage(Product product);

    void onCoinWillingnessProduct(Product product);
}
