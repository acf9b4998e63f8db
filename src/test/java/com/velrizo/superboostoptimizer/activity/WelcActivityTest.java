/*
 * Checks how the app starts. The application class and its holder context must be set, and the
 * launcher must be the splash screen. The home screen must start only once the splash's one second
 * has passed, and the splash must finish then.
 */
package com.velrizo.superboostoptimizer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.ads.AppHolder;

import com.velrizo.superboostoptimizer.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcActivityTest {

    @Test
    public void startShowsSplashThenOpensHomeAfterOneSecond() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // AppHolder.context must be the application instance itself.
        assertSame(RuntimeEnvironment.getApplication(), AppHolder.context);

        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(WelcActivity.class.getName(), launcher.getComponent().getClassName());
        WelcActivity activity = Robolectric.buildActivity(WelcActivity.class, launcher).setup().get();
        // At 900 ms nothing has started and the splash is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // The remaining 100 ms reach the one-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
