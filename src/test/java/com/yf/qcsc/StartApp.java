/*
 * Starts a local call-system server, points the app at it, opens one listed launcher activity and
 * dumps it for a manual look. The activity name picks a class from a fixed table. The server then
 * starts on a free port and its address is stored before the activity is created, so the address
 * is already in place when the screen starts. After the main looper idles, visible texts are
 * printed depth-first, the decor view is drawn into a bitmap saved as a PNG, and the server is
 * stopped.
 */
package com.yf.qcsc;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wf.global.MyApp;
import com.yf.util.SharedPreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import callsystem.CallSystemServer;

/**
 * The README's start command: starts the call-system stand-in on a free loopback port with the
 * gateways of -Dgateways= (default stubs/server/gateways.txt) and saves its address as the user
 * does on the device management screen, then opens a launcher activity (-Dactivity=, default
 * DeviceManagerActivity) as a user would, prints the texts on its screen and writes a PNG of its
 * window to target/. Not part of the test suite (its name doesn't end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Only activities in this table can be opened. The first column is the -Dactivity name and the
     * second the class loaded by reflection.
     */
    private static final String[][] LAUNCHERS = {
            {"DeviceManagerActivity", "com.yf.activity.dm.DeviceManagerActivity"},
            {"CallSettingActivity", "com.yf.activity.callSystem.setting.CallSettingActivity"},
            {"CallInfoActivity", "com.yf.activity.callSystem.CallInfoActivity"},
    };

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "DeviceManagerActivity");
        String className = null;
        for (String[] launcher : LAUNCHERS) {
            if (launcher[0].equals(name)) {
                className = launcher[1];
            }
        }
        // An unknown name leaves className null and is rejected before the server is started.
        if (className == null) {
            throw new IllegalArgumentException("not a launcher activity: " + name);
        }
        CallSystemServer server = new CallSystemServer();
        server.loadGateways(System.getProperty("gateways", "stubs/server/gateways.txt"));
        // Port 0 lets the server choose; the number returned is stored as text, the form the
        // preferences use.
        String port = String.valueOf(server.start(0));
        // The address goes into both preferences and MyApp's static fields, the same places the
        // device management screen's save is checked to write.
        SharedPreUtil.getInstance(MyApp.app).putString("ip", "127.0.0.1");
        SharedPreUtil.getInstance(MyApp.app).putString("port", port);
        MyApp.CALL_SYSTEM_IP_ADDRESS = "127.0.0.1";
        MyApp.CALL_SYSTEM_PORT = port;
        System.out.println("=== call-system stand-in on 127.0.0.1:" + port);

        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
        // visible() attaches the window so the decor view has a size to draw.
        Activity activity = Robolectric.buildActivity(cls).setup().visible().get();
        // Runs posted work so the texts and the drawing reflect the loaded screen.
        ShadowLooper.idleMainLooper();

        System.out.println("=== " + name + ": texts on the screen");
        View root = activity.getWindow().getDecorView();
        printTexts(root);

        // With the 360x640dp xhdpi qualifiers, scale 2, the decor view and so the bitmap come out
        // at 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the stream throws.
        File png = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * Skips any view that is not VISIBLE together with its whole subtree. It prints the non-empty
     * text of each TextView, subclasses included, and recurses into groups in child order.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
