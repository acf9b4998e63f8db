/*
 * Runs the memory screen over three running processes, one flagged as a system app. A shadow
 * activity manager reports memory from the pid and records kills instead of ending processes. The
 * tests check the listed rows and totals after the scan, and that a boost kills each listed
 * package and empties the list.
 */
package com.velrizo.superboostoptimizer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.widget.TextView;

import com.velrizo.spaceoptimizer.R;
import com.velrizo.superboostoptimizer.Host;
import com.velrizo.superboostoptimizer.service.MmcService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MeoActivityTest.DeviceMemory.class)
public class MeoActivityTest {

    /**
     * The device's part: a process's total PSS in kB is its pid, and each kill is recorded.
     */
    @Implements(ActivityManager.class)
    public static class DeviceMemory extends ShadowActivityManager {
        /**
         * Static, so the shadow instance and the test see the same list; it is cleared before each
         * test.
         */
        static final List<String> killed = new ArrayList<>();

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                // The other PSS fields stay 0, so getTotalPss returns the pid as kB.
                infos[i].dalvikPss = pids[i];
            }
            return infos;
        }

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            killed.add(packageName);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private MeoActivity activity;

    @Before
    public void scan() throws Exception {
        DeviceMemory.killed.clear();
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        // The second constructor argument is the pid, so each process's pid also serves as its
        // memory in kB: Maps has 2048.
        processes.add(run("com.example.maps", "Maps", 2048, 0));
        processes.add(run("com.example.phone", "Phone", 512, ApplicationInfo.FLAG_SYSTEM));
        processes.add(run("com.example.mail", "Mail", 1024, 0));
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
        Host.bindable(MmcService.class);
        activity = Robolectric.buildActivity(MeoActivity.class).setup().get();
        // The scan runs on a background thread, so the rows are polled until all three show.
        Host.idleUntil(() -> Host.rows(activity).size() == 3);
    }

    private ActivityManager.RunningAppProcessInfo run(String packageName, String label, int pssKb, int flags) {
        // Installing the package lets getApplicationInfo find it, so the scan does not skip the
        // process.
        shadowOf(context.getPackageManager()).installPackage(Host.app(packageName, label, flags));
        return new ActivityManager.RunningAppProcessInfo(packageName, pssKb, null);
    }

    @Test
    public void scanListsRunningAppsAndTheUserAppsTotal() {
        // 2048 kB times 1024 is 2,097,152 bytes, shown as 2.0MB; 512 kB is 524,288 bytes, shown as
        // 512.0KB. The rows follow JunkItem's ordering, not the process order.
        assertEquals(Arrays.asList("Mail 1.0MB", "Maps 2.0MB", "Phone 512.0KB"), Host.rows(activity));
        assertEquals("3/3", text(R.id.scan_progress));
        // Only Maps and Mail count toward the total, 3072 kB or 3.0 MB; the system app Phone is
        // left out.
        assertEquals("3.0", text(R.id.memory_size));
        assertEquals("MB", text(R.id.memory_size_units));
    }

    @Test
    public void boostKillsEachListedAppAndLowersTheTotal() {
        activity.findViewById(R.id.clear_app_menory_icon).performClick();

        // Every listed package is killed, in this order, whether it is a system app or not.
        assertEquals(Arrays.asList("com.example.phone", "com.example.maps", "com.example.mail"), DeviceMemory.killed);
        assertEquals(0, Host.rows(activity).size());
        // Zero bytes stay in the first unit, shown as 0.0 and B.
        assertEquals("0.0", text(R.id.memory_size));
        assertEquals("B", text(R.id.memory_size_units));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
