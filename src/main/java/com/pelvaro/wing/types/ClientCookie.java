package com.pelvaro.wing.types;

/**
 * A cookie a client keeps for an application. Held in a resource's attribute map; this library
 * hands it on without reading it.
 */
public class ClientCookie {
}
