/*
 * An immutable span and colour: the start, end and colour are set once in the constructor and only
 * read afterwards.
 */
package com.yf.smblib.domain.chartModel;

/**
 * A span of the day, from start to end time (ms), laid over the chart in a colour.
 */
public class TimeMask {
    /**
     * Nothing here checks that the start comes before the end, so callers must keep that order.
     */
    private long maskStartTime;
    private long maskEndTime;
    private int color;

    public TimeMask(long maskStartTime, long maskEndTime, int color) {
        this.maskStartTime = maskStartTime;
        this.maskEndTime = maskEndTime;
        this.color = color;
    }

    public long getMaskStartTime() {
        return maskStartTime;
    }

    public long getMaskEndTime() {
        return maskEndTime;
    }

    public int getColor() {
        return color;
    }
}
