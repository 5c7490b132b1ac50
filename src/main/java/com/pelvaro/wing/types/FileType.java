package com.pelvaro.wing.types;

/**
 * A file type an application is known to open. Held in a resource's attribute map; this library
 * hands it on without reading it.
 */
public class FileType {
}
