/*
 * Decodes 6-byte blood glucose records into BGRecord objects. parseValuesHexData reads as many
 * records as the header counts from the start of the bytes and rejects any record whose month,
 * day, hour or minute is out of range. It then decodes each one through decodeOneRecord, which
 * does no checking of its own and is also used directly for a single latest record.
 */
package com.norvefen.tools.bg;

import com.norvefen.tools.DataFormatException;

/**
 * Decodes a blood glucose meter's stored records. Each record takes 6 bytes:
 * <pre>
 * 0  year - 2000
 * 1  month
 * 2  day
 * 3  hour (0..23)
 * 4  bits 5..0 minute, bits 7..6 glucose bits 9..8
 * 5  glucose bits 7..0 (mg/dL)
 * </pre>
 */
public class BGRawDataParser {
    private static BGRawDataParser instance = null;

    private BGRawDataParser() {
    }

    public static BGRawDataParser getInstance() {
        if (instance == null) {
            instance = new BGRawDataParser();
        }
        return instance;
    }

    /** Decodes one 6-byte record as it is, without checking it. */
    public BGRecord decodeOneRecord(byte[] data) {
        BGRecord record = new BGRecord();
        // 2000 plus the year byte is an int, and adding the first string turns the rest into text:
        // bytes 0x17, 4 and 9 give "20230409".
        record.setDate((2000 + (data[0] & 0xff)) + two(data[1] & 0xff) + two(data[2] & 0xff));
        // Only the low six bits of byte 4 are the minute; the top two belong to the glucose value.
        record.setTime(two(data[3] & 0xff) + ":" + two(data[4] & 0x3f));
        // Example: byte 4 of 0x45 gives minute 5 and top bits 01, worth 256, and byte 5 of 0x20
        // adds 32, so glucose is 288.
        record.setGlucose(((data[4] & 0xc0) << 2) | (data[5] & 0xff));
        return record;
    }

    /** The header's number of records from the start of data, each checked. */
    public BGValues parseValuesHexData(BGHeader header, byte[] data) throws DataFormatException {
        int count = header.getRecords();
        // Bytes after the counted records are ignored, and a count of 0 returns an empty list.
        if (data.length < count * 6) {
            throw new DataFormatException("expected " + count + " records, got " + data.length + " bytes");
        }
        BGValues values = new BGValues();
        for (int i = 0; i < count; i++) {
            int r = i * 6;
            int month = data[r + 1] & 0xff;
            int day = data[r + 2] & 0xff;
            // Year and glucose are not range-checked; record numbers in the message start at 1.
            if (month < 1 || month > 12 || day < 1 || day > 31 || (data[r + 3] & 0xff) > 23 || (data[r + 4] & 0x3f) > 59) {
                throw new DataFormatException("bad date or time in record " + (i + 1));
            }
            // decodeOneRecord reads from index 0, so each record is copied into its own array.
            byte[] one = new byte[6];
            System.arraycopy(data, r, one, 0, 6);
            values.getRecordList().add(decodeOneRecord(one));
        }
        return values;
    }

    /**
     * Pads values below 10 to two digits: 5 becomes "05".
     */
    private static String two(int value) {
        return value < 10 ? "0" + value : "" + value;
    }
}
