/*
 * Parses the reply that holds the current user's latest record. The header from parseHeaderHexData
 * is changed so the parser reads exactly one record, then the first record after the 40-byte
 * header is decoded. records is shared with CommandGetDeviceLatestRecord.
 */
package com.norvefen.android.bt.command;

import com.galvevo.android.tools.ByteUtils;
import com.norvefen.tools.DataFormatException;
import com.norvefen.tools.HeadDataParser;
import com.norvefen.tools.bg.BGHeader;
import com.norvefen.tools.bg.BGRawDataParser;
import com.norvefen.tools.bp.BPHeader;
import com.norvefen.tools.bp.BPRawDataParser;

/**
 * The latest record of the meter's current user: a reply (see BTCommand) holding one record.
 */
public class CommandGetDeviceUserLatestRecord {

    public static Object parseHeaderHexData(byte[] data) throws DataFormatException {
        return HeadDataParser.getInstance().parseHeaderHexData(data);
    }

    /** The reply's one record: a BPRecord or BGRecord as the header says. */
    public static Object getLatestRecords(Object header, byte[] data) throws DataFormatException {
        if (header instanceof BPHeader) {
            BPHeader one = (BPHeader) header;
            // Marking the zone not full with index 1 makes the parser read only the first 8 bytes,
            // with no rotation, as that user.
            one.setPersonFull(one.getCurrentUser(), false);
            one.setPersonIndex(one.getCurrentUser(), 1);
            return BPRawDataParser.getInstance().parseValuesHexData(one, records(data, 8)).getRecordList().get(0);
        }
        if (header instanceof BGHeader) {
            // decodeOneRecord reads the first 6 bytes without checking them.
            return BGRawDataParser.getInstance().decodeOneRecord(records(data, 6));
        }
        throw new DataFormatException("Not BPM or BGM");
    }

    /**
     * Refuses a reply shorter than the header plus length, and returns everything between the
     * header and the end marker.
     */
    static byte[] records(byte[] data, int length) throws DataFormatException {
        if (data.length < BTCommand.HEADER_LENGTH + length) {
            throw new DataFormatException("no record in reply");
        }
        return ByteUtils.subbytes(data, BTCommand.HEADER_LENGTH, data.length - BTCommand.END_MARKER.length);
    }
}
