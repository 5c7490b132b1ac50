package com.pelvaro.wing.facadesupport;

import com.pelvaro.wing.webpn.AccessMethod;
import com.pelvaro.wing.webpn.ApplicationInfo;
import com.pelvaro.wing.webpn.DocumentInfo;

import java.util.Map;

/**
 * Implementation of the DocumentInfo interface.
 * @see AbstractResourceInfoImpl 
 *
 */
public final class DocumentInfoImpl
    extends AbstractResourceInfoImpl
    implements DocumentInfo {

    /** Creates a new instance.
     * 
     * @param attributes attribute map to use for this file resource
     */
   public DocumentInfoImpl(Map attributes) {
        super(attributes);
    }

    /**
     * Returns the document URL
     * 
     * @return URL
     * 
     */
    public String getDocumentURL() {
        // Returns null when the attribute is absent; no URL is built here.
        return doGetStringAttribute("Citrix.AccessURL", null);
    }

    /**
     * Gets the show-on-desktop value
     * 
     * @return boolean show-on-desktop
     * @see AbstractResourceInfoImpl#getShowOnDesktop()
     */
    public boolean getShowOnDesktop() {
        return super.getShowOnDesktop();
    }

    /**
     * Gets the show-on-startmenu value
     * 
     * @return boolean show-on-startmenu
     * @see AbstractResourceInfoImpl#getShowOnStartMenu()
     */
    public boolean getShowOnStartMenu() {
        return super.getShowOnStartMenu();
    }

    /**
     * Gets the value of the Root startmenu object.
     * 
     * @return String Root startmenu object
     * @see AbstractResourceInfoImpl#getStartMenuRoot()
     */
    public String getStartMenuRoot() {
        return super.getStartMenuRoot();
    }

    /**
     * Gets the value of the StartMenu path of the cookie.
     * 
     * @return String StartMenuPath
     * @see AbstractResourceInfoImpl#getStartMenuPath()
     */
    public String getStartMenuPath() {
        return super.getStartMenuPath();
    }
    
    /**
     * Is remote access enabled
     *
     * @return boolean True if remote access is enabled
     * @see AbstractResourceInfoImpl#getRemoteAccessEnabled()
     */
    public boolean getRemoteAccessEnabled() {
         return super.getRemoteAccessEnabled();
    }

    /**
     * Returns the sequence number of this document
     *
     * @return int the sequence number
     * @see AbstractResourceInfoImpl#getSequenceNumber()
     */
    public int getSequenceNumber() {
        return super.getSequenceNumber();
    }

    /**
     * Gets the server type
     * 
     * @return String the server type
     * @see AbstractResourceInfoImpl#getServerType()
     */
    public String getServerType() {
        return super.getServerType();
    }

    /**
     * Obtains the internal name for this document.
     * The String representation of this attribute
     * 
     * @return String doc name
     */
    public String getInternalDocName() {
        // Same key as ApplicationInfoImpl.getInternalAppName.
        return doGetStringAttribute("Citrix.IdAtSource", null);
    }

    /**
     * Returns an ApplicationInfo instance for the app associated with this document
     * 
     * @return AppInfo
     */
    public ApplicationInfo getLaunchingAppInfo() {
        ApplicationInfo ret = null;
        
        // An application view exists only when the document can be displayed or streamed.
        // Otherwise null is returned, so callers must check for it.
        if (isAccessMethodAvailable(AccessMethod.DISPLAY) ||
            isAccessMethodAvailable(AccessMethod.STREAM)) {
            // The application info is built from this document's attribute map, so its getters
            // read the document's attributes.
            ret = new ApplicationInfoImpl(attributes);
        }
            
        return ret;
    }
    
}
