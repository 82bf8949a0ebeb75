/*
 * Stand-in for the chart library the sleep chart handler was written against (a renamed copy that
 * no registry serves under this name): the lines of a line chart and its mask bands.
 */
package chartsLib.model;

import java.util.List;

public class LineChartData extends ChartData {
    private List<Line> lines;
    private Mask mask;

    public LineChartData(List<Line> lines) {
        this.lines = lines;
    }

    public List<Line> getLines() {
        return lines;
    }

    public void setMask(Mask mask) {
        this.mask = mask;
    }

    public Mask getMask() {
        return mask;
    }
}
