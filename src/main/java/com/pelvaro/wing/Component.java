/*
 * Lets a component report its description, its version as major, minor and revision, its vendor,
 * and the components beneath it.
 */
package com.pelvaro.wing;

/**
 * A part of the system that can describe itself: what it is, its version and vendor, and the
 * components it depends on.
 */
public interface Component {

    String getComponentDescription();

    int getComponentVersionMajor();

    int getComponentVersionMinor();

    long getComponentRevision();

    String getComponentVendor();

    Component[] getChildComponents();
}
