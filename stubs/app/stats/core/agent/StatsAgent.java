package app.stats.core.agent;

import android.content.Context;

/**
 * Stand-in for the analytics SDK: page events are sent nowhere.
 */
public class StatsAgent {

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
