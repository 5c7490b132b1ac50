package com.pelvaro.wing;

/**
 * An icon held in a resource's attribute map. This library hands it on without reading it.
 */
public class Icon {
}
