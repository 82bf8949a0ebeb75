/*
 * Wraps the trimmed version text that CommandGetVersion decodes.
 */
package com.norvefen.tools;

/**
 * A meter's firmware version text.
 */
public class FirmwareVersion {
    private String versionInfo;

    public FirmwareVersion(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    public String getVersionInfo() {
        return versionInfo;
    }
}
