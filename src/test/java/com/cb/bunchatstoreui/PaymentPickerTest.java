/*
 * Tests the payment picker reached from a store pack: which methods it offers for a given price
 * and what closing the web checkout does. It also calls the repos directly, without the UI, to
 * check how the server handles method minimums and first-charge offers.
 */
package com.cb.bunchatstoreui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cb.bunchatstoreui.coin.DiamondsActivity;
import com.cb.bunchatstoreui.pay.NewWebPayActivity;
import com.cb.bunchatstoreui.pay.PaymentActivity;
import com.cb.testsupport.TestServer;
import com.net.httpworker.repository.ProductRepo;

import org.junit.Test;

import server.StoreApi;

public class PaymentPickerTest extends StoreTestBase {

    private void pick(String product) {
        open("/store/diamonds/activity", "coin_store");
        until(() -> shows(product));
        openPack(product);
        until(() -> device.top() instanceof PaymentActivity && shows("Google Pay"));
    }

    @Test
    public void methodsAboveThePriceAreLeftOutAndTheFirstIsPicked() {
        pick("100 Diamonds");
        // For the 100 pack, UPI shows but Paytm and Card don't; both appear for the 1200 pack.
        assertTrue(shows("UPI"));
        assertFalse(shows("Paytm"));
        assertFalse(shows("Card"));
        // Full alpha on the check mark means the first method starts selected.
        assertEquals(1f, device.find("iv_checked").getAlpha(), 0f);
        device.back();
        until(() -> device.top() instanceof DiamondsActivity);
        touch("1200 Diamonds");
        until(() -> device.top() instanceof PaymentActivity && shows("Card"));
        assertTrue(shows("Paytm"));
    }

    @Test
    public void closingTheWebCheckoutLeavesTheOrderUnpaid() {
        pick("1200 Diamonds");
        until(() -> shows("Card"));
        // Card leads to the web checkout; closing it counts as a cancel, and no diamonds are
        // added.
        touch("Card");
        device.tap("btn_pay");
        until(() -> device.top() instanceof NewWebPayActivity);
        device.tap("btn_close");
        until(() -> device.top() instanceof PaymentActivity);
        assertEquals("onPayCancel:cancelled", device.lastToast().toString());
        assertEquals(500, account.diamonds);
    }

    @Test
    public void theServerRefusesAMethodBelowItsMinimumAndASecondFirstCharge() {
        // Product 101 with method 4 is refused with error code 1000.
        assertEquals("1000", TestServer.<ProductRepo.Order>call((obs) -> ProductRepo.INSTANCE.createOrder(101, 4, "", obs)).getErrorCode());
        // Before any purchase the first-charge list has two products.
        assertEquals(2, TestServer.<ProductRepo.ProductList>call((obs) -> ProductRepo.INSTANCE.productList("first_charge", obs)).getData().getList().size());
        String order = TestServer.<ProductRepo.Order>call((obs) -> ProductRepo.INSTANCE.createOrder(501, 1, "", obs)).getData().getOrder_no();
        // Marked paid on the server directly; after the query the order reads paid and the balance
        // is 1300, that is 500 + 800.
        StoreApi.markPaid(server.server.state, order);
        assertTrue(TestServer.<ProductRepo.Order>call((obs) -> ProductRepo.INSTANCE.queryOrder(order, obs)).getData().getPaid());
        assertEquals(1300, account.diamonds);
        // With one first charge paid, the list is empty and a second order for product 501 is
        // refused.
        assertTrue(TestServer.<ProductRepo.ProductList>call((obs) -> ProductRepo.INSTANCE.productList("first_charge", obs)).getData().getList().isEmpty());
        assertEquals("1000", TestServer.<ProductRepo.Order>call((obs) -> ProductRepo.INSTANCE.createOrder(501, 1, "", obs)).getErrorCode());
        // Querying the paid order again leaves the balance at 1300, so the order is credited once.
        TestServer.<ProductRepo.Order>call((obs) -> ProductRepo.INSTANCE.queryOrder(order, obs));
        assertEquals(1300, account.diamonds);
    }
}
