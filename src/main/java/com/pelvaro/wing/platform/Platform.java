/*
 * Gathers static helpers, here class loading, and cannot be instantiated.
 */
package com.pelvaro.wing.platform;

/**
 * Services that depend on where the library runs.
 */
public final class Platform {

    private Platform() {
    }

    /**
     * Loads a class by name through the thread's context class loader, or through this library's
     * own loader when the thread has none.
     */
    public static Class loadClass(String name) throws ClassNotFoundException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null)
            loader = Platform.class.getClassLoader();
        // Passing true runs the class's static initializers as soon as it loads.
        return Class.forName(name, true, loader);
    }
}
