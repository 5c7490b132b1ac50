/*
 * Declares only dispose, the one call every provider layer shares.
 */
package com.pelvaro.wing.core;

/**
 * One layer of a provider chain. The owner of a provider disposes it when done with it.
 */
public interface Provider {

    void dispose();
}
