/*
 * Replaces the click behaviour of a CheckBox so a tap only runs the attached click listener.
 */
package com.yf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A checkable on/off switch; the caller flips it on click.
 */
public class UISwitchButton extends CheckBox {
    public UISwitchButton(Context context) {
        super(context);
    }

    public UISwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The base performClick toggles the checked state; skipping it leaves that state to the
     * listener, and callOnClick returns false when there is none.
     */
    @Override
    public boolean performClick() {
        // The screen's click listener decides the new state.
        return callOnClick();
    }
}
