/*
 * A closing request whose type receivers compare with FINISH_GO_BACK_HOME to decide which screens
 * stay.
 */
package com.yf.event;

/**
 * Closes the open screens. FINISH_GO_BACK_HOME leaves only the home screen (the task's root).
 */
public class FinishEvent {
    public static final int FINISH_GO_BACK_HOME = 1;

    private int type;

    public FinishEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
