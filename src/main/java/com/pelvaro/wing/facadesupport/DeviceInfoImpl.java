package com.pelvaro.wing.facadesupport;

import com.pelvaro.wing.DeviceInfo;
import com.pelvaro.wing.types.Address;
import com.pelvaro.wing.types.AddressType;
import com.pelvaro.wing.types.AppDisplaySize;
import com.pelvaro.wing.util.MPSClientNames;
import com.pelvaro.wing.util.Maps;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;

/**
 * DeviceInfo implementation.
 *
 */
public final class DeviceInfoImpl implements DeviceInfo {
    /** The detected client address */
    private Address detectedAddress = null;
    /** The supplied client address */
    private Address suppliedAddress = null;
    /** The client name */
    private String clientName = "WING_unknown";
    /** The device's display width in pixels */
    private long displayWidth = 1024;
    /** The device's display height in pixels */
    private long displayHeight = 768;

    // Strings used to write the state of this object to a Map
    private static final String DETECTEDADDR_NAME 
        = "DetectedAddr";
    /**
     * persist writes and recover reads these keys, so both must use the same names for a persisted
     * map to be read back.
     */
    private static final String DETECTEDADDRTYPE_NAME 
        = "DetectedAddrType";
    private static final String SUPPLIEDADDR_NAME 
        = "SuppliedAddr";
    private static final String SUPPLIEDADDRTYPE_NAME 
        = "SuppliedAddrType";
    private static final String CLIENTNAME_NAME 
        = "ClientName";
    private static final String DISPLAYSIZE_NAME 
        = "DispSize";

    /**
     * Creates an empty instance.
     */
    public DeviceInfoImpl () {
        super();
    }

    /** 
     * Gets the client name of the device
     * 
     * @return String the client name
     */
    public String getClientName() {
        return this.clientName;
    }
    
    /** 
     * Sets the client name 
     * 
     * @param newValue the value to set.
     */
    public void setClientName(String newValue) {
        // Validation comes before the assignment, so a rejected name leaves the previous client
        // name in place.
        if (!MPSClientNames.isValid(newValue)) {
            throw new IllegalArgumentException (
                    "ClientName is null, over-length or contains invalid " +
                    "characters");
        }
        this.clientName = newValue;
    }
    
    /**
     * Returns the detected address
     * 
     * @return Address The detected address of the client device or null
     */
    public Address getDetectedAddress() {
        return this.detectedAddress;
    }

    /**
     * Sets the detected address.
     * 
     * Special cases the addresses "127.0.0.1" and "::1" to really mean 
     * the localhost address.
     * 
     * @param newValue the String of the client's detected address or null 
     * 
     * @throws UnknownHostException if the address is the localhost address 
     *                              and we can't get the address for the local 
     *                              host.
     */
    public void setDetectedAddress(String newValue) 
     throws UnknownHostException {
        if (newValue != null) {
            if (newValue.equals("127.0.0.1")
                || newValue.equals("::1")
                || newValue.equals("0:0:0:0:0:0:0:1")) {
                // If this throws UnknownHostException, the exception propagates and
                // detectedAddress keeps its old value.
                newValue = InetAddress.getLocalHost().getHostAddress(); //get address in local format
            }
            this.detectedAddress = new Address(newValue);
        } else {
            this.detectedAddress = null;
        }
    }

    /**
     * Sets the detected address itself.
     * 
     * @param newValue the Address of the client's detected address. May be null
     */
    public void setDetectedAddress(Address newValue) {
        this.detectedAddress = newValue;
    }

    /**
     * Returns the supplied address
     * 
     * @return Address the supplied address or null
     */
    public Address getSuppliedAddress() {
        return this.suppliedAddress;
    }

    /**
     * Sets the supplied address.
     * 
     * @param newValue the String of the client's supplied address or null
     */
    public void setSuppliedAddress(String newValue) {
        if (newValue != null) {
            this.suppliedAddress = new Address(newValue);
        } else {
            this.suppliedAddress = null;
        }
    }

    /**
     * Sets the supplied address itself.
     * 
     * @param newValue the Address of the client's supplied address. May be null
     */
    public void setSuppliedAddress(Address newValue) {
        this.suppliedAddress = newValue;
    }

    /**
     * Returns the best address for this device
     * @param preferSupplied set to true to prefer the supplied address
     *
     * @return Address the desired address, may be null
     */
    public Address getAddress(boolean preferSupplied) {
        // Return the detected address by default, but return the supplied
        // address if it is preferred and set
        if (preferSupplied && suppliedAddress != null) {
            return suppliedAddress;
        } else {
            return detectedAddress;
        }
    }

    /**
     * Gets the client desktop width in pixels
     * 
     * @return long the client desktop width in pixels 
     */
    public long getDisplayWidth() {
        return this.displayWidth;
    }
    
    /**
     * Sets the client desktop width in pixels 
     * 
     * @param newValue in pixels
     */
    public void setDisplayWidth(long newValue) {
        this.displayWidth = newValue;
    }
    
    /**
     * Gets the client desktop height in pixels  
     * 
     * @return long the client desktop height in pixels 
     */
    public long getDisplayHeight() {
        return this.displayHeight;
    }
    
    /**
     * Sets the client desktop height in pixels 
     * 
     * @param newValue in pixels
     */
    public void setDisplayHeight(long newValue) {
        this.displayHeight = newValue;
    }

    /**
     * Dumps the state of this object into the Map.
     * The Map is not synchronized so the caller must lock
     * it in a MT environment.
     * 
     * @param map a Map to write into
     */
    public void persist( Map map ) {
        // Strings
        map.put( CLIENTNAME_NAME, clientName );
        // The address and its type are written only when an address is set. recover treats a
        // missing address key as null.
        if (detectedAddress != null) {
            map.put( DETECTEDADDR_NAME, 
                     detectedAddress.toString() );
            map.put( DETECTEDADDRTYPE_NAME, 
                     detectedAddress.getType().toString() );
        }
        if (suppliedAddress != null) {
            map.put( SUPPLIEDADDR_NAME, 
                     suppliedAddress.toString() );
            map.put( SUPPLIEDADDRTYPE_NAME, 
                     suppliedAddress.getType().toString() );
        }
        // Width and height are stored together as one display-size string. recover accepts it only
        // if it parses back as a pixel size.
        map.put( DISPLAYSIZE_NAME, 
                AppDisplaySize.fromPixels(displayWidth, displayHeight)
                .toString() 
        );
    }

    /**
     * Recovers the state of this object from the Map.
     * The Map is not synchronized so the caller must lock
     * it in a MT environment.
     * 
     * @param map a Map to read from
     *
     * @return boolean true for success, false for failure
     */
    public boolean recover( Map map ) {
        // Fields are assigned only after every check has passed, so a failed recover leaves this
        // object unchanged.
        boolean retval = true;

        // The MPS client name is mandatory
        String clientname 
            = Maps.getString( map, CLIENTNAME_NAME, null );

        // A missing or invalid client name fails the whole recovery, even if the other keys are
        // present.
        if ( !MPSClientNames.isValid(clientname)) {
            retval = false;
        }

        Address det_addr = null;
        if ( retval ) {
            String addrstring 
                = Maps.getString( map, DETECTEDADDR_NAME, null );
            // The address is optional
            if ( addrstring != null ) {
                // If the type key is missing, this is null, and it is passed to
                // AddressType.fromString as is.
                String typestring
                    = Maps.getString( map, DETECTEDADDRTYPE_NAME, null );
                det_addr 
                    = new Address( addrstring,
                                   AddressType.fromString(typestring) );
            }
        }
        Address sup_addr = null;
        if ( retval ) {
            String addrstring 
                = Maps.getString( map, SUPPLIEDADDR_NAME, null );
            // The address is optional
            if ( addrstring != null ) {
                String typestring
                    = Maps.getString( map, SUPPLIEDADDRTYPE_NAME, null );
                sup_addr 
                    = new Address( addrstring, 
                                   AddressType.fromString(typestring) );
            }
        }
        AppDisplaySize displaysize = null;
        if ( retval ) {
            displaysize 
                = AppDisplaySize.fromString(
                    Maps.getString( map, DISPLAYSIZE_NAME, null )
                );
            if ( displaysize == null ) { 
                retval = false; 
            } else {
                // A size that parses but is not in pixels also fails, because getWidth and
                // getHeight are copied below as pixel counts.
                retval = displaysize.isPixels();
            }
        }

        if ( retval ) {
            this.clientName = clientname;
            this.detectedAddress = det_addr;
            this.suppliedAddress = sup_addr;
            // displaysize is non-null here, since retval can only be true after the null check
            // above.
            this.displayWidth = displaysize.getWidth();
            this.displayHeight = displaysize.getHeight();
        }

        return retval;
    }
}
