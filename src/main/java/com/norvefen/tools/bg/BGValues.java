/*
 * Collects decoded glucose records; getRecordList returns the live list that the parser appends
 * to.
 */
package com.norvefen.tools.bg;

import java.util.ArrayList;

/**
 * The blood glucose records read from a meter, in stored order.
 */
public class BGValues {
    private ArrayList<BGRecord> recordList = new ArrayList<BGRecord>();

    public ArrayList<BGRecord> getRecordList() {
        return recordList;
    }
}
