package a.b.d.e.a;

import android.os.Environment;
import android.os.StatFs;

import app.boost.model.MemoryStats;
import app.boost.model.SpeedInfo;

import java.io.File;

/**
 * Size and number texts, and the figures of a removable card.
 */
public class q {

    /**
     * Index i stands for 1024^i bytes, so the last entry is the largest unit any size is shown in.
     */
    public static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /**
     * A byte count as a short text with its unit, e.g. 1536 gives "1.5KB".
     */
    public static String a(long bytes) {
        // The value is shown with one decimal, so 1536 gives 1.5 and the text is "1.5KB".
        SpeedInfo speedInfo = b(bytes);
        return a(speedInfo.value) + speedInfo.unit;
    }

    /**
     * The number with one decimal.
     */
    public static String a(float value) {
        // The decimal mark follows the default locale.
        return String.format("%.1f", value);
    }

    /**
     * A byte count as a value in the largest unit it fills, and that unit.
     */
    public static SpeedInfo b(long bytes) {
        SpeedInfo speedInfo = new SpeedInfo();
        speedInfo.value = bytes;
        int unit = 0;
        // The loop stops at GB, so 2 TiB stays "2048.0GB" and anything under 1024 stays in bytes.
        while (speedInfo.value >= 1024 && unit < UNITS.length - 1) {
            speedInfo.value /= 1024;
            unit++;
        }
        speedInfo.unit = UNITS[unit];
        return speedInfo;
    }

    /**
     * The total and used bytes of a mounted removable card, or null when there is none.
     */
    public static MemoryStats d() {
        // Null unless the card is both removable and mounted.
        if (!Environment.isExternalStorageRemovable() || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File directory = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(directory.getPath());
        MemoryStats stats = new MemoryStats();
        // 1000 blocks of 4096 bytes give 4,096,000 bytes.
        stats.totalBytes = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
        // With 750 of those blocks available, the used figure is 1,024,000.
        stats.usedBytes = stats.totalBytes - statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        return stats;
    }

}
