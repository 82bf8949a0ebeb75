/*
 * Holds the BG record count from header bytes 14 and 15, which sets how many records the parser
 * reads.
 */
package com.norvefen.tools.bg;

/**
 * A blood glucose meter's memory header: how many records it holds.
 */
public class BGHeader {
    private int records;

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }
}
