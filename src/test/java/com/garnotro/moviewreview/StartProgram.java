/*
 * Runs StartActivity under Robolectric, waits for the remote config, then writes to standard out
 * the app name, the text of every visible TextView on the start screen, and one line for each
 * cross-promotion grid entry with its URL and icon. Nothing is asserted: the output is the result.
 */
package com.garnotro.moviewreview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.garnotro.moviewreview.crosspromote.AppDetailItem;
import com.garnotro.moviewreview.ui.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (see README): runs the app from its manifest, waits for the remote config and
 * prints what the start screen shows.
 */
public class StartProgram extends AppTestCase {

    @Test
    public void start() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        waitForConfig();
        System.out.println("== " + activity.getString(R.string.app_name) + ": start screen ==");
        // The walk starts at the content view, so the toolbar text the framework adds outside it
        // does not print unless the layout itself holds it.
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content));
        GridView grid = activity.findViewById(R.id.crossPromotionGridView);
        for (int i = 0; i < grid.getCount(); i++) {
            // The grid's adapter must hand out AppDetailItem objects; any other item type fails
            // this cast.
            AppDetailItem item = (AppDetailItem) grid.getItemAtPosition(i);
            System.out.println("cross-promotion: " + item.app_url + " (icon " + item.app_icon + ")");
        }
    }

    /**
     * Walks the tree depth first; a view that is not VISIBLE ends the walk for its whole subtree,
     * so children of a hidden or gone container never print even if they are visible themselves.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("[" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
