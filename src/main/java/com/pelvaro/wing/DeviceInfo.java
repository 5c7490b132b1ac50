/*
 * Holds what is known of the client device; each address can be set either from text or as an
 * Address.
 */
package com.pelvaro.wing;

import com.pelvaro.wing.types.Address;

import java.net.UnknownHostException;

/**
 * Details of the user's client device: its client name, its detected and supplied addresses and
 * its display size in pixels.
 */
public interface DeviceInfo {

    String getClientName();

    void setClientName(String newValue);

    Address getDetectedAddress();

    /**
     * Only the detected-address setter taking text declares UnknownHostException; the
     * supplied-address setter taking text does not.
     */
    void setDetectedAddress(String newValue) throws UnknownHostException;

    void setDetectedAddress(Address newValue);

    Address getSuppliedAddress();

    void setSuppliedAddress(String newValue);

    void setSuppliedAddress(Address newValue);

    Address getAddress(boolean preferSupplied);

    long getDisplayWidth();

    void setDisplayWidth(long newValue);

    long getDisplayHeight();

    void setDisplayHeight(long newValue);
}
