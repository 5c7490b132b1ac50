package com.pelvaro.wing.facadesupport;

import java.util.Map;

/**
 * Generic ResourceInfo implementation backed by an attribute map.
 *
 */
final class GenericResourceInfo
    extends AbstractResourceInfoImpl {

    /**
     * Creates an instance with the the attribute map
     * to use.
     * @param attributes Map the Map of attributes.
     */
   public GenericResourceInfo(Map attributes) {
        // All attribute access comes from the superclass; no accessors are added here.
        super (attributes);
    }
}
