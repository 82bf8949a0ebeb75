/*
 * Parses the reply that holds each BP user's latest record, or a BG meter's latest one, through
 * the header and record helpers of CommandGetDeviceUserLatestRecord.
 */
package com.norvefen.android.bt.command;

import com.norvefen.tools.DataFormatException;
import com.norvefen.tools.bg.BGRecord;
import com.norvefen.tools.bp.BPHeader;
import com.norvefen.tools.bp.BPRawDataParser;
import com.norvefen.tools.bp.BPValues;

/**
 * The latest records of a meter: a reply (see BTCommand) holding, for a BP monitor, the latest
 * record of each of its users, and for a BG meter its latest record.
 */
public class CommandGetDeviceLatestRecord {

    public static BPValues getBPRecords(byte[] data) throws DataFormatException {
        Object header = CommandGetDeviceUserLatestRecord.parseHeaderHexData(data);
        if (!(header instanceof BPHeader)) {
            throw new DataFormatException("not BPM data");
        }
        BPHeader users = (BPHeader) header;
        // Rewriting the header makes the parser read user 0's zone, unrotated, as totalUsers
        // records, one per user in order; for example, 3 users need 24 record bytes.
        users.setCurrentUser(0);
        users.setPersonFull(0, false);
        users.setPersonIndex(0, users.getTotalUsers());
        return BPRawDataParser.getInstance().parseValuesHexData(users,
                CommandGetDeviceUserLatestRecord.records(data, 8 * users.getTotalUsers()));
    }

    public static BGRecord getBGRecord(byte[] data) throws DataFormatException {
        // A BP header makes getLatestRecords return a BPRecord, which the type check below
        // refuses.
        Object record = CommandGetDeviceUserLatestRecord.getLatestRecords(
                CommandGetDeviceUserLatestRecord.parseHeaderHexData(data), data);
        if (!(record instanceof BGRecord)) {
            throw new DataFormatException("not BGM data");
        }
        return (BGRecord) record;
    }
}
