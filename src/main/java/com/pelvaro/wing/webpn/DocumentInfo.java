/*
 * A resource opened from a URL, naming the application that launches it and its desktop and start
 * menu placement.
 */
package com.pelvaro.wing.webpn;

/**
 * A published document.
 */
public interface DocumentInfo extends ResourceInfo {

    String getDocumentURL();

    boolean getShowOnDesktop();

    boolean getShowOnStartMenu();

    String getStartMenuPath();

    boolean getRemoteAccessEnabled();

    int getSequenceNumber();

    String getServerType();

    String getInternalDocName();

    ApplicationInfo getLaunchingAppInfo();
}
