/*
 * Mutable holder for a scale's decoded memory header. Single values are plain fields. Per-user
 * state lives in two parallel arrays of three, indexed by user number, and the getters and setters
 * read and write them directly.
 */
package com.norvefen.tools.wt;

/**
 * A weight scale's memory header: memory type, base year of the record dates (0 when the scale
 * keeps none), the current user, and per user whether the memory is full and the index of the
 * last record written.
 */
public class WTHeader {
    private int memType;
    private int baseYear;
    private int currentUser;
    /**
     * Both arrays have a fixed length of 3, so any user number outside 0..2 throws
     * ArrayIndexOutOfBoundsException in the per-user accessors.
     */
    private boolean[] personFull = new boolean[3];
    private int[] personIndex = new int[3];

    public int getMemType() {
        return memType;
    }

    public void setMemType(int memType) {
        this.memType = memType;
    }

    public int getBaseYear() {
        return baseYear;
    }

    public void setBaseYear(int baseYear) {
        this.baseYear = baseYear;
    }

    public int getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(int currentUser) {
        this.currentUser = currentUser;
    }

    public boolean getPersonFull(int user) {
        return personFull[user];
    }

    public void setPersonFull(int user, boolean full) {
        personFull[user] = full;
    }

    public int getPersonIndex(int user) {
        return personIndex[user];
    }

    public void setPersonIndex(int user, int index) {
        personIndex[user] = index;
    }
}
