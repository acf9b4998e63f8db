/*
 * Copies each page title that the WebView reports into PrivActivity's title view, so the header
 * follows the loaded page.
 */
package app.boost.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.velrizo.superboostoptimizer.activity.PrivActivity;

public class PrivWebChromeClient extends WebChromeClient {

    public final PrivActivity activity;

    public PrivWebChromeClient(PrivActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // WebChromeClient callbacks arrive on the UI thread, so the view can be set directly.
        this.activity.titleView.setText(title);
    }

}
