package com.pelvaro.wing.types;

/**
 * The size and colour depth of one image in a multi-image icon. Held in a resource's attribute map;
 * this library hands it on without reading it.
 */
public class IconType {
}
