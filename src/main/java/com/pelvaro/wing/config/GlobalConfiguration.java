package com.pelvaro.wing.config;

/**
 * The configuration shared by all providers. Supplied by the caller and passed through to the
 * provider factories unchanged.
 */
public interface GlobalConfiguration {
}
