/*
 * Stand-in for the spinner library's SpriteFactory: makes the drawable for a Style. Every style
 * gives the same plain rotating square.
 */
package com.spinkit;

import com.spinkit.sprite.Sprite;

public class SpriteFactory {
    public static Sprite create(Style style) {
        return new Sprite();
    }
}
