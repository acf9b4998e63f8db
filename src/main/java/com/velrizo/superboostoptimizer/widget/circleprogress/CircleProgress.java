/*
 * Draws a full track circle, then a clockwise arc of progress times 3.6 degrees starting at the
 * top; setProgress clamps the value and asks for a redraw.
 */
package com.velrizo.superboostoptimizer.widget.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose arc shows a progress of 0 to 100 over a grey track.
 */
public class CircleProgress extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public int progress;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // A width of 12 dp, converted to pixels with the screen density.
        paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 gives 100 and -5 gives 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight()) - paint.getStrokeWidth();
        // The ring's diameter is the smaller side less one stroke. It is centred across the view
        // and inset from the top by half a stroke, so the stroke is not clipped. A 200x300 view
        // with a 12 px stroke gives bounds 6,6 to 194,194.
        bounds.set((getWidth() - size) / 2, inset, (getWidth() + size) / 2, inset + size);
        paint.setColor(0xFFE0E0E0);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(0xFF1565C0);
        canvas.drawArc(bounds, -90, progress * 3.6F, false, paint);
    }

}
