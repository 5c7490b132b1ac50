/*
 * Pairs found applications with the search's OK or FAILED status.
 */
package com.pelvaro.wing.webpn;

/**
 * The applications a search found, with its status.
 */
public interface ApplicationInfoSet {

    ApplicationInfo[] getApps();

    SearchStatus getStatus();
}
