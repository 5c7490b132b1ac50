/*
 * Turns a provider chain XML document into message objects by reflection alone, with no per-class
 * code. MessageDataReceived parses the stream and picks the root class from the root tag. It then
 * hands that class to read, which recurses through child elements to build nested messages and
 * String arrays. Every failure, from bad XML to a class without a public no-argument constructor,
 * reaches the caller as IOException.
 */
package com.pelvaro.xml.WINGProviderChainConfig;

import com.pelvaro.xml.rt.XmlMessage;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Reads a provider chain configuration with the JDK's XML parser. The root element names the
 * message class in this package. Each public field is filled from the element by its name: a
 * lower-case field from the attribute of that name, a field named like its own class from the
 * element's text, and any other field from the child elements of that name, an array where the
 * element may repeat. Whatever the XML leaves out stays null.
 */
public class WINGProviderChainConfigMarshaller {

    public XmlMessage MessageDataReceived(InputStream in) throws IOException {
        Element root;
        try {
            // Parses the whole stream before anything is read; tag names are compared as written,
            // prefix included.
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                .getDocumentElement();
        } catch (ParserConfigurationException e) {
            // Wrapped so callers handle a single exception type.
            throw new IOException(e.toString());
        } catch (SAXException e) {
            throw new IOException("Configuration is not readable XML: " + e.getMessage());
        }
        Class type = null;
        try {
            // A root of <ProviderChainGroup> loads that class from this class's package.
            type = Class.forName(getClass().getPackage().getName() + "." + root.getTagName());
        } catch (ClassNotFoundException e) { /* not a message */ }
        // Rejects classes in the package that are not messages, such as this marshaller itself.
        if (type == null || !XmlMessage.class.isAssignableFrom(type)) {
            throw new IOException("Unknown message <" + root.getTagName() + ">");
        }
        return (XmlMessage) read(root, type);
    }

    // makes an instance of type from the element, or the element's text when type is String
    private static Object read(Element element, Class type) throws IOException {
        // How TransformerChainRef entries are read: the element's text, trimmed.
        if (type == String.class)
            return element.getTextContent().trim();
        try {
            // Needs a public no-argument constructor; without one the reflective failure becomes
            // IOException.
            Object message = type.getConstructor().newInstance();
            Field[] fields = type.getFields();
            for (int i = 0; i < fields.length; i++) {
                String name = fields[i].getName();
                // Checked before the case test, so Parameter.Parameter takes the element text even
                // though it starts upper case, while Aggregator.Parameter reads child elements.
                if (name.equals(type.getSimpleName())) {
                    fields[i].set(message, element.getTextContent().trim());
                } else if (Character.isLowerCase(name.charAt(0))) {
                    // getAttribute gives "" for a missing attribute, so this test keeps the field
                    // null instead.
                    if (element.hasAttribute(name))
                        fields[i].set(message, element.getAttribute(name));
                } else {
                    List children = children(element, name);
                    Class fieldType = fields[i].getType();
                    // No matching children leaves the field null rather than an empty array.
                    if (children.isEmpty())
                        continue;
                    if (fieldType.isArray()) {
                        // Three <Parameter> children give a Parameter[3] in document order, each
                        // read recursively.
                        Object values = Array.newInstance(fieldType.getComponentType(), children.size());
                        for (int j = 0; j < children.size(); j++)
                            Array.set(values, j, read((Element) children.get(j), fieldType.getComponentType()));
                        fields[i].set(message, values);
                    } else {
                        // A single-valued field takes the first matching child; later ones are
                        // ignored.
                        fields[i].set(message, read((Element) children.get(0), fieldType));
                    }
                }
            }
            return message;
        } catch (ReflectiveOperationException e) {
            throw new IOException(e.toString());
        }
    }

    // the child elements with the given tag name, in document order
    private static List children(Element element, String name) {
        List children = new ArrayList();
        // Only direct children count; text, comments and deeper descendants are skipped.
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(name))
                children.add(n);
        }
        return children;
    }
}
