package app.boost.listener;

import android.content.Context;

import app.boost.model.JunkItem;

import java.util.List;

/**
 * Callbacks of a memory scan: start, "current/total" progress, and the running apps found.
 */
public abstract class MemoryTaskListener {

    public abstract void onStart(Context context);

    /**
     * current runs from 1 to total, one call per running process.
     */
    public abstract void onProgress(Context context, int current, int total);

    /**
     * items holds only processes that are installed packages.
     */
    public abstract void onFinish(Context context, List<JunkItem> items);

}
