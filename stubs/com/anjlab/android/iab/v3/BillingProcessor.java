// Stand-in for the anjlab in-app billing library: billing is unavailable, nothing is ever purchased.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.List;

public class BillingProcessor {

    private static final int BILLING_UNAVAILABLE = 3;

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private final IBillingHandler mHandler;

    /**
     * Unlike the library, this binds to no service and never calls onBillingInitialized.
     */
    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        mHandler = handler;
    }

    public boolean loadOwnedPurchasesFromGoogle() {
        return false;
    }

    public boolean isPurchased(String productId) {
        return false;
    }

    public List<SkuDetails> getPurchaseListingDetails(List<String> productIds) {
        return Collections.emptyList();
    }

    public void purchase(Activity activity, String productId) {
        // Reports an error at once; no purchase flow starts.
        mHandler.onBillingError(BILLING_UNAVAILABLE,
                new IllegalStateException("In-app billing is unavailable in this build"));
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
    }
}
