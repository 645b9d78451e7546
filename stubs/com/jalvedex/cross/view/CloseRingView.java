// Stand-in for the cross-promotion ad SDK's frame around its full-screen ad (outside code that
// can't be had here): a plain ring, as thick as the style number in pixels, just inside its bounds.
package com.jalvedex.cross.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class CloseRingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CloseRingView(Context context, int style) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(style);
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        canvas.drawRoundRect(new RectF(half, half, getWidth() - half, getHeight() - half), 20, 20, paint);
    }
}
