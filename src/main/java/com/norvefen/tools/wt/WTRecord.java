/*
 * Plain holder for one weighing. weightKG keeps the scale's integer as given, and any scaling of
 * it is left to the code that reads it.
 */
package com.norvefen.tools.wt;

/**
 * One weighing: date (yyyyMMdd), time (HH:mm) and the weight as the scale stores it.
 */
public class WTRecord {
    private String date;
    private String time;
    private int weightKG;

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

    public int getWeightKG() {
        return weightKG;
    }

    public void setWeightKG(int weightKG) {
        this.weightKG = weightKG;
    }
}
