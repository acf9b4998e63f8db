/*
 * Drives the cache screen against the shadow package manager. Three packages are added with set
 * cache sizes, and the service is registered for binding. Each test waits until the screen is
 * bound and the scan has finished. The tests check which apps are listed, the progress and total
 * texts, that cleaning deletes this app's cache folder, and that a scan without the package size
 * method still ends.
 */
package com.velrizo.superboostoptimizer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.velrizo.spaceoptimizer.R;
import com.velrizo.superboostoptimizer.Host;
import com.velrizo.superboostoptimizer.service.FmcService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GbgActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private GbgActivity activity;

    @Before
    public void scan() throws Exception {
        // Clock's cache of 0 fails the cacheSize > 0 check, so only Mail and Maps are expected in
        // the list.
        install("com.example.mail", "Mail", 2048);
        install("com.example.maps", "Maps", 3 * 1024 * 1024);
        install("com.example.clock", "Clock", 0);
        FmcService service = Host.bindable(FmcService.class);
        activity = Robolectric.buildActivity(GbgActivity.class).setup().get();
        // The scan runs off the main thread, so both conditions are polled while the main looper
        // is idled.
        Host.idleUntil(() -> activity.bound && !service.isScanning());
    }

    private void install(String packageName, String label, long cacheSize) {
        PackageStats stats = new PackageStats(packageName);
        stats.cacheSize = cacheSize;
        // Registering the PackageStats lets the shadow pass these sizes to the size observer for
        // that package.
        shadowOf(context.getPackageManager()).addPackage(Host.app(packageName, label, 0), stats);
    }

    @Test
    public void scanListsAppsWithACacheAndTheirTotal() {
        assertEquals(Arrays.asList("Mail " + Formatter.formatShortFileSize(context, 2048),
                "Maps " + Formatter.formatShortFileSize(context, 3 * 1024 * 1024)), Host.rows(activity));
        // The progress total counts every installed application, not only the three added here,
        // and it ends at n/n.
        int installed = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA).size();
        assertEquals(installed + "/" + installed, text(R.id.scan_progress));
        // The total is 2048 + 3,145,728 = 3,147,776 bytes; two divisions by 1024 give 3.0019,
        // shown as 3.0 and MB.
        assertEquals("3.0", text(R.id.memory_size));
        assertEquals("MB", text(R.id.memory_size_units));
        assertEquals(View.GONE, activity.findViewById(R.id.scan_layer).getVisibility());
    }

    @Test
    public void cleanDeletesTheCacheAndListsTheCachesThatStay() throws Exception {
        File folder = new File(context.getCacheDir(), "images");
        assertTrue(folder.mkdirs());
        assertTrue(new File(folder, "a.png").createNewFile());

        activity.findViewById(R.id.clear_cache_icon).performClick();
        // Waits until the toast has appeared and no scan is running.
        Host.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && !activity.fmcService.isScanning());

        assertFalse(folder.exists());
        // the package manager still gives the other apps' caches
        assertEquals(2, Host.rows(activity).size());
        assertEquals(context.getString(R.string.clear_finish), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanWithoutThePackageSizeMethodFinishesEmpty() throws Exception {
        // A fresh service is registered in place of the one from setup, so the second screen binds
        // this one.
        FmcService service = Host.bindable(FmcService.class);
        service.packageSizeMethod = null;
        GbgActivity second = Robolectric.buildActivity(GbgActivity.class).setup().get();
        Host.idleUntil(() -> second.bound && !service.isScanning());

        assertEquals(0, Host.rows(second).size());
        assertEquals(View.GONE, second.findViewById(R.id.scan_layer).getVisibility());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
