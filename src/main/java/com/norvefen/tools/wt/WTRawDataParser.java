/*
 * Decodes a weight-scale memory dump into weight records, each stored as 8 bytes.
 * parseValuesHexData reads the memory type, base year, record index and full flag from a WTHeader.
 * It then picks a capacity per memory type; for a full store it rotates the records with
 * rebuildFullValue, and otherwise it reads only the first personIndex records. Each record is
 * split into date, 12-hour clock time and weight. A record with a field out of range, or any
 * exception, makes the whole call return null. getMaxRecordByMemType repeats the same capacity
 * table, and the hex helpers match the thermometer parser's.
 */
package com.norvefen.tools.wt;

import java.util.Calendar;

public class WTRawDataParser {
    static final String HEXES = "0123456789ABCDEF";

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static WTRawDataParser instance = null;

    private WTRawDataParser() {

    }

    public static WTRawDataParser getInstance() {
        if (instance == null) {
            instance = new WTRawDataParser();
        }
        return instance;
    }

    /**
     * Rotates 8-byte records, numbered from 1, so records lastRecord+1..recordnum come first and
     * records 1..lastRecord follow. For recordnum 4 and lastRecord 2 the order is 3, 4, 1, 2. The
     * output has the input's length, and bytes past recordnum * 8 stay zero. The input must hold at
     * least recordnum * 8 bytes.
     */
    private byte[] rebuildFullValue(int recordnum, int lastRecord, byte[] oldbytes) {
        byte[] newbytes = new byte[oldbytes.length];
        // Starts at -1 so the first increment writes slot 0; the second loop carries on from where
        // the first stopped.
        int index = -1;
        for (int record = lastRecord + 1; record <= recordnum; record++) {
            index++;
            newbytes[index * 8 + 0] = oldbytes[(record - 1) * 8 + 0];
            newbytes[index * 8 + 1] = oldbytes[(record - 1) * 8 + 1];
            newbytes[index * 8 + 2] = oldbytes[(record - 1) * 8 + 2];
            newbytes[index * 8 + 3] = oldbytes[(record - 1) * 8 + 3];
            newbytes[index * 8 + 4] = oldbytes[(record - 1) * 8 + 4];
            newbytes[index * 8 + 5] = oldbytes[(record - 1) * 8 + 5];
            newbytes[index * 8 + 6] = oldbytes[(record - 1) * 8 + 6];
            newbytes[index * 8 + 7] = oldbytes[(record - 1) * 8 + 7];

        }
        for (int record = 1; record <= lastRecord; record++) {
            index++;
            newbytes[index * 8 + 0] = oldbytes[(record - 1) * 8 + 0];
            newbytes[index * 8 + 1] = oldbytes[(record - 1) * 8 + 1];
            newbytes[index * 8 + 2] = oldbytes[(record - 1) * 8 + 2];
            newbytes[index * 8 + 3] = oldbytes[(record - 1) * 8 + 3];
            newbytes[index * 8 + 4] = oldbytes[(record - 1) * 8 + 4];
            newbytes[index * 8 + 5] = oldbytes[(record - 1) * 8 + 5];
            newbytes[index * 8 + 6] = oldbytes[(record - 1) * 8 + 6];
            newbytes[index * 8 + 7] = oldbytes[(record - 1) * 8 + 7];


        }
        return newbytes;


    }

    /**
     * Any object that is not a WTHeader yields an empty WTValues.
     */
    public WTValues parseValuesHexData(Object object, byte[] data) {
        WTValues values = new WTValues();
        if (object instanceof WTHeader) {
            WTHeader header = (WTHeader) object;
            int memType = header.getMemType();
            int baseyear = header.getBaseYear();
            int personIndex = header.getPersonIndex(header.getCurrentUser());
            boolean fullValue = header.getPersonFull(header.getCurrentUser());
            // The clone leaves the caller's array untouched. When the store is not full, records
            // are read from this copy without reordering.
            byte[] values_data = data.clone();

            try {
                // Every case below sets this again, so the 99 only names the initial value.
                int recordMax = 99;
                // Capacities per memory type must match getMaxRecordByMemType. A full store is
                // rotated and read to capacity. Otherwise only the first personIndex records are
                // read in stored order, and an unknown type reads none.
                switch (memType) {
                    case 0x07:
                        recordMax = 80;
                        if (fullValue) {
                            // For a full store of this type with personIndex 10, records 11 to 80
                            // come first, then 1 to 10.
                            values_data = rebuildFullValue(recordMax, personIndex, data);
                        } else {
                            // When the store is not full, personIndex is the count of records to
                            // read.
                            recordMax = personIndex;
                        }
                        break;
                    case 0x01:
                        recordMax = 90;
                        if (fullValue) {
                            values_data = rebuildFullValue(recordMax, personIndex, data);
                        } else {
                            recordMax = personIndex;
                        }
                        break;
                    case 0x02:
                        if (!fullValue) {
                            recordMax = personIndex;
                        } else {
                            recordMax = 60;
                            values_data = rebuildFullValue(recordMax, personIndex, data);
                        }
                        break;
                    case 0x03:
                        recordMax = 48;
                        if (fullValue) {
                            values_data = rebuildFullValue(recordMax, personIndex, data);
                        } else {
                            recordMax = personIndex;
                        }
                        break;
                    case 0x04:
                        if (!fullValue) {
                            recordMax = personIndex;
                        } else {
                            recordMax = 60;
                            values_data = rebuildFullValue(recordMax, personIndex, data);
                        }
                        break;
                    case 0x05:
                        recordMax = 30;
                        if (fullValue) {
                            values_data = rebuildFullValue(recordMax, personIndex, data);
                        } else {
                            recordMax = personIndex;
                        }
                        break;
                    case 0x06:
                        recordMax = 40;
                        if (fullValue) {
                            values_data = rebuildFullValue(recordMax, personIndex, data);
                        } else {
                            recordMax = personIndex;
                        }
                        break;
                    case 0x00:
                        recordMax = 99;
                        if (fullValue) {
                            values_data = rebuildFullValue(recordMax, personIndex, data);
                        } else {
                            recordMax = personIndex;
                        }
                        break;
                    default:
                        // An unknown memory type skips the loop and returns an empty list.
                        recordMax = 0;

                }
                WTRecord record;
                int weight = 0;
                for (int index = 0; index < recordMax; index++) {
                    try {
                        record = new WTRecord();
                        // Weight uses the low 6 bits of byte 6 as its high byte and byte 7 as its
                        // low byte, so it ranges from 0 to 16383. Bytes 0x02, 0x58 give 600,
                        // stored as the raw integer.
                        weight = (values_data[index * 8 + 7] & 0xff) + (values_data[index * 8 + 6] & 0x3f) * 256;
                        // The low nibble of byte 0 is the month; bits 4 to 6 of the same byte give
                        // the year offset below.
                        int month = values_data[index * 8 + 0] & 0x0f;
                        String monthstr = month < 10 ? "0" + month : "" + month;

                        int day = values_data[index * 8 + 1] & 0xff;
                        String daystr = day < 10 ? "0" + day : "" + day;

                        int year = 0;
                        if (baseyear > 0) {
                            int yearOffset = values_data[index * 8 + 0] >> 4 & 0x07;
                            // With baseyear 10 and a year offset of 2, the year is 2012.
                            year = baseyear + 2000 + yearOffset;
                        } else {
                            // no base year: assume the latest year in which this date is not in the future
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.MONTH, month - 1);
                            calendar.set(Calendar.DAY_OF_MONTH, day);
                            if (calendar.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                                year = Calendar.getInstance().get(Calendar.YEAR) - 1;
                            } else {
                                year = Calendar.getInstance().get(Calendar.YEAR);
                            }
                        }

                        // Byte 2 is sign-extended, so shifting right by 4 and masking with 0x08
                        // isolates its original bit 7. Span is therefore only 8 or 0.
                        int span = values_data[index * 8 + 2] >> 4 & 0x08;
                        int hour = values_data[index * 8 + 2] & 0x0f;
                        record.setDate(year + monthstr + daystr);
                        // With bit 7 set, hours 1 to 11 become 13 to 23 and 12 stays 12. With it
                        // clear, 12 becomes 0. The hour itself is the low nibble of byte 2.
                        if (span == 8) {
                            if (hour != 12)
                                hour = hour + 12;
                        } else {
                            if (span == 0)
                                if (hour == 12)
                                    hour = 0;
                        }
                        String hours = hour < 10 ? "0" + hour : "" + hour;
                        // The minute is byte 3 read as a signed byte.
                        String mins = values_data[index * 8 + 3] < 10 ? "0" + values_data[index * 8 + 3] : ""
                                + values_data[index * 8 + 3];

                        // One invalid record discards every record already decoded, because the
                        // method returns null instead of skipping it.
                        if ((hour < 0 || hour > 24) || (values_data[index * 8 + 3] < 0 || values_data[index * 8 + 3] > 60) ||
                                (year < 2010 || year > 2050) || (month < 0 || month > 12) || (day < 0 || day > 31)
                                ) {
                            return null;
                        }
                        record.setTime(hours + ":" + mins);
                        record.setWeightKG(weight);
                        values.getRecordList().add(record);
                    } catch (Exception e) {
                        // An exception in any record, such as an index past the data's end, also
                        // returns null for the whole call.
                        e.printStackTrace();
                        return null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return values;
    }

    /**
     * Maps the high and low nibbles through HEXES, so a byte of -1 gives "FF".
     */
    public static String getHex(byte b) {
        return new StringBuilder(2).append(HEXES.charAt((b & 0xF0) >> 4))
                .append(HEXES.charAt(b & 0x0F)).toString();
    }

    public static String getHex(byte raw[], int n) {
        if (null == raw) {
            return null;
        }
        StringBuilder hex = new StringBuilder(2 * n);
        for (int i = 0; i < n; i++) {
            hex.append(HEXES.charAt((raw[i] & 0xF0) >> 4)).append(HEXES.charAt(raw[i] & 0x0F));
        }
        return hex.toString();
    }

    /**
     * Parses two hex characters per byte and ignores a trailing odd character. Bad hex returns
     * null, and a null string throws before the try.
     */
    public static byte[] getStringHexToByte(String hexString) {
        int rawLen = hexString.length() / 2;

        byte[] raw = new byte[rawLen];

        String hex = "";
        String rest = hexString;
        try {
            for (int i = 0; i < raw.length; i++) {
                hex = rest.substring(0, 2);
                rest = rest.substring(2);

                int tmp = Integer.parseInt(hex, 16);

                if (tmp > 128) {
                    tmp = tmp - 256;
                }
                raw[i] = (byte) tmp;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return raw;
    }

    /**
     * Returns the same per-type capacities used in parseValuesHexData. An unknown type gives 0,
     * because the default branch replaces the initial 60.
     */
    public static int getMaxRecordByMemType(int memType) {
        int recordMax = 60;
        switch (memType) {
            case 0x00:
                recordMax = 99;
                break;
            case 0x01:
                recordMax = 90;
                break;
            case 0x02:
                recordMax = 60;
                break;
            case 0x03:
                recordMax = 48;
                break;
            case 0x04:
                recordMax = 60;
                break;
            case 0x05:
                recordMax = 30;
                break;
            case 0x06:
                recordMax = 40;
                break;
            case 0x07:
                recordMax = 80;
                break;
            default:
                recordMax = 0;
        }
        return recordMax;
    }

}
