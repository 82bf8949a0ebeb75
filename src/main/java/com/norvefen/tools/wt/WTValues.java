/*
 * Wraps a mutable list of WTRecord that callers fill through the returned live list.
 */
package com.norvefen.tools.wt;

import java.util.ArrayList;

/**
 * The weighings read from a scale.
 */
public class WTValues {
    private ArrayList<WTRecord> recordList = new ArrayList<WTRecord>();

    public ArrayList<WTRecord> getRecordList() {
        return recordList;
    }
}
