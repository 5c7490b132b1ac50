package com.pelvaro.wing.facadesupport;

import com.pelvaro.wing.webpn.ApplicationInfo;
import com.pelvaro.wing.webpn.ApplicationInfoSet;
import com.pelvaro.wing.webpn.ResourceInfo;
import com.pelvaro.wing.webpn.ResourceInfoSet;
import com.pelvaro.wing.webpn.SearchStatus;
import com.pelvaro.wing.webpn.SessionInfo;
import com.pelvaro.wing.webpn.SessionInfoSet;

/**
 * Generic implementation of the ApplicationInfoSet, 
 * ResourceInfoSet, and SessionInfoSet interfaces.
 *
 */
public final class GenericResourceInfoSet
        implements ApplicationInfoSet, 
                   ResourceInfoSet,
                   SessionInfoSet {

    /**
     * Both fields are set only in a constructor, and after construction neither is ever null.
     */
    private SearchStatus status = null;
    private ResourceInfo [] resources = null;

    /**
     * Creates a new instance with the given resources
     * and assumes that the status was OK.
     * 
     * The resources array is stored in the instance;
     * no copy is made of it.
     * 
     * @param resources The array of ResourceXYZ to store in instance
     */
    public GenericResourceInfoSet(
            ResourceInfo[] resources) { 
        super();

        // A null array is rejected, but an empty one is accepted.
        if (resources == null) {
            throw new IllegalArgumentException(
                    "resources array must be non-null");
        }
        this.status = SearchStatus.OK;
        // The caller's array is kept, so later changes to its elements show through every getter.
        this.resources = resources;
    }
    
    /**
     * Creates a new instance with the given resources and search status.
     * 
     * The resources array is stored in the instance;
     * no copy is made of it.
     * 
     * @param resources The array of ResourceXYZ to store in instance
     * @param status The search status to use
     */
    public GenericResourceInfoSet(
            ResourceInfo[] resources, 
            SearchStatus status) { 
        super();

        if ( resources == null ) 
          throw new IllegalArgumentException(
                     "resources array must be non-null");
        if ( status == null )
          throw new IllegalArgumentException(
                     "status must be non-null");
        this.status = status;
        this.resources = resources;
    }

    /**
     * Returns this generic object as an instance of ApplicationInfo[].
     * @see ApplicationInfoSet#getApps ApplicationInfoSet.getApps()
     * 
     * @return an array of ApplicationInfo
     */
    public ApplicationInfo[] getApps() {
        // The stored array must have been created as an ApplicationInfo[]
        return (ApplicationInfo[]) resources;
    }
    
    /**
     * Returns this generic object as an instance of ResourceInfo[].
     * @see ResourceInfoSet#getResources ResourceInfoSet.getResources()
     * 
     * @return an array of ResourceInfo
     */
    public ResourceInfo[] getResources() {
        return resources;
        }

    /**
     * Returns this generic object as an instance of SessionInfo[].
     * @see SessionInfoSet#getSessions SessionInfoSet.getSessions()
     * 
     * @return an array of SessionInfo
     */
    public SessionInfo[] getSessions() {
        // The stored array must have been created as a SessionInfo[]
        return (SessionInfo[]) resources;
    }
    
    /** 
     * Gets the search status for the search operation that constructed this instance
     * 
     * @return SearchStatus matches the status constructor 
     */
    public SearchStatus getStatus() {
        // Never null: the one-argument constructor sets OK, and the two-argument constructor
        // rejects null.
        return this.status;
    }
}
