/*
 * Registers the host disk's figures as the data partition's StatFs, builds the launcher activity,
 * moves the main looper past the splash delay, then builds the activity that the splash started
 * and prints three of its texts.
 */
package com.velrizo.superboostoptimizer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.velrizo.spaceoptimizer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;

/**
 * Starts the app under Robolectric: the manifest's launcher, then after the splash's 1000 ms the
 * screen it hands over to, whose texts are printed. Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the host's part: this machine's disk stands for the device's data partition
        File disk = new File("/");
        // Counts are in 4096-byte blocks, so a 512 GiB disk registers 134,217,728 total blocks;
        // the free and usable space give the other two counts.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (disk.getTotalSpace() / 4096),
                (int) (disk.getFreeSpace() / 4096), (int) (disk.getUsableSpace() / 4096));
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = launch(launcher);
        // Moves the main looper's clock forward so the splash's delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The intent the splash started names the next screen, which is built the same way.
        Activity home = launch(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        System.out.println("Started " + splash.getClass().getSimpleName() + ", then " + home.getClass().getSimpleName());
        for (int id : new int[]{R.id.capacity, R.id.menu_battery, R.id.menu_temperature}) {
            System.out.println(((TextView) home.findViewById(id)).getText());
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the name in the intent's component; the cast is unchecked, hence
        // the suppression.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
