package com.pelvaro.wing.core;

/**
 * A provider that joins what several providers give into one.
 */
public interface Aggregator extends Provider {
}
