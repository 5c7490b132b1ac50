/*
 * Declares a get and set pair for each access preference a user can hold, from window size and
 * colour depth to device redirection, key handling, client type, sign-in methods and locale. Every
 * value is an object type, so each preference can be left unset as null rather than forced to a
 * default.
 */
package com.pelvaro.wing;

import com.pelvaro.wing.types.AppDisplaySize;
import com.pelvaro.wing.types.AudioQuality;
import com.pelvaro.wing.types.BandwidthProfile;
import com.pelvaro.wing.types.ClearTypeRemoting;
import com.pelvaro.wing.types.ClientType;
import com.pelvaro.wing.types.ColorDepth;
import com.pelvaro.wing.types.KeyPassthroughOption;

import java.util.Locale;

/**
 * A user's access preferences. A null value means the preference is not set.
 */
public interface AccessPrefs {

    /**
     * Boxed Boolean, so each such flag has three states: on, off and not set.
     */
    Boolean getSeamless();

    void setSeamless(Boolean value);

    /**
     * Either a pixel size or a percentage of the screen, told apart by AppDisplaySize.isPixels.
     */
    AppDisplaySize getAppDisplaySize();

    void setAppDisplaySize(AppDisplaySize size);

    ClearTypeRemoting getAllowFontSmoothing();

    void setAllowFontSmoothing(ClearTypeRemoting value);

    BandwidthProfile getBandwidthProfile();

    void setBandwidthProfile(BandwidthProfile bandwidthProfile);

    ColorDepth getColorDepth();

    void setColorDepth(ColorDepth depth);

    AudioQuality getAudioQuality();

    void setAudioQuality(AudioQuality audioQuality);

    Boolean getPrinterEnabled();

    void setPrinterEnabled(Boolean value);

    Boolean getSpecialFolderRedirectionEnabled();

    void setSpecialFolderRedirectionEnabled(Boolean value);

    Boolean getCOMPortEnabled();

    void setCOMPortEnabled(Boolean value);

    Boolean getVirtualCOMPortEnabled();

    void setVirtualCOMPortEnabled(Boolean value);

    KeyPassthroughOption getKeyPassthroughOption();

    void setKeyPassthroughOption(KeyPassthroughOption keyPassthrough);

    ClientType getClientType();

    void setClientType(ClientType clienttype);

    Boolean getSmartCardAuth();

    void setSmartCardAuth(Boolean value);

    Boolean getPassthroughAuth();

    void setPassthroughAuth(Boolean value);

    Boolean getSSPIAuth();

    void setSSPIAuth(Boolean value);

    Locale getLocale();

    void setLocale(Locale locale);
}
