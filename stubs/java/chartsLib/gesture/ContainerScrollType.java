/*
 * Stand-in for the chart library the sleep chart handler was written against (a renamed copy that
 * no registry serves under this name): the direction in which the chart's scrolling
 * parent keeps scrolling.
 */
package chartsLib.gesture;

public enum ContainerScrollType {
    HORIZONTAL, VERTICAL
}
