/*
 * Three font smoothing modes; fromString reads back a constant's exact name, or gives null.
 */
package com.pelvaro.wing.types;

/**
 * How fonts are smoothed in the remote display.
 */
public enum ClearTypeRemoting {
    NONE, STANDARD, CLEAR_TYPE;

    public static ClearTypeRemoting fromString(String s) {
        return (ClearTypeRemoting) Enums.fromString(values(), s);
    }
}
