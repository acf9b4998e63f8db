package app.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's holder: it keeps the application context and serves no ads.
 */
public class AppHolder {

    public static Context context;

    public static void init(Context context, String appKey, Class<?> launchActivity, String adAppId) {
        AppHolder.context = context;
    }
}
