/*
 * Ties each client kind to its AppAccessMethod, fixed per constant when it is declared.
 */
package com.pelvaro.wing.types;

/**
 * A kind of client that can reach an application, and the way it runs it.
 */
public enum ClientType {
    /** The default: a client that displays applications running on a server. */
    ICA_30(AppAccessMethod.REMOTE),
    /** A client that runs applications streamed to the device. */
    STREAMING(AppAccessMethod.STREAMING);

    private final AppAccessMethod appAccessMethod;

    private ClientType(AppAccessMethod appAccessMethod) {
        this.appAccessMethod = appAccessMethod;
    }

    /**
     * ICA_30 gives REMOTE and STREAMING gives STREAMING.
     */
    public AppAccessMethod getAppAccessMethod() {
        return appAccessMethod;
    }

    /**
     * Matches the constant name exactly, so "ICA_30" reads back but "ica_30" gives null.
     */
    public static ClientType fromString(String s) {
        return (ClientType) Enums.fromString(values(), s);
    }
}
