package com.pelvaro.wing.facadesupport;

import com.pelvaro.wing.Component;
import com.pelvaro.wing.UserEnvironmentAdaptor;

import java.util.Collections;
import java.util.Map;

/**
 * UserEnvironmentAdaptor that wraps another UserEnvironmentAdaptor, synchronizing calls to it and
 * handing out synchronized views of its state {@link Map} objects.
 */
public class SynchronizedUserEnvironmentAdaptor implements UserEnvironmentAdaptor
{
   private static final String DESCRIPTION = "Citrix Synchronized UserEnvironmentAdaptor";

   /**
    * Never null after construction; every call is forwarded to this adaptor.
    */
   private UserEnvironmentAdaptor wrapped = null;
   /**
    * Each view is created once under this object's lock and then reused, so all callers lock the
    * same wrapper. Iterating a view still requires synchronizing on that view by hand.
    */
   private Map syncedSessionCache = null;
   private Map syncedSessionState = null;
   private Map syncedClientSessionState = null;
   private Map syncedUserState = null;
   private Map syncedDeviceState = null;
   
   /**
    * Constructs a new synchronized UserEnvironmentAdaptor from an existing
    * UserEnvironmentAdaptor
    * 
    * @param wrapped the UserEnvironmentAdaptor to be synchronized
    * 
    * @throws IllegalArgumentException if <code>wrapped</code> is null 
    */
   public SynchronizedUserEnvironmentAdaptor(UserEnvironmentAdaptor wrapped)
   {
      super();
      if(wrapped == null)
      {
         throw new IllegalArgumentException("Wrapped environment adaptor must be non-null");
      }
      this.wrapped = wrapped;
   }
   
   /** Returns the description of the implementation. */
   public String getComponentDescription() {
      return DESCRIPTION;
   }

   /** Returns the version of the implementation (major). */
   public int getComponentVersionMajor() {
      return 3;
   }

   /** Returns the version of the implementation (minor). */
   public int getComponentVersionMinor() {
      return 0;
   }

   /** Returns the release revision of this WING component. */
   public long getComponentRevision() {
      return 79110;
   }

   /** Returns the name of the vendor providing this wing component. */
   public String getComponentVendor() {
      return "Citrix Systems Inc.";
   }


   /** Returns a list of component implementations this component depends on. */
   public Component[] getChildComponents() {
      // Reports the wrapped adaptor as its only child.
      return new Component[] {wrapped};
   }

   /**
    * Synchronized view of the wrapped adaptor's session cache {@link Map}.
    * The view is created on first use and reused afterwards.
    *
    * @see #getSessionState()
    * @see #getClientSessionState()
    * @see #getUserState()
    * @see #getDeviceState()
    */
   public synchronized Map getSessionCache()
   {
      if(syncedSessionCache == null)
      {
         // The view wraps the map the adaptor returned on the first call; a different map returned
         // later is not picked up.
         syncedSessionCache = Collections.synchronizedMap(wrapped.getSessionCache());
      }
      return syncedSessionCache;
   }

   /**
    * Synchronized view of the wrapped adaptor's session state {@link Map}.
    * The view is created on first use and reused afterwards.
    *
    * @see #getSessionCache()
    * @see #getClientSessionState()
    * @see #getUserState()
    * @see #getDeviceState()
    */
   public synchronized Map getSessionState()
   {
      if(syncedSessionState == null)
      {
         syncedSessionState = Collections.synchronizedMap(wrapped.getSessionState());
      }
      return syncedSessionState;
   }

   /**
    * Synchronized view of the wrapped adaptor's client session state {@link Map}.
    * The view is created on first use and reused afterwards.
    *
    * @see #getSessionCache()
    * @see #getSessionState()
    * @see #getUserState()
    * @see #getDeviceState()
    */
   public synchronized Map getClientSessionState()
   {
      if(syncedClientSessionState == null)
      {
         syncedClientSessionState = Collections.synchronizedMap(wrapped.getClientSessionState());
      }
      return syncedClientSessionState;
   }

   /**
    * Synchronized view of the wrapped adaptor's user state {@link Map}.
    * The view is created on first use and reused afterwards.
    *
    * @see #getSessionCache()
    * @see #getSessionState()
    * @see #getClientSessionState()
    * @see #getDeviceState()
    */
   public synchronized Map getUserState()
   {
      if(syncedUserState == null)
      {
         syncedUserState = Collections.synchronizedMap(wrapped.getUserState());
      }
      return syncedUserState;
   }

   /**
    * Synchronized view of the wrapped adaptor's device state {@link Map}.
    * The view is created on first use and reused afterwards.
    *
    * @see #getSessionCache()
    * @see #getSessionState()
    * @see #getClientSessionState()
    * @see #getUserState()
    */
   public synchronized Map getDeviceState()
   {
      if(syncedDeviceState == null)
      {
         syncedDeviceState = Collections.synchronizedMap(wrapped.getDeviceState());
      }
      return syncedDeviceState;
   }

   /** Commits the state of the wrapped adaptor. */
   public synchronized void commitState()
   {
      // Holds the same lock as the map accessors, so a commit cannot interleave with creating a
      // view.
      wrapped.commitState();
   }

   /** Returns whether the wrapped adaptor has been committed. */
   public synchronized boolean isCommitted()
   {
      return wrapped.isCommitted();
   }

   /** Destroys the wrapped adaptor. */
   public synchronized void destroy()
   {
      // Cached views are not cleared and still wrap the maps obtained before destruction.
      wrapped.destroy();
   }
}
