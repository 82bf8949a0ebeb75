/*
 * Stand-in for the spinner library's Style (not served by any registry under this name): the
 * kinds of spinner a SpinKitView can show. Every style draws the same plain spinner here.
 */
package com.spinkit;

/**
 * The library's Style also has other values, such as WAVE and CIRCLE, which are missing here.
 */
public enum Style {
    ROTATING_PLANE,
    DOUBLE_BOUNCE,
    FOLDING_CUBE
}
