/*
 * Decodes 8-byte blood pressure records for the header's current user into a BPValues list.
 * parseValuesHexData takes that user's last index as the record count, or, when the memory is
 * full, the memory type's capacity, with the bytes rotated so the oldest record comes first. Each
 * record is range-checked, then its date, 12-hour time, BCD pressures, pulse and flags are
 * decoded. The multi-read mode carries over from one record to the next. A base year of -1 makes
 * the year come from the clock.
 */
package com.norvefen.tools.bp;

import com.norvefen.tools.DataFormatException;

import java.util.Calendar;

/**
 * Decodes a blood pressure monitor's stored records. Each record takes 8 bytes, the layout that
 * NfcBpmValue reads from a tag:
 * <pre>
 * 0  bits 7..4 year offset from the base year, bits 3..0 month
 * 1  day
 * 2  bit 7 PM, bit 6 and bit 5 multi-read mode, bit 4 irregular heartbeat, bits 3..0 hour (12 h)
 * 3  minute
 * 4  BCD hundreds: bits 7..4 systolic, bits 3..0 diastolic
 * 5  BCD systolic tens and units
 * 6  BCD diastolic tens and units
 * 7  pulse
 * </pre>
 * The records of the current user come in the order they are stored; a full memory is read
 * rotated so that the oldest record comes first.
 */
public class BPRawDataParser {
    private static BPRawDataParser instance = null;

    private BPRawDataParser() {
    }

    public static BPRawDataParser getInstance() {
        if (instance == null) {
            instance = new BPRawDataParser();
        }
        return instance;
    }

    /** How many records a user zone holds for this memory type; 0 for an unknown type. */
    public static int getMaxRecordByMemType(int memType) {
        switch (memType) {
            case 0x00:
                return 99;
            case 0x01:
                return 90;
            case 0x02:
            case 0x04:
                return 60;
            case 0x03:
                return 48;
            case 0x05:
                return 30;
            case 0x06:
                return 40;
            case 0x07:
                return 80;
            case 0x08:
                return 120;
            default:
                return 0;
        }
    }

    /**
     * Reads only the current user's zone; the other users in the header are ignored.
     */
    public BPValues parseValuesHexData(BPHeader header, byte[] data) throws DataFormatException {
        int user = header.getCurrentUser();
        int index = header.getPersonIndex(user);
        int count = index;
        // When the memory is full, the capacity replaces the index as the count, and rotation
        // moves the record after the last one written to the front.
        if (header.getPersonFull(user)) {
            count = getMaxRecordByMemType(header.getMemType());
            data = rotate(count, index, data);
        }
        // Bytes beyond count records are ignored.
        if (data.length < count * 8) {
            throw new DataFormatException("expected " + count + " records, got " + data.length + " bytes");
        }
        BPValues values = new BPValues();
        int multiRead = 0;
        for (int i = 0; i < count; i++) {
            int r = i * 8;
            int month = data[r] & 0x0f;
            int day = data[r + 1] & 0xff;
            int hour = data[r + 2] & 0x0f;
            int minute = data[r + 3] & 0xff;
            // The hour is checked in its 12-hour form, before the PM bit is applied.
            if (month > 12 || day > 31 || hour > 12 || minute > 59) {
                throw new DataFormatException("bad date or time in record " + (i + 1));
            }
            // Mode comes from bit 5 (e) and bit 6 (f): both set gives 2, only bit 5 gives 1,
            // neither gives 0, and only bit 6 keeps the previous record's mode, which is why
            // multiRead lives outside the loop.
            int e = (data[r + 2] >> 5) & 0x01;
            int f = (data[r + 2] >> 6) & 0x01;
            if (e == 1) {
                multiRead = f == 1 ? 2 : 1;
            } else if (f == 0) {
                multiRead = 0;
            }
            // 12-hour to 24-hour: byte 2 of 0x83 gives 15, 0x8C keeps 12 for noon, and 0x0C gives
            // 0 for midnight.
            if ((data[r + 2] & 0x80) != 0) {
                if (hour != 12) {
                    hour += 12;
                }
            } else if (hour == 12) {
                hour = 0;
            }
            BPRecord record = new BPRecord();
            // year returns an int that becomes text once two(month) is appended: year 2023, month
            // 4 and day 9 give "20230409".
            record.setDate(year(header.getBaseYear(), (data[r] >> 4) & 0x0f, month, day) + two(month) + two(day));
            record.setTime(two(hour) + ":" + two(minute));
            // Each nibble must be 0 to 9: byte 4 of 0x10, byte 5 of 0x25 and byte 6 of 0x80 give
            // systolic 125 and diastolic 80. Shifting a negative byte sign-extends, but bcd masks
            // it to the low nibble.
            record.setSystolic(bcd(data[r + 4] >> 4) * 100 + bcd(data[r + 5] >> 4) * 10 + bcd(data[r + 5]));
            record.setDiastolic(bcd(data[r + 4]) * 100 + bcd(data[r + 6] >> 4) * 10 + bcd(data[r + 6]));
            record.setPulse(data[r + 7] & 0xff);
            // Bit 4 of byte 2, as 0 or 1.
            record.setIHB((data[r + 2] >> 4) & 0x01);
            record.setMultiRead(multiRead);
            record.setMemo("");
            // The zone number as text, such as "0" for the default user.
            record.setUserID(user + "");
            values.getRecordList().add(record);
        }
        return values;
    }

    /** A full memory: records index+1..count were written before records 1..index. */
    private static byte[] rotate(int count, int index, byte[] data) throws DataFormatException {
        if (data.length < count * 8 || index > count) {
            throw new DataFormatException("full memory needs " + count + " records");
        }
        byte[] rotated = new byte[count * 8];
        System.arraycopy(data, index * 8, rotated, 0, (count - index) * 8);
        System.arraycopy(data, 0, rotated, (count - index) * 8, index * 8);
        return rotated;
    }

    /**
     * Example: base year 20 and offset 3 give 2023; the offset nibble adds at most 15.
     */
    private static int year(int baseYear, int offset, int month, int day) {
        if (baseYear != -1) {
            return 2000 + baseYear + offset;
        }
        // No base year: the latest year in which the date is not in the future.
        Calendar calendar = Calendar.getInstance();
        // Only the month and day are set, so the calendar keeps this year and the current time of
        // day; read in June, a December record therefore gets last year.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        return calendar.getTimeInMillis() <= System.currentTimeMillis() ? year : year - 1;
    }

    /**
     * Keeps only the low four bits and refuses 10 to 15, so one bad nibble fails the whole parse.
     */
    private static int bcd(int nibble) throws DataFormatException {
        nibble &= 0x0f;
        if (nibble > 9) {
            throw new DataFormatException("not a BCD digit");
        }
        return nibble;
    }

    private static String two(int value) {
        return value < 10 ? "0" + value : "" + value;
    }
}
