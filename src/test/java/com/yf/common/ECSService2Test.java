/*
 * Exercises the server client against the local call-system server. It covers gateway lookup by
 * MAC, a raw GET through WebServiceCall, a failing upload, inserting a gateway and an alarm
 * device, linking them, reading the pairs back and updating an unknown uid. It also checks that
 * the JPush registration id is sent for the current session and that a refused session ends the
 * retry loop at once. Replies are JSON strings, parsed either loosely with jacksonToRetTemplate or
 * into typed values through a TypeReference.
 */
package com.yf.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wf.global.MyApp;
import com.yf.activity.um.LoginActivity;
import com.yf.domain.callSystem.common.WLAlarmGwDev;
import com.yf.domain.callSystem.device.WLAlarmGw;
import com.yf.iaparam.RetTemplate;
import com.yf.util.JacksonUtil;
import com.yf.util.WebServiceCall;

import org.codehaus.jackson.type.TypeReference;
import com.yf.ServerBackedTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The app's server client against the call-system stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ECSService2Test extends ServerBackedTest {

    @Test
    public void addedGatewayIsListedAndParsesIntoRetTemplate() throws Exception {
        // Before any insert the lookup gives -1004. A direct GET on the same service path and
        // method gives the same answer.
        assertEquals("-1004", RetTemplate.jacksonToRetTemplate(ECSService2.getCallGw("A4C138001234")).getRetValue());
        WebServiceCall call = new WebServiceCall(MyApp.app);
        assertEquals("-1004", RetTemplate.jacksonToRetTemplate(call.GET("deviceQCSService", "getCallGw", "?devMac=A4C138001234")).getRetValue());
        // Uploading from a directory that does not exist returns false rather than throwing.
        assertFalse(call.UploadFile("deviceQCSService", "upload", "u1", "missing.jpg", "/no/such/dir"));
        // The TypeReference keeps the generic type, so retValue is read as a WLAlarmGw and not as
        // a map.
        RetTemplate<WLAlarmGw> inserted = JacksonUtil.getObjMapperInst().readValue(
                ECSService2.updateWLAlarmGw("1234", "Ward 3", "", "", "", "", "WLAlarmGw", "insert"),
                new TypeReference<RetTemplate<WLAlarmGw>>() {
                });
        assertEquals("success", inserted.getRetCode());
        assertEquals("Ward 3", inserted.getRetValue().getDevName());
        assertEquals(1, inserted.getRetValue().getState());
        // After the insert the same MAC gives 0, while a MAC never added gives -1001.
        assertEquals("0", RetTemplate.jacksonToRetTemplate(ECSService2.getCallGw("A4C138001234")).getRetValue());
        assertEquals("-1001", RetTemplate.jacksonToRetTemplate(ECSService2.getCallGw("000000000000")).getRetValue());

        ECSService2.updateWLAlarmGw("0A0B0C0D", "Bed 1", "", "", "", "", "WLAlarmDev", "insert");
        assertEquals("success", RetTemplate.jacksonToRetTemplate(
                ECSService2.updateGwDevRel("1234", "0A0B0C0D", 1, "default", "insert")).getRetCode());
        // Called with an empty first argument and "true", it returns gateway-device pairs; the
        // single relation gives one pair with role 1.
        RetTemplate<List<WLAlarmGwDev>> pairs = JacksonUtil.getObjMapperInst().readValue(
                ECSService2.getWLAlarmGw("", "true"), new TypeReference<RetTemplate<List<WLAlarmGwDev>>>() {
                });
        assertEquals(1, pairs.getRetValue().size());
        assertEquals("Bed 1", pairs.getRetValue().get(0).getWlAlarmDev().getDevName());
        assertEquals(1, pairs.getRetValue().get(0).getGwRole());

        RetTemplate<?> missing = RetTemplate.jacksonToRetTemplate(
                ECSService2.updateWLAlarmGw("9999", "x", "", "", "", "", "WLAlarmGw", "update"));
        // Updating uid 9999, which was never inserted, fails.
        assertEquals("fail", missing.getRetCode());
    }

    @Test
    public void jpushIdIsStoredForTheSession() {
        LoginActivity.setSessionId("session-1");
        // run() is called directly, so the request happens on the test thread and the stored id
        // can be checked right after.
        new PutJPushRegIdThread().run();
        String stored = server.jpushRegId("session-1");
        assertEquals(cn.jpush.android.api.JPushInterface.getRegistrationID(MyApp.app), stored);
    }

    @Test
    public void refusedSessionStopsRetrying() {
        LoginActivity.setSessionId(" ");
        long start = System.currentTimeMillis();
        new PutJPushRegIdThread().run();
        // A retry would first wait 2 s.
        assertTrue(System.currentTimeMillis() - start < 2000);
        // Nothing is stored for the blank session.
        assertNull(server.jpushRegId(" "));
    }
}
