/*
 * Plain holder for one reading, with both units kept side by side. The setters do no conversion,
 * so the Celsius and Fahrenheit values agree only if the caller fills both consistently.
 */
package com.norvefen.tools.thermo;

/**
 * One temperature reading: date (yyyyMMdd), time (HH:mm:ss), in Celsius and Fahrenheit.
 */
public class IrRecord {
    private String date;
    private String time;
    private float thermoC;
    private float thermoF;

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

    public float getThermoC() {
        return thermoC;
    }

    public void setThermoC(float thermoC) {
        this.thermoC = thermoC;
    }

    public float getThermoF() {
        return thermoF;
    }

    public void setThermoF(float thermoF) {
        this.thermoF = thermoF;
    }
}
