/*
 * Filled by the marshaller: factory from an attribute, Parameter and TransformerChainRef from
 * child elements.
 */
package com.pelvaro.xml.WINGProviderChainConfig;

import com.pelvaro.xml.rt.XmlMessage;

/**
 * The aggregator, and the pipelines layered over it.
 */
public class Aggregator implements XmlMessage {
    public String factory;

    public Parameter[] Parameter;

    public String[] TransformerChainRef;
}
