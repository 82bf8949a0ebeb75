/*
 * Holds one decoded glucose record: date and time are text built by BGRawDataParser, and glucose
 * is a 10-bit value from 0 to 1023.
 */
package com.norvefen.tools.bg;

/**
 * One blood glucose measurement: date (yyyyMMdd), time (HH:mm) and glucose in mg/dL.
 */
public class BGRecord {
    private String date;
    private String time;
    private int glucose;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getGlucose() {
        return glucose;
    }

    public void setGlucose(int glucose) {
        this.glucose = glucose;
    }
}
