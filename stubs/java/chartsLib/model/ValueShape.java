/*
 * Stand-in for the chart library the sleep chart handler was written against (a renamed copy that
 * no registry serves under this name): the shape drawn for a line's points.
 */
package chartsLib.model;

public enum ValueShape {
    CIRCLE, SQUARE
}
