/*
 * Comparator for sorting Displayables by name.
 */
package com.pelvaro.wing.webpn;

import java.util.Comparator;

/**
 * Orders Displayables alphabetically by display name, ignoring case. A null display name sorts
 * before any other.
 */
public class DisplayableComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        // Both arguments must be Displayable, or the cast throws ClassCastException.
        String n1 = ((Displayable) o1).getDisplayName();
        String n2 = ((Displayable) o2).getDisplayName();
        if (n1 == null)
            return n2 == null ? 0 : -1;
        if (n2 == null)
            return 1;
        // "archiver" sorts before "Chess", and "word" against "Word" gives 0.
        return n1.compareToIgnoreCase(n2);
    }
}
