// Stand-in for the anjlab in-app billing library: holds a product's id and display price.
package com.anjlab.android.iab.v3;

public class SkuDetails {

    public String productId;
    public String priceText;
}
