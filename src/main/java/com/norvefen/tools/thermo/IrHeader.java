/*
 * Holds a thermometer's decoded memory header. checkEmpty inspects a raw memory block so the
 * caller can decide what to pass to setEmpty; index and defaultUnit are plain stored values that
 * are not checked.
 */
package com.norvefen.tools.thermo;

/**
 * An ear thermometer's memory header: the slot of the newest record (of 12, the temperatures
 * at bytes 4..27), whether the memory holds no record, and the unit shown (0 C, 1 F).
 */
public class IrHeader {
    private int index;
    private boolean empty;
    private int defaultUnit;

    /** True when every temperature slot holds 0xFFFF, the value of a slot never written. */
    public static boolean checkEmpty(byte[] data) {
        // Bytes 4..27 are the 24 bytes of the 12 two-byte slots, and any byte other than 0xFF
        // means a slot was written; the array must hold at least 28 bytes.
        for (int i = 4; i < 28; i++) {
            if ((data[i] & 0xff) != 0xff) {
                return false;
            }
        }
        return true;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean getEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public int getDefaultUnit() {
        return defaultUnit;
    }

    public void setDefaultUnit(int defaultUnit) {
        this.defaultUnit = defaultUnit;
    }
}
