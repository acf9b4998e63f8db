package app.boost.listener;

import android.content.Context;

import app.boost.model.AppItem;

import java.util.List;

/**
 * Callbacks of a cache scan: start, "current/total" progress, and the apps found with a cache.
 */
public abstract class CleanTaskListener {

    public abstract void onStart(Context context);

    /**
     * The last call gives current equal to total.
     */
    public abstract void onProgress(Context context, int current, int total);

    /**
     * items holds only apps whose cache was above zero.
     */
    public abstract void onFinish(Context context, List<AppItem> items);

}
