/*
 * Four public bounds with no checks: left and right of type X, top and bottom of type Y.
 */
package com.yf.smblib.domain.chartModel;

/**
 * The part of a chart to show: left and right in the x unit (times), top and bottom in the y unit.
 */
public class SmbChartViewPort<X, Y> {
    public X left;
    public X right;
    public Y top;
    public Y bottom;
}
