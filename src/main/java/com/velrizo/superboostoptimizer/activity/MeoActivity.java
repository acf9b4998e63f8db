/*
 * Lists items that carry a package name, a size and a system flag, and on the clear icon asks
 * MmcService to kill each listed package. onCreate fills a RecyclerView through a CacheListAdapter
 * and binds MmcService with a MeoServiceConnection, which onDestroy unbinds. remainingBytes holds
 * the total at the top, and updateMemoryText renders it as a value and a unit. The static helpers
 * take the activity and forward to its scan layer, callback and memory text.
 */
package com.velrizo.superboostoptimizer.activity;

import a.b.d.e.a.q;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.boost.adapter.CacheListAdapter;
import app.boost.listener.MemoryTaskListener;
import app.boost.model.JunkItem;
import app.boost.model.SpeedInfo;
import app.boost.ui.MeoServiceConnection;
import app.boost.ui.MeoTaskListener;

import com.android.library.view.BadView;
import com.velrizo.spaceoptimizer.R;
import com.velrizo.superboostoptimizer.activity.base.BaseActivity;
import com.velrizo.superboostoptimizer.service.MmcService;

public class MeoActivity extends BaseActivity {

    /**
     * Null until set from outside this class.
     */
    public MmcService mmcService;
    public TextView scanProgress, memorySize;
    public TextView memorySizeUnits;
    public CacheListAdapter adapter;
    /**
     * Starts at 0; in this class only the clear loop lowers it.
     */
    public long remainingBytes = 0;

    public final MemoryTaskListener callback = new MeoTaskListener(this);
    public final ServiceConnection serviceConnection = new MeoServiceConnection(this);

    public static void toggleScanLayer(MeoActivity activity, boolean visible) {
        activity.setScanLayerVisible(visible);
    }

    public static MemoryTaskListener getCallback(MeoActivity activity) {
        return activity.callback;
    }

    public static void refreshMemoryText(MeoActivity activity) {
        activity.updateMemoryText();
    }

    /**
     * The SpeedInfo from q.b supplies the value, formatted through q.a, and the unit; an exception
     * is printed and leaves both texts unchanged.
     */
    public final void updateMemoryText() {
        try {
            SpeedInfo speedInfo = q.b(remainingBytes);
            memorySize.setText(q.a(speedInfo.value));
            memorySizeUnits.setText(speedInfo.unit);
        } catch (Exception e) {
         e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.clear_app_menory_icon:
                try {
                    // Walking from the last index down keeps the indexes still to visit valid as
                    // rows are removed. An exception from any step ends the loop, leaving handled
                    // rows removed and the rest listed.
                    for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                        // Example: non-system rows A of 300 MB and B of 200 MB with a total of 500
                        // MB; B goes first, leaving 300 MB, then A, leaving 0.
                        JunkItem item = adapter.getItem(i);
                        mmcService.killProcess(item.packageName);
                        // The position is taken before removal so the adapter can be told which
                        // row went.
                        int index = adapter.items.indexOf(item);
                        adapter.items.remove(item);
                        adapter.notifyItemRangeRemoved(index, 1);
                        // Only non-system items are in the total, so only they are taken off it,
                        // and the text follows it down to zero.
                        remainingBytes -= item.system ? 0 : item.size;
                        updateMemoryText();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meo);
        scanProgress = (TextView) findViewById(R.id.scan_progress);
        memorySize = (TextView) findViewById(R.id.memory_size);
        memorySizeUnits = (TextView) findViewById(R.id.memory_size_units);
        findViewById(R.id.action_back).setOnClickListener(this);
        findViewById(R.id.clear_app_menory_icon).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter = new CacheListAdapter(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        Intent intent = new Intent(context, MmcService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);

        badView = (BadView) this.findViewById(R.id.handoverView);
        badView.show();
    }

    /**
     * The view is looked up on each call; an exception is printed and leaves the visibility
     * unchanged.
     */
    public final void setScanLayerVisible(boolean visible) {
        try {
            findViewById(R.id.scan_layer).setVisibility(visible ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
          e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding before super.onDestroy releases the connection made in onCreate.
        unbindService(serviceConnection);
        super.onDestroy();
    }

}
