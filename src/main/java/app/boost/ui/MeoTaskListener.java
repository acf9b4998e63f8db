/*
 * Passes MmcService scan events on to MeoActivity. On start it shows the scanning layer and on
 * progress it writes a counter. On finish it hides the layer, totals the sizes of non-system items
 * into remainingBytes, refreshes the memory text and replaces the adapter's items.
 */
package app.boost.ui;

import android.content.Context;

import com.velrizo.superboostoptimizer.activity.MeoActivity;

import app.boost.listener.MemoryTaskListener;
import app.boost.model.JunkItem;

import java.util.List;

public class MeoTaskListener extends MemoryTaskListener {

    public final MeoActivity activity;

    public MeoTaskListener(MeoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(Context context, List<JunkItem> items) {
        MeoActivity.toggleScanLayer(this.activity, false);
        // The total is reset so repeated scans don't add up. Example: non-system items of 300 and
        // 100 with a system item of 200 give 400.
        this.activity.remainingBytes = 0L;

        for (JunkItem item : items) {
            if (!item.system) {
                this.activity.remainingBytes += item.size;
            }
        }

        // The text refreshes after the total is complete. System items are still listed below even
        // though the total leaves them out.
        MeoActivity.refreshMemoryText(this.activity);
        this.activity.adapter.items.clear();
        this.activity.adapter.addItems(items);
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart(Context context) {
        MeoActivity.toggleScanLayer(this.activity, true);
    }

    @Override
    public void onProgress(Context context, int current, int total) {
        this.activity.scanProgress.setText(String.valueOf(current) + "/" + String.valueOf(total));
    }

}
