/*
 * Decodes the single record of a measurement started remotely, using a header built by hand.
 */
package com.norvefen.android.bt.command.bpm;

import com.norvefen.tools.DataFormatException;
import com.norvefen.tools.bp.BPHeader;
import com.norvefen.tools.bp.BPRawDataParser;
import com.norvefen.tools.bp.BPRecord;

/**
 * A measurement started from the phone: its final data is one 8-byte BP record whose year offset
 * counts from 2000.
 */
public class CommandRemoteStarting {
    public static BPRecord getBPRecord(byte[] data) throws DataFormatException {
        BPHeader header = new BPHeader();
        // Base year 0 makes the year 2000 plus the offset nibble, so the clock is never consulted.
        header.setBaseYear(0);
        // User 0, not full, index 1: exactly the first 8 bytes are read.
        header.setPersonIndex(0, 1);
        return BPRawDataParser.getInstance().parseValuesHexData(header, data).getRecordList().get(0);
    }
}
