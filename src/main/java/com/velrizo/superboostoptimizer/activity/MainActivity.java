/*
 * Home screen showing memory and storage use as two circles, plus battery level and temperature,
 * with a drawer that opens the other screens. onCreate binds the views and click handlers, and
 * onStart asks for storage permission. Each onResume reads fresh figures and schedules two Timer
 * tasks with the computed percentages, and onDestroy cancels those timers. Menu items open
 * MeoActivity, GbgActivity or PrivActivity, close the drawer and set reloadOnRestart.
 */
package com.velrizo.superboostoptimizer.activity;

import a.b.d.e.a.q;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import app.boost.core.AppConfig;
import app.boost.model.MemoryStats;
import app.boost.ui.MemoryProgressTimerTask;
import app.boost.ui.StorageProgressTimerTask;

import com.android.library.view.BadView;
import com.velrizo.spaceoptimizer.R;
import com.velrizo.superboostoptimizer.activity.base.BaseActivity;
import com.velrizo.superboostoptimizer.widget.circleprogress.CircleProgress;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Timer;

public class MainActivity extends BaseActivity {

    public DrawerLayout drawerLayout;
    public CircleProgress memoryProgress, storageProgress;
    public TextView temperatureView, batteryView, capacityView;
    /**
     * Replaced with new Timers on each onResume; onDestroy cancels whichever pair was made last.
     */
    public Timer storageTimer, memoryTimer;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_explode:
                drawerLayout.openDrawer(findViewById(R.id.leftMenus));
                break;
            case R.id.menu_memory_fast:
            case R.id.menu_memory_fast_icon:
                startActivity(new Intent(context, MeoActivity.class));
                drawerLayout.closeDrawers();
                reloadOnRestart = true;
                break;
            case R.id.menu_junk_file_clean:
            case R.id.menu_junk_file_clean_icon:
                startActivity(new Intent(context, GbgActivity.class));
                drawerLayout.closeDrawers();
                reloadOnRestart = true;
                break;
            case R.id.menu_privacy:
                // The privacy URL from AppConfig travels under the BUNDLE_PARAMS key, which
                // PrivActivity reads back.
                Intent intent = (new Intent(context, PrivActivity.class)).putExtra("BUNDLE_PARAMS", AppConfig.privacyUrl);
                startActivity(intent);
                drawerLayout.closeDrawers();
                reloadOnRestart = true;
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.action_explode).setOnClickListener(this);
        findViewById(R.id.menu_memory_fast).setOnClickListener(this);
        findViewById(R.id.menu_junk_file_clean).setOnClickListener(this);
        findViewById(R.id.menu_auto_star_manager).setOnClickListener(this);
        findViewById(R.id.menu_soft_manager).setOnClickListener(this);
        findViewById(R.id.menu_about).setOnClickListener(this);
        findViewById(R.id.menu_privacy).setOnClickListener(this);
        findViewById(R.id.menu_memory_fast_icon).setOnClickListener(this);
        findViewById(R.id.menu_junk_file_clean_icon).setOnClickListener(this);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        storageProgress = (CircleProgress) findViewById(R.id.arc_store);
        memoryProgress = (CircleProgress) findViewById(R.id.arc_memory);
        capacityView = (TextView) findViewById(R.id.capacity);
        batteryView = (TextView) findViewById(R.id.menu_battery);
        temperatureView = (TextView) findViewById(R.id.menu_temperature);

        badView = (BadView) this.findViewById(R.id.handoverView);
        badView.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // memoryTimer is cancelled first and both share one try, so an exception from it skips
            // the second cancel and is printed.
            memoryTimer.cancel();
            storageTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Write permission is checked first; read permission is asked only when write is already
        // granted. Every request uses request code 1.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // New timers are made on every resume and the fields are pointed at them.
            memoryTimer = new Timer();
            storageTimer = new Timer();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // availMem is the free memory in bytes as reported by ActivityManager.
            long freeMemory = memoryInfo.availMem;

            // Stays 0 when /proc/meminfo cannot be read or parsed.
            long totalMemoryKb = 0L;
            // the first line of /proc/meminfo holds the total memory in kB
            try {
                FileReader fr = new FileReader("/proc/meminfo");
                BufferedReader br = new BufferedReader(fr, 8192);
                String text = br.readLine();
                String[] array = text.split("\\s+");
                // The second token is the number: a line such as "MemTotal:  3809556 kB" splits
                // into MemTotal:, 3809556 and kB.
                totalMemoryKb = Integer.valueOf(array[1]);
                br.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Example: 4,000,000 kB total is 4,096,000,000 bytes; with 1,024,000,000 bytes free,
            // used is 3,072,000,000 and the percentage passed on is 75.
            double usedMemory = totalMemoryKb * 1024L - freeMemory;
            double totalMemory = totalMemoryKb * 1024L;

            this.memoryProgress.setProgress(0);
            // The circle is reset to 0 first; the task gets the activity and the used percentage,
            // first runs after 50 ms and then every 20 ms.
            this.memoryTimer.schedule(new MemoryProgressTimerTask(this, usedMemory / totalMemory * 100.0D), 50L, 20L);
            MemoryStats stats = q.d();
            File dataDirectory = Environment.getDataDirectory();
            StatFs statFs = new StatFs(dataDirectory.getPath());
            // Sizes for the /data partition are block counts times block size; blockCount is a
            // long, so the products are computed in long.
            long blockSize = statFs.getBlockSize();
            long blockCount = statFs.getBlockCount();
            long availableBlocks = statFs.getAvailableBlocks();
            long totalSize = blockCount * blockSize;
            long availableSize = availableBlocks * blockSize;
            // When q.d returns stats, the card is folded in: its free bytes are added to the
            // available size and its totalBytes to the total size.
            if (stats != null) {
                availableSize = availableSize + stats.totalBytes - stats.usedBytes;
                totalSize = totalSize + stats.totalBytes;
            }

            // Example: 64 GB total and 16 GB available give 48 GB used, 75 percent. With stats of
            // 32 GB total and 8 GB used, available becomes 40 GB, total 96 GB and used 56 GB.
            long usedSize = totalSize - availableSize;
            this.capacityView.setText(q.a(usedSize) + "/" + q.a(totalSize));
            this.storageProgress.setProgress(0);
            // Same 50 ms delay and 20 ms period as the memory task, with the used share of storage
            // as a percentage.
            this.storageTimer.schedule(new StorageProgressTimerTask(this, (double) usedSize / totalSize * 100.0D), 50L, 20L);
        } catch (Exception e) {
            // A failure anywhere above is printed and skips the remaining memory and storage
            // steps; the battery part below still runs.
            e.printStackTrace();
        }

        int[] batteryInfo;
        try {
            // Passing a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent
            // without registering anything.
            Intent batteryIntent = this.context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            // Level and temperature each default to 0 when the intent lacks them.
            batteryInfo = new int[]{batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0), batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)};
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback values when the battery intent cannot be read: 100 percent and 25 degrees,
            // in tenths like the intent's temperature.
            batteryInfo = new int[]{100, 250};
        }
        // The level is shown as read, with a percent sign appended.
        this.batteryView.setText(this.getString(R.string.menu_battery, batteryInfo[0] + "%"));
        // the battery temperature is reported in tenths of a degree
        this.temperatureView.setText(this.getString(R.string.menu_temperature, q.a(batteryInfo[1] * 0.1F)));
    }

}
