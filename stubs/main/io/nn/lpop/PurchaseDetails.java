package io.nn.lpop;

/** Stand-in for the app store's record of a purchase (see {@link BillingHelper}): its product. */
public class PurchaseDetails {
    private final String productId;

    public PurchaseDetails(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "PurchaseDetails{" + productId + "}";
    }
}
