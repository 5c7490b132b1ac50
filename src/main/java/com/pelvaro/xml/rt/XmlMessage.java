package com.pelvaro.xml.rt;

/**
 * A message that a marshaller reads from an XML document, named by the document's root element.
 */
public interface XmlMessage {
}
