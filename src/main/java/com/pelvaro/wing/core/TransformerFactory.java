/*
 * Declares the one method a configured transformer factory implements.
 */
package com.pelvaro.wing.core;

import com.pelvaro.wing.StaticEnvironmentAdaptor;
import com.pelvaro.wing.config.ConfigurationException;
import com.pelvaro.wing.config.GlobalConfiguration;

import java.util.Map;

/**
 * Makes Transformer providers layered over a given provider. Named in the provider chain
 * configuration and created through a public no-argument constructor.
 */
public interface TransformerFactory {

    /**
     * source is the provider the new transformer is layered over; params holds its configured
     * parameters.
     */
    Transformer createTransformer(StaticEnvironmentAdaptor env, Provider source,
        GlobalConfiguration globalConfig, Map params) throws ConfigurationException;
}
