/*
 * An eagerly created singleton. Its one method opens a fresh CoinChargeDialog on each call, with
 * the fixed source string insufficient_balance and no charge listener.
 */
package com.cb.bunchatstoreui;

import android.content.Context;

import com.cb.bunchatstoreui.coin.CoinChargeDialog;

/** Store popups opened from other store screens. */
public class ProductManager {

    private static final ProductManager INSTANCE = new ProductManager();

    public static ProductManager getInstance() {
        return INSTANCE;
    }

    /** The diamond top-up popup, for a user short of cards. */
    public void showPaymentCardsDialog(Context context) {
        new CoinChargeDialog().showPopupWindow(context, "insufficient_balance");
    }
}
