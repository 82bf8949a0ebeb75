/*
 * Thrown by the parsers when bytes are too short, out of range or of the wrong kind.
 */
package com.norvefen.tools;

/**
 * Raw meter data that does not hold what its format says.
 */
public class DataFormatException extends Exception {
    public DataFormatException(String message) {
        super(message);
    }
}
