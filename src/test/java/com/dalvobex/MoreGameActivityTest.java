/*
 * Launches MoreGameActivity under Robolectric and checks three things. A progress dialog is
 * showing, and the page named by R.string.url is loaded. Its WebViewClient turns a market link
 * into an ACTION_VIEW intent, and when no activity can handle that intent the link is still
 * consumed and nothing starts.
 */
package com.dalvobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreGameActivityTest {
    @Test
    public void opensThePageAndHandsMarketLinksOn() {
        MoreGameActivity activity = Robolectric.buildActivity(MoreGameActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Finds the WebView as the first child of the first child of the content view, so this
        // breaks if the layout nesting changes.
        WebView webView = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(activity.getString(R.string.url), shadowOf(webView).getLastLoadedUrl());

        String market = "market://details?id=com.dalvobex";
        // A true result means the WebView does not load the link itself and the activity handles
        // it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, market));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(market), intent.getData());

        // With no app to view it, the link is dropped and the page stays up.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, startActivity throws when nothing resolves the intent, so this
        // passes only if the activity catches that error.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, market));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
