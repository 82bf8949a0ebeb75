/*
 * Decodes the version reply as ASCII text.
 */
package com.norvefen.android.bt.command;

import com.norvefen.tools.FirmwareVersion;

import java.nio.charset.StandardCharsets;

/**
 * A meter's firmware version: the reply is the version as ASCII text.
 */
public class CommandGetVersion {
    public static FirmwareVersion parseValuesHexData(byte[] data) {
        // trim drops leading and trailing spaces and control bytes, NUL padding among them.
        return new FirmwareVersion(new String(data, StandardCharsets.US_ASCII).trim());
    }
}
