/*
 * Four colour depths, lowest first; fromString reads back a constant's exact name, or gives null.
 */
package com.pelvaro.wing.types;

/**
 * The colour depth an application is shown in.
 */
public enum ColorDepth {
    COLORS_16, COLORS_256, HIGH_COLOR, TRUE_COLOR;

    public static ColorDepth fromString(String s) {
        return (ColorDepth) Enums.fromString(values(), s);
    }
}
