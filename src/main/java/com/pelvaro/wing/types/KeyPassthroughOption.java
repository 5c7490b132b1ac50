/*
 * Three key routing choices; fromString reads back a constant's exact name, giving null for
 * anything else, even other casing.
 */
package com.pelvaro.wing.types;

/**
 * Where special key combinations go: to the local desktop, to the remote one, or to the remote one
 * only in full screen.
 */
public enum KeyPassthroughOption {
    LOCAL, REMOTE, FULL_SCREEN_ONLY;

    public static KeyPassthroughOption fromString(String s) {
        return (KeyPassthroughOption) Enums.fromString(values(), s);
    }
}
