/*
 * Stand-in for the chart library the sleep chart handler was written against (a renamed copy that
 * no registry serves under this name): the base of its chart views. It keeps the
 * maximum and current viewports and draws the axes (labels of the bottom and left axes, grid
 * lines where the axis has them) around the content its subclasses draw.
 */
package chartsLib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import chartsLib.gesture.ContainerScrollType;
import chartsLib.gesture.ZoomType;
import chartsLib.model.Axis;
import chartsLib.model.AxisValue;
import chartsLib.model.ChartData;
import chartsLib.model.Viewport;

public abstract class Chart extends View {
    private static final int Y_STEPS = 5;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF content = new RectF();
    private Viewport maximumViewport = new Viewport();
    private Viewport currentViewport = new Viewport();

    protected Chart(Context context) {
        super(context);
    }

    public abstract ChartData getChartData();

    protected abstract void drawContent(Canvas canvas);

    public void setMaximumViewport(Viewport viewport) {
        maximumViewport = viewport;
    }

    public Viewport getMaximumViewport() {
        return maximumViewport;
    }

    public void setCurrentViewport(Viewport viewport) {
        currentViewport = viewport;
        invalidate();
    }

    public Viewport getCurrentViewport() {
        return currentViewport;
    }

    /**
     * These four setters are empty, so zoom type, maximum zoom, viewport calculation and container
     * scrolling have no effect here. The library's chart view applies them to its touch and
     * viewport handling.
     */
    public void setZoomType(ZoomType zoomType) {
    }

    public void setMaxZoom(float maxZoom) {
    }

    public void setViewportCalculationEnabled(boolean enabled) {
    }

    public void setContainerScrollEnabled(boolean enabled, ContainerScrollType type) {
    }

    protected float toPx(float x) {
        return content.left + (x - currentViewport.left) / (currentViewport.right - currentViewport.left) * content.width();
    }

    protected float toPy(float y) {
        return content.bottom - (y - currentViewport.bottom) / (currentViewport.top - currentViewport.bottom) * content.height();
    }

    protected float toValueX(float px) {
        return currentViewport.left + (px - content.left) / content.width() * (currentViewport.right - currentViewport.left);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(getDefaultSize((int) (320 * density), widthMeasureSpec),
                getDefaultSize((int) (160 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        content.set(36 * density, 8 * density, getWidth() - 8 * density, getHeight() - 20 * density);
        ChartData data = getChartData();
        if (data == null || currentViewport.right <= currentViewport.left || currentViewport.top <= currentViewport.bottom) {
            return;
        }
        paint.setTextSize(10 * density);
        paint.setStrokeWidth(1);
        Axis x = data.getAxisXBottom();
        if (x != null) {
            for (AxisValue v : x.getShownValues()) {
                float px = toPx(v.getValue());
                if (px < content.left || px > content.right) {
                    continue;
                }
                if (x.hasLines()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(px, content.top, px, content.bottom, paint);
                }
                paint.setColor(x.getTextColor());
                canvas.drawText(v.getLabel(), px - paint.measureText(v.getLabel()) / 2, content.bottom + 14 * density, paint);
            }
        }
        Axis y = data.getAxisYLeft();
        if (y != null) {
            for (int i = 0; i <= Y_STEPS; i++) {
                float value = currentViewport.bottom + (currentViewport.top - currentViewport.bottom) * i / Y_STEPS;
                float py = toPy(value);
                if (y.hasLines()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(content.left, py, content.right, py, paint);
                }
                paint.setColor(y.getTextColor());
                canvas.drawText(String.valueOf(Math.round(value)), 2 * density, py + 4 * density, paint);
            }
        }
        canvas.save();
        canvas.clipRect(content);
        drawContent(canvas);
        canvas.restore();
    }
}
