/*
 * Adds a caller-chosen error code and a details string to SaException and folds both into every
 * message form.
 */
package com.valdatec.solx.minicore;

public class SaDetailException extends SaException {

    public static final String COPYRIGHT =
        "Copyright 2002 Acme Widgets.  All rights reserved.";

    /**
     * The initial DEFAULT_ERROR_CODE is always overwritten by the constructor.
     */
    private int m_errorCode = DEFAULT_ERROR_CODE;
    private String m_details;

    public SaDetailException(String message, int errorCode,
                             String details) {
        super(message);
        m_errorCode = errorCode;
        m_details = details;
    }

    @Override
    public int getErrorCode() {
        return m_errorCode;
    }

    @Override
    public String getDetails() {
        return m_details;
    }

    /**
     * With code 42, message "Step not found" and details "x", this gives "42: Step not found - x",
     * and getFullMessage gives "Error 42. Step not found - x". Null details print as "null".
     */
    @Override
    public String getMessage() {
        return getErrorCode() + ": " + super.getMessage() + " - "
               + getDetails();
    }

    public String getFullMessage() {
        return "Error " + getErrorCode() + ". "
               + super.getMessage() + " - " + getDetails();
    }

    /**
     * The first line from super.toString already uses the overridden getMessage, so the code and
     * details appear there as well as on the two lines added here.
     */
    @Override
    public String toString() {
        return super.toString() + "\nCode: " + getErrorCode()
               + "\nDetails: " + getDetails();
    }
}
