/*
 * Lists the three address kinds; fromString matches their names exactly.
 */
package com.pelvaro.wing.types;

/**
 * The kind of text an Address holds.
 */
public enum AddressType {
    IPV4, IPV6, HOST_NAME;

    public static AddressType fromString(String s) {
        return (AddressType) Enums.fromString(values(), s);
    }
}
