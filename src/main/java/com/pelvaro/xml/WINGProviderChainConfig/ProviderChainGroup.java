/*
 * Root element the marshaller expects; Aggregator and GlobalTransformers take the first such
 * child, while TransformerChain and Source collect every one.
 */
package com.pelvaro.xml.WINGProviderChainConfig;

import com.pelvaro.xml.rt.XmlMessage;

/**
 * The root of a provider chain configuration.
 */
public class ProviderChainGroup implements XmlMessage {
    public TransformerChain[] TransformerChain;

    public Source[] Source;

    public Aggregator Aggregator;

    public GlobalTransformers GlobalTransformers;
}
