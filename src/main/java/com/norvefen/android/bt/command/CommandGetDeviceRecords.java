/*
 * Builds the 'R' request for stored records and parses its reply. Once the reply arrives, callers
 * pass it to parseHeaderHexData, then hand that header with the same bytes to parseValuesHexData.
 * That method drops the 40-byte header and the end marker and lets the BP or BG parser read the
 * records.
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
 * Asks a BP monitor or BG meter for its stored records: request 'R', the user zone, and 1 to read
 * the meter's current user instead of that zone. The reply (see BTCommand) holds the records of
 * that user, BP ones of 8 bytes, BG ones of 6; it comes as message 2001 with arg1 1001.
 */
public class CommandGetDeviceRecords extends BTCommand {
    /**
     * Decimal text, parsed on each getRequest: a non-number throws NumberFormatException, and a
     * value above 255 is cut to its low byte.
     */
    private String userZone = "0";
    private boolean byCurrentUser;

    public void setUserZone(String userZone) {
        this.userZone = userZone;
    }

    public void setFectDataAccordingToDeviceCurrentUser(boolean byCurrentUser) {
        this.byCurrentUser = byCurrentUser;
    }

    @Override
    public byte[] getRequest() {
        // Example: zone "2" read by the current user gives 'R', 2, 1.
        return new byte[]{'R', (byte) Integer.parseInt(userZone), (byte) (byCurrentUser ? 1 : 0)};
    }

    @Override
    public int getReplyWhat() {
        return 2001;
    }

    @Override
    public int getReplyArg1() {
        return 1001;
    }

    /** The reply's header: a BPHeader or BGHeader, null for another kind of meter. */
    public static Object parseHeaderHexData(byte[] data) throws DataFormatException {
        return HeadDataParser.getInstance().parseHeaderHexData(data);
    }

    /** The reply's records: BPValues or BGValues as the header says. */
    public static Object parseValuesHexData(Object header, byte[] data) throws DataFormatException {
        // 48 bytes is a reply with no records.
        if (data.length < HEADER_LENGTH + END_MARKER.length) {
            throw new DataFormatException("reply too short");
        }
        // Example: a 64-byte reply leaves 16 bytes, which is two BP records.
        byte[] records = ByteUtils.subbytes(data, HEADER_LENGTH, data.length - END_MARKER.length);
        if (header instanceof BPHeader) {
            return BPRawDataParser.getInstance().parseValuesHexData((BPHeader) header, records);
        }
        if (header instanceof BGHeader) {
            return BGRawDataParser.getInstance().parseValuesHexData((BGHeader) header, records);
        }
        // A null header from another kind of meter ends here.
        throw new DataFormatException("Not BPM or BGM");
    }
}
