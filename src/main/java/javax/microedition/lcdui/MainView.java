/*
 * Shows a J2ME Canvas on an Android SurfaceView by letting it paint into a fixed-size offscreen
 * bitmap, which is then scaled onto the surface. The lifecycle callbacks keep two flags, and
 * updateView draws only while both are set. Drawing happens on attach, on surface change, and
 * whenever updateView is called from outside.
 */
package javax.microedition.lcdui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.android.Util.AndroidUtil;

public class MainView extends SurfaceView implements SurfaceHolder.Callback {
	private SurfaceHolder surfaceHolder;
	private Bitmap bitmap_buffer = null;
	private Paint paint = new Paint();
	private Graphics g;
	private Canvas canvas_j2me = null;
	private android.graphics.Canvas bitmapCanvas = null;
	private android.graphics.Canvas surfaceCanvas = null;
	/**
	 * Set and cleared by the surface callbacks; together with isAttached it gates updateView.
	 */
	private boolean surfaceCreated;
	private boolean isAttached;

	public MainView(Context context, Canvas canvas_j2me) {
		super(context);
		surfaceHolder = getHolder();
		this.canvas_j2me = canvas_j2me;
		setFocusable(true);
		setFocusableInTouchMode(true);
		setLongClickable(true);
		// Tries the surface types in turn and falls back to NORMAL if the earlier setType calls
		// throw.
		try {
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);
		} catch (Exception e) {
			try {
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
			} catch (Exception e2) {
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
			}
		}
		// The buffer has the J2ME logical screen size, not the device size; updateView scales it
		// to the display.
		bitmap_buffer = Bitmap.createBitmap((int) AndroidUtil.J2ME_SCREEN_X,
				(int) AndroidUtil.J2ME_SCREEN_Y, Bitmap.Config.RGB_565);
		bitmapCanvas = new android.graphics.Canvas(bitmap_buffer);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
	}

	public SurfaceHolder getSurfaceHolder() {
		return surfaceHolder;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The callback is registered only while attached, so surfaceCreated is tracked only in
		// that window.
		surfaceHolder.addCallback(this);
		isAttached = true;
		updateView(null);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		surfaceHolder.removeCallback(this);
		isAttached = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		updateView(null);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceCreated = true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceCreated = false;
	}

	/**
	 * Screen update
	 */
	public void updateView(Rect rect) {
		if (surfaceCreated && isAttached) {
			synchronized (surfaceHolder) {
				// A null rect locks the whole surface; a null result means the surface is not
				// ready, so the frame is skipped.
				surfaceCanvas = surfaceHolder.lockCanvas(rect);
				if (surfaceCanvas != null) {
					// One Graphics is created lazily and reused, rebound each frame to the bitmap
					// canvas.
					if (g == null) {
						g = new Graphics(bitmapCanvas);
					} else {
						g.setCanvas(bitmapCanvas);
					}
					if (g.isAutoResetPainter()) {
						g.painterReset();
					}
					canvas_j2me.paint(g);

					// Stretches the buffer to DM_X by DM_Y, e.g. a 240x320 buffer on a 480x640
					// display doubles each pixel, smoothed by the filtering paint.
					surfaceCanvas.drawBitmap(bitmap_buffer, null, new Rect(0,
							0, (int) AndroidUtil.DM_X, (int) AndroidUtil.DM_Y),
							paint);
					// Kept inside the null check so each successful lock is paired with exactly
					// one unlock and post.
					surfaceHolder.unlockCanvasAndPost(surfaceCanvas);
				}
			}
		}
	}
}
