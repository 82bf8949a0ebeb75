/*
 * Stand-in for the chart library the sleep chart handler was written against (a renamed copy that
 * no registry serves under this name): told which column value a tap hit.
 */
package chartsLib.listener;

import chartsLib.model.SubcolumnValue;

public interface ColumnChartOnValueSelectListener {
    void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value);

    void onValueDeselected();
}
