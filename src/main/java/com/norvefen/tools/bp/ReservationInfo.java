/*
 * Immutable value set once in the constructor; hour and minute are stored as given, with no range
 * check.
 */
package com.norvefen.tools.bp;

/**
 * A BP monitor's reserved measurement: whether it is on and its time of day.
 */
public class ReservationInfo {
    private boolean enabled;
    private int hour;
    private int minute;

    public ReservationInfo(boolean enabled, int hour, int minute) {
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
