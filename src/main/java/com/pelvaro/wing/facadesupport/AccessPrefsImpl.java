/*
 * Holds session-launch preferences as mutable fields, most of them nullable so that null means no
 * preference, and moves them to and from a string map. persist writes one entry per field under
 * the key constants, encoding null as an empty string. recover reads the same keys back, parses
 * each one, and assigns to the fields only after all have parsed, so a failed recover leaves the
 * object as it was. equals compares against any AccessPrefs through its getters, and hashCode
 * mixes each field with a fixed constant when it is null.
 */
package com.pelvaro.wing.facadesupport;

import com.pelvaro.wing.AccessPrefs;
import com.pelvaro.wing.types.AppDisplaySize;
import com.pelvaro.wing.types.AudioQuality;
import com.pelvaro.wing.types.BandwidthProfile;
import com.pelvaro.wing.types.ClearTypeRemoting;
import com.pelvaro.wing.types.ClientType;
import com.pelvaro.wing.types.ColorDepth;
import com.pelvaro.wing.types.KeyPassthroughOption;
import com.pelvaro.wing.util.Locales;
import com.pelvaro.wing.util.Maps;
import com.pelvaro.wing.util.Objects;

import java.util.Locale;
import java.util.Map;

public final class AccessPrefsImpl implements AccessPrefs {

    //
    // Fields.
    //

    private Boolean seamless = null;

    /**
     * Every preference field except clientType starts null, which persist writes as an empty
     * string and recover turns back into null.
     */
    private ClearTypeRemoting allowFontSmoothing = null;

    private AppDisplaySize appDisplaySize = null;

    private BandwidthProfile bandwidthProfile = null;

    private ColorDepth colorDepth = null;

    private AudioQuality audioQuality = null;

    /**
     * The only field with a non-null starting value, kept until setClientType or recover replaces
     * it.
     */
    private ClientType clientType = ClientType.ICA_30;

    private Boolean printerEnabled = null;

    private Boolean specialFolderRedirectionEnabled = null;

    private Boolean comPortEnabled = null;

    private Boolean virtualCOMPortEnabled = null;

    private KeyPassthroughOption keyPassthroughOption = null;

    private Boolean smartCardAuth = null;

    private Boolean passthroughAuth = null;

    private Boolean sspiAuth = null;

    private Locale locale = null;

    //
    // Persistence Keys.
    //

    private final static String SEAMLESS_NAME = "Seamless";

    /**
     * These strings are the map keys shared by persist and recover; renaming one makes maps
     * written earlier fail recover, because a missing key makes it return false.
     */
    private final static String DISPLAYSIZE_NAME = "AppDispSize";

    private final static String PRINTERMAPPING_NAME = "PrinterMapping";

    private final static String SPECIALFOLDERREDIRECTION_NAME = "SpecialFolderRedirection";

    private final static String COMPORTMAPPING_NAME = "COMPortMapping";

    private final static String VIRTUALCOMPORT_NAME = "VirtualCOMPortEmulation";

    private final static String KEYPASSTHROUGH_NAME = "KeyPassthrough";

    private final static String BANDWIDTH_NAME = "Bandwidth";

    private final static String COLORDEPTH_NAME = "ColorDepth";

    private final static String AUDIOQUALITY_NAME = "AudioQuality";

    private final static String CLIENTTYPE_NAME = "ClientType";

    private final static String SMARTCARDAUTH_NAME = "SmartCardAuth";

    private final static String PASSTHROUGHAUTH_NAME = "PassthroughAuth";

    private final static String SSPIAUTH_NAME = "SSPIAuth";

    private final static String LOCALE_NAME = "Locale";

    private final static String FONTSMOOTHINGTYPE_NAME = "FontSmoothingType";

    //
    // AccessPrefs implementation.
    //

    public Boolean getSeamless() {
        return seamless;
    }

    public void setSeamless(Boolean seamless) {
        this.seamless = seamless;
    }

    public AppDisplaySize getAppDisplaySize() {
        return appDisplaySize;
    }

    public void setAppDisplaySize(AppDisplaySize appDisplaySize) {
        this.appDisplaySize = appDisplaySize;
    }

    public BandwidthProfile getBandwidthProfile() {
        return bandwidthProfile;
    }

    public void setBandwidthProfile(BandwidthProfile bandwidthProfile) {
        this.bandwidthProfile = bandwidthProfile;
    }

    public ColorDepth getColorDepth() {
        return colorDepth;
    }

    public void setColorDepth(ColorDepth colorDepth) {
        this.colorDepth = colorDepth;
    }

    public AudioQuality getAudioQuality() {
        return audioQuality;
    }

    public void setAudioQuality(AudioQuality audioQuality) {
        this.audioQuality = audioQuality;
    }

    public ClientType getClientType() {
        return clientType;
    }

    /**
     * Rejects null with IllegalArgumentException, unlike the other setters, which accept null to
     * clear a preference.
     */
    public void setClientType(ClientType ct) {
        if (ct == null)
            throw new IllegalArgumentException("Client Type must be non-null");
        else
            this.clientType = ct;
    }

    public Boolean getPrinterEnabled() {
        return printerEnabled;
    }

    public void setPrinterEnabled(Boolean printerEnabled) {
        this.printerEnabled = printerEnabled;
    }

    public Boolean getSpecialFolderRedirectionEnabled() {
        return specialFolderRedirectionEnabled;
    }

    public void setSpecialFolderRedirectionEnabled(Boolean specialFolderRedirectionEnabled) {
        this.specialFolderRedirectionEnabled = specialFolderRedirectionEnabled;
    }

    public ClearTypeRemoting getAllowFontSmoothing() {
        return allowFontSmoothing;
    }

    public void setAllowFontSmoothing(ClearTypeRemoting allowFontSmoothing) {
        this.allowFontSmoothing = allowFontSmoothing;
    }
    
    public Boolean getCOMPortEnabled() {
        return comPortEnabled;
    }

    public void setCOMPortEnabled(Boolean comPortEnabled) {
        this.comPortEnabled = comPortEnabled;
    }

    public Boolean getVirtualCOMPortEnabled() {
        return virtualCOMPortEnabled;
    }

    public void setVirtualCOMPortEnabled(Boolean virtualCOMPortEnabled) {
        this.virtualCOMPortEnabled = virtualCOMPortEnabled;
    }

    public KeyPassthroughOption getKeyPassthroughOption() {
        return keyPassthroughOption;
    }

    public void setKeyPassthroughOption(KeyPassthroughOption option) {
        this.keyPassthroughOption = option;
    }

    public Boolean getSmartCardAuth() {
        return smartCardAuth;
    }

    public void setSmartCardAuth(Boolean smartCardAuth) {
        this.smartCardAuth = smartCardAuth;
    }

    public Boolean getPassthroughAuth() {
        return passthroughAuth;
    }

    public void setPassthroughAuth(Boolean passthroughAuth) {
        this.passthroughAuth = passthroughAuth;
    }

    public Boolean getSSPIAuth() {
        return sspiAuth;
    }

    public void setSSPIAuth(Boolean sspiAuth) {
        this.sspiAuth = sspiAuth;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale l) {
        this.locale = l;
    }

    //
    // Object overloads.
    //

    public boolean equals(Object obj) {
        // Accepts any AccessPrefs implementation and reads the other side only through its
        // getters, so the comparison does not depend on its fields.
        if (obj == null || !(obj instanceof AccessPrefs))
            return false;
        final AccessPrefs other = (AccessPrefs) obj;
        // The Boolean, display-size and Locale fields go through Objects.equals; the remaining
        // types are compared by reference below.
        if (!Objects.equals(this.seamless, other.getSeamless()))
            return false;
        if (!Objects.equals(this.appDisplaySize, other.getAppDisplaySize()))
            return false;
        if (!Objects.equals(this.printerEnabled, other.getPrinterEnabled()))
            return false;
        if (!Objects.equals(this.specialFolderRedirectionEnabled, other.getSpecialFolderRedirectionEnabled()))
            return false;
        if (!Objects.equals(this.comPortEnabled, other.getCOMPortEnabled()))
            return false;
        if (!Objects.equals(this.virtualCOMPortEnabled, other.getVirtualCOMPortEnabled()))
            return false;
        if (!Objects.equals(this.smartCardAuth, other.getSmartCardAuth()))
            return false;
        if (!Objects.equals(this.passthroughAuth, other.getPassthroughAuth()))
            return false;
        if (!Objects.equals(this.sspiAuth, other.getSSPIAuth()))
            return false;
        if (!Objects.equals(this.locale, other.getLocale()))
            return false;
        // These types are compared with ==, so two distinct instances count as different even if
        // they describe the same setting.
        return this.bandwidthProfile == other.getBandwidthProfile() &&
            this.keyPassthroughOption == other.getKeyPassthroughOption() &&
            this.colorDepth == other.getColorDepth() &&
            this.audioQuality == other.getAudioQuality() &&
            this.allowFontSmoothing == other.getAllowFontSmoothing() &&
            this.clientType == other.getClientType();
    }

    /**
     * Each Boolean is shifted by a different amount before the XOR because Boolean.hashCode is
     * 1231 or 1237 for every instance; unshifted, two fields both set to true would cancel out. A
     * null field contributes its own fixed constant instead. allowFontSmoothing is left out, which
     * still agrees with equals: objects differing only there simply share a hash.
     */
    public int hashCode() {
        return // May collide frequently, but who cares.
            (seamless == null ? -424557146 : (seamless.hashCode() << 1)) ^
            (appDisplaySize == null ? 338412510 : appDisplaySize.hashCode()) ^
            (bandwidthProfile == null ? -1942231494 : bandwidthProfile.hashCode()) ^
            (printerEnabled == null ? 1002970514 : (printerEnabled.hashCode() << 2)) ^
            (comPortEnabled == null ? 66116176 : (comPortEnabled.hashCode() << 3)) ^
            (virtualCOMPortEnabled == null ? 542092289 : (virtualCOMPortEnabled.hashCode() << 4)) ^
            (keyPassthroughOption == null ? 531420714 : keyPassthroughOption.hashCode()) ^
            (colorDepth == null ? -1782807887 : colorDepth.hashCode()) ^
            (audioQuality == null ? -1283434622 : audioQuality.hashCode()) ^
            (clientType == null ? 62752045 : clientType.hashCode()) ^
            (smartCardAuth == null ? 373018087 : (smartCardAuth.hashCode() << 5)) ^
            (passthroughAuth == null ? 760959949 : (passthroughAuth.hashCode() << 6)) ^
            (sspiAuth == null ? -801455289 : (sspiAuth.hashCode() << 7)) ^
            (locale == null ? -1413869004 : (locale.hashCode() << 8)) ^
            (specialFolderRedirectionEnabled == null ? 1215127184 : (specialFolderRedirectionEnabled.hashCode() << 9));
    }

    public String toString() {
        // The locale is formatted through Locales.toString with '-' as separator, the same form
        // persist writes.
        return new StringBuffer()
            .append("Seamless: ").append(seamless).append("\n")
            .append("App Display Size: ").append(appDisplaySize).append("\n")
            .append("Printer: ").append(printerEnabled).append("\n")
            .append("Special Folder Redirection: ").append(specialFolderRedirectionEnabled).append("\n")
            .append("COM Port: ").append(comPortEnabled).append("\n")
            .append("Virtual COM Port: ").append(virtualCOMPortEnabled).append("\n")
            .append("Key Passthrough: ").append(keyPassthroughOption).append("\n")
            .append("Bandwidth Profile: ").append(bandwidthProfile).append("\n")
            .append("Color Depth: ").append(colorDepth).append("\n")
            .append("Audio Quality: ").append(audioQuality).append("\n")
            .append("Client Type: ").append(clientType).append("\n")
            .append("SmartCard Auth: ").append(smartCardAuth).append("\n")
            .append("Passthrough Auth: ").append(passthroughAuth).append("\n")
            .append("SSPI Auth: ").append(sspiAuth).append("\n")
            .append("Locale: ").append(Locales.toString(locale, '-')).append("\n")
            .toString();
    }

    //
    // Persistence.
    //

    public void persist(Map map) {
        // Writes all sixteen keys on every call, overwriting entries already in the caller's map.
        // A null field becomes an empty string so the key is still present, which recover
        // requires. For example, seamless TRUE is stored as "true" and a null colorDepth as "".
        map.put(SEAMLESS_NAME, seamless == null ? "" : seamless.toString());
        map.put(DISPLAYSIZE_NAME, appDisplaySize == null ? "" : appDisplaySize.toString());
        map.put(PRINTERMAPPING_NAME, printerEnabled == null ? "" : printerEnabled.toString());
        map.put(SPECIALFOLDERREDIRECTION_NAME, specialFolderRedirectionEnabled == null ? "" : specialFolderRedirectionEnabled.toString());
        map.put(COMPORTMAPPING_NAME, comPortEnabled == null ? "" : comPortEnabled.toString());
        map.put(VIRTUALCOMPORT_NAME, virtualCOMPortEnabled == null ? "" : virtualCOMPortEnabled.toString());
        map.put(KEYPASSTHROUGH_NAME, keyPassthroughOption == null ? "" : keyPassthroughOption.toString());
        map.put(BANDWIDTH_NAME, bandwidthProfile == null ? "" : bandwidthProfile.toString());
        map.put(COLORDEPTH_NAME, colorDepth == null ? "" : colorDepth.toString());
        map.put(AUDIOQUALITY_NAME, audioQuality == null ? "" : audioQuality.toString());
        map.put(CLIENTTYPE_NAME, clientType == null ? "" : clientType.toString());
        map.put(SMARTCARDAUTH_NAME, smartCardAuth == null ? "" : smartCardAuth.toString());
        map.put(PASSTHROUGHAUTH_NAME, passthroughAuth == null ? "" : passthroughAuth.toString());
        map.put(SSPIAUTH_NAME, sspiAuth == null ? "" : sspiAuth.toString());
        map.put(LOCALE_NAME, locale == null ? "" : Locales.toString(locale, '-'));
        map.put(FONTSMOOTHINGTYPE_NAME, (allowFontSmoothing == null ? "" : allowFontSmoothing.toString()));
    }

    /**
     * Returns false and assigns nothing if any key yields null from Maps.getString or any
     * non-empty value fails to parse; returns true once all sixteen fields are replaced.
     */
    public boolean recover(Map map) {

        // Getting the prefs as strings and converting them to
        // objects.

        final String seamlessString = Maps.getString(map, SEAMLESS_NAME, null);
        // Conversion runs before the null check, which is harmless because booleanValue accepts
        // null and the result is dropped on failure. Any non-empty text other than "true" in some
        // case gives FALSE rather than a failure.
        final Boolean seamless = booleanValue(seamlessString);
        if (seamlessString == null)
            return false;
        final String displaySizeString = Maps.getString(map, DISPLAYSIZE_NAME, null);
        final AppDisplaySize displaySize = AppDisplaySize.fromString(displaySizeString);
        // An empty string is accepted as an unset preference even though its parse gives null;
        // only a non-empty string the parser cannot match fails. For example, "" passes while a
        // misspelled size name returns false.
        if (displaySizeString == null || (displaySize == null && displaySizeString.length() > 0))
            return false;
        final String printerMappingString = Maps.getString(map, PRINTERMAPPING_NAME, null);
        final Boolean printerMapping = booleanValue(printerMappingString);
        // Flag fields are only checked for presence, since booleanValue turns any text into TRUE,
        // FALSE or null.
        if (printerMappingString == null)
            return false;
        final String specialFolderRedirectionString = Maps.getString(map, SPECIALFOLDERREDIRECTION_NAME, null);
        final Boolean specialFolderRedirection = booleanValue(specialFolderRedirectionString);
        if (specialFolderRedirectionString == null)
            return false;
        final String comPortMappingString = Maps.getString(map, COMPORTMAPPING_NAME, null);
        final Boolean comPortMapping = booleanValue(comPortMappingString);
        if (comPortMappingString == null)
            return false;
        final String virtualCOMPortString = Maps.getString(map, VIRTUALCOMPORT_NAME, null);
        final Boolean virtualCOMPort = booleanValue(virtualCOMPortString);
        if (virtualCOMPortString == null)
            return false;
        final String keyPassthroughString = Maps.getString(map, KEYPASSTHROUGH_NAME, null);
        final KeyPassthroughOption keyPassthrough = KeyPassthroughOption.fromString(keyPassthroughString);
        if (keyPassthroughString == null || (keyPassthrough == null && keyPassthroughString.length() > 0))
            return false;
        final String bandwidthString = Maps.getString(map, BANDWIDTH_NAME, null);
        final BandwidthProfile bandwidth = BandwidthProfile.fromString(bandwidthString);
        if (bandwidthString == null || (bandwidth == null && bandwidthString.length() > 0))
            return false;
        final String colorDepthString = Maps.getString(map, COLORDEPTH_NAME, null);
        final ColorDepth colorDepth = ColorDepth.fromString(colorDepthString);
        if (colorDepthString == null || (colorDepth == null && colorDepthString.length() > 0))
            return false;
        final String audioQualityString = Maps.getString(map, AUDIOQUALITY_NAME, null);
        final AudioQuality audioQuality = AudioQuality.fromString(audioQualityString);
        if (audioQualityString == null || (audioQuality == null && audioQualityString.length() > 0))
            return false;
        final String clientTypeString = Maps.getString(map, CLIENTTYPE_NAME, null);
        final ClientType clientType = ClientType.fromString(clientTypeString);
        if (clientTypeString == null || (clientType == null && clientTypeString.length() > 0))
            return false;
        final String smartCardAuthString = Maps.getString(map, SMARTCARDAUTH_NAME, null);
        final Boolean smartCardAuth = booleanValue(smartCardAuthString);
        if (smartCardAuthString == null)
            return false;
        final String passthroughAuthString = Maps.getString(map, PASSTHROUGHAUTH_NAME, null);
        final Boolean passthroughAuth = booleanValue(passthroughAuthString);
        if (passthroughAuthString == null)
            return false;
        final String sspiAuthString = Maps.getString(map, SSPIAUTH_NAME, null);
        final Boolean sspiAuth = booleanValue(sspiAuthString);
        if (sspiAuthString == null)
            return false;
        final String localeString = Maps.getString(map, LOCALE_NAME, null);
        final Locale locale = Locales.fromString(localeString, '-');
        // Parsed with '-' as separator to match what persist wrote through Locales.toString.
        if (localeString == null || (locale == null && localeString.length() > 0))
            return false;
        final String clearTypeRemotingString = Maps.getString(map, FONTSMOOTHINGTYPE_NAME, null);
        final ClearTypeRemoting clearTypeRemoting = ClearTypeRemoting.fromString(clearTypeRemotingString);
        if (clearTypeRemotingString == null || (clearTypeRemoting == null && clearTypeRemotingString.length() > 0))
            return false;
        // Assignment starts only after every value has been checked, so the object never holds a
        // mix of old and recovered preferences.
        this.seamless = seamless;
        this.appDisplaySize = displaySize;
        this.printerEnabled = printerMapping;
        this.specialFolderRedirectionEnabled = specialFolderRedirection;
        this.comPortEnabled = comPortMapping;
        this.virtualCOMPortEnabled = virtualCOMPort;
        this.keyPassthroughOption = keyPassthrough;
        this.bandwidthProfile = bandwidth;
        this.colorDepth = colorDepth;
        this.audioQuality = audioQuality;
        this.clientType = clientType;
        this.smartCardAuth = smartCardAuth;
        this.passthroughAuth = passthroughAuth;
        this.sspiAuth = sspiAuth;
        this.locale = locale;
        this.allowFontSmoothing = clearTypeRemoting;
        return true;
    }

    /**
     * Maps both null and the empty string to null, so the "" that persist writes for an unset flag
     * comes back as null; other text goes through Boolean.valueOf.
     */
    private final static Boolean booleanValue(final String s) {
        if (s == null || s.length() == 0)
            return null;
        return Boolean.valueOf(s);
    }

}
