/*
 * Scans the running processes on a background thread and gives a listener each one's label, icon,
 * system flag and memory in bytes. A client binds to get the service instance, sets the listener,
 * then calls startScan. Each ScanTask calls onStart, onProgress and onFinish on the main thread,
 * in that order, and only when a listener is set. killProcess ends one package's background
 * processes through the inherited activity manager.
 */
package com.velrizo.superboostoptimizer.service;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import app.boost.listener.MemoryTaskListener;
import app.boost.model.JunkItem;

import com.velrizo.superboostoptimizer.service.base.BaseService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MmcService extends BaseService {
    public MemoryTaskListener listener;

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same binder, and its service field is this instance.
        return binder;
    }

    public void startScan() {
        new ScanTask().execute();
    }

    public void setListener(MemoryTaskListener listener) {
        this.listener = listener;
    }

    public void killProcess(String packageName) {
        activityManager.killBackgroundProcesses(packageName);
    }

    public class ServiceBinder extends Binder {
        public final MmcService service = MmcService.this;
    }

    public ServiceBinder binder = new ServiceBinder();

    public class ScanTask extends AsyncTask<Void, Integer, List<JunkItem>> {

        @Override
        public void onPreExecute() {
            // The listener is read at each callback, and onPreExecute runs inside execute, so a
            // listener set after startScan misses onStart.
            if (listener != null) {
                listener.onStart(context);
            }
        }

        @Override
        public List<JunkItem> doInBackground(Void... voids) {
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            List<JunkItem> items = new ArrayList<>();
            for (int i = 0; i < processes.size(); i++) {
                ActivityManager.RunningAppProcessInfo process = processes.get(i);
                // Progress is published before the lookup, so skipped processes still count: three
                // processes report 1/3, 2/3 and 3/3 even if one of them is dropped.
                publishProgress(i + 1, processes.size());
                JunkItem item = new JunkItem(process.processName, process.pid, process.uid);
                try {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(process.processName, 0);
                    item.label = packageManager.getApplicationLabel(applicationInfo).toString();
                    item.icon = packageManager.getApplicationIcon(applicationInfo);
                    item.system = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                } catch (PackageManager.NameNotFoundException e) {
                    // a process that is no installed package has no label or icon to show
                    continue;
                }
                // total PSS is in kB
                item.size = activityManager.getProcessMemoryInfo(new int[]{process.pid})[0].getTotalPss() * 1024L;
                items.add(item);
            }
            // The order comes from JunkItem's own ordering, not from the order of the running
            // processes.
            Collections.sort(items);
            return items;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            if (listener != null) {
                listener.onProgress(context, values[0], values[1]);
            }
        }

        @Override
        public void onPostExecute(List<JunkItem> items) {
            if (listener != null) {
                listener.onFinish(context, items);
            }
        }
    }
}
