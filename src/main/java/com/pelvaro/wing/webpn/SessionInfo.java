/*
 * A running session resource, naming its host, session id, server type and the application it
 * started with.
 */
package com.pelvaro.wing.webpn;

/**
 * A user's session on a server.
 */
public interface SessionInfo extends ResourceInfo {

    ApplicationInfo getInitialAppInfo();

    String getInternalAppName();

    String getHostId();

    String getHostIdType();

    String getSessionId();

    String getServerType();
}
