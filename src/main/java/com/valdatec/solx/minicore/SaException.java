/*
 * Base checked exception with a fixed error code and empty details, both of which subclasses
 * override. Its message and string forms append the cause when one is set. It can also render a
 * throwable and its whole cause chain as stack-trace text, optionally cut short at a named class.
 */
package com.valdatec.solx.minicore;

public class SaException extends Exception {

    public static final String COPYRIGHT =
        "Copyright 2001 Acme Widgets.  All rights reserved.";

    public static final int DEFAULT_ERROR_CODE = 100;

    public SaException(String message) {
        super(message);
    }

    public SaException(String message, Throwable cause) {
        super(message, cause);
    }

    public int getErrorCode() {
        return DEFAULT_ERROR_CODE;
    }

    public String getDetails() {
        return "";
    }

    @Override
    public String toString() {
        // With a cause, the result is two lines, the second starting "CAUSE: ". Only the direct
        // cause is added here, though that cause's own toString may add more.
        if (getCause() == null) {
            return super.toString();
        }
        return super.toString() + "\nCAUSE: " + getCause().toString();
    }

    @Override
    public String getMessage() {
        if (getCause() == null) {
            return super.getMessage();
        }
        return super.getMessage() + ", CAUSE: " + getCause().getMessage();
    }

    public String getStackTraceString() {
        return getStackTraceString(this, (String) null);
    }

    public String getStackTraceString(String trimName) {
        return getStackTraceString(this, trimName);
    }

    public String getStackTraceString(Class trimClass) {
        return getStackTraceString(this, trimClass);
    }

    public static String getStackTraceString(Throwable t) {
        return getStackTraceString(t, (String) null);
    }

    public static String getStackTraceString(Throwable t, Class trim) {
        return getStackTraceString(t, (trim == null) ? null : trim.getName());
    }

    /**
     * Writes "Error: " plus t.toString(), then one "  at" line per frame, stopping after the first
     * frame whose class name equals trimName. It repeats this for each cause down the chain under
     * a "Cause of Error:" heading. A null trimName keeps every frame.
     */
    public static String getStackTraceString(Throwable t, String trimName) {
        StringBuilder sb = new StringBuilder(256);

        sb.append("Error: ").append(t.toString()).append('\n');

        StackTraceElement[] ste = t.getStackTrace();
        for (int i = 0; i < ste.length; i++) {
            sb.append("  at ").append(ste[i].toString()).append('\n');
            if (trimName != null && trimName.equals(ste[i].getClassName())) {
                break;
            }
        }

        for (Throwable cause = t.getCause(); cause != null; cause = cause
                .getCause()) {
            sb.append("\nCause of Error: ").append(cause.toString()).append('\n');
            ste = cause.getStackTrace();
            for (int i = 0; i < ste.length; i++) {
                sb.append("  at ").append(ste[i].toString()).append('\n');
                if (trimName != null && trimName.equals(ste[i].getClassName())) {
                    break;
                }
            }
        }

        return sb.toString();
    }
}
