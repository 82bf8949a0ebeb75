/*
 * Sends a one-byte 'W' request whose reply reaches the callback handler as message 2039.
 */
package com.norvefen.android.wt.hl620.bt.command;

import com.norvefen.android.bt.command.BTCommand;

/**
 * Asks an HL620 weight scale for its records: request 'W'. The reply (see BTCommand) holds 8-byte
 * WT records; it comes as message 2039.
 */
public class CommandGetWTRecord extends BTCommand {
    @Override
    public byte[] getRequest() {
        return new byte[]{'W'};
    }

    @Override
    public int getReplyWhat() {
        // arg1 stays at the default 0.
        return 2039;
    }
}
