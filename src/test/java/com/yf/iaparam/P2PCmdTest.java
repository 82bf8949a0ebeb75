/*
 * Checks P2P command messages: media control with a nested body, sequence requests, a
 * file-transfer response packed into five raw bytes and parsed back, and a remote file item
 * written to a Parcel and read back.
 */
package com.yf.iaparam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class P2PCmdTest {

    @Test
    public void commandBodiesBecomeJson() {
        // The inner body is already JSON and is embedded as an escaped string, not as a nested
        // object.
        assertEquals("{\"cmd\":\"play\",\"messageBody\":\"{}\"}",
                new P2PCmd.MediaCtrlReq("play", new P2PCmd.MediaCtrlReq.ShowMainView().toJson()).toJson());
        assertEquals("{\"seq\":3}", new P2PCmd.GetRemoteFileListReq(3).toJson());
    }

    @Test
    public void transFileRespRawBytesRoundTrip() {
        byte[] raw = new P2PCmd.TransFileResp("258", "1").makeRawData();
        // 258 is 1*256+2, so the four leading bytes hold the file id big-endian and the last byte
        // holds the accept flag.
        assertArrayEquals(new byte[]{0, 0, 1, 2, 1}, raw);
        P2PCmd.TransFileResp back = P2PCmd.TransFileResp.getRespCmd(raw);
        assertEquals("258", back.getFileId());
        assertEquals("1", back.getbCanBeAccept());
        // A refused transfer (flag 0) or file id 0 gives no response.
        assertNull(P2PCmd.TransFileResp.getRespCmd(new P2PCmd.TransFileResp("258", "0").makeRawData()));
        assertNull(P2PCmd.TransFileResp.getRespCmd(new byte[5]));
    }

    @Test
    public void fileItemTravelsThroughAParcel() {
        P2PCmd.GetRemoteFileListResp.FileItem item =
                new P2PCmd.GetRemoteFileListResp.FileItem("clip.mp4", 2048, 30, 2, 64);
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the start of what was written.
        parcel.setDataPosition(0);
        P2PCmd.GetRemoteFileListResp.FileItem copy =
                P2PCmd.GetRemoteFileListResp.FileItem.CREATOR.createFromParcel(parcel);
        // Comparing the JSON checks every field without relying on equals.
        assertEquals(item.toJson(), copy.toJson());
    }
}
