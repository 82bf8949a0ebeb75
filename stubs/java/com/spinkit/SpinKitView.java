/*
 * Stand-in for the spinner library's SpinKitView: an indeterminate progress bar that shows the
 * Sprite it is given, animated while the view is shown.
 */
package com.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        // SpinKit style and colour attributes go unread here, unlike the library's SpinKitView.
        super(context, attrs);
        setIndeterminate(true);
    }
}
