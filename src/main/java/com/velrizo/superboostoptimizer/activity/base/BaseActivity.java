/*
 * Base activity that other screens extend to share a context, a lazily built loading dialog and an
 * ad loader. Pause and resume are reported to StatsAgent. When the activity comes back into view
 * it reloads badView and, if asked through reloadOnRestart, loads one ad. onDestroy cancels the
 * current loader.
 */
package com.velrizo.superboostoptimizer.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import app.ads.core.loader.AdLoader;
import app.boost.dialog.LoadingDialog;
import app.stats.core.agent.StatsAgent;

import com.android.library.view.BadView;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public Context context;
    public LoadingDialog loadingDialog;
    public AdLoader adLoader;
    public BadView badView;
    /**
     * 标志位，表示是否在恢复显示的时候去从新加载并展示一个advertise
     */
    public boolean reloadOnRestart = false;
    /**
     * 标志位，表示Activity是否被finish了
     */
    public boolean finished = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity itself is kept as the context, so the dialog and ad loader below are built
        // with an activity context.
        context = this;
    }

    @Override
    public void finish() {
        super.finish();
        // The flag is set after super.finish(), so a later onRestart skips the queued ad reload
        // for an activity that is closing.
        finished = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog window does not outlive its activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (adLoader != null) {
            adLoader.cancel();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The dialog is created on the first call and reused after that. hideLoadingDialog only hides
     * it, and the dismiss is left to onDestroy.
     */
    public final void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    public final void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    public final void loadAd() {
        if (adLoader != null) {
            adLoader.cancel();
        }
        // Any earlier loader is cancelled before it is replaced, so only the newest one is kept
        // and later cancelled in onDestroy.
        adLoader = new AdLoader(context, true);
        adLoader.load();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsAgent.onPause(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatsAgent.onResume(context);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (badView != null) {
            badView.reload();
        }
        if (reloadOnRestart && !finished) {
            // The flag is cleared before loading, so one request gives one reload; set it to true
            // again to get another.
            reloadOnRestart = false;
            loadAd();
        }
    }
}
