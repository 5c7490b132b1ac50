/*
 * The field Parameter shares the class name, so it takes the element's trimmed text; name comes
 * from an attribute.
 */
package com.pelvaro.xml.WINGProviderChainConfig;

import com.pelvaro.xml.rt.XmlMessage;

/**
 * A named parameter; its value is the element's text.
 */
public class Parameter implements XmlMessage {
    public String name;

    public String Parameter;
}
