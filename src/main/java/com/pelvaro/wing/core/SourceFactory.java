/*
 * Declares the one method a configured source factory implements.
 */
package com.pelvaro.wing.core;

import com.pelvaro.wing.StaticEnvironmentAdaptor;
import com.pelvaro.wing.config.ConfigurationException;
import com.pelvaro.wing.config.GlobalConfiguration;

import java.util.Map;

/**
 * Makes Source providers. Named in the provider chain configuration and created through a public
 * no-argument constructor.
 */
public interface SourceFactory {

    /**
     * Gets no provider to build on, since a source sits at the bottom; params holds its configured
     * parameters.
     */
    Source createSource(StaticEnvironmentAdaptor env, GlobalConfiguration globalConfig, Map params)
        throws ConfigurationException;
}
