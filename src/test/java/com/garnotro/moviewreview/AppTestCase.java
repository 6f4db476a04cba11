package com.garnotro.moviewreview;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garnotro.moviewreview.crosspromote.NotifyHelper;

import io.realm.Realm;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ConfigStandIn;
import standin.TmdbStandIn;

/**
 * Runs the app under Robolectric against the stand-in servers, with an empty Realm store.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @BeforeClass
    public static void startServers() {
        TmdbStandIn.start();
        ConfigStandIn.start();
    }

    @Before
    public void emptyStore() {
        Realm.getDefaultInstance().deleteAll();
    }

    @After
    public void forgetObservers() {
        NotifyHelper.getInstance().deleteObservers();
    }

    public static MovieReviewApp app() {
        return (MovieReviewApp) RuntimeEnvironment.getApplication();
    }

    /** Delivers the main looper's messages (Retrofit's callbacks) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void waitForConfig() {
        idleUntil(() -> app().mConfig != null);
    }
}
