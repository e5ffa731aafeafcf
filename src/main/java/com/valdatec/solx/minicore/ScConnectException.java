/*
 * Marks a failure to connect as its own SaException type, keeping the default error code and cause
 * handling.
 */
package com.valdatec.solx.minicore;

public class ScConnectException extends SaException {

    public static final String COPYRIGHT =
        "Copyright 2004 Acme Widgets.  All rights reserved.";

    public ScConnectException(String message) {
        super(message);
    }

    public ScConnectException(String message, Throwable trigger) {
        super(message, trigger);
    }
}
