// Stand-in for Google Play Billing (not served here): a purchase as the store reports it (JSON + signature).
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    /** Reads the store's purchase JSON; the signature is kept as given and never checked here. */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    /** The JSON field "purchaseState": 0 is purchased, 4 is pending, anything else unspecified. */
    public int getPurchaseState() {
        return switch (json.optInt("purchaseState", 0)) {
            case 0 -> PurchaseState.PURCHASED;
            case 4 -> PurchaseState.PENDING;
            default -> PurchaseState.UNSPECIFIED_STATE;
        };
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken", json.optString("token"));
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", false);
    }

    /** From "productIds" (an array), or else from a single "productId". */
    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (json.has("productId")) {
            products.add(json.optString("productId"));
        }
        return products;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Purchase purchase
                && originalJson.equals(purchase.originalJson)
                && Objects.equals(signature, purchase.signature);
    }

    @Override
    public int hashCode() {
        return originalJson.hashCode();
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
