/*
 * Name and path every resource has; DisplayableComparator orders by name.
 */
package com.pelvaro.wing.webpn;

/**
 * Something shown to the user under a name, at a display path such as "\Office\Tools".
 */
public interface Displayable {

    String getDisplayName();

    String getDisplayPath();
}
