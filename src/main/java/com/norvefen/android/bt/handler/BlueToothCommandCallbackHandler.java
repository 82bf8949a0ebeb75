/*
 * Turns Android messages into calls on overridable callback methods, choosing the branch by the
 * integer code in msg.what. Most branches read a BTInfo parcelable from the message's bundle under
 * "BTInfo", and some also decode the "Data" byte array through command classes or parsers before
 * calling the matching method. Every callback defaults to doing nothing, so a subclass overrides
 * only the ones it needs. A subclass must implement DataFormatException, which receives parse
 * errors and wrong record types, and handleOtherMessage, which receives every code not listed in
 * the switch. The fields b, btInfo and data are overwritten by each branch that uses them, so they
 * hold values from the latest message that set them.
 */
package com.norvefen.android.bt.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galvevo.android.tools.ByteUtils;
import com.galvevo.android.tools.HexToInteger;
import com.norvefen.android.DeviceType;
import com.norvefen.android.bt.BTInfo;
import com.norvefen.android.bt.command.CommandGetBTStandByTime;
import com.norvefen.android.bt.command.CommandGetDeviceLatestRecord;
import com.norvefen.android.bt.command.CommandGetDeviceRecords;
import com.norvefen.android.bt.command.CommandGetDeviceUserLatestRecord;
import com.norvefen.android.bt.command.CommandGetVersion;
import com.norvefen.android.bt.command.bpm.CommandGetReservationInfo;
import com.norvefen.android.bt.command.bpm.CommandRemoteStarting;
import com.norvefen.tools.DataFormatException;
import com.norvefen.tools.FirmwareVersion;
import com.norvefen.tools.HeadDataParser;
import com.norvefen.tools.bg.BGHeader;
import com.norvefen.tools.bg.BGRecord;
import com.norvefen.tools.bg.BGValues;
import com.norvefen.tools.bp.BPHeader;
import com.norvefen.tools.bp.BPRawDataParser;
import com.norvefen.tools.bp.BPRecord;
import com.norvefen.tools.bp.BPValues;
import com.norvefen.tools.bp.ReservationInfo;
import com.norvefen.tools.gatt.characteristic.bpm.Bpm;

/**
 * Extends Handler, so handleMessage runs on the Looper thread the handler is bound to, one message
 * at a time; a callback that blocks delays every later message.
 */
public abstract class BlueToothCommandCallbackHandler extends Handler {
    protected static final String TAG = "H&L-BaseLib-BlueTooth-CommandCallBackHandler";
    /**
     * Bundle of the message being handled; reassigned from msg.getData() in nearly every branch
     * and not cleared afterwards.
     */
    Bundle b = null;
    /**
     * BTInfo from the latest message that carried one; code 2004 does not reset it, so after that
     * branch it still holds the previous message's value.
     */
    BTInfo btInfo = null;
    /**
     * Raw payload from the latest message whose branch reads "Data"; codes without a payload leave
     * the older array here.
     */
    byte[] data = null;

    @Override
    public void handleMessage(Message msg) {
        // Only the codes listed below are decoded here; any other code falls through to
        // handleOtherMessage, so a new code needs either a case here or handling in the subclass.
        switch (msg.what) {
            case 6:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandGetDeviceRecordsTimeout(btInfo);
                break;
            case 2005:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandUpdateDeviceTimestamp(btInfo);
                break;
            case 2006:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandUpdateDeviceTimestampTimeout(btInfo);
                break;
            case 2045:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandGetDeviceAllRecordsTimeout(btInfo);
                break;
            case 2007:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandDeleteRecords(btInfo, msg.arg1);
                break;
            case 2008:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandDeleteRecordsTimeout(btInfo, msg.arg1);
                break;
            case 2009:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandTimeReservation(btInfo, msg.arg1);
                break;
            case 2010:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandTimeReservationTimeout(btInfo, msg.arg1);
                break;
            case 2011:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                // Code 2011 is the only branch that also reads a DeviceType parcelable from the
                // bundle, and it passes it on unchanged.
                DeviceType deviceType = b.getParcelable("DeviceType");
                CommandDetectDevice(btInfo, deviceType);
                break;
            case 2012:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandDetectDeviceTimeout(btInfo);
                break;
            case 2001:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                // Code 2001 needs msg.arg1 to be 1001; for any other arg1 the payload is dropped
                // without any callback or error report.
                data = b.getByteArray("Data");
                Object header = null;
                if (msg.arg1 == 1001) {
                    try {
                        header = CommandGetDeviceRecords.parseHeaderHexData(data);
                    } catch (DataFormatException e) {
                        DataFormatException(e.getMessage());
                        e.printStackTrace();
                        // Returning here leaves handleMessage just as break would, because nothing
                        // follows the switch.
                        return;
                    }
                } else {
                    return;
                }
                Object values;
                // The header's runtime type picks both the cast of the parsed values and which
                // overload of CommandGetDeviceRecords runs; a header that is neither BPHeader nor
                // BGHeader is reported as a format error.
                if (header instanceof BPHeader) {
                    try {
                        values = CommandGetDeviceRecords.parseValuesHexData(
                                header, data);
                        CommandGetDeviceRecords(btInfo, (BPHeader) header,
                                (BPValues) values);
                    } catch (DataFormatException e) {
                        DataFormatException(e.getMessage());
                    }
                } else if (header instanceof BGHeader) {
                    try {
                        values = CommandGetDeviceRecords.parseValuesHexData(
                                header, data);
                        CommandGetDeviceRecords(btInfo, (BGHeader) header,
                                (BGValues) values);
                    } catch (DataFormatException e) {
                        DataFormatException(e.getMessage());
                    }
                } else {
                    DataFormatException("Not BPM or BGM");
                }
                break;
            case 5000:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                data = b.getByteArray("Data");
                // Codes 5000 and 5003 decode the payload the same way with Bpm.decodeBpm and
                // differ only in the callback they call.
                Bpm icp_result = Bpm.decodeBpm(data);
                CommandBPServiceIntermediateCuffPressure(btInfo, icp_result);
                break;
            case 5003:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                data = b.getByteArray("Data");
                Bpm bpm_result = Bpm.decodeBpm(data);
                CommandBPServiceBloodPressureMeasurement(btInfo, bpm_result);
                break;

            case 2044:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                data = b.getByteArray("Data");
                Object headerData1 = null;
                // The header for the all-records reply is taken from the payload with the
                // arguments 8 and 8 + 16, so the bytes before offset 8 are never passed to the
                // header parser.
                try {
                    headerData1 = HeadDataParser.getInstance()
                            .parseHeaderHexData(
                                    ByteUtils.subbytes(data, 8, 8 + 16));
                } catch (DataFormatException e2) {
                    DataFormatException(e2.getMessage());
                    break;
                }
                // Holds the records of all users combined; if the header reports zero users the
                // loop never runs and the callback gets this empty BPValues.
                BPValues _values = new BPValues();
                if (headerData1 instanceof BPHeader) {
                    int user_number;
                    try {
                        user_number = ((BPHeader) headerData1).getTotalUsers();
                        int records = ((BPHeader) headerData1)
                                .getMaxRecordsPerUser();

                        // Users are visited from the last index down to 0, so records of
                        // higher-numbered users come first in the combined list. After the loop
                        // the header's current user is left at 0.
                        for (int i = user_number - 1; i >= 0; --i) {
                            Log.i(TAG,
                                    HexToInteger
                                            .getHexToString(data));

                            ((BPHeader) headerData1).setCurrentUser(i);
                            // slice out the block holding this user's records
                            BPValues tempValues = BPRawDataParser
                                    .getInstance().parseValuesHexData(
                                            (BPHeader) headerData1,
                                            ByteUtils.subbytes(
                                                    data,
                                                    8 + 24 + 8 * (i + 1)
                                                            + records * 8
                                                            * i + 8 * i,
                                                    8 + 24 + 8 * (i + 1)
                                                            + records * 8
                                                            * (i + 1) + 8
                                                            * (i + 1)));

                            _values.getRecordList().addAll(
                                    tempValues.getRecordList());

                        }

                        // Called once with every user's records; it is not called per user, and
                        // not at all if any slice fails to parse.
                        CommandGetDeviceAllRecords(btInfo,
                                (BPHeader) headerData1, _values);
                    } catch (DataFormatException e) {
                        DataFormatException(e.getMessage());
                    } catch (Exception ex) {
                        DataFormatException("integer convert error!");
                    }
                } else {
                    DataFormatException("not BPM data");
                }
                break;
            case 2026:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                data = b.getByteArray("Data");
                Object header1 = null;
                try {
                    // Same pattern as code 2001 but without the arg1 check: the header type
                    // decides whether the latest record is cast to BPRecord or BGRecord.
                    header1 = CommandGetDeviceUserLatestRecord
                            .parseHeaderHexData(data);
                } catch (DataFormatException e) {
                    DataFormatException(e.getMessage());
                    break;
                }
                Object lastData = null;
                if (header1 instanceof BPHeader) {
                    try {
                        lastData = CommandGetDeviceUserLatestRecord
                                .getLatestRecords(header1, data);
                        CommandGetDeviceUserLatestRecord(btInfo,
                                (BPHeader) header1, (BPRecord) lastData);
                    } catch (DataFormatException e) {
                        DataFormatException(e.getMessage());
                    }
                } else if (header1 instanceof BGHeader) {
                    try {
                        lastData = CommandGetDeviceUserLatestRecord
                                .getLatestRecords(header1, data);
                        CommandGetDeviceUserLatestRecord(btInfo,
                                (BGHeader) header1, (BGRecord) lastData);
                    } catch (DataFormatException e) {
                        DataFormatException(e.getMessage());
                    }
                } else {
                    DataFormatException("Not BPM or BGM");
                }
                break;
            case 2027:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandGetDeviceUserLatestRecordTimeout(btInfo);
                break;
            case 2031:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                data = b.getByteArray("Data");
                // The reservation payload is parsed with no try block here, so whatever this
                // parser throws is not sent to DataFormatException.
                ReservationInfo info = CommandGetReservationInfo
                        .parseValuesHexData(data);
                CommandGetReservationInfo(btInfo, info);
                break;
            case 2032:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandGetReservationInfoTimeout(btInfo);
                break;
            case 2003:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                data = b.getByteArray("Data");
                // The firmware version is passed to the callback before it is logged, and this
                // branch never reads BTInfo.
                FirmwareVersion version = CommandGetVersion
                        .parseValuesHexData(data);
                CommandGetVersion(version);
                Log.i(TAG,
                        "Firmware Version : " + version.getVersionInfo());
                break;
            case 2004:
                // Code 2004 carries no bundle values, so this callback takes no arguments and the
                // btInfo field is left unchanged.
                CommandGetVersionTimeout();
                Log.e(TAG, "Firmware no version information");
                break;
            case 2033:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                data = b.getByteArray("Data");
                // The standby time is decoded to an int and passed on with no range check at this
                // level.
                int bt_standby_time = CommandGetBTStandByTime
                        .getBTStandByTime(data);
                CommandGetBTStandByTime(btInfo, bt_standby_time);
                break;
            case 2034:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandGetBTStandByTimeTimeout(btInfo);
                break;
            case 2035:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                data = b.getByteArray("Data");
                CommandSetBTStandByTime(btInfo);
                break;
            case 2036:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandSetBTStandByTimeTimeout(btInfo);
                break;
            case 2037:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                data = b.getByteArray("Data");
                // The user selection for this branch and several others travels in msg.arg1, not
                // in the bundle.
                CommandSetDeviceCurrentUser(btInfo, msg.arg1);
                break;
            case 2038:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandSetDeviceCurrentUserTimeout(btInfo, msg.arg1);
                break;
            case 2021:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandDeleteReservation(btInfo, msg.arg1);
                break;
            case 2022:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandDeleteReservationTimeout(btInfo, msg.arg1);
                break;
            case 2014:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandRemoteStartingTimeout(btInfo);
                break;
            case 2015:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                // The live pressure reading is stored under "Data" as an int, not a byte array as
                // in other branches; if the key is missing Bundle.getInt returns 0.
                int mmhg = b.getInt("Data");
                CommandRemoteStartingRealtimeMeasurementData(btInfo, mmhg);
                break;
            case 2016:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                data = b.getByteArray("Data");
                BPRecord record = null;
                try {
                    // The final reading is decoded to a BPRecord; if decoding fails the callback
                    // is skipped and only DataFormatException is told.
                    record = CommandRemoteStarting.getBPRecord(data);
                    CommandRemoteStartingFinalData(btInfo, record);
                } catch (DataFormatException e) {
                    DataFormatException(e.getMessage());
                }
                break;

            case 2017:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandRemoteStartingPhysicalStop(btInfo);
                break;

            case 2018:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandRemoteStartingAppStop(btInfo);
                break;
            case 2019:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandRemoteStartingFail(btInfo, msg.arg1);
                break;
            case 2020:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandRemoteStartingLowBattery(btInfo);
                break;
            case 2042:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                data = b.getByteArray("Data");
                Log.i(TAG, "CommandGetDeviceLatestRecord msg.arg1(DeviceType)="
                        + msg.arg1);
                try {
                    // msg.arg1 carries the device kind here; BP gives a BPValues, BG gives a
                    // single BGRecord, and any other value produces no callback and no error.
                    if (msg.arg1 == DeviceType.BP) {
                        BPValues bpValues = CommandGetDeviceLatestRecord
                                .getBPRecords(data);
                        CommandGetDeviceLatestRecord(btInfo, bpValues);
                    } else if (msg.arg1 == DeviceType.BG) {
                        BGRecord bgRecord = CommandGetDeviceLatestRecord
                                .getBGRecord(data);
                        CommandGetDeviceLatestRecord(btInfo, bgRecord);
                    }
                } catch (DataFormatException e) {
                    DataFormatException(e.getMessage());
                }
                break;
            case 2048:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandGetDeviceLatestRecordNoData(btInfo);
                break;
            case 2043:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandGetDeviceLatestRecordTimeout(btInfo);
                break;
            case 2050:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                CommandGetBatteryStatusTimeout(btInfo);
                break;
            case 2049:
                b = msg.getData();
                btInfo = b.getParcelable("BTInfo");
                data = b.getByteArray("Data");
                // data[0] is read for the log line before the try block, so an empty or missing
                // array throws here, outside the catch.
                Log.i(TAG, "CommandGetBatteryStatus byteData=" + data[0]);
                try {
                    int status = data[0];
                    // Only the lowest bit of the first byte reaches the callback: 0x03 gives 1 and
                    // 0x02 gives 0; a negative byte such as -1 also gives 1, because sign
                    // extension keeps bit 0.
                    CommandGetBatteryStatus(status & 1);
                } catch (Exception e) {
                    // Failures here are only printed; no callback and no DataFormatException
                    // follow.
                    e.printStackTrace();
                }
                break;

            default:
                handleOtherMessage(msg);
                break;
        }
    }

    /**
     * Receives the message of a failed parse, or a fixed text when a payload has the wrong header
     * type. It runs instead of the success callback for that message.
     */
    public abstract void DataFormatException(String messageString);

    /**
     * Receives every message whose code has no case above, with the Message unchanged, so a
     * subclass can add codes without changing handleMessage.
     */
    public abstract void handleOtherMessage(Message msg);

    /**
     * The callbacks below are empty by default; the dispatcher calls each of them only from its
     * matching case.
     */
    public void CommandGetDeviceRecordsTimeout(BTInfo _btinfo) {
    }

    public void CommandBPServiceIntermediateCuffPressure(BTInfo _btinfo,
                                                         Bpm icp_result) {
    }

    public void CommandBPServiceBloodPressureMeasurement(BTInfo _btinfo,
                                                         Bpm bpm_result) {
    }

    public void CommandDetectDeviceTimeout(BTInfo _btinfo) {
    }

    public void CommandDetectDevice(BTInfo _btInfo, DeviceType deviceType) {
    }

    /**
     * userSelect is whatever msg.arg1 held for code 2010.
     */
    public void CommandTimeReservationTimeout(BTInfo _btinfo, int userSelect) {
    }

    public void CommandTimeReservation(BTInfo info, int userSelect) {
    }

    public void CommandUpdateDeviceTimestampTimeout(BTInfo _btinfo) {
    }

    public void CommandUpdateDeviceTimestamp(BTInfo _btInfo) {
    }

    public void CommandDeleteRecordsTimeout(BTInfo _btinfo, int userSelect) {
    }

    public void CommandDeleteRecords(BTInfo _btInfo, int userSelect) {
    }

    /**
     * Chosen when the parsed header is a BPHeader; despite its name, the last parameter receives
     * the parsed values, not a header.
     */
    public void CommandGetDeviceRecords(BTInfo _btInfo,
                                        BPHeader bpheaderData, BPValues header) {
    }

    /**
     * The BG counterpart of the overload above, chosen when the header is a BGHeader.
     */
    public void CommandGetDeviceRecords(BTInfo _btInfo,
                                        BGHeader bgheaderData, BGValues header) {
    }

    public void CommandGetDeviceLatestRecordNoData(BTInfo _btInfo) {
    }

    /**
     * Runs only when msg.arg1 equals DeviceType.BG for code 2042.
     */
    public void CommandGetDeviceLatestRecord(BTInfo _btInfo, BGRecord bgRecord) {
    }

    /**
     * Runs only when msg.arg1 equals DeviceType.BP; unlike the BG overload it receives a BPValues
     * rather than a single record.
     */
    public void CommandGetDeviceLatestRecord(BTInfo _btInfo, BPValues bpValues) {
    }

    public void CommandGetDeviceLatestRecordTimeout(BTInfo _btinfo) {
    }

    public void CommandGetBatteryStatusTimeout(BTInfo _btinfo) {
    }

    /**
     * status is always 0 or 1, because only bit 0 of the first payload byte is passed.
     */
    public void CommandGetBatteryStatus(int status) {
    }

    /**
     * The last parameter holds the records of every user, ordered from the highest user index down
     * to 0, and the header's current user is 0 when this runs.
     */
    public void CommandGetDeviceAllRecords(BTInfo _btInfo,
                                           BPHeader bpheaderData, BPValues header) {
    }

    public void CommandGetDeviceAllRecordsTimeout(BTInfo _btInfo) {
    }

    /**
     * The record is what CommandGetDeviceUserLatestRecord.getLatestRecords returned for a BP
     * header.
     */
    public void CommandGetDeviceUserLatestRecord(BTInfo _btinfo,
                                                 BPHeader bpheaderData, BPRecord record) {
    }

    public void CommandGetDeviceUserLatestRecord(BTInfo _btinfo,
                                                 BGHeader bgheaderData, BGRecord record) {
    }

    public void CommandGetDeviceUserLatestRecordTimeout(BTInfo _btinfo) {
    }

    public void CommandGetReservationInfo(BTInfo _btinfo, ReservationInfo info) {
    }

    public void CommandGetReservationInfoTimeout(BTInfo _btinfo) {
    }

    /**
     * bt_standby_time is the int decoded by CommandGetBTStandByTime.getBTStandByTime, passed on
     * unchanged.
     */
    public void CommandGetBTStandByTime(BTInfo _btinfo, int bt_standby_time) {
    }

    public void CommandGetBTStandByTimeTimeout(BTInfo _btinfo) {
    }

    public void CommandSetBTStandByTime(BTInfo _btinfo) {
    }

    public void CommandSetBTStandByTimeTimeout(BTInfo _btinfo) {
    }

    public void CommandDeleteReservation(BTInfo _btInfo, int userSelect) {
    }

    public void CommandDeleteReservationTimeout(BTInfo _btinfo, int userSelect) {
    }

    public void CommandGetVersionTimeout() {

    }

    public void CommandGetVersion(FirmwareVersion version) {

    }

    public void CommandRemoteStartingTimeout(BTInfo _btinfo) {

    }

    /**
     * mmhg is the bundle int under "Data", or 0 if that key is absent.
     */
    public void CommandRemoteStartingRealtimeMeasurementData(BTInfo _btInfo,
                                                             int mmhg) {
    }

    public void CommandRemoteStartingFinalData(BTInfo _btInfo, BPRecord record) {
    }

    public void CommandRemoteStartingPhysicalStop(BTInfo _btInfo) {

    }

    public void CommandRemoteStartingAppStop(BTInfo _btInfo) {
    }

    /**
     * status is taken from msg.arg1 for code 2019 and is not checked here.
     */
    public void CommandRemoteStartingFail(BTInfo _btInfo, int status) {
    }

    public void CommandRemoteStartingLowBattery(BTInfo _btInfo) {
    }

    public void CommandSetDeviceCurrentUserTimeout(BTInfo _btInfo, int userSelect) {
    }

    /**
     * userSelect comes from msg.arg1; the payload read into the data field for code 2037 is not
     * passed here.
     */
    public void CommandSetDeviceCurrentUser(BTInfo _btInfo, int userSelect) {
    }
}
