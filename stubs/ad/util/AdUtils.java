package ad.util;

import android.widget.Toast;

import app.ads.AppHolder;

/**
 * Stand-in for the ad SDK's utilities: showToast shows a real toast on the application context.
 */
public class AdUtils {

    public static void showToast(String text) {
        Toast.makeText(AppHolder.context, text, Toast.LENGTH_SHORT).show();
    }
}
