/*
 * Checks the NFC readers of BP and BG meters against mocked NfcV and NfcA tags whose transceive
 * answers from a byte array. Records are copied into that memory where the readers look for them:
 * BP records at bytes 16 and 24, BG records from byte 288. The tests check the parsed dates, times
 * and values, a wrong user zone and a lost tag.
 */
package com.norvefen.android.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import android.nfc.TagLostException;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcV;

import com.norvefen.android.bgm.nfc.NfcBgmValue;
import com.norvefen.android.bpm.WrongUserException;
import com.norvefen.android.bpm.nfc.NfcBpmValue;
import com.norvefen.tools.RecordParsersTest;
import com.norvefen.tools.bg.BGRecord;
import com.norvefen.tools.bp.BPRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The NFC readers against a mocked tag that answers reads from memory laid out here. */
@RunWith(RobolectricTestRunner.class)
public class NfcReadersTest {
    /**
     * The same two BP records used in the Bluetooth tests, so the decoded values can be compared
     * across transports.
     */
    private static final byte[] FIRST = RecordParsersTest.bpRecord(3, 5, 17, 0x80 | 3, 45, 128, 85, 72);
    private static final byte[] SECOND = RecordParsersTest.bpRecord(3, 5, 18, 7, 0, 118, 79, 64);

    /** An NfcV tag whose memory is mem: a read of 32 blocks at block b answers a flag byte and mem[b*4...]. */
    private static NfcV nfcV(byte[] mem) throws Exception {
        NfcV tag = mock(NfcV.class);
        // The block number is command bytes 2 and 3, low byte first; e.g. block 72 answers
        // mem[288..415].
        when(tag.transceive(any())).thenAnswer(call -> {
            byte[] cmd = call.getArgument(0);
            int block = (cmd[2] & 0xff) | (cmd[3] & 0xff) << 8;
            // The leading byte stays 0 and 128 bytes follow, 32 blocks of 4; a block above 224
            // would run past the 1024-byte memory and make arraycopy throw inside the mock.
            byte[] answer = new byte[1 + 128];
            System.arraycopy(mem, block * 4, answer, 1, 128);
            return answer;
        });
        return tag;
    }

    @Test
    public void bpmReadsRecordsOverNfcV() throws Exception {
        byte[] mem = new byte[1024];
        // Bytes 0 to 15 stay zero, and the records fill 16 to 31.
        System.arraycopy(FIRST, 0, mem, 16, 8);
        System.arraycopy(SECOND, 0, mem, 24, 8);
        // With 20 as the last argument, year offset 3 comes out as 2023.
        List<BPRecord> records = NfcBpmValue.getInstance().getDataObject(nfcV(mem), 0, 0, 2, false, 20);
        assertEquals(2, records.size());
        assertEquals("20230517", records.get(0).getDate());
        assertEquals("15:45", records.get(0).getTime());
        assertEquals(128, records.get(0).getSystolic());
        assertEquals(79, records.get(1).getDiastolic());
        try {
            // Same memory but 1 as the third argument, which holds no records, so the reader
            // throws WrongUserException.
            NfcBpmValue.getInstance().getDataObject(nfcV(mem), 0, 1, 2, false, 20);
            fail();
        } catch (WrongUserException expected) {
        }
    }

    @Test
    public void bpmReadsRecordsOverNfcAAndRejectsAMissingUserZone() throws Exception {
        NfcA tag = mock(NfcA.class);
        byte[] page0 = new byte[32];
        System.arraycopy(FIRST, 0, page0, 16, 8);
        System.arraycopy(SECOND, 0, page0, 24, 8);
        // Every NfcA read answers the same 32 bytes whatever page is asked, so the records sit at
        // 16 and 24 of each answer.
        when(tag.transceive(any())).thenReturn(page0);
        List<BPRecord> records = NfcBpmValue.getInstance().getDataObject(tag, 0, 0, 2, false, 20);
        assertEquals(2, records.size());
        assertEquals(64, records.get(1).getPulse());
        try {
            NfcBpmValue.getInstance().getDataObject(tag, 0, 1, 2, false, 20);
            fail();
        } catch (WrongUserException expected) {
        }
    }

    @Test
    public void bgmReadsRecordsOverNfcV() throws Exception {
        byte[] mem = new byte[1024];
        byte[][] records = {{24, 3, 9, 7, 30, 110}, {24, 3, 10, 8, 0, 95}, {24, 3, 11, 9, 15, (byte) 200}};
        for (int i = 0; i < records.length; i++) {
            // Records packed back to back at 288, 294 and 300.
            System.arraycopy(records[i], 0, mem, 288 + i * 6, 6);
        }
        // Asks for three records, matching the three laid out.
        List<BGRecord> list = NfcBgmValue.getInstance().getDataObject(nfcV(mem), 3, 0);
        assertEquals(3, list.size());
        assertEquals("20240309", list.get(0).getDate());
        // The stored byte (byte) 200 is -56 as a signed byte, so 200 comes back only if the reader
        // treats it as unsigned.
        assertEquals(200, list.get(2).getGlucose());
        assertEquals("09:15", list.get(2).getTime());
        NfcV lost = mock(NfcV.class);
        // Every read fails; the reader is expected to pass the TagLostException up unchanged.
        when(lost.transceive(any())).thenThrow(new TagLostException());
        try {
            NfcBgmValue.getInstance().getDataObject(lost, 3, 0);
            fail();
        } catch (TagLostException expected) {
        }
    }
}
