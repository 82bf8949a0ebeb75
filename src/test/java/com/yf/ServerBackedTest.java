/*
 * Gives each test its own local call-system server, with the server's port written both to shared
 * preferences and to the MyApp statics, and takes the server and the login session away
 * afterwards.
 */
package com.yf;

import com.wf.global.MyApp;
import com.yf.activity.um.LoginActivity;
import com.yf.util.SharedPreUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import callsystem.CallSystemServer;

/**
 * Runs the call-system stand-in for a test, with gateway 1234 (MAC A4:C1:38:00:12:34, online)
 * dialled in, and saves its address as the user does. AsyncTasks run at once on a thread of their
 * own; idle() then delivers their results.
 */
public abstract class ServerBackedTest {
    protected CallSystemServer server;

    @Before
    public void startServer() throws Exception {
        // Installed first, so that any AsyncTask started from here on runs on a worker thread.
        runTasksInBackground();
        server = new CallSystemServer();
        server.addGateway("1234", "A4:C1:38:00:12:34", 1);
        // The port returned by start(0), not 0 itself, is what the app is given.
        String port = String.valueOf(server.start(0));
        SharedPreUtil.getInstance(MyApp.app).putString("ip", "127.0.0.1");
        SharedPreUtil.getInstance(MyApp.app).putString("port", port);
        MyApp.CALL_SYSTEM_IP_ADDRESS = "127.0.0.1";
        MyApp.CALL_SYSTEM_PORT = port;
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the session id keeps a login made in one test out of the next.
        LoginActivity.setSessionId(null);
    }

    /** Runs each AsyncTask's work at once on a thread of its own, as on a device, and waits for it. */
    public static void runTasksInBackground() {
        ShadowPausedAsyncTask.overrideExecutor(ServerBackedTest::onItsOwnThread);
    }

    /** Runs work on a thread of its own and waits for it. */
    public static void onItsOwnThread(Runnable work) {
        Thread worker = new Thread(work);
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            // An interrupt while waiting fails the test instead of letting it go on with the work
            // unfinished.
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
