/*
 * Abstract base for job requests that adds a save-data flag to AbstractRequest. It also provides
 * parmError, which subclasses call from validation to reject a request. parmError always throws a
 * SaDetailException with code ERROR_MISSING_PARAMETER, a fixed summary and the given text as its
 * detail.
 */
package com.valdatec.solx.api.bean;

import com.valdatec.solx.minicore.SaDetailException;

import java.util.Map;

import org.jdom.Element;

public abstract class WfgJobRunRequest
    extends AbstractRequest
{
    public static final String COPYRIGHT = "Copyright 2004 Examplecorp, Inc.  All rights reserved.";

    private boolean m_shouldSaveData;

    public WfgJobRunRequest( String user )
    {
        super( user );
    }

    public WfgJobRunRequest( Element element )
    {
        super( element );
    }

    public WfgJobRunRequest( Map parms ) {
        super( parms );
    }

    public boolean getShouldSaveData()
    {
        return m_shouldSaveData;
    }

    public void setShouldSaveData( boolean shouldSaveData )
    {
        m_shouldSaveData = shouldSaveData;
    }

    /**
     * Never returns normally, so a validate method that calls it stops at the first missing
     * parameter.
     */
    protected void parmError( String errorString )
        throws SaDetailException
    {
        throw new SaDetailException( "Missing WFG request parameter", ERROR_MISSING_PARAMETER, errorString );
    }

}
