/*
 * Stand-in for the chart library the sleep chart handler was written against (a renamed copy that
 * no registry serves under this name): a column chart. Column i stands at x = i and is
 * filled in its first value's colour; a tap on a column reports that column and value to the
 * listener, a tap beside the columns reports a deselection.
 */
package chartsLib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.List;

import chartsLib.listener.ColumnChartOnValueSelectListener;
import chartsLib.model.Column;
import chartsLib.model.ColumnChartData;
import chartsLib.model.SubcolumnValue;

public class ColumnChartView extends Chart {
    private ColumnChartData data;
    private ColumnChartOnValueSelectListener listener;

    public ColumnChartView(Context context) {
        super(context);
    }

    public void setChartData(ColumnChartData data) {
        this.data = data;
        invalidate();
    }

    @Override
    public ColumnChartData getChartData() {
        return data;
    }

    public void setOnValueTouchListener(ColumnChartOnValueSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        float half = data.getFillRatio() / 2;
        List<Column> columns = data.getColumns();
        for (int i = 0; i < columns.size(); i++) {
            SubcolumnValue value = columns.get(i).getValues().get(0);
            paint.setColor(value.getColor());
            canvas.drawRect(toPx(i - half), toPy(value.getValue()), toPx(i + half), toPy(0), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        if (listener == null || data == null) {
            return true;
        }
        float x = toValueX(event.getX());
        int index = Math.round(x);
        if (index >= 0 && index < data.getColumns().size() && Math.abs(x - index) <= data.getFillRatio() / 2) {
            listener.onValueSelected(index, 0, data.getColumns().get(index).getValues().get(0));
        } else {
            listener.onValueDeselected();
        }
        return true;
    }
}
