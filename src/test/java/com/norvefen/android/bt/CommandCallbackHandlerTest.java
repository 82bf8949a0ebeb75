/*
 * Feeds hand-built Messages straight into the example handler and checks which typed callback each
 * message code and payload turns into. deliver builds a fresh handler every time, packs the device
 * and bytes under the Bundle keys "BTInfo" and "Data", and returns the first thing the handler
 * recorded, so each assertion sees one callback. The last test also calls Bpm.decodeBpm directly
 * to check units, SFLOAT values and special values.
 */
package com.norvefen.android.bt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Message;

import com.norvefen.android.bt.example.MeterCallbackHandler;
import com.norvefen.tools.RecordParsersTest;
import com.norvefen.tools.bg.BGValues;
import com.norvefen.tools.bp.BPRecord;
import com.norvefen.tools.bp.BPValues;
import com.norvefen.tools.bp.ReservationInfo;
import com.norvefen.tools.gatt.characteristic.bpm.Bpm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandCallbackHandlerTest {
    /**
     * The device attached to every message; the timeout text below takes its name from here.
     */
    private static final BTInfo METER = new BTInfo("BP-A100", "00:11:22:33:44:55");
    private static final byte[] BP1 = RecordParsersTest.bpRecord(3, 5, 17, 0x80 | 3, 45, 128, 85, 72);

    /**
     * what picks the callback and arg1 travels with it; if the handler records nothing, get(0)
     * throws IndexOutOfBoundsException.
     */
    private static Object deliver(int what, int arg1, byte[] data) {
        MeterCallbackHandler handler = new MeterCallbackHandler();
        Message msg = Message.obtain(handler, what, arg1, 0);
        Bundle bundle = new Bundle();
        bundle.putParcelable("BTInfo", METER);
        bundle.putByteArray("Data", data);
        msg.setData(bundle);
        // Called directly, so the message is handled at once without going through a looper.
        handler.handleMessage(msg);
        return handler.results.get(0);
    }

    @Test
    public void recordRepliesBecomeTypedCallbacks() {
        // Code 2001 with arg1 1001 carries record replies; the frame's kind byte selects BP for 1
        // and BG for 2.
        BPValues bp = (BPValues) deliver(2001, 1001, FakeMeter.frame(1, 0, 20, 1, 0, BP1));
        assertEquals(128, bp.getRecordList().get(0).getSystolic());
        BGValues bg = (BGValues) deliver(2001, 1001, FakeMeter.frame(2, 0, 0, 0, 1, new byte[]{24, 3, 9, 7, 30, 110}));
        assertEquals(110, bg.getRecordList().get(0).getGlucose());
        // Kind 9 is neither, so the handler reports it as a format error.
        assertEquals("format error: Not BPM or BGM", deliver(2001, 1001, FakeMeter.frame(9, 0, 0, 0, 0)));
        // Four bytes are fewer than a header.
        assertEquals("format error: header too short", deliver(2001, 1001, new byte[4]));
        // Code 6 with no data becomes a timeout that names the device, "BP-A100".
        assertEquals("time out BP-A100", deliver(6, 0, null));
        // An unknown code falls through to handleOtherMessage.
        assertEquals("other 4242", deliver(4242, 0, null));
    }

    @Test
    public void otherRepliesBecomeTypedCallbacks() {
        // Code 2003: the payload bytes are read back as the version text.
        assertEquals("V1.2.3", deliver(2003, 0, "V1.2.3".getBytes()));
        // Code 2031: the three bytes give an enabled flag of 1 and hour 7; the third byte is not
        // checked here.
        ReservationInfo reservation = (ReservationInfo) deliver(2031, 0, new byte[]{1, 7, 30});
        assertTrue(reservation.isEnabled());
        assertEquals(7, reservation.getHour());
        // Code 2016 carries one bare 8-byte record; with no header, year offset 3 comes back as
        // 2003.
        BPRecord remote = (BPRecord) deliver(2016, 0, BP1);
        assertEquals("20030517", remote.getDate());
        assertEquals(72, remote.getPulse());
    }

    @Test
    public void decodesTheBloodPressureMeasurementCharacteristic() {
        // flags: time stamp, pulse, user id; 120/80/93 mmHg; 2024-03-09 07:30:05; pulse 64; user 2
        byte[] value = {0x0E, 120, 0, 80, 0, 93, 0, (byte) 0xE8, 0x07, 3, 9, 7, 30, 5, 64, 0, 2};
        // Code 5003 carries the raw value of the blood pressure measurement characteristic.
        Bpm bpm = (Bpm) deliver(5003, 0, value);
        assertEquals(120f, bpm.getSystolic(), 0);
        assertEquals(80f, bpm.getDiastolic(), 0);
        assertEquals("2024-03-09 07:30:05", bpm.getTimeStamp());
        assertEquals(64f, bpm.getPulseRate(), 0);
        assertEquals(2, bpm.getUserId());
        // kPa with exponent -1: 0xF0A0 is 160 x 10^-1 = 16.0
        Bpm kpa = Bpm.decodeBpm(new byte[]{0x01, (byte) 0xA0, (byte) 0xF0, 0x6E, (byte) 0xF0, 0x78, (byte) 0xF0});
        assertTrue(kpa.isKpa());
        assertEquals(16.0f, kpa.getSystolic(), 0.001);
        assertEquals(11.0f, kpa.getDiastolic(), 0.001);
        // intermediate cuff pressure 145 mmHg: diastolic and mean arterial pressure sent as NaN
        Bpm cuff = Bpm.decodeBpm(new byte[]{0x00, (byte) 145, 0, (byte) 0xFF, 0x07, (byte) 0xFF, 0x07});
        assertEquals(145f, cuff.getSystolic(), 0);
        assertTrue(Float.isNaN(cuff.getDiastolic()));
        assertTrue(Float.isNaN(cuff.getMeanArterialPressure()));
        // +INFINITY, -INFINITY, NRes
        Bpm special = Bpm.decodeBpm(new byte[]{0x00, (byte) 0xFE, 0x07, 0x02, 0x08, 0x00, 0x08});
        assertEquals(Float.POSITIVE_INFINITY, special.getSystolic(), 0);
        assertEquals(Float.NEGATIVE_INFINITY, special.getDiastolic(), 0);
        assertTrue(Float.isNaN(special.getMeanArterialPressure()));
    }
}
