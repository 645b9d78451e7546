// Stand-in for the cross-promotion ad SDK's banner (an ad service that can't be had here): a plain
// view that shows it is an ad placeholder, fetches no ad, and reports its configuration as loaded.
package com.jalvedex.cross.promotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.jalvedex.cross.cache.FileCache;
import com.jalvedex.cross.internal.ContentAdObject;

import java.util.ArrayList;

public class BannerAdView extends TextView {
    public interface AdViewDelegate {
        void configureLoaded(boolean success);

        void contentLoaded(boolean success, ArrayList<ContentAdObject> datas);

        void contentLoadedError(int statusCode);

        void fullAdClick();

        void iconLoaded(Bitmap bitmap);
    }

    private final GradientDrawable background = new GradientDrawable();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdViewDelegate delegate;

    public BannerAdView(Context context, int type, boolean autoFresh, boolean portrait, boolean prepare) {
        super(context);
        FileCache.init(context);
        setText("Ad placeholder");
        setTextColor(Color.WHITE);
        setTextSize(32);
        setGravity(Gravity.CENTER);
        background.setColor(0xFF455A64);
        setBackgroundDrawable(background);
    }

    // No ad is fetched, refreshed or turned, so these flags have nothing to steer.
    public void setPortrait(boolean portrait) {
    }

    public void setAutoFresh(boolean autoFresh) {
    }

    public void setPrepare(boolean prepare) {
    }

    public void setRoundX(float radius) {
        background.setCornerRadius(radius);
    }

    /** There is no ad server to ask: the delegate hears on the main thread that the configuration loaded. */
    public void setDel(AdViewDelegate del) {
        delegate = del;
        handler.post(new Runnable() {
            public void run() {
                if (delegate != null)
                    delegate.configureLoaded(true);
            }
        });
    }

    public void destroy() {
        delegate = null;
        handler.removeCallbacksAndMessages(null);
    }
}
