/*
 * Adds to the ResourceInfo basics what an application carries: display and sound settings,
 * encryption, desktop and start menu placement, file types, client types and server details.
 */
package com.pelvaro.wing.webpn;

import com.pelvaro.wing.types.AppDisplaySize;
import com.pelvaro.wing.types.AudioQuality;
import com.pelvaro.wing.types.ClientCookie;
import com.pelvaro.wing.types.ClientType;
import com.pelvaro.wing.types.ColorDepth;
import com.pelvaro.wing.types.EncryptionLevel;
import com.pelvaro.wing.types.FileType;

/**
 * A published application.
 */
public interface ApplicationInfo extends ResourceInfo {

    String getInternalAppName();

    ColorDepth getColorDepth();

    AppDisplaySize getDisplaySize();

    AudioQuality getAudioQuality();

    EncryptionLevel getEncryptionLevel();

    boolean getSSLEnabled();

    ClientCookie[] getClientCookies();

    boolean getShowOnDesktop();

    boolean getShowOnStartMenu();

    String getStartMenuPath();

    FileType[] getFileTypes();

    /**
     * Each ClientType also gives its AppAccessMethod, so this list shows how the application can
     * be run.
     */
    ClientType[] getClientTypes();

    boolean getAppIsDesktop();

    boolean getRemoteAccessEnabled();

    int getSequenceNumber();

    String getServerType();
}
