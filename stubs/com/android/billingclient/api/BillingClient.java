// Stand-in for Google Play Billing (not served here): connects at once, holds no purchases, ends every purchase flow unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class BillingClient {

    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";

        private FeatureType() {
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            Objects.requireNonNull(context, "context");
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("A PurchasesUpdatedListener is required");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Pending purchases must be enabled");
            }
            return new BillingClient(listener);
        }
    }

    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    // Placeholder store listing (in-app products only): product id -> {name, formatted price}.
    private static final Map<String, String[]> LISTING = Map.of(
            "vip.find.phone.location.whistle", new String[] {"VIP", "$1.99"});

    // Purchases the store holds, by product type; empty unless a test sets them.
    private static final Map<String, List<Purchase>> purchasesForTesting = new ConcurrentHashMap<>();

    // The product ids of every purchase flow launched on a ready client, oldest first.
    private static final List<String> launchedFlows = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile int state = DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Test hook: the purchases that queryPurchasesAsync(productType, ...) answers from now on
     * (productType is SkuType.INAPP or SkuType.SUBS). Null or an empty list clears them.
     */
    public static void setPurchasesForTesting(String productType, List<Purchase> purchases) {
        if (purchases == null || purchases.isEmpty()) {
            purchasesForTesting.remove(productType);
        } else {
            purchasesForTesting.put(productType, List.copyOf(purchases));
        }
    }

    /** Test hook: the product ids of the purchase flows launched so far; the call forgets them. */
    public static synchronized List<String> takeLaunchedFlowsForTesting() {
        List<String> taken = List.copyOf(launchedFlows);
        launchedFlows.clear();
        return taken;
    }

    public boolean isReady() {
        return state == CONNECTED;
    }

    /**
     * Setup always ends OK here and onBillingServiceDisconnected is never called; the real client
     * can fail to connect or lose the service.
     */
    public synchronized void startConnection(BillingClientStateListener listener) {
        Objects.requireNonNull(listener, "listener");
        if (state == DISCONNECTED) {
            state = CONNECTING;
            post(() -> {
                if (finishConnecting()) {
                    listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
                }
            });
            return;
        }
        BillingResult result = switch (state) {
            case CONNECTED -> new BillingResult(BillingResponseCode.OK, "");
            case CONNECTING -> new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "Client is already connecting");
            default -> new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "Client was already closed");
        };
        post(() -> listener.onBillingSetupFinished(result));
    }

    private synchronized boolean finishConnecting() {
        if (state != CONNECTING) {
            return false;
        }
        state = CONNECTED;
        return true;
    }

    public synchronized void endConnection() {
        state = CLOSED;
    }

    public BillingResult isFeatureSupported(String feature) {
        if (!isReady()) {
            return disconnected();
        }
        // Only subscriptions is known here; the real client also answers for its other feature
        // types.
        if (FeatureType.SUBSCRIPTIONS.equals(feature)) {
            return new BillingResult(BillingResponseCode.OK, "");
        }
        return new BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Unknown feature: " + feature);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        Objects.requireNonNull(listener, "listener");
        BillingResult result = isReady() ? new BillingResult(BillingResponseCode.OK, "") : disconnected();
        List<Purchase> purchases = isReady() ? purchasesForTesting.getOrDefault(skuType, List.of()) : List.of();
        post(() -> listener.onQueryPurchasesResponse(result, purchases));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Objects.requireNonNull(listener, "listener");
        BillingResult result;
        if (!isReady()) {
            result = disconnected();
        } else if (holdsPurchase(params.purchaseToken)) {
            result = new BillingResult(BillingResponseCode.OK, "");
        } else {
            result = new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token");
        }
        post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        Objects.requireNonNull(listener, "listener");
        if (!isReady()) {
            BillingResult result = disconnected();
            post(() -> listener.onProductDetailsResponse(result, List.of()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            String[] listing = LISTING.get(product.productId);
            if (listing != null && ProductType.INAPP.equals(product.productType)) {
                found.add(new ProductDetails(product.productId, listing[0], listing[1]));
            }
        }
        post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    /** Opens no UI: the flow is reported as cancelled by the user, with no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Objects.requireNonNull(activity, "activity");
        Objects.requireNonNull(params, "params");
        if (!isReady()) {
            return disconnected();
        }
        synchronized (BillingClient.class) {
            for (BillingFlowParams.ProductDetailsParams product : params.productDetailsParamsList) {
                launchedFlows.add(product.productDetails.getProductId());
            }
        }
        BillingResult cancelled = new BillingResult(BillingResponseCode.USER_CANCELED, "The user cancelled the purchase flow");
        post(() -> purchasesUpdatedListener.onPurchasesUpdated(cancelled, null));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    private static boolean holdsPurchase(String purchaseToken) {
        for (List<Purchase> purchases : purchasesForTesting.values()) {
            for (Purchase purchase : purchases) {
                if (purchaseToken.equals(purchase.getPurchaseToken())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service is not connected");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
