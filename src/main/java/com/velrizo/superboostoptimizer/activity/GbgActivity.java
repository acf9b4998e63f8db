/*
 * Lists what an FmcService scan finds and clears app caches on request. onCreate wires the views,
 * fills a RecyclerView through an AppListAdapter and binds FmcService with a GbgServiceConnection,
 * which onDestroy unbinds. The static helpers take the activity as an argument and forward to its
 * scan layer, memory text, bound flag and callback. The clear icon shows the scan layer and
 * deletes cache directories on a worker thread. Back on the UI thread it hides the layer, empties
 * the list and starts a new scan if the service is set and idle.
 */
package com.velrizo.superboostoptimizer.activity;

import a.b.d.e.a.q;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ad.util.AdUtils;

import app.boost.adapter.AppListAdapter;
import app.boost.listener.CleanTaskListener;
import app.boost.model.SpeedInfo;
import app.boost.ui.GbgServiceConnection;
import app.boost.ui.GbgTaskListener;

import com.android.library.view.BadView;
import com.velrizo.spaceoptimizer.R;
import com.velrizo.superboostoptimizer.activity.base.BaseActivity;
import com.velrizo.superboostoptimizer.service.FmcService;

import java.io.File;
import java.util.List;

public class GbgActivity extends BaseActivity {

    public TextView scanProgress, memorySize;
    public TextView memorySizeUnits;

    /**
     * Null until set from outside this class; the clear path checks it before starting a scan.
     */
    public FmcService fmcService;
    /**
     * Starts false and is read through isBound.
     */
    public boolean bound = false;
    public AppListAdapter adapter;

    /**
     * Built once per activity and handed out through getCallback, so every caller gets the same
     * listener.
     */
    public final CleanTaskListener callback = new GbgTaskListener(this);
    public ServiceConnection serviceConnection = new GbgServiceConnection(this);

    public static void toggleScanLayer(GbgActivity activity, boolean visible) {
        activity.setScanLayerVisible(visible);
    }

    public static boolean isBound(GbgActivity activity) {
        return activity.bound;
    }

    public static void showMemorySize(GbgActivity activity, long bytes) {
        activity.updateMemoryText(bytes);
    }

    public static CleanTaskListener getCallback(GbgActivity activity) {
        return activity.callback;
    }

    /**
     * The SpeedInfo from q.b supplies a value, formatted through q.a, and a unit, shown in two
     * separate views; an exception is printed and leaves both texts as they were.
     */
    public final void updateMemoryText(long bytes) {
        try {
            SpeedInfo speedInfo = q.b(bytes);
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
            // Clears the cache of every non-system app, then this app's own cache, on a worker
            // thread, then scans again so the list shows what is left.
            case R.id.clear_cache_icon:
                setScanLayerVisible(true);
                new Thread(() -> {
                    // Flags 0 lists every installed package without extra details; the loop reads
                    // only each package's flags and name.
                    List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
                    for (int i = 0; i < packages.size(); i++) {
                        PackageInfo packageInfo = packages.get(i);
                        // skip system apps
                        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            try {
                                // A failure for one package, such as a name that cannot be
                                // resolved, is printed and the loop goes on to the next.
                                Context mContext = getApplicationContext().createPackageContext(packageInfo.packageName, Context.CONTEXT_IGNORE_SECURITY);
                                clearAppCache(mContext);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    // This app's own cache is cleared last, with the activity as the context.
                    clearAppCache(GbgActivity.this);
                    // Views may only be touched on the UI thread, so hiding the layer, the list
                    // change and the service call are posted there.
                    runOnUiThread(() -> {
                        setScanLayerVisible(false);
                        // The list is emptied, and the new scan lists again the caches that could
                        // not be deleted.
                        adapter.items.clear();
                        adapter.notifyDataSetChanged();
                        if (fmcService != null && !fmcService.isScanning()) {
                            fmcService.startScan();
                        }
                        AdUtils.showToast(getString(R.string.clear_finish));
                    });
                }).start();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gbg);
        scanProgress = (TextView) findViewById(R.id.scan_progress);
        memorySize = (TextView) findViewById(R.id.memory_size);
        memorySizeUnits = (TextView) findViewById(R.id.memory_size_units);
        findViewById(R.id.action_back).setOnClickListener(this);
        findViewById(R.id.clear_cache_icon).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter = new AppListAdapter(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        Intent intent = new Intent(context, FmcService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);

        badView = (BadView) this.findViewById(R.id.handoverView);
        badView.show();
    }

    /**
     * Any exception while deleting is swallowed, so a cache that cannot be listed or removed is
     * skipped without notice.
     */
    public final void clearAppCache(Context context) {
        try {
            deleteRecursive(context.getCacheDir());
        } catch (Exception e) {
        }
    }

    /**
     * Depth first: children go before their directory, and the first child that fails makes the
     * whole call return false, leaving the directory and its later children in place. A null or
     * missing path returns false. Example: a cache holding file a and empty folder b deletes a,
     * then b, then the cache directory itself, and returns true.
     */
    public final boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                if (!deleteRecursive(new File(fileOrDirectory, child)))
                    return false;
            }
            return fileOrDirectory.delete();
        }
        if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }
        return false;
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
