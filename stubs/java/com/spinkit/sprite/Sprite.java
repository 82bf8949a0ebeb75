/*
 * Stand-in for the spinner library's Sprite: a plain square that turns while it runs.
 */
package com.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * This Sprite is concrete and always draws a turning square, unlike the library's abstract Sprite,
 * which each style subclasses to draw its own shape.
 */
public class Sprite extends Drawable implements Animatable {
    private static final long TURN_MS = 1200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime = -1;

    public Sprite() {
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float side = Math.min(b.width(), b.height()) / 2f;
        float angle = isRunning() ? (SystemClock.uptimeMillis() - startTime) % TURN_MS * 360f / TURN_MS : 0;
        canvas.save();
        canvas.rotate(angle, b.exactCenterX(), b.exactCenterY());
        canvas.drawRect(b.exactCenterX() - side / 2, b.exactCenterY() - side / 2,
                b.exactCenterX() + side / 2, b.exactCenterY() + side / 2, paint);
        canvas.restore();
        if (isRunning()) {
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        invalidateSelf();
    }

    @Override
    public void stop() {
        startTime = -1;
    }

    @Override
    public boolean isRunning() {
        return startTime >= 0;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
