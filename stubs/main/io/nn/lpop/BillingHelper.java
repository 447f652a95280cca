package io.nn.lpop;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the app store's billing, which is not rebuilt here: it answers unpaid. Billing is
 * not supported, so no purchase starts; only a test's own call to {@link #letNextPurchaseThroughForTest()}
 * makes billing supported and lets one purchase go through.
 */
public class BillingHelper {
    private static boolean testPurchase;
    private final BillingListener listener;

    public BillingHelper(Context context, String licenceKey, BillingListener listener) {
        this.listener = listener;
    }

    /** For tests only: the next purchase flow completes. */
    public static void letNextPurchaseThroughForTest() {
        testPurchase = true;
    }

    public static boolean isBillingSupported(Context context) {
        return testPurchase;
    }

    public void startConnection() {
    }

    public void endConnection() {
        listener.onBillingDisconnected();
    }

    /** Completes the purchase a test let through; else the store answers that nothing was bought. */
    public void launchPurchaseFlow(Activity activity, String productId) {
        if (testPurchase) {
            testPurchase = false;
            listener.onProductPurchased(productId, new PurchaseDetails(productId));
        } else {
            listener.onBillingError(1, null);
        }
    }

    /** What the store tells the app. */
    public interface BillingListener {
        void onProductPurchased(String productId, PurchaseDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingDisconnected();
    }
}
