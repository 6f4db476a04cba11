// Stand-in for the anjlab in-app billing library: no transaction ever happens.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
