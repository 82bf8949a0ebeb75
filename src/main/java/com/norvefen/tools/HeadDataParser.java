/*
 * Turns the first 16 bytes of a meter reply into a BPHeader or BGHeader, chosen by byte 0. For a
 * BP monitor it fills the memory type, base year, current user, user count, records per user from
 * the memory type, and each of the three users' full flag and last index. For a BG meter it fills
 * only the record count. The parser is one lazily made instance that keeps no state.
 */
package com.norvefen.tools;

import com.norvefen.tools.bg.BGHeader;
import com.norvefen.tools.bp.BPHeader;
import com.norvefen.tools.bp.BPRawDataParser;

/**
 * Reads a meter's 16-byte memory header:
 * <pre>
 * 0       kind: 1 blood pressure, 2 blood glucose, 3 weight
 * 1       memory type
 * 2       base year of the record dates, 0xFF for none
 * 3       current user
 * 4       number of users
 * 5..7    1 when the memory of user 0, 1, 2 is full
 * 8..13   index of the last record of user 0, 1, 2, two bytes each, high byte first
 * 14..15  number of blood glucose records, high byte first
 * </pre>
 */
public class HeadDataParser {
    private static HeadDataParser instance;

    private HeadDataParser() {
    }

    /**
     * Created on first use; it holds no state, so every call behaves the same.
     */
    public static HeadDataParser getInstance() {
        if (instance == null) {
            instance = new HeadDataParser();
        }
        return instance;
    }

    /** A BPHeader or BGHeader, or null for another kind of meter. */
    public Object parseHeaderHexData(byte[] data) throws DataFormatException {
        // Null, or fewer than 16 bytes, cannot hold the header and is refused before any byte is
        // read.
        if (data == null || data.length < 16) {
            throw new DataFormatException("header too short");
        }
        if (data[0] == 1) {
            BPHeader header = new BPHeader();
            header.setMemType(data[1] & 0xff);
            // 0xFF marks no base year and becomes -1, which makes BPRawDataParser infer the year
            // from the clock; any other value is an offset from 2000.
            header.setBaseYear((data[2] & 0xff) == 0xff ? -1 : data[2] & 0xff);
            header.setCurrentUser(data[3] & 0xff);
            header.setTotalUsers(data[4] & 0xff);
            // Derived from byte 1 through the memory-type table; an unknown type gives 0.
            header.setMaxRecordsPerUser(BPRawDataParser.getMaxRecordByMemType(data[1] & 0xff));
            for (int user = 0; user < 3; user++) {
                header.setPersonFull(user, data[5 + user] == 1);
                // Example: bytes 10 and 11 of 0x00 and 0x2A give user 1 an index of 42.
                header.setPersonIndex(user, (data[8 + user * 2] & 0xff) << 8 | (data[9 + user * 2] & 0xff));
            }
            return header;
        }
        if (data[0] == 2) {
            BGHeader header = new BGHeader();
            // Example: 0x01 and 0x2C give 300 records.
            header.setRecords((data[14] & 0xff) << 8 | (data[15] & 0xff));
            return header;
        }
        // Kind 3 and any other kind land here, so callers test the result's type.
        return null;
    }
}
