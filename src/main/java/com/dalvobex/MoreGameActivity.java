/*
 * Shows a full-screen landscape web page, whose address comes from the url string resource, with a
 * loading dialog and an error alert on top. onCreate builds a RelativeLayout root and then calls
 * initWebView, which opens the progress dialog, creates the alert, adds the WebView and starts the
 * load. MyWebViewClient closes the progress dialog when a page finishes, fills in and shows the
 * alert on load errors, and sends store or video links to other apps. myChromClient passes every
 * JavaScript dialog on to the default handling. Cancelling the progress dialog finishes the
 * activity, and onDestroy dismisses whichever dialog is still showing.
 */
package com.dalvobex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

public class MoreGameActivity extends Activity {
    private RelativeLayout relative = null;
    private WebView webView = null;
    private ProgressDialog progressDialog;
    /**
     * Created once in initWebView and reused for every load error, and each error overwrites its
     * title, message and button.
     */
    private AlertDialog alertDialog;
    /**
     * A single FILL_PARENT params object that the root layout and the WebView both hold, so rules
     * added to it in initWebView apply to that one shared instance.
     */
    private LayoutParams layoutParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // requestWindowFeature must run before setContentView, or Android throws, so the title and
        // fullscreen setup comes before the root layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        relative = new RelativeLayout(this);
        layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        relative.setLayoutParams(layoutParams);
        setContentView(relative);
        // initWebView relies on relative already existing, because it takes the WebView's context
        // from it and adds the WebView to it.
        initWebView();
    }

    protected void initWebView() {
        String pgTitle = (String) this.getText(R.string.moregame);
        String pgBody = (String) this.getText(R.string.loading);
        // ProgressDialog.show creates and displays the dialog at once, before the WebView exists,
        // and it stays up until onPageFinished dismisses it or the user cancels it.
        progressDialog = ProgressDialog.show(this, pgTitle, pgBody);
        progressDialog.setIcon(R.drawable.icon);
        // A cancel, for example Back pressed while loading, runs the listener below, which
        // finishes the whole activity.
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {
                MoreGameActivity.this.finish();
            }

        });
        // Built empty here, and onReceivedError sets its title, message and OK button before each
        // show.
        alertDialog = new AlertDialog.Builder(this).create();
        webView = new WebView(relative.getContext());
        webView.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relative.addView(webView, layoutParams);

        String urlString = (String) this.getText(R.string.url);
        System.out.println("此时的URL是:" + urlString);

        // The page gets JavaScript, zoom controls, multiple windows and plugins, and the
        // transparent background lets the layout behind show until content draws.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setPluginsEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.requestFocus();
        webView.loadUrl(urlString);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new myChromClient());
    }

    protected void initButton() {
        // ViewGroup.LayoutParams takes raw pixels, so the button is 45 px wide whatever the screen
        // density.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(45, LayoutParams.WRAP_CONTENT);
        Button button = new Button(this);
        button.setText("返回");
        button.setLayoutParams(lp);
        relative.addView(button, lp);
    }

    @Override
    protected void onDestroy() {
        // The loading or error dialog may still be up when the activity closes; dismissing them
        // here keeps their windows from outliving the activity.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // onPageFinished also fires for later navigations, so the isShowing check makes each
            // dismissal after the first do nothing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onReceivedError(WebView views, int errorCode, String description, String failingUrl) {
            // The OK button cancels the alert and then moves the WebView back one entry in its
            // history.
            alertDialog.setTitle("ERROR");
            alertDialog.setMessage(description);
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.cancel();
                    webView.goBack();
                }
            });
            alertDialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL containing "market" or "youtube" anywhere, including in its query, is handed
            // to another app through ACTION_VIEW; with no app to take it, it is dropped. Returning
            // true keeps the WebView from loading it too.
            if (url.contains("market") || url.contains("youtube")) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                view.stopLoading();
                return true;
            }
            // Plain http links are loaded again in this same WebView, and returning true keeps any
            // other app from being asked. Every other scheme, https included, returns false, which
            // lets the WebView load it itself.
            if (url.startsWith("http://")) {
                view.loadUrl(url);
                return true;
            }
            return false;
        }
    }

    /**
     * Each override returns the plain WebChromeClient result, so alerts, confirms, prompts and
     * before-unload dialogs behave as they would with an unmodified WebChromeClient.
     */
    class myChromClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return super.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

    }
}
