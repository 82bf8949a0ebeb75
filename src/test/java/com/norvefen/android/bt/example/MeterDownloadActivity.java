/*
 * BlueToothActivity calls one status method for each stage of a download, and this class turns
 * each call into a short string in statuses, in call order, for the tests to read. onCreate calls
 * init and then starts communication with the name prefixes that decide which discovered devices
 * count.
 */
package com.norvefen.android.bt.example;

import android.os.Bundle;

import com.norvefen.android.bt.BlueToothActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Example: a program's download screen built on the library's BlueToothActivity. It looks for
 * meters whose name starts with "BP" or "BG", downloads the records of user zone 0 from the one
 * it finds and notes each status the library reports.
 */
public class MeterDownloadActivity extends BlueToothActivity {
    /**
     * Never cleared, so a status reported twice appears twice, which the report-once tests count
     * with Collections.frequency.
     */
    public final List<String> statuses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // The prefixes go in as a Vector; "BP-A100" and "BG-7" both match.
        startBlueToothCommunication(new Vector<>(Arrays.asList("BP", "BG")));
    }

    /** The last reply the meter sent. */
    public byte[] lastReply() {
        // Returns the base class's byteData array itself, not a copy.
        return byteData;
    }

    @Override
    protected void statusNoData() {
        statuses.add("no data");
    }

    @Override
    protected void statusTimeOut() {
        statuses.add("time out");
    }

    @Override
    protected void statusDataFormatError() {
        statuses.add("format error");
    }

    @Override
    protected void statusFinish(int i) {
        // The tests expect "finish 1" after a kind-1 frame and "finish 2" after a kind-2 frame.
        statuses.add("finish " + i);
    }

    @Override
    protected void statusDetectingBTDevice() {
        statuses.add("detecting");
    }

    @Override
    protected void statusTransferingData() {
        statuses.add("transferring");
    }

    @Override
    protected void statusConnecting() {
        statuses.add("connecting");
    }

    @Override
    protected void statusDeviceFound(String name) {
        statuses.add("found " + name);
    }

    @Override
    protected void statusDeviceNotFound() {
        statuses.add("not found");
    }

    @Override
    protected void statusDeviceConnected() {
        statuses.add("connected");
    }

    @Override
    protected void statusConnectionFail() {
        statuses.add("connection failed");
    }

    @Override
    public void statusConnectionLost() {
        statuses.add("connection lost");
    }

    @Override
    protected void statusGetConnectedBTDeviceMacAddress(String macAddress) {
        // Records the address of the connected device, e.g. "address 00:11:22:33:44:55".
        statuses.add("address " + macAddress);
    }
}
