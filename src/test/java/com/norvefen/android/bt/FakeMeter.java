/*
 * Drives the Robolectric Bluetooth shadows from the meter's side. The constructor turns on the
 * default adapter and names a remote device. advertise sends the found and finished broadcasts,
 * and request, reply and hangUp work on the shadow socket's output sink and input feeder. frame
 * builds the bytes a meter sends back, and await polls a condition while running the main looper.
 * Calls follow the app's order: advertise after the activity has started discovery, request before
 * reply.
 */
package com.norvefen.android.bt;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.norvefen.android.bt.command.BTCommand;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Plays a classic-Bluetooth meter through Robolectric's shadows: it answers discovery and talks
 * over the serial socket, whose input it feeds and whose output it reads.
 */
public class FakeMeter {
    private final BluetoothDevice device;

    public FakeMeter(String name, String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is shared by the whole process; turning it on here makes the app's code see
        // it enabled.
        shadowOf(adapter).setEnabled(true);
        // The address the tests pass is the one the app later reports as "address ...".
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
    }

    /** Is found by the running discovery, which then finishes. */
    public void advertise() {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        // The finished broadcast right after the found one ends discovery with this device as its
        // only result; idleMainLooper delivers both to the registered receivers before returning.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        ShadowLooper.idleMainLooper();
    }

    private ShadowBluetoothSocket socket() throws IOException {
        // The UUID is random, so nothing here depends on which service record the app asked for.
        return shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID()));
    }

    /** The first n bytes the app wrote, waiting up to 2 s for them. */
    public byte[] request(int n) throws Exception {
        byte[] bytes = new byte[n];
        int got = 0;
        // 200 rounds with 10 ms sleeps make the 2 s limit; bytes may come in pieces, so got
        // accumulates until it reaches n.
        for (int i = 0; i < 200 && got < n; i++) {
            if (socket().getOutputStreamSink().available() > 0) {
                // Reads into the free tail of the array, asking only for the n - got bytes still
                // missing.
                got += socket().getOutputStreamSink().read(bytes, got, n - got);
            } else {
                Thread.sleep(10);
            }
        }
        if (got < n) {
            // Thrown as an AssertionError so a missing request fails the test instead of returning
            // a short array.
            throw new AssertionError("the app sent no request");
        }
        return bytes;
    }

    public void reply(byte[] frame) throws IOException {
        // Flushed so the whole frame is readable by the app before the test starts waiting.
        socket().getInputStreamFeeder().write(frame);
        socket().getInputStreamFeeder().flush();
    }

    public void hangUp() throws IOException {
        // Closing the feeder ends the app's input stream, the way a dropped link looks to the
        // reader.
        socket().getInputStreamFeeder().close();
    }

    /**
     * A reply frame: the 16-byte header (kind, memory type, base year, current user, users,
     * full flags, indexes, BG count), 24 reserved bytes, the records and the end marker.
     */
    public static byte[] frame(int kind, int memType, int baseYear, int index, int bgCount, byte[]... records) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A zeroed array of BTCommand.HEADER_LENGTH bytes; only the positions set below differ
        // from 0.
        byte[] header = new byte[BTCommand.HEADER_LENGTH];
        header[0] = (byte) kind;
        header[1] = (byte) memType;
        // Each argument is cut to its low 8 bits, so only values 0 to 255 survive unchanged.
        header[2] = (byte) baseYear;
        // Position 4 is always 1; the index goes to position 9 and the BG count to position 15.
        header[4] = 1;
        header[9] = (byte) index;
        header[15] = (byte) bgCount;
        out.write(header, 0, header.length);
        for (byte[] record : records) {
            out.write(record, 0, record.length);
        }
        // Records are followed by the end marker, so a frame built with no records is the header
        // plus the marker.
        out.write(BTCommand.END_MARKER, 0, BTCommand.END_MARKER.length);
        return out.toByteArray();
    }

    /** Runs the main looper until the condition holds (the reader thread delivers on its own). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 10 ms; it returns quietly when time runs out, so callers assert
        // the condition afterwards.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
