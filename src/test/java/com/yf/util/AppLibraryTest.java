/*
 * Checks app utilities under Robolectric against the app's real static state: the 2 KB byte-array
 * pool, the vibrator helper, LoginActivity's session id fallback and the database's handling of
 * push message records. Because this state outlives each test, the session id is cleared after
 * every test and every pooled array is handed back.
 */
package com.yf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.wf.global.MyApp;
import com.yf.activity.um.LoginActivity;
import com.yf.common.ObjPools;
import com.yf.domain.PushMsgRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLibraryTest {

    @After
    public void clearSession() {
        // setSessionId is static, so a value left by one test would otherwise reach the next.
        LoginActivity.setSessionId(null);
    }

    @Test
    public void poolHandsOutItsArraysThenNullAndTakesThemBack() {
        List<byte[]> taken = new ArrayList<>();
        // Drains the pool until it answers null, which the test treats as empty, checking that
        // each array is 2048 bytes long.
        for (byte[] b = ObjPools.get2kByte(); b != null; b = ObjPools.get2kByte()) {
            assertEquals(2048, b.length);
            taken.add(b);
        }
        assertTrue(taken.size() > 0);
        ObjPools.free2kByte(taken.get(0));
        // After one array is freed, the next get must return that very instance, not a new array.
        assertSame(taken.get(0), ObjPools.get2kByte());
        // Hands every array back, including the one taken again above, so later users of the
        // shared pool do not find it empty.
        for (byte[] b : taken) {
            ObjPools.free2kByte(b);
        }
        assertNotNull(ObjPools.getDatagramPacket(new byte[4], 4));
    }

    @Test
    public void vibratesAndStops() {
        Vibrator vibrator = (Vibrator) MyApp.app.getSystemService(Context.VIBRATOR_SERVICE);
        // With repeat true, the helper is expected to pass repeat index 0, so the whole {0, 200}
        // pattern loops until stopVibrate cancels it.
        VibratorUtils.startVibrate(new long[]{0, 200}, true);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(0, shadowOf(vibrator).getRepeat());
        VibratorUtils.stopVibrate();
        assertTrue(shadowOf(vibrator).isCancelled());
    }

    @Test
    public void sessionIdFallsBackToTheStoredOne() {
        SharedPreUtil.getInstance(MyApp.app).putString("session_id", "stored");
        // A blank id (a single space) must fall back to the value stored under session_id, while a
        // non-blank id is returned as set.
        LoginActivity.setSessionId(" ");
        assertEquals("stored", LoginActivity.getSessionId());
        LoginActivity.setSessionId("live");
        assertEquals("live", LoginActivity.getSessionId());
    }

    @Test
    public void pushMsgRecordsAreKeyedByMessageId() throws Exception {
        PushMsgRecord record = new PushMsgRecord();
        record.setJpushMsgId("m1");
        record.setContent("bed 3 calls");
        // Saving twice with the same message id must update the row, not insert a new one, leaving
        // one row with the newer content.
        DBManagerUtil.getDBInstance().saveOrUpdate(record);
        record.setContent("bed 3 handled");
        DBManagerUtil.getDBInstance().saveOrUpdate(record);
        List<PushMsgRecord> all = DBManagerUtil.getDBInstance().selector(PushMsgRecord.class)
                .where(PushMsgRecord.JPUSH_MSGID, "=", "m1").findAll();
        assertEquals(1, all.size());
        assertEquals("bed 3 handled", all.get(0).getContent());
        assertNull(DBManagerUtil.getDBInstance().selector(PushMsgRecord.class)
                .where(PushMsgRecord.JPUSH_MSGID, "=", "m2").findFirst());
    }
}
