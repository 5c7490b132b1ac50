package com.pelvaro.wing.facadesupport;

import com.pelvaro.wing.AccessPrefs;
import com.pelvaro.wing.types.AppDisplaySize;
import com.pelvaro.wing.types.AudioQuality;
import com.pelvaro.wing.types.BandwidthProfile;
import com.pelvaro.wing.types.ClearTypeRemoting;
import com.pelvaro.wing.types.ClientType;
import com.pelvaro.wing.types.ColorDepth;
import com.pelvaro.wing.types.KeyPassthroughOption;

import java.util.Locale;

/**
 * Read-only wrapper around an AccessPrefs object. 
 * 
 * All getters for attributes are passed through to the
 * wrapped object. All setters for attributes throw
 * UnsupportedOperationException.
 */
public final class AccessPrefsReadOnlyWrapper 
    implements AccessPrefs {

    /**
     * Set once in the constructor and never reassigned, so every getter below reads through to the
     * same object.
     */
    private AccessPrefs wrapped = null;

    /**
     * Creates a new read-only instance.
     *
     * @param anotherPrefs read-only prefs or builder for the read-only prefs 
     * @exception IllegalArgumentException thrown if anotherPrefs is null
     */
    public AccessPrefsReadOnlyWrapper(AccessPrefs anotherPrefs) {
        // Rejecting null here means none of the getters needs its own null check on wrapped.
        if (anotherPrefs == null) {
            throw new IllegalArgumentException(
                "Wrapped AccessPrefs must be non-null");
        }

        // Only the reference is kept, so changes made to anotherPrefs through its own setters are
        // visible through this wrapper's getters.
        wrapped = anotherPrefs;
    }

    /**
     * Obtain the seamless flag 
     * @return boolean true for seamless, false for not seamless 
     */
    public Boolean getSeamless() {
        // Returns whatever the wrapped object holds, including null, since the type is Boolean
        // rather than boolean.
        return wrapped.getSeamless();
    }

    /**
     * Set the seamless flag 
     * @param value true for seamless, false for not seamless 
     */
    public void setSeamless(Boolean value) {
        // Every setter throws whatever the argument, null included, so code holding only this
        // wrapper cannot change the prefs. Whoever holds the wrapped object directly still can.
        throw new UnsupportedOperationException("Read-only AccessPrefs");
    }

    /**
     * Obtain the application desired display size 
     * @return AppDisplaySize for the display size 
     */
    public AppDisplaySize getAppDisplaySize() {
        return wrapped.getAppDisplaySize();
    }

    /**
     * Set the application desired display size 
     * @param size the AppDisplaySize to set 
     */
    public void setAppDisplaySize(AppDisplaySize size) {
        throw new UnsupportedOperationException("Read-only AccessPrefs");
    }

    /**
     * Obtain the font smoothing flag 
     * 
     * @return ClearTypeRemoting value for the flag 
     */
    public ClearTypeRemoting getAllowFontSmoothing() {
        return wrapped.getAllowFontSmoothing();
    }

    /**
     * Set the font smoothing flag 
     * @param value ClearTypeRemoting value for the flag 
     */
    public void setAllowFontSmoothing(ClearTypeRemoting value) {
        throw new UnsupportedOperationException("Read-only AccessPrefs");
    }

    /**
     * Return the bandwidth profile for the application 
     * @return BandwidthProfile for the profile 
     */
    public BandwidthProfile getBandwidthProfile() {
        return wrapped.getBandwidthProfile();
    }

    /**
     * Set the bandwidth profile for the application 
     * @param bandwidthProfile the BandwidthProfile to use for the application 
     */
    public void setBandwidthProfile(BandwidthProfile bandwidthProfile) {
        throw new UnsupportedOperationException("Read-only AccessPrefs");
    }

    /**
     * Return the desired color depth for the application 
     * @return ColorDepth for the application 
     */
    public ColorDepth getColorDepth() {
        return wrapped.getColorDepth();
    }

    /**
     * Sets the desired color depth for the application 
     * @param depth the ColorDepth to use for the application 
     */
    public void setColorDepth(ColorDepth depth) {
        throw new UnsupportedOperationException("Read-only AccessPrefs");
    }

    /**
     * Returns the desired audio quality for the application 
     * @return AudioQuality the quality of the audio 
     */
    public AudioQuality getAudioQuality() {
        return wrapped.getAudioQuality();
    }

    /**
     * Sets the desired audio quality for the application 
     * @param audioQuality AudioQuality value for the quality 
     */
    public void setAudioQuality(AudioQuality audioQuality) {
        throw new UnsupportedOperationException("Read-only AccessPrefs");
    }

    /**
     * Returns the enable printing flag 
     * @return boolean true indicates printing is enabled for the app 
     */
    public Boolean getPrinterEnabled() {
        return wrapped.getPrinterEnabled();
    }

    /**
     * Sets the printing enabling flag 
     * @param value true means print is enabled for the app 
     */
    public void setPrinterEnabled(Boolean value) {
        throw new UnsupportedOperationException("Read-only AccessPrefs");
    }

    /**
     * Returns the enable flag of folder redirection
     * @return boolean true indicates folder redirection is enabled for the app 
     */
    public Boolean getSpecialFolderRedirectionEnabled() {
        return wrapped.getSpecialFolderRedirectionEnabled();
    }

    /**
     * Sets the folder redirection enabling flag
     * @param value true means folder redirection is enabled for the app 
     */
    public void setSpecialFolderRedirectionEnabled(Boolean value) {
        throw new UnsupportedOperationException("Read-only AccessPrefs");
    }

    /**
     * Returns the enable flag of com port redirection
     * @return boolean true indicates com port redirection is enabled for the app 
     */
    public Boolean getCOMPortEnabled() {
        return wrapped.getCOMPortEnabled();
    }

    /**
     * Sets the com port redirection enabling flag
     * @param value true means com port redirection is enabled for the app 
     */
    public void setCOMPortEnabled(Boolean value) {
        throw new UnsupportedOperationException("Read-only AccessPrefs");
    }

    /**
     * Returns the enable flag of virtual com port redirection
     * @return boolean true indicates virtual com port redirection is enabled for the app 
     */
    public Boolean getVirtualCOMPortEnabled() {
        return wrapped.getVirtualCOMPortEnabled();
    }

    /**
     * Sets the virtual com port redirection enabling flag
     * @param value true means virtual com port redirection is enabled for the app 
     */
    public void setVirtualCOMPortEnabled(Boolean value) {
        throw new UnsupportedOperationException("Read-only AccessPrefs");
    }

    /**
     * Returns the key pass-through option for an application 
     * @return KeyPassthroughOption indicating key pass-through option for the app 
     */
    public KeyPassthroughOption getKeyPassthroughOption() {
        return wrapped.getKeyPassthroughOption();
    }

    /**
     * Sets the key pass-through option for an application 
     * @param keyPassthrough indicates the KeyPassthroughOption for the app 
     */
    public void setKeyPassthroughOption(KeyPassthroughOption keyPassthrough) {
        throw new UnsupportedOperationException("Read-only AccessPrefs");
    }

    /**
     * Returns the optional client type of the client 
     * @return ClientType a client type or null 
     */
    public ClientType getClientType() {
        // A null client type is passed through as is; no default is substituted here.
        return wrapped.getClientType();
    }

    /**
     * Sets the type of the client.
     * 
     * @param clienttype a client type or null 
     */
    public void setClientType(ClientType clienttype) {
        throw new UnsupportedOperationException("Read-only AccessPrefs");
    }

    /** 
     * Returns the smart card auth enabled flag
     * @return boolean true means indicates smart card auth is enabled 
     */
    public Boolean getSmartCardAuth() {
        return wrapped.getSmartCardAuth();
    }

    /**
     * Sets the smart card auth enabled flag
     * @param value boolean true means smart card auth is enabled 
     */
    public void setSmartCardAuth(Boolean value) {
        throw new UnsupportedOperationException("Read-only AccessPrefs");
    }

    /** 
     * Returns the pass-through auth enabled flag
     * @return boolean true means indicates pass-through auth is enabled 
     */
    public Boolean getPassthroughAuth() {
        return wrapped.getPassthroughAuth();
    }

    /**
     * Sets the pass-through auth enabled flag
     * @param value boolean true means pass-through auth is enabled 
     */
    public void setPassthroughAuth(Boolean value) {
        throw new UnsupportedOperationException("Read-only AccessPrefs");
    }

    /** 
     * Returns the Single Sign-On auth enabled flag
     * @return boolean true means indicates Single Sign-On auth is enabled 
     */
    public Boolean getSSPIAuth() {
        return wrapped.getSSPIAuth();
    }

    /**
     * Sets the Single Sign-On auth enabled flag
     * @param value boolean true means Single Sign-On auth is enabled 
     */
    public void setSSPIAuth(Boolean value) {
        throw new UnsupportedOperationException("Read-only AccessPrefs");
    }

    /**
     * Returns the Locale of the user
     * @return java.util.Locale of the user. May be null
     */
    public Locale getLocale() {
        // A null locale is returned unchanged; callers must supply their own default.
        return wrapped.getLocale();
    }

    /**
     * Set the Locale of the user
     * @param locale a locale for the user 
     */
    public void setLocale(Locale locale) {
        throw new UnsupportedOperationException("Read-only AccessPrefs");
    }
}
