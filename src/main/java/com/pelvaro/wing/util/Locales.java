/*
 * Converts locales to separator-joined text and back, so toString output read with the same
 * separator gives an equal locale when its codes are ISO codes.
 */
package com.pelvaro.wing.util;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Writes a Locale as language[sep country[sep variant]], such as "en-GB", and reads it back.
 */
public final class Locales {

    private Locales() {
    }

    /**
     * Returns null for a null locale.
     */
    public static String toString(Locale locale, char sep) {
        if (locale == null)
            return null;
        String s = locale.getLanguage();
        // The country slot is written even when empty if a variant follows, so language en with no
        // country and variant POSIX becomes "en--POSIX", keeping the variant third.
        if (locale.getCountry().length() > 0 || locale.getVariant().length() > 0)
            s += sep + locale.getCountry();
        if (locale.getVariant().length() > 0)
            s += sep + locale.getVariant();
        return s;
    }

    /**
     * Returns null for null, "", or text whose language or country is not an ISO code.
     */
    public static Locale fromString(String s, char sep) {
        if (s == null)
            return null;
        // Pattern.quote makes separators such as '.' literal, and the limit of 3 leaves any
        // further separators inside the variant.
        String[] parts = s.split(Pattern.quote(String.valueOf(sep)), 3);
        String country = parts.length > 1 ? parts[1] : "";
        if (!Arrays.asList(Locale.getISOLanguages()).contains(parts[0])
            || (country.length() > 0 && !Arrays.asList(Locale.getISOCountries()).contains(country)))
            return null;
        return new Locale(parts[0], country, parts.length > 2 ? parts[2] : "");
    }
}
