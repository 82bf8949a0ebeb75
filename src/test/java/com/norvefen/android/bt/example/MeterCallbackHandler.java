/*
 * Overrides the callbacks of BlueToothCommandCallbackHandler that the tests reach and appends what
 * each one received to results. Parsed replies are kept as typed objects, and errors, timeouts,
 * the version and unknown codes as strings. The base class decides which override a message
 * reaches; this class only records, in arrival order.
 */
package com.norvefen.android.bt.example;

import android.os.Message;

import com.norvefen.android.bt.BTInfo;
import com.norvefen.android.bt.handler.BlueToothCommandCallbackHandler;
import com.norvefen.tools.FirmwareVersion;
import com.norvefen.tools.bg.BGHeader;
import com.norvefen.tools.bg.BGValues;
import com.norvefen.tools.bp.BPHeader;
import com.norvefen.tools.bp.BPRecord;
import com.norvefen.tools.bp.BPValues;
import com.norvefen.tools.bp.ReservationInfo;
import com.norvefen.tools.gatt.characteristic.bpm.Bpm;

import java.util.ArrayList;
import java.util.List;

/**
 * Example: a program's handler for the replies to the library's commands; it keeps what each
 * callback brought.
 */
public class MeterCallbackHandler extends BlueToothCommandCallbackHandler {
    /**
     * Appended to in call order and never cleared; CommandCallbackHandlerTest reads index 0 after
     * one message.
     */
    public final List<Object> results = new ArrayList<>();

    @Override
    public void DataFormatException(String messageString) {
        // The prefix tells an error apart from the version text, which is also a String.
        results.add("format error: " + messageString);
    }

    @Override
    public void handleOtherMessage(Message msg) {
        // Keeps only the message code, e.g. "other 4242".
        results.add("other " + msg.what);
    }

    @Override
    public void CommandGetDeviceRecordsTimeout(BTInfo btInfo) {
        // Keeps only the device name, e.g. "time out BP-A100".
        results.add("time out " + btInfo.getDeviceName());
    }

    @Override
    public void CommandGetDeviceRecords(BTInfo btInfo, BPHeader header, BPValues values) {
        // The header is dropped; only the parsed values are kept.
        results.add(values);
    }

    @Override
    public void CommandGetDeviceRecords(BTInfo btInfo, BGHeader header, BGValues values) {
        results.add(values);
    }

    @Override
    public void CommandGetVersion(FirmwareVersion version) {
        results.add(version.getVersionInfo());
    }

    @Override
    public void CommandGetReservationInfo(BTInfo btInfo, ReservationInfo info) {
        results.add(info);
    }

    @Override
    public void CommandRemoteStartingFinalData(BTInfo btInfo, BPRecord record) {
        results.add(record);
    }

    @Override
    public void CommandBPServiceBloodPressureMeasurement(BTInfo btInfo, Bpm bpm) {
        results.add(bpm);
    }
}
