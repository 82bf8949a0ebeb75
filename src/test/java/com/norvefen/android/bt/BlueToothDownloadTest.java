/*
 * Runs the example download activity end to end under Robolectric. Each test builds the activity,
 * lets the meter answer discovery, reads the three-byte request the app sends, then replies, hangs
 * up or stays silent. Replies arrive off the main thread, so the tests poll with FakeMeter.await,
 * which also runs the main looper, and then check the status strings the activity recorded. Every
 * test ends communication afterwards because BlueToothCommunication is a single shared instance.
 */
package com.norvefen.android.bt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvefen.android.bt.example.MeterDownloadActivity;
import com.norvefen.tools.RecordParsersTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/** The example download activity against a stand-in meter over the Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class BlueToothDownloadTest {
    /**
     * Two 8-byte BP records built by RecordParsersTest.bpRecord; the reply frames below carry them
     * as their record bytes.
     */
    private static final byte[] BP1 = RecordParsersTest.bpRecord(3, 5, 17, 0x80 | 3, 45, 128, 85, 72);
    private static final byte[] BP2 = RecordParsersTest.bpRecord(3, 5, 18, 7, 0, 118, 79, 64);

    /** Discovery is one per process; each test ends it as a program leaving its download does. */
    @After
    public void stopDiscovery() {
        BlueToothCommunication.getInstance().stopCommunication();
    }

    private static MeterDownloadActivity connectTo(FakeMeter meter) throws Exception {
        // setup() takes the activity through create, start and resume, so onCreate has already
        // started discovery before the meter advertises.
        MeterDownloadActivity activity = Robolectric.buildActivity(MeterDownloadActivity.class).setup().get();
        meter.advertise();
        return activity;
    }

    @Test
    public void downloadsBpRecordsOfTheUserZone() throws Exception {
        FakeMeter meter = new FakeMeter("BP-A100", "00:11:22:33:44:55");
        MeterDownloadActivity activity = connectTo(meter);
        // request waits up to 2 s for the three bytes and fails the test if fewer arrive.
        assertArrayEquals(new byte[]{'R', 0, 0}, meter.request(3));
        // Kind 1 with base year 20, index 2 and the two records; the test then waits for "finish
        // 1", the status expected after a kind-1 frame.
        byte[] frame = FakeMeter.frame(1, 0, 20, 2, 0, BP1, BP2);
        meter.reply(frame);
        FakeMeter.await(() -> activity.statuses.contains("finish 1"));
        assertTrue(activity.statuses.containsAll(java.util.Arrays.asList(
                "found BP-A100", "address 00:11:22:33:44:55", "connected", "transferring", "finish 1")));
        // lastReply must hold exactly the bytes sent, so the frame has to arrive whole and in
        // order.
        assertArrayEquals(frame, activity.lastReply());
    }

    @Test
    public void downloadsBgRecords() throws Exception {
        FakeMeter meter = new FakeMeter("BG-7", "00:11:22:33:44:66");
        MeterDownloadActivity activity = connectTo(meter);
        meter.request(3);
        // Kind 2 with a BG count of 2 and two 6-byte records: the count matches the records, so no
        // format error is expected.
        meter.reply(FakeMeter.frame(2, 0, 0, 0, 2, new byte[]{24, 3, 9, 7, 30, 110}, new byte[]{24, 3, 10, 8, 0, 95}));
        FakeMeter.await(() -> activity.statuses.contains("finish 2"));
        assertTrue(activity.statuses.contains("finish 2"));
        assertTrue(!activity.statuses.contains("format error"));
    }

    @Test
    public void fewerRecordsThanTheHeaderSaysIsAFormatError() throws Exception {
        FakeMeter meter = new FakeMeter("BP-A100", "00:11:22:33:44:55");
        MeterDownloadActivity activity = connectTo(meter);
        meter.request(3);
        // The header's index says 3 but only two records follow, so the reply is shorter than the
        // header promises.
        meter.reply(FakeMeter.frame(1, 0, 20, 3, 0, BP1, BP2));
        FakeMeter.await(() -> activity.statuses.contains("format error"));
        assertTrue(activity.statuses.contains("format error"));
        assertTrue(!activity.statuses.contains("finish 1"));
    }

    @Test
    public void shortBgReplyIsOneFormatError() throws Exception {
        FakeMeter meter = new FakeMeter("BG-7", "00:11:22:33:44:66");
        MeterDownloadActivity activity = connectTo(meter);
        meter.request(3);
        // A BG count of 5 against two records makes the reply too short.
        meter.reply(FakeMeter.frame(2, 0, 0, 0, 5, new byte[]{24, 3, 9, 7, 30, 110}, new byte[]{24, 3, 10, 8, 0, 95}));
        FakeMeter.await(() -> activity.statuses.contains("format error"));
        // Running the looper once more after the first report lets any repeated report land before
        // counting, so a second one would fail the frequency check.
        ShadowLooper.idleMainLooper();
        assertEquals(1, Collections.frequency(activity.statuses, "format error"));
        assertTrue(!activity.statuses.contains("finish 2"));
    }

    @Test
    public void lostConnectionIsReportedOnce() throws Exception {
        FakeMeter meter = new FakeMeter("BP-A100", "00:11:22:33:44:55");
        MeterDownloadActivity activity = connectTo(meter);
        meter.request(3);
        // Closing the feeder ends the app's input stream while it waits for a reply.
        meter.hangUp();
        FakeMeter.await(() -> activity.statuses.contains("connection lost"));
        // Same reason as the format-error test: any duplicate report is delivered before it is
        // counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, Collections.frequency(activity.statuses, "connection lost"));
    }

    @Test
    public void silentMeterTimesOut() throws Exception {
        FakeMeter meter = new FakeMeter("BP-A100", "00:11:22:33:44:55");
        MeterDownloadActivity activity = connectTo(meter);
        meter.request(3);
        // Moves the main looper's clock 10 s ahead with no reply; the library's timeout has to
        // fire within that span.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(activity.statuses.contains("time out"));
    }
}
