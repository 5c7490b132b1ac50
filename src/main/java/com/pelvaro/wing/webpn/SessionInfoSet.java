/*
 * Pairs found sessions with the search's OK or FAILED status.
 */
package com.pelvaro.wing.webpn;

/**
 * The sessions a search found, with its status.
 */
public interface SessionInfoSet {

    SessionInfo[] getSessions();

    SearchStatus getStatus();
}
