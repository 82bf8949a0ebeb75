/*
 * Signals a requested monitor user whose zone the memory type does not provide.
 */
package com.norvefen.android.bpm;

/**
 * A blood pressure monitor user that the monitor's memory type has no zone for.
 */
public class WrongUserException extends Exception {
    public WrongUserException(String message) {
        super(message);
    }
}
