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
     * @param abag Map the Map of attributes.
     */
   public GenericResourceInfo(Map abag) {
        // All attribute access comes from the superclass; no accessors are added here.
        super (abag);
    }
}
