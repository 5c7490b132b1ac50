/*
 * factory comes from an attribute, and each Parameter child becomes one array entry.
 */
package com.pelvaro.xml.WINGProviderChainConfig;

import com.pelvaro.xml.rt.XmlMessage;

/**
 * One transformer in a pipeline: the factory that makes it and its parameters.
 */
public class Transformer implements XmlMessage {
    public String factory;

    public Parameter[] Parameter;
}
