/*
 * Base for requests sent through BlueToothDeviceConnection. A subclass supplies the request bytes
 * and its reply's message code, and the caller sets the handler the reply goes to before sending.
 */
package com.norvefen.android.bt.command;

import android.os.Handler;

/**
 * A request sent to a meter over its serial (SPP) link, and where its reply goes.
 * <p>
 * A reply is the 16-byte header that HeadDataParser reads, 24 reserved bytes (40 in all), the
 * records, then the 8 bytes of END_MARKER. The meter's reply reaches the command's callback
 * handler as message getReplyWhat() (with arg1 getReplyArg1()) carrying "BTInfo" and the whole
 * reply as "Data"; no reply within TIMEOUT_MS gives message 6 carrying "BTInfo".
 */
public abstract class BTCommand {
    /**
     * The reader waits until a reply holds at least these bytes before the end marker.
     */
    public static final int HEADER_LENGTH = 40;
    public static final byte[] END_MARKER = {'#', 'R', 'E', 'C', 'E', 'N', 'D', '#'};
    /**
     * Ten seconds.
     */
    public static final long TIMEOUT_MS = 10 * 1000;

    private Handler callBackHandler;

    public void setCallBackHandler(Handler handler) {
        this.callBackHandler = handler;
    }

    public Handler getCallBackHandler() {
        return callBackHandler;
    }

    /** The bytes sent to the meter. */
    public abstract byte[] getRequest();

    public abstract int getReplyWhat();

    /**
     * Subclasses override this when the receiver tells replies apart by arg1.
     */
    public int getReplyArg1() {
        return 0;
    }
}
