/*
 * Each test opens the diamond store as a host, then has StoreServiceProvider show charge popups
 * one after another with a recording callback. Each purchase is walked as far as the payment
 * picker before backing out. The callback's calls collect in heard in arrival order, so the final
 * list checks both which products reached goCharge and where a popup closed. Analytics events give
 * the item name the popup reported.
 */
package com.cb.bunchatstoreui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cb.bunchatstoreui.coin.DiamondsActivity;
import com.cb.bunchatstoreui.pay.PaymentActivity;
import com.cb.report.Analytics;
import com.cb.router.provider.StoreServiceProvider;
import com.cb.router.service.store.IStoreCallback;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.Product;

import org.json.JSONException;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import checkout.Checkout;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;

/** The charge popups other screens open through the store service, over a host screen. */
public class ChargeDialogTest extends StoreTestBase {
    /**
     * Shared by all popups in a test: one entry per callback call, products by name and closes as
     * "close".
     */
    private final List<String> heard = new ArrayList<>();
    private final IStoreCallback callback = new IStoreCallback() {
        @Override
        public void closeDialog() {
            heard.add("close");
        }

        @Override
        public void goCharge(Product product) {
            heard.add(product.getName());
        }
    };

    private void host() {
        open("/store/diamonds/activity", "coin_store");
        until(() -> shows("550 Diamonds"));
    }

    /**
     * Buys in the popup once it shows the offer (tapping again while the payment methods load),
     * checks the picker got the product, and comes back to the host.
     */
    private void buy(String offer, String buttonId, String product) {
        // Waits for a dialog and the offer text together before any tap.
        until(() -> device.dialog() != null && shows(offer));
        // The tap sits inside the condition, so it repeats on every poll until the payment screen
        // is on top.
        until(() -> {
            device.tap(buttonId);
            return device.top() instanceof PaymentActivity;
        });
        until(() -> shows(product) && shows("Google Pay"));
        // For the coin popup, the next buy happens in the same popup once the store is back on
        // top.
        device.back();
        until(() -> device.top() instanceof DiamondsActivity);
    }

    private String lastItemBought() throws JSONException {
        List<ThinkingAnalyticsSDK.Event> events = Analytics.INSTANCE.getThinkAnalyticsSdk().getEvents();
        // Scans backwards from the newest event and returns the item_name of the latest
        // pop_recharge_continue; with no such event the index goes below zero and the list throws.
        for (int i = events.size() - 1; ; i--) {
            if (events.get(i).name.equals("pop_recharge_continue")) {
                return events.get(i).properties.getString("item_name");
            }
        }
    }

    @Test
    public void theCoinPopupsBuyThroughThePaymentPicker() throws JSONException {
        host();
        StoreServiceProvider.INSTANCE.showCoinChargeDialog(device.top(), 1, callback);
        buy("$0.99", "ll_new_pack", "100 Diamonds");
        assertEquals("100 Diamonds", lastItemBought());
        // The second buy in the same popup taps the 1200 pack by its text, and the picker shows it
        // with its bonus.
        buy("$0.99", "1200 Diamonds", "1200 Diamonds+200 bonus");
        // Closing the coin popup is what adds "close" to heard before the next popup opens.
        device.tap("iv_close");
        StoreServiceProvider.INSTANCE.showDiamondWillingDialog(device.top(), 1, callback);
        buy("Only $1.99", "buy_btn", "300 Diamonds+100 bonus");
        assertNull(device.dialog());
        // In arrival order: two goCharge calls from the coin popup, its close, then the diamond
        // popup's product, named without its bonus.
        assertEquals(List.of("100 Diamonds", "1200 Diamonds", "close", "300 Diamonds"), heard);
    }

    @Test
    public void theVipPopupsBuyThroughThePaymentPicker() {
        host();
        StoreServiceProvider.INSTANCE.showVipChargeDialog(device.top(), 1, callback);
        buy("$9.99", "tv_recharge", "1 Month");
        device.tap("$79.99");
        buy("$9.99", "tv_recharge", "12 Months");
        device.tap("iv_close");
        StoreServiceProvider.INSTANCE.showVipWillingDialog(device.top(), 1, callback);
        buy("normaily $4.99", "btnSend", "1 Week");
        StoreServiceProvider.INSTANCE.showNewUserDialog(device.top(), 1, callback);
        buy("800 Diamonds", "buy_btn", "800 DiamondsFirst charge only");
        assertEquals(List.of("1 Month", "12 Months", "close", "1 Week", "800 Diamonds"), heard);
    }

    @Test
    public void anAnchorPaysAtOnceAndAnUnpaidCheckoutKeepsThePopup() {
        // The role is saved before the host opens; with it, the buy goes straight to the checkout
        // instead of the picker.
        UserManager.instance().saveRole(4);
        host();
        StoreServiceProvider.INSTANCE.showDiamondWillingDialog(device.top(), 1, callback);
        until(() -> shows("Only $1.99"));
        // Taps again until the checkout holds an open order, that is, until a tap got through.
        until(() -> {
            device.tap("buy_btn");
            return Checkout.openOrder() != null;
        });
        // The order is never marked paid, so the checkout ends as cancelled, the balance stays 500
        // and the popup still shows its product.
        until(() -> device.lastToast() != null);
        assertEquals("onPayCancel:cancelled", device.lastToast().toString());
        assertEquals(500, account.diamonds);
        assertEquals("300 Diamonds", ((android.widget.TextView) device.find("product_tv")).getText().toString());
    }
}
