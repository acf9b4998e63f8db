/*
 * Shows a web page whose address arrives as the BUNDLE_PARAMS extra. onCreate builds a WebView
 * from the application context with JavaScript on and a PrivWebChromeClient, adds it to the
 * content frame and loads the address. onDestroy stops and destroys that view, and the back button
 * finishes the screen.
 */
package com.velrizo.superboostoptimizer.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.boost.ui.PrivWebChromeClient;

import com.android.library.view.BadView;
import com.velrizo.spaceoptimizer.R;
import com.velrizo.superboostoptimizer.activity.base.BaseActivity;

public class PrivActivity extends BaseActivity {

    public TextView titleView;
    public WebView webView;
    public FrameLayout contentLayout;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_priv);
        findViewById(R.id.action_back).setOnClickListener(this);
        this.titleView = (TextView) findViewById(R.id.action_title);
        this.contentLayout = (FrameLayout) findViewById(R.id.content);

        Bundle extras = this.getIntent().getExtras();
        // With no extras an empty Bundle is used, so the lookup does not throw and url comes back
        // null.
        if (extras == null) {
            extras = new Bundle();
        }
        final String url = extras.getString("BUNDLE_PARAMS");

        try {
            // The WebView is made from the application context rather than the activity and is
            // added to the content frame in code.
            this.webView = new WebView(this.getApplicationContext());
            WebSettings settings = this.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            this.webView.setWebChromeClient(new PrivWebChromeClient(this));
            this.contentLayout.addView(this.webView);
            this.webView.loadUrl(url);
        } catch (Exception e) {
            // A failure while building or loading is printed, and the rest of onCreate still runs.
            e.printStackTrace();
        }

        badView = (BadView) this.findViewById(R.id.handoverView);
        badView.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // If the WebView was never built, the exception is printed and nothing else is done.
        try {
            // Loading is stopped, the view is detached from the layout and destroyed when the
            // screen is destroyed.
            this.webView.stopLoading();
            this.webView.removeAllViews();
            this.contentLayout.removeAllViews();
            this.webView.destroy();
        } catch (Exception e) {
           e.printStackTrace();
        }

    }
}
