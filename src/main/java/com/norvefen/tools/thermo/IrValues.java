/*
 * Collects readings in the order addRecord is called. getRecordList hands out the live list, so
 * newest-first holds only if the caller adds the newest reading first.
 */
package com.norvefen.tools.thermo;

import java.util.ArrayList;

/**
 * The readings of an ear thermometer, newest first.
 */
public class IrValues {
    private ArrayList<IrRecord> recordList = new ArrayList<IrRecord>();

    public void addRecord(IrRecord record) {
        recordList.add(record);
    }

    public ArrayList<IrRecord> getRecordList() {
        return recordList;
    }
}
