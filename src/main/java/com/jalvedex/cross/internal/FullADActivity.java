/*
 * Shows a banner ad as an overlay centred on a translucent backdrop, with a close button and a
 * CloseRingView border around it. The ad is sized to a fixed 750:450 share of the screen. onCreate
 * reads the isFull and isPortrait extras, measures the display, and lays out the shared static
 * BannerAdView, the close image and the ring. The layout stays invisible until the ad's delegate
 * reports a loaded configuration. A background thread takes the close image from the file cache,
 * downloading it first if needed, and passes the decoded bitmap to the UI thread through handler.
 * Back or a click on the close image runs close, which removes the views, destroys the ad,
 * finishes the activity and calls the one-shot close delegate.
 */
package com.jalvedex.cross.internal;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.jalvedex.cross.cache.FileCache;
import com.jalvedex.cross.net.UrlRequest;
import com.jalvedex.cross.promotion.BannerAdView;
import com.jalvedex.cross.promotion.CrossPromotion;
import com.jalvedex.cross.util.UrlHelper;
import com.jalvedex.cross.util.Utils;
import com.jalvedex.cross.view.CloseRingView;

import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;

public class FullADActivity extends Activity {
    /**
     * Static, so one view carries over between launches: onCreate reuses it when it is set, and
     * close destroys it but leaves the field pointing at it.
     */
    public static BannerAdView bannerAd = null; // 广告view
    /**
     * Set from outside through setCloseDelegate; close calls it once and then clears it, so a
     * later close with no new delegate calls nothing.
     */
    private static CrossPromotion.CloseDelegate closeDelegate = null; // 关闭后回调
    private CloseRingView closeRing;
    private ImageView closeImage = null; // 关闭图
    private RelativeLayout rootLayout = null; // 根容器

    // 根据屏幕大小调整的参数
    private int closeSize = 26;
    /**
     * These starting values are replaced in onCreate by the measured display size and the ad size
     * derived from it.
     */
    private float screenWidth = 480;
    private float screenHeight = 800;
    private float adWidth = 750;
    private float adHeight = 450;
    private float offsetX; // 广告离屏幕左侧的距离
    /**
     * Vertical counterpart of offsetX: half of the height left over along the short screen side.
     */
    private float offsetY;
    /**
     * Used only as an argument to the CloseRingView constructor.
     */
    private int adStyle = 6;
    private boolean portrait = false;
    private boolean rotated = false;

    private RelativeLayout.LayoutParams adLayoutParams;
    private RelativeLayout.LayoutParams closeLayoutParams;
    private RelativeLayout.LayoutParams closeRingParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // handler is created on the UI thread here, so runnables posted from the loader thread run
        // setCloseImage on the UI thread.
        handler = new Handler();
        boolean isFull = true;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras the activity is full screen and landscape; with extras, a missing key
            // reads as false.
            isFull = extras.getBoolean("isFull");
            portrait = extras.getBoolean("isPortrait");
        }
        if (portrait)
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isFull)
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // After the swap, screenWidth is the long side and screenHeight the short side in either
        // orientation, so all the size calculations below work in landscape terms.
        if (screenWidth < screenHeight) {
            float tWidth = screenWidth;
            screenWidth = screenHeight;
            screenHeight = tWidth;
        }

        // The ad spans 750/854 of the long side at a 750:450 ratio. For an 854×480 display this
        // gives adWidth 750, adHeight 450, offsetX (854−750)/2 = 52 and offsetY (480−450)/2 = 15.
        adWidth = screenWidth * 750f / 854f;
        adHeight = 450f * adWidth / 750f;
        offsetX = (screenWidth - adWidth) / 2;
        offsetY = (screenHeight - adHeight) / 2;

        rootLayout = new RelativeLayout(this);
        // bannerAd is static and outlives this activity. A reused instance has its flags reset for
        // the current orientation, and leaves the layout of an activity that ended without close().
        if (bannerAd == null) {
            bannerAd = new BannerAdView(this, 10, true, portrait, false);
        } else {
            if (bannerAd.getParent() != null)
                ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
            bannerAd.setPortrait(portrait);
            bannerAd.setAutoFresh(true);
            bannerAd.setPrepare(false);
        }

        bannerAd.setRoundX(20.0F);
        closeImage = new ImageView(this);
        closeRing = new CloseRingView(this, adStyle);

        // Loads the close image from the cache, downloading it first if it is missing
        new Thread() {
            public final void run() {
                final FileCache cache = FileCache.getInstance();
                // The same path is the cache key, the cache file name and the URL path under
                // Config.HOST.
                if (!cache.contains("/images/xpromt/images/closeBanner.png")) {
                    UrlRequest request = new UrlRequest(UrlHelper.buildUrl(Config.HOST + "/images/xpromt/images/closeBanner.png"));
                    // request.run() is called directly on this worker thread below. onConnected
                    // writes the bytes to the cache, reads them back and decodes them, and any
                    // exception along the way is only logged, leaving the close image unset.
                    request.delegate = new UrlRequest.Callback() {

                        @Override
                        public final void onConnected(URLConnection connection) {
                            try {
                                InputStream inputStream = Utils.getInputStream(connection);
                                byte[] array;
                                try {
                                    array = Utils.readBytes(inputStream);
                                } finally {
                                    // The stream is closed even when reading fails, and the
                                    // exception still reaches the catch below.
                                    inputStream.close();
                                }
                                Utils.writeFile(cache.getFile("/images/xpromt/images/closeBanner.png"), array);
                                byte[] cacheData = cache.read("/images/xpromt/images/closeBanner.png");
                                closeBitmap = BitmapFactory.decodeByteArray(cacheData, 0, cacheData.length);
                                // Decoding happens off the UI thread, and only the ImageView
                                // update is posted to handler.
                                handler.post(new Runnable() {
                                    public final void run() {
                                        setCloseImage(closeBitmap);
                                    }
                                });
                            } catch (Exception ex) {
                                Utils.logError(ex, "write image to file failed!");
                            }
                        }

                        @Override
                        public final void onFailed(URLConnection connection, int statusCode) {
                            // A failed request is only logged, so the close image stays blank, but
                            // closeImage still has its click listener and can still close the
                            // activity.
                            Utils.log("FullAD close image url connection failed statuscode = " + statusCode);
                        }
                    };
                    request.run();
                } else {
                    byte[] cacheData = cache.read("/images/xpromt/images/closeBanner.png");
                    closeBitmap = BitmapFactory.decodeByteArray(cacheData, 0, cacheData.length);
                    handler.post(new Runnable() {
                        public final void run() {
                            setCloseImage(closeBitmap);
                        }
                    });
                }
            }
        }.start();

        // Hidden until AdDelegate.configureLoaded reports success. 0x33000000 is black at about
        // 20% alpha, which dims the screen behind the ad.
        rootLayout.setVisibility(View.INVISIBLE);
        rootLayout.setBackgroundColor(0x33000000);
        // Portrait swaps the ad's width and height and the two offsets, and anchors the close
        // button to the ad's bottom-right corner instead of its top-right.
        if (!portrait) {
            adLayoutParams = new RelativeLayout.LayoutParams((int) adWidth, (int) adHeight);
            closeLayoutParams = new RelativeLayout.LayoutParams(Utils.dpToPx(this, closeSize + 20), Utils.dpToPx(this, closeSize + 20));
            // Anchor 1 is the id given to bannerAd below, so the close button sits in the ad's
            // corner with a 5 px margin.
            closeLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 1);
            closeLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 1);
            closeLayoutParams.topMargin = 5;
            closeLayoutParams.rightMargin = 5;
            // The ring is 14 px larger each way and shifted 7 px up and left, leaving a 7 px
            // border. On an 854×480 display it is 764×464 at (45, 8).
            closeRingParams = new RelativeLayout.LayoutParams((int) adWidth + 14, (int) adHeight + 14);
            adLayoutParams.topMargin = (int) offsetY;
            adLayoutParams.leftMargin = (int) offsetX;
        } else {
            adLayoutParams = new RelativeLayout.LayoutParams((int) adHeight, (int) adWidth);
            closeLayoutParams = new RelativeLayout.LayoutParams(Utils.dpToPx(this, closeSize + 20), Utils.dpToPx(this, closeSize + 20));
            closeLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 1);
            closeLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 1);
            closeLayoutParams.bottomMargin = 5;
            closeLayoutParams.rightMargin = 5;
            closeRingParams = new RelativeLayout.LayoutParams((int) adHeight + 14, (int) adWidth + 14);
            adLayoutParams.leftMargin = (int) offsetY;
            adLayoutParams.topMargin = (int) offsetX;
        }

        // This id must match the anchor id used in the closeLayoutParams rules above.
        bannerAd.setId(1);
        rootLayout.addView(bannerAd, adLayoutParams);

        // If the loader thread has already decoded the bitmap it is applied now; otherwise the
        // posted runnable applies it later, and rotated keeps it from being turned twice.
        if (closeBitmap != null)
            setCloseImage(closeBitmap);
        closeImage.setOnClickListener(new OnClickListener() {
            public final void onClick(View v) {
                close();
            }
        });
        closeImage.setScaleType(ScaleType.CENTER);
        rootLayout.addView(closeImage, closeLayoutParams);
        closeRingParams.leftMargin = (adLayoutParams.leftMargin - 7);
        closeRingParams.topMargin = (adLayoutParams.topMargin - 7);
        // The ring is added last, so it draws on top of the ad and the close image.
        rootLayout.addView(closeRing, closeRingParams);

        // Of the delegate's callbacks, only configureLoaded acts, making the layout visible.
        bannerAd.setDel(new AdDelegate());

        setContentView(rootLayout);
    }

    /**
     * Lets outside code reach a given instance's root layout, which is null until that instance's
     * onCreate has run.
     */
    public static RelativeLayout getRootLayout(FullADActivity activity) {
        return activity.rootLayout;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent through close, so the ad is destroyed and the delegate
        // notified, unlike the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Removes the views, destroys the ad and requests finish, then calls the delegate and clears
     * it so it fires at most once for each setCloseDelegate call.
     */
    final void close() {
        if (rootLayout != null)
            rootLayout.removeAllViews();
        bannerAd.destroy();
        finish();
        if (closeDelegate != null) {
            closeDelegate.closed();
            closeDelegate = null;
        }
    }

    public static void setCloseDelegate(CrossPromotion.CloseDelegate delegate) {
        closeDelegate = delegate;
    }

    Bitmap closeBitmap = null;
    Handler handler;

    /**
     * Does nothing when either the close view or the bitmap is null.
     */
    private void setCloseImage(Bitmap bitmap) {
        if (this.closeImage != null && bitmap != null) {
            // rotated records closeBitmap's current orientation, so it is turned once to match
            // portrait and turned back for landscape, never twice.
            if (portrait && !rotated) {
                bitmap = Utils.rotateBitmap(bitmap, 90);
                rotated = true;
            } else if (!portrait && rotated) {
                bitmap = Utils.rotateBitmap(bitmap, -90);
                rotated = false;
            }
            closeBitmap = bitmap;
            closeImage.setImageBitmap(bitmap);
        }
    }

    class AdDelegate implements BannerAdView.AdViewDelegate {

        @Override
        public void configureLoaded(boolean success) {
            if (success) {
                rootLayout.setVisibility(ImageView.VISIBLE);
            }
        }

        /**
         * The remaining callbacks are empty: loaded content, content errors, clicks and icons
         * change nothing here.
         */
        @Override
        public void contentLoaded(boolean success, ArrayList<ContentAdObject> datas) {

        }

        @Override
        public void contentLoadedError(int statusCode) {

        }

        @Override
        public void fullAdClick() {

        }

        @Override
        public void iconLoaded(Bitmap bitmap) {

        }
    }
}
