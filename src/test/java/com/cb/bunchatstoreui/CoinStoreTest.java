/*
 * Tests the diamond store against the server: what it lists, how an unpaid, paid or checkout-only
 * purchase changes the balance, and the prompt shown on back. Every test starts from openStore,
 * which waits for both the balance and the packs. Purchases go through openPack and the payment
 * screen.
 */
package com.cb.bunchatstoreui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.bunchatstoreui.coin.DiamondsActivity;
import com.cb.bunchatstoreui.pay.PaymentActivity;

import org.junit.Test;

public class CoinStoreTest extends StoreTestBase {

    private void openStore() {
        open("/store/diamonds/activity", "coin_store");
        // The default account holds 500 diamonds; waiting on the number and a pack text together
        // means both the balance and the product list have loaded.
        until(() -> "500".equals(text("tv_diamonds_num")) && shows("300 Diamonds"));
    }

    @Test
    public void theStoreShowsTheBalanceTheOfferAndThePacks() {
        openStore();
        assertTrue(shows("$1.99"));
        RecyclerView grid = (RecyclerView) device.find("product_recycler");
        // The grid holds exactly four packs.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertTrue(shows("550 Diamonds"));
    }

    @Test
    public void aPurchaseLeftUnpaidGrantsNothing() {
        openStore();
        openPack("550 Diamonds");
        until(() -> device.top() instanceof PaymentActivity && shows("Google Pay"));
        // Paying without marking the order paid ends in a cancel toast, no diamonds and a single
        // pay_fail report on the server.
        device.tap("btn_pay");
        until(() -> device.lastToast() != null);
        assertEquals("onPayCancel:cancelled", device.lastToast().toString());
        assertEquals(500, account.diamonds);
        // The report reaches the server later than the toast, so the test waits for it.
        until(() -> account.reports.size() == 1);
        assertEquals("pay_fail", account.reports.get(0).get("value").getAsString());
    }

    @Test
    public void aPaidPurchaseRaisesTheBalanceOnce() {
        openStore();
        openPack("550 Diamonds");
        until(() -> shows("Google Pay"));
        device.tap("btn_pay");
        payAtCheckout();
        until(() -> shows("Payment successful"));
        // 500 plus the pack's 550 gives 1100.
        assertEquals(1100, account.diamonds);
        device.tap("btnConfirm");
        // Confirming returns to the store, whose balance then reads 1100.
        until(() -> device.top() instanceof DiamondsActivity && "1100".equals(text("tv_diamonds_num")));
    }

    @Test
    public void theCheckoutAloneCannotMakeAnOrderPaid() {
        openStore();
        openPack("550 Diamonds");
        until(() -> shows("Google Pay"));
        device.tap("btn_pay");
        until(() -> checkout.Checkout.openOrder() != null);
        // Only the checkout is marked paid, not the server, so the app shows the payment as not
        // completed and the balance stays 500.
        checkout.Checkout.markPaid(checkout.Checkout.openOrder());
        until(() -> shows("Payment not completed"));
        assertEquals(500, account.diamonds);
    }

    @Test
    public void backAsksBeforeLeaving() {
        openStore();
        device.back();
        assertTrue(shows("Leave the store?"));
        device.tap("tv_stay");
        assertTrue(device.top() instanceof DiamondsActivity);
        device.back();
        device.tap("tv_leave");
        // Leaving finishes the store screen, and no activity is left on top.
        until(() -> device.top() == null);
    }
}
