package com.pelvaro.wing.facadesupport;

import com.pelvaro.wing.webpn.FolderInfo;

import java.util.Map;

/**
 * Meta-Information about a folder attained from MPS.
 * 
 */
public final class FolderInfoImpl
    extends AbstractResourceInfoImpl
    implements FolderInfo {

    /** Creates a new instance.
     *
     * @param attributes attribute map to use for this folder resource 
     */
   public FolderInfoImpl(Map attributes) {
        super (attributes);
    }
    
    /**
     * Returns the doesFolderHaveDesktop attribute
     *
     * @return boolean doesFolderHaveDesktop
     */
    public boolean getFolderHasDesktop() {
        String value = 
            getAttribute("Citrix.MPS.FolderHasDesktop");
        
        // Only the exact lowercase string "true" counts; "TRUE", "True" or a missing attribute all
        // read as false.
        return (value != null && Boolean.TRUE.toString().equals(value));
    }
    
}
