/*
 * Stand-in for the chart library the sleep chart handler was written against (a renamed copy that
 * no registry serves under this name): the columns of a column chart; column i stands
 * at x = i and takes fillRatio of the width between two columns.
 */
package chartsLib.model;

import java.util.List;

public class ColumnChartData extends ChartData {
    private List<Column> columns;
    private float fillRatio = 0.75f;

    public ColumnChartData(List<Column> columns) {
        this.columns = columns;
    }

    public List<Column> getColumns() {
        return columns;
    }

    /**
     * Ignored here; the library's data stores whether subcolumns stack.
     */
    public void setStacked(boolean stacked) {
    }

    public void setFillRatio(float fillRatio) {
        this.fillRatio = fillRatio;
    }

    public float getFillRatio() {
        return fillRatio;
    }
}
