/*
 * id is an attribute; its Transformer children keep their document order.
 */
package com.pelvaro.xml.WINGProviderChainConfig;

import com.pelvaro.xml.rt.XmlMessage;

/**
 * A pipeline of transformers, referred to by its id.
 */
public class TransformerChain implements XmlMessage {
    public String id;

    public Transformer[] Transformer;
}
