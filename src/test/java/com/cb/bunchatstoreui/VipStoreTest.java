/*
 * Tests the VIP store: buying the default plan through the picker and checkout, and that the last
 * plan tapped is the one the picker shows.
 */
package com.cb.bunchatstoreui;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.bunchatstoreui.pay.PaymentActivity;

import org.junit.Test;

import java.time.LocalDate;

public class VipStoreTest extends StoreTestBase {

    @Test
    public void aPaidPlanMakesTheUserVipWithItsDiamonds() {
        open("/store/vip/activity", "vip_store");
        // Waits for all three plans to load before continuing.
        until(() -> ((RecyclerView) device.find("vip_recycler")).getAdapter().getItemCount() == 3);
        until(() -> {
            device.tap("continue_btn");
            return device.top() instanceof PaymentActivity;
        });
        until(() -> shows("1 Month") && shows("Google Pay"));
        device.tap("btn_pay");
        payAtCheckout();
        until(() -> shows("Payment successful"));
        // After payment the account has VIP state 2, an expiry 30 days from today, and 800
        // diamonds, 300 more than the default 500.
        assertEquals(2, account.vip_state);
        assertEquals(LocalDate.now().plusDays(30).toString(), account.vip_expire_at);
        assertEquals(800, account.diamonds);
    }

    @Test
    public void thePlanPickedLastIsTheOneBought() {
        open("/store/vip/activity", "vip_store");
        until(() -> shows("$79.99"));
        // $24.99 is tapped last and stays selected, so the picker shows 3 Months.
        device.tap("$79.99");
        device.tap("$24.99");
        until(() -> {
            device.tap("continue_btn");
            return device.top() instanceof PaymentActivity;
        });
        until(() -> shows("3 Months") && shows("Google Pay"));
    }
}
