package com.yf.event;

/**
 * Tells the device list that the only device shown on the detail screen was deleted.
 */
public class DeleteOnlyOneDevEvent {
}
