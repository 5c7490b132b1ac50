/*
 * Checked, so factory callers must catch or declare it; it carries only a message.
 */
package com.pelvaro.wing.config;

/**
 * Thrown when a component cannot be set up from its configuration.
 */
public class ConfigurationException extends Exception {

    public ConfigurationException(String message) {
        super(message);
    }
}
