/*
 * Stand-in for the chart library the sleep chart handler was written against (a renamed copy that
 * no registry serves under this name): an axis: its labelled values (the initial ones
 * shown when set), grid lines and text colour.
 */
package chartsLib.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class Axis {
    private List<AxisValue> values = new ArrayList<>();
    private List<AxisValue> initValues;
    private boolean hasLines;
    private int textColor = Color.GRAY;

    public Axis setValues(List<AxisValue> values) {
        this.values = values;
        return this;
    }

    public Axis setInitAxisValue(List<AxisValue> initValues) {
        this.initValues = initValues;
        return this;
    }

    /** The values labelled on the axis: the initial ones when set, else all. */
    public List<AxisValue> getShownValues() {
        return initValues != null ? initValues : values;
    }

    public Axis setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    public boolean hasLines() {
        return hasLines;
    }

    public Axis setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Ignored here; the library's axis stores the label length limit.
     */
    public Axis setMaxLabelChars(int maxLabelChars) {
        return this;
    }

    public Axis setShortLine(boolean shortLine) {
        return this;
    }
}
