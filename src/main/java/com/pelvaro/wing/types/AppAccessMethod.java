/*
 * Names the two ways a ClientType runs an application.
 */
package com.pelvaro.wing.types;

/**
 * How a client runs an application: remotely on a server, or streamed to the client.
 */
public enum AppAccessMethod {
    REMOTE, STREAMING
}
