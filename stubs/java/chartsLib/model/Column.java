/*
 * Stand-in for the chart library the sleep chart handler was written against (a renamed copy that
 * no registry serves under this name): a column of the column chart.
 */
package chartsLib.model;

import java.util.List;

public class Column {
    private List<SubcolumnValue> values;

    public Column(List<SubcolumnValue> values) {
        this.values = values;
    }

    public List<SubcolumnValue> getValues() {
        return values;
    }

    /**
     * Ignored here; the library's column keeps its label settings.
     */
    public Column setHasLabels(boolean hasLabels) {
        return this;
    }

    public Column setHasLabelsOnlyForSelected(boolean hasLabelsOnlyForSelected) {
        return this;
    }
}
