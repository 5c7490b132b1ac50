package com.pelvaro.wing.core;

/**
 * The provider at the bottom of a chain, which reads resources from where they are kept.
 */
public interface Source extends Provider {
}
