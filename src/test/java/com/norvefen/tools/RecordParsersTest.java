/*
 * Runs the BP, BG, weight and thermometer raw-data parsers on hand-built byte arrays and checks
 * the decoded dates, times, values and error handling. bpRecord packs one BP record and is shared
 * with the Bluetooth and NFC tests; bpHeader builds the matching header with base year 20 for
 * person 0. Each test then damages a byte to reach the failure path: BP and BG throw
 * DataFormatException, the weight parser returns null, and the thermometer header parser returns
 * null for a too-short array.
 */
package com.norvefen.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norvefen.tools.bg.BGHeader;
import com.norvefen.tools.bg.BGRawDataParser;
import com.norvefen.tools.bg.BGRecord;
import com.norvefen.tools.bp.BPHeader;
import com.norvefen.tools.bp.BPRawDataParser;
import com.norvefen.tools.bp.BPRecord;
import com.norvefen.tools.thermo.IrHeader;
import com.norvefen.tools.thermo.IrRawDataParser;
import com.norvefen.tools.thermo.IrRecord;
import com.norvefen.tools.wt.WTHeader;
import com.norvefen.tools.wt.WTRawDataParser;
import com.norvefen.tools.wt.WTRecord;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class RecordParsersTest {

    /** An 8-byte BP record: year offset, month, day, flags|hour, minute, BCD pressures, pulse. */
    public static byte[] bpRecord(int yearOffset, int month, int day, int flagsHour, int minute,
                                  int systolic, int diastolic, int pulse) {
        // Year offset and month share byte 0, so each must be below 16; e.g. 3 and 5 give 0x35.
        // Pressures are BCD: byte 4 holds both hundreds digits and bytes 5 and 6 the tens and
        // units, so 128/85 gives 0x10, 0x28, 0x85.
        return new byte[]{(byte) (yearOffset << 4 | month), (byte) day, (byte) flagsHour, (byte) minute,
                (byte) ((systolic / 100) << 4 | diastolic / 100),
                (byte) ((systolic / 10 % 10) << 4 | systolic % 10),
                (byte) ((diastolic / 10 % 10) << 4 | diastolic % 10), (byte) pulse};
    }

    /**
     * Grows the array part by part, so the result is the parts in argument order; with no parts it
     * is empty.
     */
    private static byte[] concat(byte[]... parts) {
        byte[] all = new byte[0];
        for (byte[] p : parts) {
            int at = all.length;
            all = Arrays.copyOf(all, at + p.length);
            System.arraycopy(p, 0, all, at, p.length);
        }
        return all;
    }

    /**
     * Only person 0 is set; index is person 0's record index, and in the tests with full false it
     * equals the number of records supplied.
     */
    private static BPHeader bpHeader(int memType, int index, boolean full) {
        BPHeader header = new BPHeader();
        header.setMemType(memType);
        header.setBaseYear(20);
        header.setPersonIndex(0, index);
        header.setPersonFull(0, full);
        return header;
    }

    @Test
    public void bpRecordsDecodeDatesTimesAndBcdPressures() throws Exception {
        // The second record needs hundreds digits in byte 4 for both pressures, 101 and 160,
        // giving 0x11.
        byte[] data = concat(bpRecord(3, 5, 17, 0x80 | 0x10 | 3, 45, 128, 85, 72),
                bpRecord(3, 12, 1, 0x60 | 12, 5, 101, 160, 60));
        List<BPRecord> records = BPRawDataParser.getInstance().parseValuesHexData(bpHeader(0, 2, false), data).getRecordList();
        assertEquals(2, records.size());
        BPRecord first = records.get(0);
        assertEquals("20230517", first.getDate());
        assertEquals("15:45", first.getTime());
        assertEquals(128, first.getSystolic());
        assertEquals(85, first.getDiastolic());
        assertEquals(72, first.getPulse());
        assertEquals(1, first.getIHB());
        assertEquals(0, first.getMultiRead());
        BPRecord second = records.get(1);
        assertEquals("00:05", second.getTime());
        assertEquals(160, second.getDiastolic());
        assertEquals(2, second.getMultiRead());
        // The user ID is person 0 from the header, as text.
        assertEquals("0", second.getUserID());
    }

    @Test
    public void fullBpMemoryIsReadOldestFirst() throws Exception {
        byte[] data = new byte[0];
        // Thirty records, one for each day 1 to 30 of January in year offset 0.
        for (int day = 1; day <= 30; day++) {
            data = concat(data, bpRecord(0, 1, day, 9, 0, 120, 80, 70));
        }
        // Memory is full with index 2, so reading starts after that record: day 3 comes first and
        // day 2, the newest, lands at position 29.
        List<BPRecord> records = BPRawDataParser.getInstance().parseValuesHexData(bpHeader(5, 2, true), data).getRecordList();
        assertEquals(BPRawDataParser.getMaxRecordByMemType(5), records.size());
        assertEquals("20200103", records.get(0).getDate());
        assertEquals("20200102", records.get(29).getDate());
    }

    @Test
    public void bpFormatErrorsAreReported() {
        // Month 13 cannot be a month; the second record is made bad by the edit below.
        byte[][] bad = {bpRecord(0, 13, 1, 9, 0, 120, 80, 70), bpRecord(0, 1, 1, 9, 0, 120, 80, 70)};
        // 0x2A puts the nibble A into a BCD digit, which is not a decimal digit.
        bad[1][5] = (byte) 0x2A;
        for (byte[] record : bad) {
            try {
                BPRawDataParser.getInstance().parseValuesHexData(bpHeader(0, 1, false), record);
                fail();
            } catch (DataFormatException expected) {
            }
        }
        try {
            // The header's index 2 asks for two records but only eight bytes follow.
            BPRawDataParser.getInstance().parseValuesHexData(bpHeader(0, 2, false), bad[0]);
            fail();
        } catch (DataFormatException expected) {
        }
    }

    @Test
    public void bgRecordsDecodeAndBadOnesAreReported() throws Exception {
        BGHeader header = new BGHeader();
        header.setRecords(2);
        // 300 is 256 + 0x2C (44), so the 0x40 bit of the minute byte supplies the ninth glucose
        // bit while the minute still reads 30.
        byte[] data = {24, 3, 9, 7, (byte) (0x40 | 30), (byte) 0x2C, 24, 3, 10, 21, 5, 95};
        List<BGRecord> records = BGRawDataParser.getInstance().parseValuesHexData(header, data).getRecordList();
        assertEquals("20240309", records.get(0).getDate());
        assertEquals("07:30", records.get(0).getTime());
        assertEquals(300, records.get(0).getGlucose());
        assertEquals(95, records.get(1).getGlucose());
        // Sets the second record's month to 13.
        data[7] = 13;
        try {
            BGRawDataParser.getInstance().parseValuesHexData(header, data);
            fail();
        } catch (DataFormatException expected) {
        }
    }

    @Test
    public void wtRecordsAreReturnedWithTheirWeights() {
        WTHeader header = new WTHeader();
        header.setMemType(0x05);
        header.setBaseYear(13);
        header.setPersonIndex(0, 2);
        // year offset 2, month 6; day 30; PM 2 o'clock; minute 7; day byte; month byte; weight
        byte[] data = {0x26, 30, (byte) 0x82, 7, 30, 6, 0x02, 0x58, 0x26, 1, 8, 59, 1, 6, 0x01, 0x00};
        // Records are 8 bytes with the weight in the last two, high byte first: 0x0258 = 600 and
        // 0x0100 = 256; base year 13 plus offset 2 gives 2015.
        List<WTRecord> records = WTRawDataParser.getInstance().parseValuesHexData(header, data).getRecordList();
        assertEquals(2, records.size());
        assertEquals("20150630", records.get(0).getDate());
        assertEquals("14:07", records.get(0).getTime());
        assertEquals(600, records.get(0).getWeightKG());
        assertEquals(256, records.get(1).getWeightKG());
        // Minute 70 in the second record makes the parser return null instead of throwing.
        data[11] = 70;
        assertNull(WTRawDataParser.getInstance().parseValuesHexData(header, data));
    }

    @Test
    public void irReadingsInCelsiusAndFahrenheitNewestFirst() throws Exception {
        byte[] data = new byte[200];
        // 0xFF fills the 12 two-byte reading slots from byte 4, marking them empty before two are
        // filled in.
        Arrays.fill(data, 4, 28, (byte) 0xFF);
        data[2] = 1;
        data[30] = 1;
        int[] temps = {3650, 3712};
        for (int slot = 0; slot < 2; slot++) {
            // Readings are stored high byte first in hundredths of a degree: 3712 comes back as
            // 37.1 °C and 98.8 °F, 3650 as 36.5.
            data[4 + slot * 2] = (byte) (temps[slot] >> 8);
            data[5 + slot * 2] = (byte) temps[slot];
            // Each date and time field has its own table, one byte per slot; slot 1's day of 21
            // gives 20241121 for the newest reading.
            data[128 + slot] = 24;
            data[141 + slot] = 11;
            data[154 + slot] = (byte) (20 + slot);
            data[167 + slot] = 8;
            data[180 + slot] = 15;
            data[192 + slot] = 30;
        }
        IrHeader header = IrRawDataParser.getInstance().parseHeaderHexData(data);
        assertEquals(1, header.getDefaultUnit());
        List<IrRecord> records = IrRawDataParser.getInstance().parseValuesHexData(header, data).getRecordList();
        assertEquals(2, records.size());
        // Slot 1, the later slot, is returned first.
        assertEquals(37.1f, records.get(0).getThermoC(), 0.001);
        assertEquals(98.8f, records.get(0).getThermoF(), 0.001);
        assertEquals("20241121", records.get(0).getDate());
        assertEquals("08:15:30", records.get(0).getTime());
        assertEquals(36.5f, records.get(1).getThermoC(), 0.001);

        // Every slot is empty again, so the header reports empty and no records are parsed.
        Arrays.fill(data, 4, 28, (byte) 0xFF);
        header = IrRawDataParser.getInstance().parseHeaderHexData(data);
        assertTrue(header.getEmpty());
        assertEquals(0, IrRawDataParser.getInstance().parseValuesHexData(header, data).getRecordList().size());
        // Ten bytes are too few for a header.
        assertNull(IrRawDataParser.getInstance().parseHeaderHexData(new byte[10]));
    }
}
