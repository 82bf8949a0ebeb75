/*
 * Stand-in for the chart library the sleep chart handler was written against (a renamed copy that
 * no registry serves under this name): the rectangle of chart values a view shows.
 */
package chartsLib.model;

public class Viewport {
    public float left;
    public float top;
    public float right;
    public float bottom;
}
