package app.ads.core.loader;

import android.content.Context;

/**
 * Stand-in for the ad SDK's loader: loading and cancelling show nothing.
 */
public class AdLoader {

    public AdLoader(Context context, boolean show) {
    }

    public void load() {
    }

    public void cancel() {
    }
}
