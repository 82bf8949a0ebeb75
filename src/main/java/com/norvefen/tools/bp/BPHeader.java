/*
 * Holds the BP memory header fields that HeadDataParser fills and BPRawDataParser reads. Callers
 * also overwrite them to steer which records the parser reads. The per-user arrays have exactly
 * three entries, so 0, 1 and 2 are the only valid users, and any other index throws
 * ArrayIndexOutOfBoundsException.
 */
package com.norvefen.tools.bp;

/**
 * A blood pressure monitor's memory header: its memory type (which fixes the records per user
 * and the user zones), the current user, the base year of the record dates (-1 when the monitor
 * keeps none), and per user (0 default, 1, 2) whether the memory is full and the index of the
 * last record written.
 */
public class BPHeader {
    private int memType;
    private int currentUser;
    /**
     * -1 until set, which means record years are inferred from the current date.
     */
    private int baseYear = -1;
    /**
     * Defaults to one user when the header is built by hand.
     */
    private int totalUsers = 1;
    private int maxRecordsPerUser;
    private boolean[] personFull = new boolean[3];
    /**
     * For a user whose memory is not full, this is also the number of records the parser reads.
     */
    private int[] personIndex = new int[3];

    public int getMemType() {
        return memType;
    }

    public void setMemType(int memType) {
        this.memType = memType;
    }

    public int getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(int currentUser) {
        this.currentUser = currentUser;
    }

    public int getBaseYear() {
        return baseYear;
    }

    public void setBaseYear(int baseYear) {
        this.baseYear = baseYear;
    }

    public int getTotalUsers() {
        return totalUsers;
    }

    public void setTotalUsers(int totalUsers) {
        this.totalUsers = totalUsers;
    }

    public int getMaxRecordsPerUser() {
        return maxRecordsPerUser;
    }

    public void setMaxRecordsPerUser(int maxRecordsPerUser) {
        this.maxRecordsPerUser = maxRecordsPerUser;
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
