/*
 * Declares the one method a configured aggregator factory implements.
 */
package com.pelvaro.wing.core;

import com.pelvaro.wing.StaticEnvironmentAdaptor;
import com.pelvaro.wing.config.ConfigurationException;
import com.pelvaro.wing.config.GlobalConfiguration;

import java.util.Map;

/**
 * Makes Aggregator providers over given providers. Named in the provider chain configuration and
 * created through a public no-argument constructor.
 */
public interface AggregatorFactory {

    /**
     * Receives every provider to be joined in sources, plus this layer's parameters as a Map; a
     * setup failure comes back as ConfigurationException.
     */
    Aggregator createAggregator(StaticEnvironmentAdaptor env, Provider[] sources,
        GlobalConfiguration globalConfig, Map params) throws ConfigurationException;
}
