/*
 * Builds the home screen over prepared device figures and checks its texts and rings. Memory comes
 * from the shadow activity manager, measured against the host's /proc/meminfo total. Storage comes
 * from StatFs blocks registered for the data directory and, in one test, a removable card. Battery
 * comes from a sticky broadcast. The drawer test opens each tool and checks the started screen and
 * when the ad loader is rebuilt.
 */
package com.velrizo.superboostoptimizer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import app.boost.core.AppConfig;

import com.velrizo.spaceoptimizer.R;
import com.velrizo.superboostoptimizer.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void homeShowsMemoryStorageAndBattery() throws Exception {
        // the used percent is taken against MemTotal of this machine's /proc/meminfo
        long totalKb;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            // The first line has the form "MemTotal: <n> kB", so the second whitespace-separated
            // field is the total in kB.
            totalKb = Long.parseLong(reader.readLine().split("\\s+")[1]);
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Available memory is a quarter of the total, so 75 percent is used and the memory ring
        // should reach 75.
        memoryInfo.availMem = totalKb * 1024 / 4;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        // blocks of 4096 bytes: 4,096,000 bytes, half of them available
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 500, 500);
        // Level 80 gives "Battery: 80%". The temperature extra is in tenths of a degree, so 312
        // shows as 31.2 °C.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("temperature", 312));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test polls until both rings reach their values, running queued main-thread work
        // between checks.
        Host.idleUntil(() -> activity.memoryProgress.getProgress() == 75 && activity.storageProgress.getProgress() == 50);

        // 2,048,000 used bytes are 1.95 MB, shown as 2.0MB; 4,096,000 bytes are 3.91 MB, shown as
        // 3.9MB.
        assertEquals("2.0MB/3.9MB", text(activity, R.id.capacity));
        assertEquals("Battery: 80%", text(activity, R.id.menu_battery));
        assertEquals("Temperature: 31.2 °C", text(activity, R.id.menu_temperature));
        // Starting the home screen requests the permission to write external storage.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void homeAddsARemovableCardAndFallsBackWithoutBatteryInfo() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 500, 500);
        File card = Environment.getExternalStorageDirectory();
        ShadowEnvironment.setExternalStorageRemovable(card, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 750 of the card's 1000 blocks are free, so 250 blocks, or 1,024,000 bytes, are used.
        ShadowStatFs.registerStats(card, 1000, 750, 750);

        // The card's figures add to the data partition's: 3,072,000 bytes is 2.93 MB and 8,192,000
        // bytes is 7.81 MB, each shown with one decimal.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // 2,048,000 used of the data partition and 1,024,000 of the card, of 8,192,000 in all
        assertEquals("2.9MB/7.8MB", text(activity, R.id.capacity));
        // This test sends no battery broadcast, so the screen shows 100% and 25.0 °C instead.
        assertEquals("Battery: 100%", text(activity, R.id.menu_battery));
        assertEquals("Temperature: 25.0 °C", text(activity, R.id.menu_temperature));
    }

    @Test
    public void drawerOpensEachToolAndReloadsTheAdOnReturn() {
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View menus = activity.findViewById(R.id.leftMenus);
        assertEquals(View.GONE, menus.getVisibility());
        // Each tool has a text item and an icon item, and both must start the same screen.
        int[] items = {R.id.menu_memory_fast, R.id.menu_memory_fast_icon, R.id.menu_junk_file_clean,
                R.id.menu_junk_file_clean_icon, R.id.menu_privacy};
        Class<?>[] targets = {MeoActivity.class, MeoActivity.class, GbgActivity.class, GbgActivity.class, PrivActivity.class};
        Intent started = null;
        for (int i = 0; i < items.length; i++) {
            // The drawer is opened before each choice, since a choice closes it again.
            activity.findViewById(R.id.action_explode).performClick();
            assertEquals(View.VISIBLE, menus.getVisibility());
            activity.findViewById(items[i]).performClick();
            started = shadowOf(activity).getNextStartedActivity();
            assertEquals(targets[i].getName(), started.getComponent().getClassName());
            assertEquals(View.GONE, menus.getVisibility());

            activity.adLoader = null;
            // A return from the started screen is played as pause, stop, restart and resume, which
            // must build a new ad loader.
            controller.pause().stop().restart().resume();
            assertNotNull(activity.adLoader);
        }
        assertEquals(AppConfig.privacyUrl, started.getStringExtra("BUNDLE_PARAMS"));

        // only one load a child screen
        activity.adLoader = null;
        controller.pause().stop().restart().resume();
        // No screen has been started since the last return, so the same cycle leaves the loader
        // null.
        assertNull(activity.adLoader);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
