/*
 * Three ways a resource can be reached, distinct from AppAccessMethod.
 */
package com.pelvaro.wing.webpn;

/**
 * How a resource can be reached: displayed remotely, streamed to the client, or opened at its
 * location.
 */
public enum AccessMethod {
    DISPLAY, STREAM, LOCATION
}
