/*
 * Holds one blood pressure reading as plain mutable fields, each with a getter and a setter that
 * store values exactly as given. Nothing is parsed, checked or converted here, so the formats in
 * the class comment hold only if whoever fills the record keeps them.
 */
package com.norvefen.tools.bp;

/**
 * One blood pressure measurement: date (yyyyMMdd), time (HH:mm), pressures in mmHg, pulse per
 * minute, the irregular heartbeat flag, the multi-read mode (0 single, 1 and 2 averaged), a memo
 * and the user.
 */
public class BPRecord {
    /**
     * Date and time stay strings, so a wrong format shows up only where the string is later read.
     */
    private String date;
    private String time;
    private int systolic;
    private int diastolic;
    private int pulse;
    /**
     * Kept as an int and not a boolean; setIHB stores any number it is given.
     */
    private int IHB;
    /**
     * Not limited to 0..2 here; any int passes through setMultiRead unchanged.
     */
    private int multiRead;
    private String memo;
    private String userID;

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

    public int getSystolic() {
        return systolic;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    public int getPulse() {
        return pulse;
    }

    public void setPulse(int pulse) {
        this.pulse = pulse;
    }

    public int getIHB() {
        return IHB;
    }

    public void setIHB(int IHB) {
        this.IHB = IHB;
    }

    public int getMultiRead() {
        return multiRead;
    }

    public void setMultiRead(int multiRead) {
        this.multiRead = multiRead;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
