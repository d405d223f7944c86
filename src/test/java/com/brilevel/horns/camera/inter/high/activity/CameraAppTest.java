/*
 * Checks the startup setup that CameraApp runs on its preference files. The first test reads the
 * defaults that the launch under Robolectric has already written. It then snapshots every
 * preference file, calls onCreate again, and requires the snapshot to be unchanged. The second
 * test seeds storage as if an older build had been saved at version 3, reruns onCreate, and checks
 * the favourites list, the removed and rewritten keys, the refilled time stamps and the stored
 * version.
 */
package com.brilevel.horns.camera.inter.high.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brilevel.horns.camera.ads.custom.properties.HashTagManager;
import com.brilevel.horns.camera.invoke.listener.constraint.TimeStampManager;
import com.brilevel.horns.camera.motion.AppSettings;
import com.telriro.premiumhelper.PremiumHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CameraAppTest {

    /**
     * The cast only succeeds when the manifest's application class is CameraApp, because
     * Robolectric builds that class before each test.
     */
    private final CameraApp app = (CameraApp) RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Each map is copied, so the snapshot stays fixed when onCreate later writes to the same
     * files.
     */
    private Map<String, Object> storedState() {
        Map<String, Object> state = new HashMap<>();
        for (String name : new String[] {AppSettings.NAME, TimeStampManager.NAME, HashTagManager.NAME}) {
            state.put(name, new HashMap<>(app.getSharedPreferences(name, 0).getAll()));
        }
        state.put("default", new HashMap<>(preferences.getAll()));
        return state;
    }

    @Test
    public void firstLaunchCreatesDefaultsAndSecondStartChangesNothing() {
        // the manifest's application has already run onCreate on empty storage
        assertEquals(Arrays.asList(221, 351, 407, 901), AppSettings.getFavorites(app));
        assertEquals(TimeStampManager.DEFAULT_ITEMS.length, TimeStampManager.load(app).size());
        assertEquals(20, preferences.getInt("app_pref_current_version", 0));
        assertTrue(AppSettings.isEnabled(app, "app_pref_settings_logo_key"));
        assertFalse(AppSettings.isEnabled(app, "app_pref_settings_start_with_camera_key"));
        assertTrue(app.getSharedPreferences(HashTagManager.NAME, 0).contains(HashTagManager.KEY_ITEMS));
        assertSame(app, PremiumHelper.getInstance().getApplication());

        // A repeated onCreate must find its work already done; any default it rewrote with a
        // different value would break this equality.
        Map<String, Object> before = storedState();
        app.onCreate();
        assertEquals(before, storedState());
    }

    @Test
    public void upgradeFromVersion3RunsLaterStepsAndDropsStaleFavorite() {
        // 999 is an id the upgrade is expected to drop, while 221 must survive it.
        AppSettings.setFavorites(app, new ArrayList<>(Arrays.asList(221, 999)));
        // The time stamp file is emptied so that the upgrade has to refill it with DEFAULT_ITEMS.
        app.getSharedPreferences(TimeStampManager.NAME, 0).edit().clear().commit();
        preferences.edit().putInt("app_pref_current_version", 3)
                .putInt("app_pref_settings_clear_position_x_key", 5)
                .putInt("pref_mask_index", 2)
                .putBoolean("pref_app_launch_popup_dont_remind", true)
                .putBoolean("app_pref_camera_multifilter_division_101", true)
                .commit();

        app.onCreate();

        // 221 stays first and 999 is gone, and the ids that follow come from the upgrade steps
        // after version 3, in the order asserted here.
        List<Integer> expected = Arrays.asList(221, 226, 227, 301, 302, 303, 304, 305, 228, 229,
                401, 402, 403, 404, 901, 405, 306, 307, 406, 407, 408, 409, 230, 351, 352, 353, 354, 355,
                359, 356, 357, 358, 360, 361, 362, 363);
        assertEquals(expected, AppSettings.getFavorites(app));
        for (String key : new String[] {"app_pref_settings_clear_position_x_key", "pref_mask_index",
                "pref_app_launch_popup_dont_remind", "app_pref_camera_multifilter_division_101"}) {
            assertFalse(key, preferences.contains(key));
        }
        // The division flag removed above is replaced by this string key, which holds "0".
        assertEquals("0", preferences.getString("app_pref_camera_multifilter_key", null));
        assertFalse(preferences.getBoolean("app_pref_settings_start_with_camera_key", true));
        assertEquals(TimeStampManager.DEFAULT_ITEMS.length, TimeStampManager.load(app).size());
        assertEquals(20, preferences.getInt("app_pref_current_version", 0));
    }
}
