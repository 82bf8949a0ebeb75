/*
 * Opens each kind of NormalDialog inside a Robolectric activity and checks that it shows with the
 * expected text, and that button clicks and the timeout reach the registered listeners. Every
 * check reads the newest dialog through ShadowDialog, so each assertion has to follow the show
 * call it tests.
 */
package com.wf.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import com.yf.qcsc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class NormalDialogTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * Fails the test unless the newest dialog is showing, so calling it right after a show method
     * is enough to prove that method opened a dialog.
     */
    private static Dialog latest() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Throws NullPointerException if the dialog has no view with this id, and ClassCastException
     * if the view is not a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void everyShowMethodOpensItsDialog() {
        NormalDialog nd = new NormalDialog(activity);
        // Title and content are set before any show call because the loading, attach-loading and
        // prompt dialogs below display them.
        nd.setTitle(R.string.refresh);
        nd.setContentStr(R.string.success);
        nd.showLoadingDialog();
        assertEquals("刷新", text(latest(), R.id.title_text));
        nd.showLoadingDialog2();
        latest();
        nd.showAttachLoadingDialog();
        assertEquals("刷新", text(latest(), R.id.title_text));
        nd.showAboutDialog();
        assertEquals("1.0", text(latest(), R.id.tv_about));
        nd.showDeviceInfoDialog("v2", "u1", "k3", "r4");
        assertEquals("k3", text(latest(), R.id.text_kernelVersion));
        nd.showMatchAlarmLoadingDialog();
        latest();
        nd.showPromptDialog();
        assertEquals("成功", text(latest(), R.id.content_text));
        // The determine button closes this dialog, so the newest dialog is no longer showing after
        // the click.
        nd.showPromoptDiaglog();
        latest().findViewById(R.id.bt_determine).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        nd.showWaitConnectionDialog();
        latest();
        nd.showQRcodehelp();
        latest();
        nd.successDialog();
        latest();
        nd.faildDialog();
        latest();
        // The list data must be set before the selector is shown, and the two entries give an
        // adapter count of 2.
        nd.setListData(new String[]{"a", "b"});
        nd.showSelectorDialog();
        assertEquals(2, ((ListView) latest().findViewById(R.id.content_text)).getAdapter().getCount());
        // With false as the first argument the third button is hidden; the alarm test below passes
        // true, and that button then reports deletes.
        nd.showAlarmDialog(false, "7");
        assertFalse(latest().findViewById(R.id.button3_text).isShown());
        NormalDialog edit = new NormalDialog(activity, "edit", "", "ok", "no");
        edit.showEditCpDialog(LayoutInflater.from(activity).inflate(R.layout.dialog_normal, null));
        assertEquals("edit", text(latest(), R.id.title_text));
    }

    @Test
    public void normalDialogButtonsCallTheirListeners() {
        NormalDialog nd = new NormalDialog(activity, "t", "c", "ok", "no");
        AtomicInteger ok = new AtomicInteger();
        AtomicInteger cancel = new AtomicInteger();
        nd.setOnButtonOkListener(ok::incrementAndGet);
        nd.setOnButtonCancelListener(cancel::incrementAndGet);
        nd.showDialog();
        Dialog dialog = latest();
        assertEquals("c", text(dialog, R.id.content_text));
        // The second button leaves the dialog open and the first closes it, and after both clicks
        // the ok and cancel counters each read 1.
        dialog.findViewById(R.id.button2_text).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button1_text).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, ok.get());
        assertEquals(1, cancel.get());
    }

    @Test
    public void alarmDialogReportsToItsListener() {
        NormalDialog nd = new NormalDialog(activity);
        StringBuilder calls = new StringBuilder();
        nd.setOnAlarmClickListner(new NormalDialog.OnAlarmClickListner() {
            public void onOkClick(String id, boolean del, Dialog d) { calls.append("ok" + id); }
            public void onDeleteClick(String id, boolean del, Dialog d) { calls.append("del" + id); }
            public void onCancelClick(String id, boolean del, Dialog d) { calls.append("cancel" + id); }
        });
        nd.showAlarmDialog(true, "9");
        Dialog dialog = latest();
        // Button 1 reports ok, button 3 delete and button 2 cancel, each with id "9", and the
        // string records them in click order.
        dialog.findViewById(R.id.button1_text).performClick();
        dialog.findViewById(R.id.button3_text).performClick();
        dialog.findViewById(R.id.button2_text).performClick();
        assertEquals("ok9del9cancel9", calls.toString());
    }

    @Test
    public void timeOutClosesTheDialogAndTellsTheListener() throws Exception {
        NormalDialog nd = new NormalDialog(activity);
        AtomicInteger timedOut = new AtomicInteger();
        nd.setOnNormalDialogTimeOutListner(timedOut::incrementAndGet);
        nd.showLoadingDialog2();
        Dialog dialog = latest();
        // The timeout is set after the dialog is up, and 300 ms of real sleep (six times the 50
        // set) pass before the main looper is drained, so the listener must have fired exactly
        // once.
        nd.setTimeOut(50);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(1, timedOut.get());
    }
}
