/*
 * Maps a result code to a short toast. Null and the two database codes get fixed strings, and "0"
 * gets the success string.
 */
package com.yf.util;

import android.content.Context;

import com.wf.utils.T;
import com.yf.iaparam.RetTemplate;
import com.yf.qcsc.R;

/**
 * The toast for a task's result: "0" success, null a network or server fault, "-999" and
 * "-1000" a local database error, anything else the server's own message.
 */
public class QksProUtils {
    public static void showResultToast(Context context, String result) {
        // Null gets the network message before any code is compared. Codes that match nothing are
        // shown verbatim as the server's text.
        if (result == null) {
            T.showShort(context, R.string.net_error_operator_fault);
        } else if (RetTemplate.NO_ERROR.equals(result)) {
            T.showShort(context, R.string.success);
        } else if (RetTemplate.ERROR_LOCAL_SQLITE.equals(result) || RetTemplate.ERROR_DB_ACTION.equals(result)) {
            T.showShort(context, R.string.error_db_action);
        } else {
            T.showShort(context, result);
        }
    }
}
