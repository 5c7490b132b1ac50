/*
 * Pairs found resources with the search's OK or FAILED status.
 */
package com.pelvaro.wing.webpn;

/**
 * The resources a search found, with its status.
 */
public interface ResourceInfoSet {

    ResourceInfo[] getResources();

    SearchStatus getStatus();
}
