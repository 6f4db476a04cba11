/*
 * Checks the app's start-up and its reading of the bundled config: start creates the API client
 * and announces the fetched config once, the asset config holds the expected values, and a
 * different or missing asset yields what the asserts below expect.
 */
package com.garnotro.moviewreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.garnotro.moviewreview.crosspromote.Config;
import com.garnotro.moviewreview.crosspromote.NotifyHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class MovieReviewAppTest extends AppTestCase {

    @Test
    public void startCreatesTheClientAndAnnouncesTheFetchedConfig() {
        List<NotifyHelper.NotifyEvent> events = new ArrayList<>();
        // The observer is added before waiting, so the notification sent when the config arrives
        // is captured; AppTestCase removes it after each test.
        NotifyHelper.getInstance().addObserver((observable, event) -> events.add((NotifyHelper.NotifyEvent) event));
        assertNotNull(MovieReviewApp.getApi());
        waitForConfig();
        assertEquals(1, events.size());
        assertEquals("com.ascendik.screenfilterlibrary.util.CONFIG_FETCHED", events.get(0).action);
        Config config = (Config) events.get(0).data;
        // assertSame: the announced object is the very instance stored in mConfig, not an equal
        // copy.
        assertSame(app().mConfig, config);
        assertEquals("Admob", config.getBanner_UsedAds());
        assertEquals("standin-admob-app", config.getAdmob_AppId());
        assertTrue(config.getCrossPromote().ShowCrossPromote);
        assertEquals(2, config.getCrossPromote().AppDetail.size());
    }

    @Test
    public void theAssetConfigIsReadWithItsCrossPromotion() {
        Config config = app().loadJSONFromAsset();
        assertEquals("Admob,Facebook,Startapp", config.getInterstital_UsedAds());
        assertEquals("standin-fb-inter", config.getFb_InterId());
        // Config has no getter for Admob_RewardId, so the test reads it by serialising the config
        // back to JSON, where Gson uses field names as keys.
        assertEquals("standin-admob-reward", new Gson().toJsonTree(config).getAsJsonObject().get("Admob_RewardId").getAsString());
        assertTrue(config.getCrossPromote().ShowCrossPromote);
        assertEquals("https://play.google.com/store/apps/details?id=org.example.quiz",
                config.getCrossPromote().AppDetail.get(1).app_url);
    }

    /** The app with its assets replaced by those of a package holding the given files. */
    private static MovieReviewApp withAssets(String... namesAndTexts) throws Exception {
        // namesAndTexts alternates file name and text, so an odd count fails at i + 1;
        // ("config.json", "{}") writes the one entry assets/config.json.
        File apk = File.createTempFile("assets", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                zip.putNextEntry(new ZipEntry("assets/" + namesAndTexts[i]));
                zip.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        // A fresh AssetManager, reached by reflection, that reads only the temporary package's
        // assets.
        AssetManager assets = AssetManager.class.getConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        MovieReviewApp app = new MovieReviewApp();
        // attachBaseContext is protected, hence the reflection; the wrapper passes everything
        // through to the running app except getAssets.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, new ContextWrapper(app()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        });
        return app;
    }

    @Test
    public void aMissingKeyLeavesTheConfigEmptyAndNoAssetGivesNone() throws Exception {
        // Per the assertions, a config.json holding just these two ids gives a Config whose banner
        // id and cross-promotion are null, and with no config.json the result is null.
        Config config = withAssets("config.json", "{\"Admob_BannerId\": \"a\", \"Admob_InterId\": \"b\"}").loadJSONFromAsset();
        assertNull(config.getAdmob_BannerId());
        assertNull(config.getCrossPromote());
        assertNull(withAssets("other.json", "{}").loadJSONFromAsset());
    }
}
