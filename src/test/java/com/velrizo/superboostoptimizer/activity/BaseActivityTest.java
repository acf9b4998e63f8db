/*
 * Checks what the tool screens share through BaseActivity. The privacy screen must load the URL
 * passed in its intent and show the page title in its title bar. The back button must finish each
 * screen, and the loading dialog must show as not cancelable and hide again.
 */
package com.velrizo.superboostoptimizer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import app.boost.core.AppConfig;
import app.boost.dialog.LoadingDialog;

import com.velrizo.spaceoptimizer.R;
import com.velrizo.superboostoptimizer.Host;
import com.velrizo.superboostoptimizer.activity.base.BaseActivity;
import com.velrizo.superboostoptimizer.service.FmcService;
import com.velrizo.superboostoptimizer.service.MmcService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void privacyPageLoadsTheShippedPageAndShowsItsTitle() throws Exception {
        // The page address travels in the BUNDLE_PARAMS extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivActivity.class).putExtra("BUNDLE_PARAMS", AppConfig.privacyUrl);
        PrivActivity activity = Robolectric.buildActivity(PrivActivity.class, intent).setup().get();
        WebView webView = activity.webView;

        assertEquals(AppConfig.privacyUrl, shadowOf(webView).getLastLoadedUrl());
        activity.getAssets().open(AppConfig.privacyUrl.replace("file:///android_asset/", "")).close();
        // The shadow WebView loads no page, so the test calls the chrome client that the activity
        // installed, the way a loaded page would.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Privacy Policy");
        assertEquals("Privacy Policy", ((TextView) activity.findViewById(R.id.action_title)).getText().toString());
    }

    @Test
    public void backFinishesEachToolScreen() {
        // Both services are registered first because two of these screens bind a service when they
        // start.
        Host.bindable(FmcService.class);
        Host.bindable(MmcService.class);
        for (Class<? extends BaseActivity> type : new Class[]{GbgActivity.class, MeoActivity.class, PrivActivity.class}) {
            BaseActivity activity = Robolectric.buildActivity(type).setup().get();
            activity.findViewById(R.id.action_back).performClick();
            assertTrue(type.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void loadingDialogShowsWithoutCancelAndHides() {
        BaseActivity activity = Robolectric.buildActivity(PrivActivity.class).setup().get();
        activity.showLoadingDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        assertTrue(dialog.isShowing());
        // Not cancelable, so neither back nor a touch outside dismisses it.
        assertFalse(shadowOf(dialog).isCancelable());

        activity.hideLoadingDialog();
        // Hiding dismisses the same dialog instance that was shown.
        assertFalse(dialog.isShowing());
    }
}
