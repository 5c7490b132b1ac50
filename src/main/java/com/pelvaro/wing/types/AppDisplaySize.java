/*
 * Immutable value whose text form round-trips: toString writes it and fromString reads it back,
 * with the pixels flag choosing between the two forms.
 */
package com.pelvaro.wing.types;

/**
 * The size of an application's window: either width by height in pixels, written "1024x768", or
 * a share of the screen in percent, written "75%". For a share, width and height both give the
 * percentage.
 */
public final class AppDisplaySize {

    private final long width;

    private final long height;

    /**
     * True for a width-by-height size, false for a screen percentage.
     */
    private final boolean pixels;

    /**
     * Private, so a share of the screen can only be made through fromString.
     */
    private AppDisplaySize(long width, long height, boolean pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    public static AppDisplaySize fromPixels(long width, long height) {
        return new AppDisplaySize(width, height, true);
    }

    /**
     * Reads the text that toString gives. Null, "" and any other text give null.
     */
    public static AppDisplaySize fromString(String s) {
        if (s == null)
            return null;
        try {
            // For "75%" the digits before the sign give 75 for both width and height; a bare "%"
            // fails to parse and yields null.
            if (s.endsWith("%")) {
                long share = Long.parseLong(s.substring(0, s.length() - 1));
                return new AppDisplaySize(share, share, false);
            }
            // For "1280x1024" x is 4, giving width 1280 and height 1024; an upper-case X, or text
            // in neither form, yields null.
            int x = s.indexOf('x');
            if (x < 0)
                return null;
            return fromPixels(Long.parseLong(s.substring(0, x)), Long.parseLong(s.substring(x + 1)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public boolean isPixels() {
        return pixels;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof AppDisplaySize))
            return false;
        AppDisplaySize other = (AppDisplaySize) obj;
        // Compares the flag too, so 75x75 in pixels differs from 75%.
        return width == other.width && height == other.height && pixels == other.pixels;
    }

    public int hashCode() {
        return (int) (width * 31 + height) ^ (pixels ? 1 : 0);
    }

    public String toString() {
        return pixels ? width + "x" + height : width + "%";
    }
}
