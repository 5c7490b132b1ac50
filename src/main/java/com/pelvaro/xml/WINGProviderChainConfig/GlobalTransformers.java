/*
 * Each TransformerChainRef child element's trimmed text becomes one entry.
 */
package com.pelvaro.xml.WINGProviderChainConfig;

import com.pelvaro.xml.rt.XmlMessage;

/**
 * The pipelines layered over every provider chain.
 */
public class GlobalTransformers implements XmlMessage {
    public String[] TransformerChainRef;
}
