/*
 * A single callback, given the tapped column's position and its event type.
 */
package com.yf.smblib.listener;

/**
 * Told the event type (SmbPerDayChartHandler.NO_BODY ... TURN_OVER) of a tapped event column.
 */
public interface SmbClickListener {
    void onClick(int position, int eventType);
}
