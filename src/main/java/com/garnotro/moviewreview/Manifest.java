/*
 * Declares the package's custom permission name as a string constant.
 */
package com.garnotro.moviewreview;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.garnotro.moviewreview.permission.C2D_MESSAGE";
    }
}
