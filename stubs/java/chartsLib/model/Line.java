/*
 * Stand-in for the chart library the sleep chart handler was written against (a renamed copy that
 * no registry serves under this name): a line through points, with its colour and fill.
 */
package chartsLib.model;

import java.util.ArrayList;
import java.util.List;

public class Line {
    private List<PointValue> values = new ArrayList<>();
    private int color;
    private boolean filled;
    private int strokeWidth = 1;

    public Line setValues(List<PointValue> values) {
        this.values = values;
        return this;
    }

    public List<PointValue> getValues() {
        return values;
    }

    public Line setColor(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    public Line setFilled(boolean filled) {
        this.filled = filled;
        return this;
    }

    public boolean isFilled() {
        return filled;
    }

    public Line setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * These drawing options only return this here; the library's line stores each of them.
     */
    public Line setShape(ValueShape shape) {
        return this;
    }

    public Line setCubic(boolean cubic) {
        return this;
    }

    public Line setHasLabels(boolean hasLabels) {
        return this;
    }

    public Line setHasLabelsOnlyForSelected(boolean hasLabelsOnlyForSelected) {
        return this;
    }

    public Line setHasLines(boolean hasLines) {
        return this;
    }

    public Line setHasPoints(boolean hasPoints) {
        return this;
    }

    public Line setPointColor(int pointColor) {
        return this;
    }
}
