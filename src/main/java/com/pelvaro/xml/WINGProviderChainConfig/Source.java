/*
 * sourceType and factory come from attributes; Parameter and TransformerChainRef children collect
 * in document order.
 */
package com.pelvaro.xml.WINGProviderChainConfig;

import com.pelvaro.xml.rt.XmlMessage;

/**
 * The source for one source type, and the pipelines layered over it.
 */
public class Source implements XmlMessage {
    public String sourceType;

    public String factory;

    public Parameter[] Parameter;

    public String[] TransformerChainRef;
}
