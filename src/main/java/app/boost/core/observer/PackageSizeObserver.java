/*
 * One observer is made for each package size request. Each callback adds to the shared task count,
 * the items list and the service total, and the latch lets the scan wait until every requested
 * package has answered.
 */
package app.boost.core.observer;

import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import app.boost.model.AppItem;

import com.velrizo.superboostoptimizer.service.FmcService;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Receives one package's sizes: counts the progress, adds an AppItem when the app has a cache and
 * counts the latch down, whatever the result.
 */
public class PackageSizeObserver extends IPackageStatsObserver.Stub {

    public final FmcService.CleanTask task;
    public final List<AppItem> items;
    public final List<ApplicationInfo> applications;
    /**
     * Counted down once per callback, so its starting count must equal the number of size requests
     * made.
     */
    public final CountDownLatch latch;

    public PackageSizeObserver(FmcService.CleanTask task, List<AppItem> items, List<ApplicationInfo> applications, CountDownLatch latch) {
        this.task = task;
        this.items = items;
        this.applications = applications;
        this.latch = latch;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        try {
            // The shared count is incremented before it is reported, so the first callback reports
            // 1 out of all the applications.
            task.progress(++task.count, applications.size());
            if (succeeded && stats != null && stats.cacheSize > 0) {
                FmcService service = task.getService();
                // The label and icon need the ApplicationInfo, which is found by a linear search
                // on the package name; the first match ends the search.
                for (ApplicationInfo applicationInfo : applications) {
                    if (applicationInfo.packageName.equals(stats.packageName)) {
                        items.add(new AppItem(stats.packageName, service.packageManager.getApplicationLabel(applicationInfo).toString(),
                                service.packageManager.getApplicationIcon(applicationInfo), stats.cacheSize));
                        service.totalSize += stats.cacheSize;
                        break;
                    }
                }
            }
        } finally {
            // This sits in finally so the latch still falls when the lookup throws, and the
            // waiting scan is not left blocked.
            latch.countDown();
        }
    }

}
