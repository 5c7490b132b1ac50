/*
 * Presents a resource described by an attribute map as a ResourceInfo, where each key maps to an
 * Object[] of values. Scalar getters read only the first element through doGetAttribute, then
 * convert it to a string or boolean, falling back to a per-key default. Multi-valued getters copy
 * the whole array into a typed one. getAvailableAccessMethods derives the launch options from the
 * resource-type and access-client values, and getDefaultAccessMethod and isAccessMethodAvailable
 * rebuild that list on every call.
 */
package com.pelvaro.wing.facadesupport;

import com.pelvaro.wing.Icon;
import com.pelvaro.wing.types.AppAccessMethod;
import com.pelvaro.wing.types.ClientCookie;
import com.pelvaro.wing.types.ClientType;
import com.pelvaro.wing.types.IconType;
import com.pelvaro.wing.webpn.AccessMethod;
import com.pelvaro.wing.webpn.ResourceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

abstract class AbstractResourceInfoImpl implements ResourceInfo {

    /**
     * Every value is expected to be an Object[]; the casts in doGetAttribute and
     * doGetAttributeValues throw ClassCastException for anything else.
     */
    protected Map attributes;

    public AbstractResourceInfoImpl(Map attributes) {
        // Collections.unmodifiableMap wraps rather than copies, so later changes to the caller's
        // map are still seen here, and a null map throws NullPointerException.
        this.attributes = Collections.unmodifiableMap(attributes);
    }

    /**
     * Returns the first value stored under name, or null when the key is absent, its array is
     * empty or its first element is null; later values are ignored.
     */
    protected Object doGetAttribute(String name) {
        Object val = null;
        Object[] vals = (Object[]) attributes.get(name);
        if (vals != null && vals.length > 0)
            val = vals[0];
        return val;
    }

    protected String doGetStringAttribute(String name, String dVal) {
        Object val = doGetAttribute(name);
        if (val == null)
            return dVal;
        return val.toString();
    }

    protected boolean doGetBooleanAttribute(String name, boolean dVal) {
        Object val = doGetAttribute(name);
        if (val == null)
            return dVal;
        // Boolean.valueOf(String) is true only for "true" in any case, so a present value such as
        // "yes" gives false, not the default.
        return Boolean.valueOf(val.toString()).booleanValue();
    }

    /**
     * Returns the stored array itself and null for a missing key, so callers check for null before
     * iterating.
     */
    protected Object[] doGetAttributeValues(String name) {
        return (Object[]) attributes.get(name);
    }

    // Public interface implementation

    public String getId() {
        return doGetStringAttribute("Citrix.Id", null);
    }

    public String getDisplayPath() {
        return doGetStringAttribute("Citrix.DisplayPath", null);
    }

    public String getDisplayName() {
        return doGetStringAttribute("Citrix.DisplayName", null);
    }

    public String getDescription() {
        return doGetStringAttribute("Citrix.Description", "");
    }

    public Icon getIcon() {
        return (Icon) doGetAttribute("Citrix.DisplayIcon");
    }

    /**
     * Copied element by element because an Object[] cannot be cast to Icon[]; a missing key gives
     * null rather than an empty array.
     */
    public Icon[] getMultiImageIcon() {
        Icon[] iconArr = null;

        Object[] icons = doGetAttributeValues("Citrix.MultiImageIcon");
        if (icons != null) {
            iconArr = new Icon[icons.length];
            for (int i = 0; i < icons.length; ++i) {
                iconArr[i] = (Icon) icons[i];
            }
        }

        return iconArr;
    }

    public IconType[] getMultiImageIconInfo() {
        IconType[] iconTypeArr = null;

        Object[] iconTypes = doGetAttributeValues("Citrix.MultiImageIconInfo");
        if (iconTypes != null) {
            iconTypeArr = new IconType[iconTypes.length];
            for (int i = 0; i < iconTypes.length; ++i) {
                iconTypeArr[i] = (IconType) iconTypes[i];
            }
        }

        return iconTypeArr;
    }

    /**
     * The first entry wins, so the DISPLAY, STREAM, LOCATION order built below decides the
     * default; with nothing available the result is null.
     */
    public AccessMethod getDefaultAccessMethod() {
        AccessMethod defMet = null;

        AccessMethod[] avail = getAvailableAccessMethods();
        if (avail.length > 0)
            defMet = avail[0];

        return defMet;
    }

    /**
     * Access clients are consulted only when an application or desktop type is present. For
     * example, types Application and Document with one REMOTE client give [DISPLAY, LOCATION]; a
     * Document alone gives [LOCATION]; an Application with no access clients gives an empty array.
     * Flags rather than appends keep repeated types or clients from adding a method twice.
     */
    public AccessMethod[] getAvailableAccessMethods() {
        boolean hasAppOrDesktop = false;
        boolean hasDocument = false;

        //set by any active access client
        boolean hasStreamed = false;
        boolean hasRemoted = false;

        List accessMethods = new ArrayList();

        Object[] types = doGetAttributeValues("Citrix.ResourceType");
        if (types != null) {
            for (int i = 0; i < types.length; i++) {
                if ("Citrix.MPS.Application".equals(types[i]) ||
                    "Citrix.MPS.Desktop".equals(types[i])) {
                    hasAppOrDesktop = true;
                    continue;
                }

                if ("Citrix.MPS.Document".equals(types[i])) {
                    hasDocument = true;
                }
            }
        }

        if (hasAppOrDesktop) {
            Object[] ats = doGetAttributeValues("Citrix.MPS.AccessClient");
            if (ats != null)
                for (int i = 0; i < ats.length; i++) {
                    // Each access-client value must be a ClientType, otherwise the cast throws
                    // ClassCastException.
                    AppAccessMethod am = ((ClientType) ats[i]).getAppAccessMethod();
                    if (am == AppAccessMethod.REMOTE)
                        hasRemoted = true;
                    if (am == AppAccessMethod.STREAMING)
                        hasStreamed = true;
                }
        }

        if (hasRemoted)
            accessMethods.add(AccessMethod.DISPLAY);

        if (hasStreamed)
            accessMethods.add(AccessMethod.STREAM);

        if (hasDocument)
            accessMethods.add(AccessMethod.LOCATION);

        AccessMethod result[] = new AccessMethod[accessMethods.size()];

        accessMethods.toArray(result);

        return result;
    }

    public boolean isAccessMethodAvailable(AccessMethod accessMethod) {
        boolean result = false;

        AccessMethod[] all = getAvailableAccessMethods();
        for (int i = 0; i < all.length; i++)
            if (all[i] == accessMethod) {
                result = true;
                break;
            }

        return result;
    }

    public boolean isEnabled() {
        return doGetBooleanAttribute("Citrix.Enabled", true);
    }

    public String getAttribute(String key) {
        return doGetStringAttribute(key, null);
    }

    /**
     * Null elements stay null; others are converted with toString.
     */
    public String[] getAttributeValues(String key) {
        String[] vals = null;

        Object[] raw = doGetAttributeValues(key);
        if (raw != null) {
            vals = new String[raw.length];
            for (int i = 0; i < raw.length; i++) {
                if (raw[i] == null)
                    vals[i] = null;
                else
                    vals[i] = raw[i].toString();
            }
        }

        return vals;
    }

    public String getNameOfSource() {
        return doGetStringAttribute("Citrix.NameOfSource", null);
    }

    protected ClientCookie[] getClientCookies() {
        // Here the first value is itself the whole ClientCookie array; an absent value yields an
        // empty array so callers need no null check.
        ClientCookie[] cks = (ClientCookie[]) doGetAttribute("Citrix.MPS.Cookies");
        if (cks == null)
            cks = new ClientCookie[0];

        return cks;
    }

    protected boolean getShowOnDesktop() {
        return doGetBooleanAttribute("Citrix.MPS.ShowOnDesktop", false);
    }

    protected boolean getShowOnStartMenu() {
        return doGetBooleanAttribute("Citrix.MPS.StartMenu.Show", false);
    }

    public String getStartMenuRoot() {
        return doGetStringAttribute("Citrix.MPS.StartMenu.Root", null);
    }

    protected String getStartMenuPath() {
        return doGetStringAttribute("Citrix.MPS.StartMenu.Path", null);
    }

    protected boolean getRemoteAccessEnabled() {
        return doGetBooleanAttribute("Citrix.MPS.RemoteAccessEnabled", false);
    }

    protected int getSequenceNumber() {
        int seqNo = 0;

        // Any value that is not an Integer, including a numeric string, yields 0, the same as a
        // missing key.
        Object val = doGetAttribute("Citrix.MPS.SequenceNumber");
        if (val instanceof Integer)
            seqNo = ((Integer) val).intValue();

        return seqNo;
    }

    protected String getServerType() {
        return doGetStringAttribute("Citrix.MPS.ServerType", null);
    }
}
