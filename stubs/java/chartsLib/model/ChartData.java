/*
 * Stand-in for the chart library the sleep chart handler was written against (a renamed copy that
 * no registry serves under this name): what a chart shows besides its values: the axes.
 */
package chartsLib.model;

public abstract class ChartData {
    private Axis axisXBottom;
    private Axis axisYLeft;
    private Axis axisYRight;

    public void setAxisXBottom(Axis axis) {
        axisXBottom = axis;
    }

    public Axis getAxisXBottom() {
        return axisXBottom;
    }

    public void setAxisYLeft(Axis axis) {
        axisYLeft = axis;
    }

    public Axis getAxisYLeft() {
        return axisYLeft;
    }

    public void setAxisYRight(Axis axis) {
        axisYRight = axis;
    }
}
