/*
 * An Android activity that receives a serialized push message through its intent and either hands
 * the message to n.a and closes, or, when the message's o field is 0, posts it to its handler
 * after a 500 ms delay. showPushContent takes such a message, sets the layout and loads its URL,
 * or a cached local copy, into a FullScreenView found in that layout. While the view exists, the
 * pause, resume, back and destroy callbacks are forwarded to it. When the activity closes in
 * display mode 1 as the only screen of its task, the host app's launch activity is started first.
 */
package cn.jpush.android.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.n;
import cn.jpush.android.data.c;
import cn.jpush.android.data.m;
import cn.jpush.android.helpers.h;
import cn.jpush.android.helpers.k;
import cn.jpush.android.util.ac;

import java.io.File;

public class PushActivity extends Activity {

	/**
	 * Filled once by the static initializer with 21 entries, indices 0 to 20. They are used as
	 * resource names and types, intent extra keys, a system service name and arguments to ac.
	 */
	final static String[] stringTable;
	
    /**
     * Set from the message's c field in onCreate, then passed to k.a with code 1000 when content
     * is shown and with code 1006 on back exit.
     */
    String msgId;

    /**
     * Copied from the message's F field; only the value 1 makes exitToForeground inspect the
     * running task.
     */
    int displayMode = 0;
    /**
     * Read from an intent extra, false when absent; when true the cached page is ignored and the
     * 1000 call to k.a is skipped.
     */
    boolean launchedDirectly = false;
    
    FullScreenView fullScreenView = null;

    private Handler handler = new f(this);

    /**
     * Nothing is shown unless the message's H field is 0. The layout must resolve and h.a must
     * accept the URL, otherwise the message goes to n.a or the activity just finishes; the web
     * view is used only when p_2 is set.
     */
    static void showPushContent(PushActivity activity, c message) {
        ac.c();
        if (message == null) {
            ac.d(stringTable[1], stringTable[8]);
            activity.finish();
        }

        m richMessage = (m) message;
        if (richMessage.H == 0) {
            activity.displayMode = richMessage.F;
            // getIdentifier returns 0 when no resource of that name and type exists in this
            // package, which is why 0 ends the activity.
            int layoutId = activity.getResources().getIdentifier(stringTable[5], stringTable[10], activity.getPackageName());
            if (layoutId == 0) {
                ac.e(stringTable[1], stringTable[4]);
                activity.finish();
                return;
            }

            activity.setContentView(layoutId);
            String url = richMessage.a;
            if (!h.a(url)) {
                n.a(activity, message, 0);
                activity.finish();
                return;
            }

            String cachedUrl = richMessage.L;
            if (richMessage.p_2) {
                int viewId = activity.getResources().getIdentifier(stringTable[6], stringTable[7], activity.getPackageName());
                if (viewId == 0) {
                    ac.e(stringTable[1], stringTable[3]);
                    activity.finish();
                    return;
                }
                activity.fullScreenView = (FullScreenView) activity.findViewById(viewId);
                activity.fullScreenView.initModule(activity, message);
                // Prefer the locally cached page when it exists on disk
                if (!TextUtils.isEmpty(cachedUrl) && new File(cachedUrl.replace(stringTable[9], "")).exists() && !activity.launchedDirectly) {
                    // The existence check runs on cachedUrl with every occurrence of
                    // stringTable[9] removed, but the unmodified cachedUrl is what gets loaded.
                    activity.fullScreenView.loadUrl(cachedUrl);
                } else {
                    activity.fullScreenView.loadUrl(url);
                }
            }
            if (!activity.launchedDirectly) {
                k.a(activity.msgId, 1000, activity);
            }
        }
    }

    /**
     * Restarts the host app from its launch intent; NEW_TASK with CLEAR_TASK puts it in a fresh
     * task, replacing any existing one. It returns quietly if the package has no launch intent.
     */
    private void launchApp() {
        PackageManager pm = getPackageManager();
        String pkgName = getApplicationContext().getPackageName();

        if (pkgName.isEmpty()) {
            ac.d(stringTable[1], stringTable[2]);
            return;
        }

        Intent launchIntent = pm.getLaunchIntentForPackage(pkgName);
        if (launchIntent == null) {
            ac.d(stringTable[1], stringTable[0]);
            return;
        }

        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(launchIntent);
    }

    public final void showTitleBar() {
        if (fullScreenView != null) fullScreenView.showTitleBar();
    }

    /**
     * In mode 1 the top running task is read: if its base and top activity are the same component,
     * the app is launched before finishing. Any exception there, for example from an empty task
     * list, also leads to launchApp. Every path ends in finish.
     */
    public final void exitToForeground() {
        if (1 == displayMode) {
            try {
                ActivityManager systemService = (ActivityManager)getSystemService(stringTable[13]);
                ComponentName bottomActivity = ((ActivityManager.RunningTaskInfo)systemService.getRunningTasks(1).get(0)).baseActivity;
                ComponentName topActivity = ((ActivityManager.RunningTaskInfo)systemService.getRunningTasks(1).get(0)).topActivity;
                new StringBuilder(stringTable[14]).append(bottomActivity.toString());
                ac.b();
                new StringBuilder(stringTable[11]).append(topActivity.toString());
                ac.b();
                if (bottomActivity != null && topActivity != null && topActivity.toString().equals(bottomActivity.toString()))
                    launchApp();
            } catch (Exception ex) {
                ac.d(stringTable[1], stringTable[12]);
                launchApp();
            }
            finish();
        } else finish();
    }

    @Override
    public void onBackPressed() {

        // Web history is consumed first, so back closes the activity only once the page cannot go
        // back.
        if (fullScreenView != null && fullScreenView.webviewCanGoBack()) {
            fullScreenView.webviewGoBack();
        } else {
            k.a(this.msgId, 1006, this);
            exitToForeground();

        }
    }

    /**
     * Every path finishes the activity except the delayed-message path, which returns while the
     * activity stays open. A missing message extra, or an exception such as a failed cast to c,
     * also ends in finish.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() == null) {
            ac.d(stringTable[1], stringTable[17]);
            finish();
            return;
        }

        try {
            launchedDirectly = getIntent().getBooleanExtra(stringTable[16], false);

            c pushMessage = (c)getIntent().getSerializableExtra(stringTable[15]);
            if (pushMessage != null) {
                this.msgId = pushMessage.c;

                if (pushMessage == null) {
                    ac.d(stringTable[1], stringTable[8]);
                    finish();
                    return;
                } else {

                    if (pushMessage.o == 0) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = pushMessage;
                        // The activity stays alive only on this path so the delayed message can be
                        // handled 500 ms later.
                        handler.sendMessageDelayed(msg, 500);
                        return;
                    }

                    new StringBuilder(stringTable[19]).append(pushMessage.o);
                    ac.d();
                    n.a(this, pushMessage, 0);
                }
            } else ac.d(stringTable[1], stringTable[20]);

            finish();
            return;
        } catch (Exception ex) {
            ac.e(stringTable[1], stringTable[18]);
            ex.printStackTrace();
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        if (fullScreenView != null) fullScreenView.destory();
        // Only pending messages with what 2 are cleared here; those with what 1 are not.
        if (handler.hasMessages(2)) handler.removeMessages(2);
        
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The view is paused and resumed in step with the activity.
        if (fullScreenView != null) fullScreenView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fullScreenView != null) fullScreenView.resume();
    }

	// Decodes the string table
	static {
		// ci starts at -1, so the first pass takes the default branch and stores r[0]. Each later
		// case n stores r[n + 1], and case 19 stores r[20] and leaves the loop, so all 21 slots
		// are written exactly once.
		String[] r = new String[21];
		String cs = "";
		int ci = -1;
		int cr = 0;
		decode:
		while (true) {
			char[] cc = cs.toCharArray();
			int l = cc.length;
			int i = 0;
			boolean decodeNext = (l <= 1);
			while (true) {
				if (decodeNext) {
					int i2 = i;
					while (true) {
						char c = cc[i];
						char cd;
						switch (i2 % 5) {
						case 0: cd = (char)2; break;
						case 1: cd = (char)43; break;
						case 2: cd = (char)115; break;
						case 3: cd = (char)125; break;
						default: cd = (char)102; break;
						}
						cc[i] = (char)(c ^ cd);
						i2++;
						if (l != 0) break;
						i = l;
					}
					i = i2;
					decodeNext = false;
					continue;
				}
				if (l <= i) {
					String crs = new String(cc).intern();
					switch (ci) {
					case 0: r[cr] = crs; cs = ""; ci = 1; cr = 2; break;
					case 1: r[cr] = crs; cs = ""; ci = 2; cr = 3; break;
					case 2: r[cr] = crs; cs = ""; ci = 3; cr = 4; break;
					case 3: r[cr] = crs; cs = ""; ci = 4; cr = 5; break;
					case 4: r[cr] = crs; cs = ""; ci = 5; cr = 6; break;
					case 5: r[cr] = crs; cs = ""; ci = 6; cr = 7; break;
					case 6: r[cr] = crs; cs = ""; ci = 7; cr = 8; break;
					case 7: r[cr] = crs; cs = ""; ci = 8; cr = 9; break;
					case 8: r[cr] = crs; cs = ""; ci = 9; cr = 10; break;
					case 9: r[cr] = crs; cs = ""; ci = 10; cr = 11; break;
					case 10: r[cr] = crs; cs = ""; ci = 11; cr = 12; break;
					case 11: r[cr] = crs; cs = ""; ci = 12; cr = 13; break;
					case 12: r[cr] = crs; cs = ""; ci = 13; cr = 14; break;
					case 13: r[cr] = crs; cs = ""; ci = 14; cr = 15; break;
					case 14: r[cr] = crs; cs = ""; ci = 15; cr = 16; break;
					case 15: r[cr] = crs; cs = ""; ci = 16; cr = 17; break;
					case 16: r[cr] = crs; cs = ""; ci = 17; cr = 18; break;
					case 17: r[cr] = crs; cs = ""; ci = 18; cr = 19; break;
					case 18: r[cr] = crs; cs = ""; ci = 19; cr = 20; break;
					case 19:
						r[cr] = crs;
						break decode;
					default: r[cr] = crs; cs = ""; ci = 0; cr = 1; break;
					}
					break;
				}
				decodeNext = true;
			}
		}
		stringTable = r;
	}
}
