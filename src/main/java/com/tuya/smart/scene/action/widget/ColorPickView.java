/*
 * Draws a filled circle sized to the view's shorter side and painted with a sweep of fully
 * saturated, full-value hues. onSizeChanged rebuilds the shader around the new centre and onDraw
 * paints it. onTouchEvent turns a touch inside the circle back into the hue under the finger and
 * reports it, with fromUser always true.
 */
package com.tuya.smart.scene.action.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour wheel: the hue turns with the angle around the centre, clockwise from the right. A
 * touch on the wheel reports the colour under the finger.
 */
public class ColorPickView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangedListener listener;

    public ColorPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int[] colors = new int[7];
        // Seven stops at 0, 60, ..., 360 degrees. The last stop repeats red so the sweep closes
        // without a seam.
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        paint.setShader(new SweepGradient(w / 2f, h / 2f, colors, null));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        // Touches outside the circle return false, so the view does not take the gesture.
        if (Math.hypot(dx, dy) > radius()) {
            return false;
        }
        // With y growing downward, atan2 runs clockwise from the right, as the sweep does, and
        // gives -180 to 180. Adding 360 and taking the remainder maps it to 0 to 360: a touch
        // straight above the centre gives -90, reported as 270.
        double degree = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
        if (listener != null) {
            listener.onColorChanged(new float[]{(float) degree, 1f, 1f}, true, degree);
        }
        return true;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public interface OnColorChangedListener {
        void onColorChanged(float[] hsv, boolean fromUser, double degree);
    }
}
