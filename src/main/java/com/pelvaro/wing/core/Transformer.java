package com.pelvaro.wing.core;

/**
 * A provider layered over another, changing what that one gives.
 */
public interface Transformer extends Provider {

    /**
     * Returns the provider this one is layered over.
     */
    Provider getSource();
}
