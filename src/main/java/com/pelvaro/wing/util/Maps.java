/*
 * Null-tolerant typed lookups.
 */
package com.pelvaro.wing.util;

import java.util.Map;

/**
 * Typed reads from a Map.
 */
public final class Maps {

    private Maps() {
    }

    /**
     * Returns the value under key as a String, or dflt when the map holds no value under it.
     */
    public static String getString(Map map, String key, String dflt) {
        Object val = map.get(key);
        // A key mapped to null also gives dflt; other values go through toString, so Boolean.TRUE
        // reads as "true".
        return val == null ? dflt : val.toString();
    }
}
