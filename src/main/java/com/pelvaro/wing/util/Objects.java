/*
 * Equality that tolerates nulls.
 */
package com.pelvaro.wing.util;

/**
 * Null-safe operations on objects.
 */
public final class Objects {

    private Objects() {
    }

    /**
     * True when both are null, or when a equals b.
     */
    public static boolean equals(Object a, Object b) {
        // Otherwise delegates to a's own equals, so b may be null.
        return a == null ? b == null : a.equals(b);
    }
}
