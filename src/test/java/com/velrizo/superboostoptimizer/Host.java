/*
 * Helpers the activity tests share. A service is created and wired to bindService before a screen
 * binds it, and packages are described for the shadow package manager. The main looper is pumped
 * while background threads finish, so the list rows can then be read.
 */
package com.velrizo.superboostoptimizer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrizo.spaceoptimizer.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part in the tests: Robolectric creates no service on bindService, and runs an
 * AsyncTask's background on a real thread.
 */
public class Host {

    public static <T extends Service> T bindable(Class<T> type) {
        T service = Robolectric.setupService(type);
        Context context = RuntimeEnvironment.getApplication();
        // Registers the service's binder for an Intent naming its class, so a later bindService
        // with that Intent connects to this same instance; this must happen before the screen
        // binds.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(new Intent(context, type), new ComponentName(context, type), service.onBind(null));
        return service;
    }

    public static PackageInfo app(String packageName, String label, int flags) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        // FLAG_INSTALLED is always added to the given flags, and nonLocalizedLabel is the label
        // that the package manager reports.
        packageInfo.applicationInfo.flags = flags | ApplicationInfo.FLAG_INSTALLED;
        return packageInfo;
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            // Each pass runs the queued main-thread work, such as an AsyncTask's onPostExecute,
            // then checks the condition; 1000 passes with 10 ms sleeps allow about ten seconds
            // before it fails.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /**
     * Each row of the list as "name size".
     */
    public static List<String> rows(Activity activity) {
        // The first child of the recyclerView view is taken as the holder of one child view per
        // row.
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.recyclerView)).getChildAt(0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(R.id.item_name)).getText() + " "
                    + ((TextView) rows.getChildAt(i).findViewById(R.id.item_size)).getText());
        }
        return texts;
    }
}
