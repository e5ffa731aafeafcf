package com.valdatec.solx.api.bean;

import com.valdatec.solx.api.iface.ErrorIF;
import com.valdatec.solx.api.util.ApiStringOps;
import com.valdatec.solx.minicore.SaDetailException;

import java.util.Map;

import org.jdom.Element;

/**
 * This is the base class for requests sent to the API.  
 * They all must have a user, and specify a retry count.
 */
public abstract class AbstractRequest extends AbstractBean implements ErrorIF
{
    public static final String COPYRIGHT = "Copyright 2002 Example Vendor Corp.  All rights reserved.";

    public static final int RETRY_COUNT = 20;

    // the user name
    private String m_user;

    // the number of times an operation is retried on lock errors
    private int m_retryCount;

    /**
     * User constructor.
     *
     * @param user  the User parameter
     */
    protected AbstractRequest(final String user)
    {
        m_user = user;
        // The default retry count is set only on this path. The element and map constructors leave
        // it at whatever the converter sets, or 0 if it sets nothing.
        m_retryCount = RETRY_COUNT;
    }


    /**
     * Object-creating constructor.  Create the object by pulling values from
     * the <code>Element</code>.
     * <p>
     *
     * @param element   the XML element.
     */
    protected AbstractRequest(final Element element)
    {
        super(element);
    }


    /**
     * Map-creating constructor.  Create the object by pulling values from
     * the <code>Map</code>.
     * <p>
     *
     * @param map   the Map of values.
     */
    protected AbstractRequest(final Map map)
    {
        super(map);
    }

    /**
     * Get the user.
     *
     * @return the user
     */
    public String getUser()
    {
        return m_user;
    }


    /**
     * Set the user.
     *
     * @param user the user
     */
    public void setUser(String user)
    {
        m_user = user;
    }


    /**
     * Get the retry count
     *
     * @return the retry count
     */
    public int getRetryCount()
    {
        return m_retryCount;
    }


    /**
     * Set the retry count.
     *
     * @param retryCount the retry count
     */
    public void setRetryCount(final int retryCount)
    {
        m_retryCount = retryCount;
    }


    /**
     * Validate the request.
     * @throws SaDetailException if there is an invalid parameter
     */
    public void validate() throws SaDetailException
    {
        // Only the user is checked here, and only for null; an empty or blank user passes.
        if (m_user == null)
        {
            // missingParameter always throws, so validate never returns normally with a null user.
            missingParameter("Missing parameter",
                             "Value for 'user' parameter is missing");
        }
    }


    /**
     * Throws the missing parameter exception.
     */
    protected void missingParameter(final String errorString,
            final String errorDetail) throws SaDetailException
    {
        // Every missing parameter is reported with ERROR_MISSING_PARAMETER. invalidParameter below
        // uses ERROR_INVALID_PARAMETER for bad values.
        throw new SaDetailException(errorString, ERROR_MISSING_PARAMETER, errorDetail);
    }


    /**
     * Throws the bad parameter exception.
     */
    protected void invalidParameter(final String errorString,
            final String errorDetail) throws SaDetailException
    {
        throw new SaDetailException(errorString, ERROR_INVALID_PARAMETER, errorDetail);
    }


    /**
     * Returns the given <code>String</code> trimmed of leading and trailing whitespace or <code>null</code>.
     *
     * @return s the String
     */
    protected String trimOrNull(String s)
    {
        // For example, "  abc " gives "abc"; "   " and "" give null; null stays null.
        return ApiStringOps.trimOrNull(s);
    }
}
