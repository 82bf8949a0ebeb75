/*
 * Wraps one mutable list of BPRecord; getRecordList returns that live list, so callers add to it
 * directly.
 */
package com.norvefen.tools.bp;

import java.util.ArrayList;

/**
 * The blood pressure records read from a monitor, oldest first.
 */
public class BPValues {
    private ArrayList<BPRecord> recordList = new ArrayList<BPRecord>();

    public ArrayList<BPRecord> getRecordList() {
        return recordList;
    }
}
