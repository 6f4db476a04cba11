/*
 * Robolectric tests of StartActivity covering its cross-promotion panel, its Play Store links and
 * the counter it keeps under "inter_rotation" in the default shared preferences. The panel stays
 * hidden until fetchConfig runs after beforeConfig, and then fills a grid whose items open store
 * pages. The counter moves only after the config has arrived: moreApps raises it from 0 to 1 and
 * showMain from 1 to 2. Before the config, both calls leave it at 0.
 */
package com.garnotro.moviewreview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.garnotro.moviewreview.AppTestCase;
import com.garnotro.moviewreview.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartActivityTest extends AppTestCase {

    /**
     * Returns 0 when the counter was never written.
     */
    private static int rotation() {
        return PreferenceManager.getDefaultSharedPreferences(app()).getInt("inter_rotation", 0);
    }

    @Test
    public void theStartScreenPromotesAppsAndLeadsOn() throws ReflectiveOperationException {
        beforeConfig();
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        View crossPromotion = activity.findViewById(R.id.crossPromotionLayout);
        assertEquals(View.GONE, crossPromotion.getVisibility());
        fetchConfig();
        assertEquals(View.VISIBLE, crossPromotion.getVisibility());
        GridView grid = activity.findViewById(R.id.crossPromotionGridView);
        assertEquals(2, grid.getCount());
        // Without measure and layout the grid has no child views for getChildAt to return; the
        // width is fixed at 1080 and the height may grow to 1920.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        // The icons are set some time after layout, so the test waits until both have a drawable.
        idleUntil(() -> ((ImageView) grid.getChildAt(0)).getDrawable() != null
                && ((ImageView) grid.getChildAt(1)).getDrawable() != null);
        shadowOf(grid).performItemClick(0);
        Intent promoted = nextStarted();
        assertEquals(Intent.ACTION_VIEW, promoted.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=org.example.screenfilter", promoted.getDataString());

        // The View argument is null, so the method must not read it.
        activity.openRateOnGooglePlay(null);
        assertEquals("https://play.google.com/store/apps/details?id=com.garnotro.moviewreview", nextStarted().getDataString());

        activity.moreApps(null);
        // The counter goes from 0 to 1 and no activity starts.
        assertEquals(1, rotation());
        assertNull(nextStarted());

        activity.showMain(null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // It goes from 1 to 2 as MainActivity starts.
        assertEquals(2, rotation());
    }

    @Test
    public void beforeTheConfigMoreAppsShowsNothing() {
        beforeConfig();
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        activity.moreApps(null);
        activity.showMain(null);
        // Before the config neither call moves the counter off 0.
        assertEquals(0, rotation());
    }
}
