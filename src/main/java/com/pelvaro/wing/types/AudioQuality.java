/*
 * Four audio levels from off to high; fromString reads back a constant's exact name, or null.
 */
package com.pelvaro.wing.types;

/**
 * The quality of the sound sent to the client.
 */
public enum AudioQuality {
    OFF, LOW, MEDIUM, HIGH;

    public static AudioQuality fromString(String s) {
        return (AudioQuality) Enums.fromString(values(), s);
    }
}
