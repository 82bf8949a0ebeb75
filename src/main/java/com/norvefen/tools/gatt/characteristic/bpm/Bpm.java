/*
 * Parses one notified value into a Bpm. decodeBpm reads the fixed header first. It then walks an
 * offset past each optional field whose flag bit is set, so every later field shifts when an
 * earlier one is present. Pressures and the pulse rate are decoded by sfloat, and two-byte
 * integers by uint16.
 */
package com.norvefen.tools.gatt.characteristic.bpm;

/**
 * The Bluetooth SIG Blood Pressure Measurement characteristic (also the layout of Intermediate
 * Cuff Pressure): a flags byte (bit 0 kPa instead of mmHg, bit 1 time stamp, bit 2 pulse rate,
 * bit 3 user id, bit 4 measurement status), systolic, diastolic and mean arterial pressure as
 * SFLOATs, then, as flagged, the time stamp (year in two bytes, month, day, hours, minutes,
 * seconds), the pulse rate as SFLOAT, the user id byte and the two status bytes. Multi-byte
 * fields are low byte first.
 */
public class Bpm {
    private boolean kpa;
    private float systolic;
    private float diastolic;
    private float meanArterialPressure;
    private int year, month, day, hours, minutes, seconds;
    /**
     * Stays NaN when the pulse-rate bit is clear, so callers can tell a missing pulse from a real
     * one.
     */
    private float pulseRate = Float.NaN;
    /**
     * -1 marks an absent user id; a present id is 0..255 because the byte is masked.
     */
    private int userId = -1;
    private int status;

    public static Bpm decodeBpm(byte[] data) {
        Bpm bpm = new Bpm();
        // Only the low five bits are tested, so sign extension of the byte does not matter.
        int flags = data[0];
        bpm.kpa = (flags & 0x01) != 0;
        bpm.systolic = sfloat(data, 1);
        bpm.diastolic = sfloat(data, 3);
        bpm.meanArterialPressure = sfloat(data, 5);
        // The three SFLOATs fill bytes 1..6, so the optional fields start at offset 7; with no
        // time stamp the pulse rate sits at bytes 7..8.
        int at = 7;
        if ((flags & 0x02) != 0) {
            bpm.year = uint16(data, at);
            bpm.month = data[at + 2];
            bpm.day = data[at + 3];
            bpm.hours = data[at + 4];
            bpm.minutes = data[at + 5];
            bpm.seconds = data[at + 6];
            at += 7;
        }
        if ((flags & 0x04) != 0) {
            bpm.pulseRate = sfloat(data, at);
            at += 2;
        }
        if ((flags & 0x08) != 0) {
            bpm.userId = data[at] & 0xff;
            at += 1;
        }
        if ((flags & 0x10) != 0) {
            // Status is the last field, so the offset is not advanced after it.
            bpm.status = uint16(data, at);
        }
        return bpm;
    }

    private static int uint16(byte[] data, int at) {
        // Low byte first: the bytes 0x34, 0x12 give 0x1234; the masks keep negative bytes from
        // sign-extending.
        return (data[at] & 0xff) | (data[at + 1] & 0xff) << 8;
    }

    /**
     * IEEE 11073 16-bit float: a 4-bit signed exponent over a 12-bit signed mantissa. Its special
     * values: 0x07FE +INFINITY, 0x0802 -INFINITY, 0x07FF NaN, 0x0800 NRes, 0x0801 reserved.
     */
    private static float sfloat(byte[] data, int at) {
        int raw = uint16(data, at);
        // The five special codes are contiguous, so one range test catches them all; 0x07FF,
        // 0x0800 and 0x0801 all become NaN.
        if (raw >= 0x07FE && raw <= 0x0802) {
            return raw == 0x07FE ? Float.POSITIVE_INFINITY : raw == 0x0802 ? Float.NEGATIVE_INFINITY : Float.NaN;
        }
        // Example: raw 0xF06E gives mantissa 0x06E = 110 and exponent 0xF, which becomes -1, so
        // the result is 110 × 10^-1 = 11.0.
        int mantissa = raw & 0x0fff;
        if (mantissa >= 0x0800) {
            mantissa -= 0x1000;
        }
        int exponent = raw >> 12;
        if (exponent >= 0x8) {
            exponent -= 0x10;
        }
        return (float) (mantissa * Math.pow(10, exponent));
    }

    public boolean isKpa() {
        return kpa;
    }

    public float getSystolic() {
        return systolic;
    }

    public float getDiastolic() {
        return diastolic;
    }

    public float getMeanArterialPressure() {
        return meanArterialPressure;
    }

    public String getTimeStamp() {
        // Without a time stamp in the data every part is still 0, which gives 0000-00-00 00:00:00.
        return String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hours, minutes, seconds);
    }

    public float getPulseRate() {
        return pulseRate;
    }

    public int getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }
}
