/*
 * Stand-in for the chart library the sleep chart handler was written against (a renamed copy that
 * no registry serves under this name): a line chart. Each line is drawn through its
 * points (filled below when the line is filled), ringed points get their circle, and the mask
 * bands are laid over in their colours.
 */
package chartsLib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

import chartsLib.model.ChartData;
import chartsLib.model.Line;
import chartsLib.model.LineChartData;
import chartsLib.model.Mask;
import chartsLib.model.PointValue;
import chartsLib.model.Viewport;

public class LineChartView extends Chart {
    private LineChartData data;

    public LineChartView(Context context) {
        super(context);
    }

    public void setChartData(LineChartData data) {
        this.data = data;
        invalidate();
    }

    @Override
    public LineChartData getChartData() {
        return data;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        for (Line line : data.getLines()) {
            List<PointValue> points = line.getValues();
            if (points.isEmpty()) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                float px = toPx(points.get(i).getX());
                float py = toPy(points.get(i).getY());
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            if (line.isFilled()) {
                Path area = new Path(path);
                area.lineTo(toPx(points.get(points.size() - 1).getX()), content.bottom);
                area.lineTo(toPx(points.get(0).getX()), content.bottom);
                area.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(line.getColor());
                paint.setAlpha(64);
                canvas.drawPath(area, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getStrokeWidth() * density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (PointValue point : points) {
                if (point.hasCircle()) {
                    paint.setColor(point.getMaxCircleColor() != 0 ? point.getMaxCircleColor() : point.getMinCircleColor());
                    canvas.drawCircle(toPx(point.getX()), toPy(point.getY()), 3 * density, paint);
                }
            }
        }
        Mask mask = data.getMask();
        if (mask != null) {
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < mask.getViewportList().size(); i++) {
                Viewport band = mask.getViewportList().get(i);
                paint.setColor(mask.getViewportColor().get(i));
                if (Color.alpha(paint.getColor()) == 0xff) {
                    paint.setAlpha(128);
                }
                canvas.drawRect(toPx(band.left), toPy(band.top), toPx(band.right), toPy(band.bottom), paint);
            }
        }
    }
}
