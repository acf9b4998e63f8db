/*
 * Bound service that works out the size of each installed application on a background AsyncTask
 * and reports start, progress and the resulting items to a listener. A client binds, takes the
 * service from ServiceBinder, sets a listener and calls startScan. running stays true until
 * onPostExecute. The task starts one size call per package, then waits on a latch sized to the
 * package count before returning what was collected.
 */
package com.velrizo.superboostoptimizer.service;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import app.boost.listener.CleanTaskListener;
import app.boost.core.observer.PackageSizeObserver;
import app.boost.model.AppItem;

import com.velrizo.superboostoptimizer.service.base.BaseService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class FmcService extends BaseService {
    public boolean running = false;
    public CleanTaskListener listener;
    /**
     * Reset to 0 at the start of each scan's background work, and returned as-is by getTotalSize.
     */
    public long totalSize = 0;

    public Method packageSizeMethod;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Looked up by reflection because getPackageSizeInfo is not public API; if missing,
            // the field stays null and a later scan finishes with no sizes.
            packageSizeMethod = getPackageManager().getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            // only looked up, the result is not kept
            getPackageManager().getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public boolean isScanning() {
        return running;
    }

    /**
     * Each call starts a new CleanTask on its own.
     */
    public void startScan() {
        running = true;
        new CleanTask().execute();
    }

    public void setListener(CleanTaskListener listener) {
        this.listener = listener;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public class ServiceBinder extends Binder {
        /**
         * A client in the same process can cast the IBinder from onBind to ServiceBinder and use
         * this field to call the service directly.
         */
        public final FmcService service = FmcService.this;
    }

    public ServiceBinder binder = new ServiceBinder();

    public class CleanTask extends AsyncTask<Void, Integer, List<AppItem>> {
        // progress counter
        public int count = 0;

        public FmcService getService() {
            return FmcService.this;
        }

        /**
         * publishProgress is protected in AsyncTask. This public wrapper lets code that holds the
         * task, such as the observers given it below, report progress.
         */
        public void progress(int current, int total) {
            publishProgress(current, total);
        }

        @Override
        public void onPreExecute() {
            if (listener != null) {
                // context is the application context set in BaseService.onCreate.
                listener.onStart(context);
            }
        }

        @Override
        public List<AppItem> doInBackground(Void... voids) {
            totalSize = 0;
            final List<ApplicationInfo> list = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            // The first update reports zero done out of the package count, for example 0 of 120,
            // before any size arrives.
            publishProgress(0, list.size());
            // The lookup failed in onCreate, so an empty list is returned. onPostExecute still
            // runs and clears running.
            if (packageSizeMethod == null) {
                return new ArrayList<>();
            }
            // await returns only after list.size() countdowns, one per package.
            CountDownLatch latch = new CountDownLatch(list.size());
            List<AppItem> items = new ArrayList<>();
            try {
                for (ApplicationInfo applicationInfo : list) {
                    try {
                        // Size results arrive asynchronously on observer callbacks, which fill items.
                        packageSizeMethod.invoke(getPackageManager(), applicationInfo.packageName,
                                new PackageSizeObserver(this, items, list, latch)
                        );
                    } catch (InvocationTargetException | IllegalAccessException e) {
                        // this package gets no size, and its count is released so await returns
                        e.printStackTrace();
                        latch.countDown();
                    }
                }
                // This blocks only the background thread, while callbacks keep adding to items.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The copy is taken after the wait, so the listener gets a list separate from the one
            // the observers were given.
            return new ArrayList<>(items);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            if (listener != null) {
                // Values arrive in the order (current, total) passed to publishProgress.
                listener.onProgress(context, values[0], values[1]);
            }
        }

        @Override
        public void onPostExecute(List<AppItem> items) {
            if (listener != null) {
                listener.onFinish(context, items);
            }
            // The flag is cleared after onFinish, so isScanning still returns true inside the
            // listener.
            running = false;
        }
    }
}
