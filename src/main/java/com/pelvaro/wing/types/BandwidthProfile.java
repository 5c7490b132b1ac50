/*
 * Three bandwidth levels; fromString turns a constant's exact name back into it, or gives null.
 */
package com.pelvaro.wing.types;

/**
 * The bandwidth a connection is tuned for.
 */
public enum BandwidthProfile {
    LOW, MEDIUM, HIGH;

    public static BandwidthProfile fromString(String s) {
        return (BandwidthProfile) Enums.fromString(values(), s);
    }
}
