/*
 * Tests the insufficient-balance dialog that StoreServiceProvider opens over the diamond store. An
 * account without cards gets one by watching an ad. The account signed in by default gets no ad,
 * and can go on from the pay-insufficient dialog to the coin charge dialog.
 */
package com.cb.bunchatstoreui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cb.router.provider.StoreServiceProvider;

import org.junit.Test;

public class CardDialogTest extends StoreTestBase {

    private void showDialog() {
        open("/store/diamonds/activity", "coin_store");
        until(() -> shows("550 Diamonds"));
        // Opened directly over the store screen once its packs show, as another screen would open
        // it.
        StoreServiceProvider.INSTANCE.showInsufficientBalanceDialog(device.top(), true, null);
        until(() -> shows("llGetMoreCards"));
    }

    @Test
    public void aUserWithoutCardsWatchesAnAdAndGetsOne() {
        signIn("vip", "vip123");
        showDialog();
        device.tap("llGetMoreCards");
        until(() -> shows("tvIKnow"));
        assertEquals(1, account.card_num);
        device.tap("tvIKnow");
        assertNull(device.dialog());
    }

    @Test
    public void aUserWithCardsGetsNoAdAndCanTopUp() {
        // No signIn call, so this runs as the account the base class signed in before the test.
        showDialog();
        device.tap("llGetMoreCards");
        until(() -> device.dialog() == null);
        assertEquals(2, account.card_num);
        StoreServiceProvider.INSTANCE.showPayInsufficientDialog(device.top(), "8202");
        until(() -> shows("llTopUp"));
        device.tap("llTopUp");
        FragmentManager fragments = ((FragmentActivity) device.top()).getSupportFragmentManager();
        // The charge dialog is found by its fragment tag and must actually be showing, not just
        // added.
        until(() -> fragments.findFragmentByTag("CoinChargeDialog") != null);
        assertTrue(((DialogFragment) fragments.findFragmentByTag("CoinChargeDialog")).getDialog().isShowing());
    }
}
