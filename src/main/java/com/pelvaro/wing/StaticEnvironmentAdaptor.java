package com.pelvaro.wing;

/**
 * The environment that provider factories are created in. Supplied by the caller and passed
 * through to the factories unchanged.
 */
public interface StaticEnvironmentAdaptor {
}
