/*
 * Checks a proposed client name.
 */
package com.pelvaro.wing.util;

/**
 * Rules for the client name a device gives itself: 1 to 20 letters, digits, '_' or '-'.
 */
public final class MPSClientNames {

    private MPSClientNames() {
    }

    public static boolean isValid(String name) {
        // desk-07 passes; empty, 21-character or spaced names fail.
        return name != null && name.matches("[A-Za-z0-9_-]{1,20}");
    }
}
