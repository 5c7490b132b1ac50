/*
 * Exposes five separate state maps, from a session cache up to user and device state, and as a
 * Component it also describes itself.
 */
package com.pelvaro.wing;

import java.util.Map;

/**
 * Gives access to the state a user's environment keeps, one Map per scope, and commits or
 * destroys that state. Implementations are handed in by the caller.
 */
public interface UserEnvironmentAdaptor extends Component {

    Map getSessionCache();

    Map getSessionState();

    Map getClientSessionState();

    Map getUserState();

    Map getDeviceState();

    void commitState();

    boolean isCommitted();

    void destroy();
}
