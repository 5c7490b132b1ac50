/*
 * A folder resource, saying whether it holds a desktop.
 */
package com.pelvaro.wing.webpn;

/**
 * A folder of published resources.
 */
public interface FolderInfo extends ResourceInfo {

    boolean getFolderHasDesktop();
}
