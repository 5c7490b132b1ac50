/*
 * Backs every fromString in this package.
 */
package com.pelvaro.wing.types;

/**
 * Reads back the text that toString gives for a shared instance.
 */
final class Enums {

    private Enums() {
    }

    /**
     * Returns the value whose toString equals s, or null when s is null, "" or names no value.
     */
    static Object fromString(Object[] values, String s) {
        // Scans in declaration order and compares case-sensitively; equals on a null s is false,
        // so null always falls through to the end.
        for (int i = 0; i < values.length; i++)
            if (values[i].toString().equals(s))
                return values[i];
        return null;
    }
}
