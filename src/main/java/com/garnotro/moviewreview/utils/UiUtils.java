/*
 * Manages a single progress spinner, centred over the current activity's content and kept in a
 * static field.
 */
package com.garnotro.moviewreview.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Shows one loading indicator at a time over the content of an activity.
 */
public class UiUtils {

    private static ProgressBar sLoading;

    public static void showLoading(Activity activity) {
        // Removing any earlier spinner first keeps at most one on screen.
        hideLoading();
        sLoading = new ProgressBar(activity);
        FrameLayout content = activity.findViewById(android.R.id.content);
        content.addView(sLoading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Does nothing when no spinner is shown, so calling it twice is harmless.
     */
    public static void hideLoading() {
        if (sLoading != null) {
            ((ViewGroup) sLoading.getParent()).removeView(sLoading);
            sLoading = null;
        }
    }
}
