/*
 * Stand-in for the payment providers the app hands an order to: Google Play Billing, UPI apps,
 * PayTM and the web checkout page. None of them is rebuilt and no money can be taken here: a
 * checkout ends cancelled (unpaid) unless a test's own call to markPaid says the provider took the
 * money for that order. The provider also tells the backend; in tests that is the server
 * stand-in's own hook (StoreApi.markPaid).
 */
package checkout;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class Checkout {
    /** How long the user stays at the provider before the checkout answers. */
    public static final long USER_MILLIS = 300;

    public interface Listener {
        /** On the main thread: whether the order was paid, and the provider's message. */
        void onResult(boolean paid, String message);
    }

    private static Handler main;
    private static final Set<String> PAID = new HashSet<>();
    private static String openOrder;
    private static Listener openListener;
    private static Runnable answer;

    private Checkout() {
    }

    /** Test hook: the provider has taken the money for this order. */
    public static synchronized void markPaid(String orderNo) {
        PAID.add(orderNo);
    }

    /** Test hook: a new test starts with no checkout open and nothing paid. */
    public static synchronized void reset() {
        PAID.clear();
        openOrder = null;
        openListener = null;
        answer = null;
    }

    /** The order now at the checkout, or null. */
    public static synchronized String openOrder() {
        return openOrder;
    }

    /**
     * Hands the order to the provider (method: 1 Google Play, 2 UPI, 3 PayTM, 4 web). The listener
     * hears once, after the user's time at the provider or when the user leaves (cancel).
     */
    public static synchronized void open(String orderNo, int method, Listener listener) {
        cancel(openOrder);
        main = new Handler(Looper.getMainLooper());
        openOrder = orderNo;
        openListener = listener;
        answer = () -> finish(orderNo);
        main.postDelayed(answer, USER_MILLIS);
    }

    /** The user leaves the checkout of this order before it answered. */
    public static synchronized void cancel(String orderNo) {
        if (orderNo != null && orderNo.equals(openOrder)) {
            main.removeCallbacks(answer);
            finish(orderNo);
        }
    }

    private static void finish(String orderNo) {
        Listener listener;
        boolean paid;
        synchronized (Checkout.class) {
            if (!orderNo.equals(openOrder)) {
                return;
            }
            listener = openListener;
            paid = PAID.remove(orderNo);
            openOrder = null;
            openListener = null;
            answer = null;
        }
        listener.onResult(paid, paid ? "paid" : "cancelled");
    }
}
