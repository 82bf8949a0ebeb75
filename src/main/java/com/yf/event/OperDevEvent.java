package com.yf.event;

/**
 * Posted after a device was changed or deleted on the detail screen.
 */
public class OperDevEvent {
}
