package com.pelvaro.wing.types;

/**
 * The encryption a connection to an application uses. Held in a resource's attribute map; this
 * library hands it on without reading it.
 */
public class EncryptionLevel {
}
