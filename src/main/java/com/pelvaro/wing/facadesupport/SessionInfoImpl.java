/*
 * Reads session details out of the attribute map handed to the superclass, with each getter
 * looking up one fixed key; the initial application info is built from that same map.
 */
package com.pelvaro.wing.facadesupport;

import com.pelvaro.wing.webpn.ApplicationInfo;
import com.pelvaro.wing.webpn.SessionInfo;

import java.util.Map;

/** Implementation of a Web Interface SessionInfo object */
public final class SessionInfoImpl
   extends AbstractResourceInfoImpl
   implements SessionInfo {

   public SessionInfoImpl(Map attribs) {
      super(attribs);
   }

   public ApplicationInfo getInitialAppInfo()
   {
      ApplicationInfo info = null;
      Object appDisplaySize = attributes.get("Citrix.MPS.AppDisplaySize");
      // Without the display size attribute there is no initial application, so null is returned;
      // when it is present, the whole attribute map is passed on.
      if (appDisplaySize != null) {
         info = new ApplicationInfoImpl(attributes);
      }
      return info;
   }

   /* (non-Javadoc)
    * @see com.pelvaro.wing.webpn.SessionInfo#getInternalAppName()
    */
   public String getInternalAppName() {
      return doGetStringAttribute("Citrix.IdAtSource", null);
   }

   public String getHostId() {
      	return doGetStringAttribute("Citrix.MPS.HostId", null);
   }

   public String getHostIdType() {
      return doGetStringAttribute("Citrix.MPS.HostId.Type", null);
   }

   public String getSessionId() {
	      return doGetStringAttribute("Citrix.MPS.SessionId", null);
   }

   public String getServerType() {
	      return super.getServerType();
	}
   
}
