/*
 * Pairs address text with its AddressType, either given or inferred from the text.
 */
package com.pelvaro.wing.types;

/**
 * A network address as text, with the kind of address it is.
 */
public final class Address {

    private final String address;

    private final AddressType type;

    /**
     * Works out the type from the text: one with a colon is IPv6, four dotted numbers are IPv4, and
     * anything else is a host name.
     */
    public Address(String address) {
        // The colon test runs first, so any text containing a colon is IPV6; a host name such as
        // desk-07 fails both tests. Null text throws NullPointerException.
        this(address, address.indexOf(':') >= 0 ? AddressType.IPV6
            : address.matches("\\d{1,3}(\\.\\d{1,3}){3}") ? AddressType.IPV4
            : AddressType.HOST_NAME);
    }

    public Address(String address, AddressType type) {
        this.address = address;
        this.type = type;
    }

    public AddressType getType() {
        return type;
    }

    public String toString() {
        return address;
    }
}
