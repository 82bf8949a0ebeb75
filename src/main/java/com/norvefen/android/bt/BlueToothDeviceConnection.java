/*
 * Keeps one RFCOMM socket to a meter, sends command requests over it and hands each reply to the
 * command that asked for it. connect opens the socket on the caller's thread and starts a reader
 * thread that gathers bytes until they end in END_MARKER. sendBTCommand records the pending
 * command and schedules a time-out on the main looper. Whichever of reply or time-out comes first
 * clears the pending command, so only one of them is reported. stop and a read or write failure
 * both end the link, but only a failure not caused by stop sends message 9.
 */
package com.norvefen.android.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norvefen.android.bt.command.BTCommand;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * The serial (SPP) link to one meter. Its handler gets message 12 when connected, 10 when the
 * connection fails and 9 when an open connection is lost, each carrying "BTInfo". A command sent
 * over it gets the meter's reply, framed as BTCommand describes, or message 6 on time-out.
 */
public class BlueToothDeviceConnection {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BTInfo btInfo;
    private final Context context;
    /**
     * Time-outs run on the main thread, whichever thread sends the command.
     */
    private final Handler timer = new Handler(Looper.getMainLooper());
    private Handler handler;
    private boolean forceSyncDeviceTime;
    private BluetoothSocket socket;
    /**
     * Shared by the caller, the reader thread and the main-thread timer, so writes are seen across
     * threads.
     */
    private volatile boolean connected;
    private volatile boolean stopped;
    /**
     * The command waiting for a reply; the reply and the time-out each take it and set it to null,
     * so only one of them reaches its handler.
     */
    private volatile BTCommand command;

    public BlueToothDeviceConnection(BTInfo btInfo, Context context) {
        this.btInfo = btInfo;
        this.context = context;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setForceSyncDeviceTime(boolean forceSyncDeviceTime) {
        this.forceSyncDeviceTime = forceSyncDeviceTime;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * socket.connect() blocks until the link is up or fails, so this returns only then. A failure
     * sends 10 and starts no reader.
     */
    public void connect() {
        try {
            socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(btInfo.getDeviceAddress())
                    .createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
        } catch (IOException e) {
            send(handler, 10, 0, null);
            return;
        }
        // Set before the reader starts, so a failed read can report the loss.
        connected = true;
        send(handler, 12, 0, null);
        new Thread(this::readReplies, "BT-" + btInfo.getDeviceAddress()).start();
    }

    /** Sends the command's request; its reply or time-out goes to the command's handler. */
    public void sendBTCommand(BTCommand command) {
        // When not connected, the command is dropped with no message and no time-out.
        if (!connected) {
            return;
        }
        // Stored before writing, so a reply that arrives quickly finds it.
        this.command = command;
        try {
            socket.getOutputStream().write(command.getRequest());
            socket.getOutputStream().flush();
        } catch (IOException e) {
            lost();
            return;
        }
        // Scheduled only after a successful write; a write error reports loss instead.
        timer.postDelayed(timeout, BTCommand.TIMEOUT_MS);
    }

    public void stop() {
        // stopped is set before closing, so the reader's IOException from the close does not send
        // message 9.
        stopped = true;
        connected = false;
        timer.removeCallbacks(timeout);
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            BTCommand current = command;
            command = null;
            if (current != null) {
                send(current.getCallBackHandler(), 6, 0, null);
            }
        }
    };

    /**
     * Gathers incoming bytes until the whole buffer ends in END_MARKER with at least HEADER_LENGTH
     * bytes before it. A 48-byte reply of header and marker completes, while a shorter chunk that
     * ends in the marker keeps waiting.
     */
    private void readReplies() {
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        try {
            InputStream in = socket.getInputStream();
            while (true) {
                int n = in.read(buf);
                // End of stream is handled the same as a lost link.
                if (n < 0) {
                    throw new IOException("end of stream");
                }
                reply.write(buf, 0, n);
                byte[] data = reply.toByteArray();
                int end = data.length - BTCommand.END_MARKER.length;
                if (end >= BTCommand.HEADER_LENGTH
                        && Arrays.equals(Arrays.copyOfRange(data, end, data.length), BTCommand.END_MARKER)) {
                    // Cleared so the next reply starts from empty.
                    reply.reset();
                    // Cancelled before handing on, so a late time-out cannot report as well.
                    timer.removeCallbacks(timeout);
                    BTCommand current = command;
                    command = null;
                    if (current != null) {
                        send(current.getCallBackHandler(), current.getReplyWhat(), current.getReplyArg1(), data);
                    }
                }
            }
        } catch (IOException e) {
            lost();
        }
    }

    /**
     * Reports a loss once: the connected test stops a second report, and stopped silences the
     * failures that stop causes.
     */
    private void lost() {
        if (!stopped && connected) {
            connected = false;
            timer.removeCallbacks(timeout);
            send(handler, 9, 0, null);
        }
    }

    /**
     * Drops the message when there is no handler. Every message names the meter, and Data is added
     * only with a reply.
     */
    private void send(Handler target, int what, int arg1, byte[] data) {
        if (target == null) {
            return;
        }
        Message msg = target.obtainMessage(what, arg1, 0);
        Bundle bundle = new Bundle();
        bundle.putParcelable("BTInfo", btInfo);
        if (data != null) {
            bundle.putByteArray("Data", data);
        }
        msg.setData(bundle);
        target.sendMessage(msg);
    }
}
