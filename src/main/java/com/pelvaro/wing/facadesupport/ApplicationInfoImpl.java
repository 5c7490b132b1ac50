package com.pelvaro.wing.facadesupport;

import com.pelvaro.wing.types.AppDisplaySize;
import com.pelvaro.wing.types.AudioQuality;
import com.pelvaro.wing.types.ClientCookie;
import com.pelvaro.wing.types.ClientType;
import com.pelvaro.wing.types.ColorDepth;
import com.pelvaro.wing.types.EncryptionLevel;
import com.pelvaro.wing.types.FileType;
import com.pelvaro.wing.webpn.ApplicationInfo;

import java.util.Map;

/**
 * Implementation of the ApplicationInfo interface.
 *
 */
public final class ApplicationInfoImpl
    extends AbstractResourceInfoImpl
    implements ApplicationInfo {

    /**
     * Creates an new instance.
     * 
     * @param attributes the attribute map to use
     */
   public ApplicationInfoImpl(Map attributes) {
        // All attribute lookups below read from the map given to the superclass.
        super (attributes);
    }

    /**
     * Obtains the internal name for this application.
     * 
     * @return String the internal name of the application 
     */
    public String getInternalAppName() {
        // Reads the same key as DocumentInfoImpl.getInternalDocName; null when the attribute is
        // absent.
        return doGetStringAttribute("Citrix.IdAtSource", null);
    }

    /**
     * Gets the color depth for this application
     * 
     * @return ColorDepth
     */
    public ColorDepth getColorDepth() {
        // The value stored under this key must be a ColorDepth or null; any other type throws
        // ClassCastException here. The display size, audio quality and encryption getters follow
        // the same rule.
        return (ColorDepth)
            doGetAttribute("Citrix.MPS.ColorDepth");
    }

    /**
     * Gets the -desired- display size for this application.
     * 
     * @return AppDisplaySize 
     */
    public AppDisplaySize getDisplaySize() {
        return (AppDisplaySize)
            doGetAttribute("Citrix.MPS.AppDisplaySize");
    }
    
    /**
     * Gets the desired audio quality
     * 
     * @return AudioQuality 
     */
    public AudioQuality getAudioQuality() {
        return (AudioQuality)
            doGetAttribute("Citrix.MPS.AudioQuality");
    }
    
    /**
     * Returns encryption level 
     *
     * May be null
     * 
     */
    public EncryptionLevel getEncryptionLevel() {
        return (EncryptionLevel)
            doGetAttribute("Citrix.MPS.Encryption");
    }

    /**
     * Returns the SSL enabled flag 
     *
     * @return boolean The SSL enabled flag 
     */
    public boolean getSSLEnabled() {
        // A missing attribute reads as false.
        return doGetBooleanAttribute("Citrix.MPS.SSLEnabled", false);
    }

    /**
     * Returns an array of ClientCookie instances
     */
    public ClientCookie[] getClientCookies() {
        return super.getClientCookies();
    }
    
    /**
     * Gets the show-on-desktop value
     * 
     * @see #getClientCookies
     * 
     * @return boolean show-on-desktop
     */
    public boolean getShowOnDesktop() {
        return super.getShowOnDesktop();
    }

    /**
     * Gets the show-on-startmenu value
     * 
     * @see #getClientCookies
     * 
     * @return boolean show-on-startmenu
     */
    public boolean getShowOnStartMenu() {
        return super.getShowOnStartMenu();
    }

    /**
     * Gets the value of the Root startmenu object.
     * 
     * @return String Root startmenu object
     */
    public String getStartMenuRoot() {
        return super.getStartMenuRoot();
    }

    /**
     * Gets the value of the startmenu path of the cookie.
     * 
     * @return String StartMenuPath
     */
    public String getStartMenuPath() {
        return super.getStartMenuPath();
    }

    /**
     * Retrieves the file types that this application is known to handle
     * 
     * @return FileType[]
     */
    public FileType[] getFileTypes() {
        FileType[] ret = null;
        
        // A null result means the attribute is absent. It is turned into an empty array so callers
        // never receive null.
        Object[] objs = doGetAttributeValues("Citrix.MPS.PlaysFileType");
        if (objs != null) {
            ret = new FileType[objs.length];
            for (int i = 0; i < objs.length; i++) {
                // Each stored value must be a FileType, or a ClassCastException is thrown partway
                // through the copy.
                ret [i] = (FileType) objs [i];
            }
        } else {
            // Return an empty file types array for API simplicity
            ret = new FileType[0];
        }
        
        return ret;
    }

    /**
     * Retrieves the client types that this application is should be displayed 
     * for
     * @return ClientType[] the client types 
     */
    public ClientType[] getClientTypes() {
        ClientType[] ret = null;
        // Same pattern as getFileTypes: absent gives an empty array, and each element must be a
        // ClientType.
        Object[] objs = doGetAttributeValues("Citrix.MPS.AccessClient");
        
        if (objs != null) {
            ret = new ClientType[objs.length];
            for (int i = 0; i < objs.length; i++) {
                ret [i] = (ClientType) objs [i];
            }
        } else {
            // Return an empty client types array for API simplicity
            ret = new ClientType[0];
        }
        
        return ret;
     }

    /**
     * Gets the app is desktop value
     * 
     * @return boolean app is desktop
     */
    public boolean getAppIsDesktop() {
        // A missing attribute reads as false.
        return doGetBooleanAttribute("Citrix.MPS.AppIsDesktop", false);
    }
    
    /**
     * Is remote access enabled
     *
     * @return boolean True if remote access is enabled
     */
    public boolean getRemoteAccessEnabled() {
         return super.getRemoteAccessEnabled();
    }

    /**
     * Returns the sequence number of this application
     *
     * @return int the sequence number
     */
    public int getSequenceNumber() {
        return super.getSequenceNumber();
    }

    /**
     * Gets the server type
     * 
     * @return String  the server type
     */
    public String getServerType() {
        return super.getServerType();
    }

}
