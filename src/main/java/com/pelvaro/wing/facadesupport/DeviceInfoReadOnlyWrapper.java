package com.pelvaro.wing.facadesupport;

import com.pelvaro.wing.DeviceInfo;
import com.pelvaro.wing.types.Address;

/**
 * Read-only wrapper around a DeviceInfo object. 
 *
 * All getters for attributes are passed through to the
 * wrapped object. All setters for attributes throw
 * UnsupportedOperationException.
 */
public final class DeviceInfoReadOnlyWrapper
    implements DeviceInfo {
    /** The DeviceInfo we're wrapping */
    private DeviceInfo wrapped = null;

    /**
     * Creates a new read-only instance.
     *
     * @param another another DeviceInfo
     * @exception IllegalArgumentException thrown if another is null
     */
    public DeviceInfoReadOnlyWrapper(DeviceInfo another) {
        // Null is rejected so every getter can delegate without checking.
        if (another == null) { 
           throw new IllegalArgumentException(
               "Wrapped DeviceInfo must be non-null");
        }
        // Only the reference is kept, so later changes made through the original DeviceInfo show
        // through this wrapper.
        this.wrapped = another;
    }

    /** 
     * Gets the client name of the device
     * 
     * @return String the client name 
     */
    public String getClientName() {
        return wrapped.getClientName();
    }
    
    /** 
     * Sets the client name 
     * 
     * @param newValue the value to set.
     */
    public void setClientName(String newValue) {
        // Every setter throws whatever the argument, null included.
        throw new UnsupportedOperationException (
                "Read-only DeviceInfo");
    }
    
    /**
     * Returns the detected address
     * 
     * @return Address The detected address of the client device or null
     */
    public Address getDetectedAddress() {
        return wrapped.getDetectedAddress();
    }

    /**
     * Sets the detected address.
     * 
     * @param newValue the String of the client's detected address or null 
     */
    public void setDetectedAddress(String newValue) {
        // Unlike DeviceInfoImpl, this overload declares no UnknownHostException, since it never
        // resolves the address.
        throw new UnsupportedOperationException (
                "Read-only DeviceInfo");
    }

    /**
     * Sets the detected address itself.
     * 
     * @param newValue the Address of the client's detected address. May be null
     */
    public void setDetectedAddress(Address newValue) {
        throw new UnsupportedOperationException (
                "Read-only DeviceInfo");
    }

    /**
     * Returns the supplied address
     * 
     * @return Address the supplied address or null
     */
    public Address getSuppliedAddress() {
        return wrapped.getSuppliedAddress();
    }

    /**
     * Sets the supplied address.
     * 
     * @param newValue the String of the client's supplied address or null
     */
    public void setSuppliedAddress(String newValue) {
        throw new UnsupportedOperationException (
                "Read-only DeviceInfo");
    }

    /**
     * Sets the supplied address itself.
     * 
     * @param newValue the Address of the client's supplied address. May be null
     */
    public void setSuppliedAddress(Address newValue) {
        throw new UnsupportedOperationException (
                "Read-only DeviceInfo");
    }

    /**
     * Returns the best address for this device
     * @param preferSupplied set to true to prefer the supplied address
     *
     * @return Address the desired address, may be null
     */
    public Address getAddress(boolean preferSupplied) {
        // Choosing between the supplied and detected address is left entirely to the wrapped
        // object.
        return wrapped.getAddress(preferSupplied);
    }

    /**
     * Gets the client desktop width in pixels
     * 
     * @return long the client desktop width in pixels 
     */
    public long getDisplayWidth() {
        return wrapped.getDisplayWidth();
    }
    
    /**
     * Sets the client desktop width in pixels 
     * 
     * @param newValue in pixels
     */
    public void setDisplayWidth(long newValue) {
        throw new UnsupportedOperationException (
                "Read-only DeviceInfo");
    }
    
    /**
     * Gets the client desktop height in pixels  
     * 
     * @return long the client desktop height in pixels 
     */
    public long getDisplayHeight() {
        return wrapped.getDisplayHeight();
    }
    
    /**
     * Sets the client desktop height in pixels 
     * 
     * @param newValue in pixels
     */
    public void setDisplayHeight(long newValue) {
        throw new UnsupportedOperationException (
                "Read-only DeviceInfo");
    }
}
