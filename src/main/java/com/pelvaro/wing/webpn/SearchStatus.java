/*
 * Two outcomes every result set reports alongside its contents.
 */
package com.pelvaro.wing.webpn;

/**
 * The outcome of the search that produced a set of resources.
 */
public enum SearchStatus {
    OK, FAILED
}
