/*
 * Holds the settings for a start request that names a workflow and a map, along with a locale,
 * chunk size, query parameters, job id, priority and two update-error counters. validate requires
 * a workflow and a map, and the private error helper throws a SaDetailException for the first one
 * that is missing. getPriority replaces any value of zero or below with PRIORITY_MEDIUM, so an
 * unset priority reads as medium.
 */
package com.valdatec.solx.api.bean;

import com.valdatec.solx.api.util.ApiStringTokenizer;
import com.valdatec.solx.api.util.Priorities;
import com.valdatec.solx.minicore.SaDetailException;

import java.util.List;

import org.jdom.Element;

public class XfmDbStartRequest
    extends AbstractRequest
{
    public static final String COPYRIGHT = "Copyright 2002 Examplecorp, Inc.  All rights reserved.";

    private String  m_workflow;
    private String  m_map;
    private String  m_locale;
    private int     m_chunkSize;
    /**
     * Set either as a list or from a pipe-delimited string split by ApiStringTokenizer; the string
     * setter is named setQueryParms, not setQueryParams.
     */
    private List    m_queryParams;
    private int     m_jobID;
    private int     m_priority;
    /**
     * Both error counters are stored as given; nothing in this class compares them.
     */
    private int     m_maxDbUpdateErrors;
    private int     m_currentDbUpdateErrors;

    public XfmDbStartRequest( String workflow,
                              String map,
                              int jobID,
                              String user )
    {
        super( user );
        m_workflow = workflow;
        m_jobID    = jobID;
        m_map      = map;
    }

    public XfmDbStartRequest( Element element )
    {
        super( element );
    }

    public String getWorkflow()
    {
        return m_workflow;
    }

    public void setWorkflow( String workflow )
    {
        m_workflow = workflow;
    }

    public String getMap()
    {
        return m_map;
    }

    public void setMap( String map )
    {
        m_map = map;
    }

    public String getLocale()
    {
        return m_locale;
    }

    public void setLocale( String locale )
    {
        m_locale = locale;
    }

    public int getChunkSize()
    {
        return m_chunkSize;
    }

    public void setChunkSize( int chunkSize )
    {
        m_chunkSize = chunkSize;
    }

    public int getJobID()
    {
        return m_jobID;
    }

    public void setJobID( int jobID )
    {
        m_jobID = jobID;
    }

    public int getPriority()
    {
        // Zero or negative values count as unset, so 0 or -3 read as PRIORITY_MEDIUM, while any
        // positive value passes through with no upper bound, unlike the range checks in the Wfg
        // requests.
        return m_priority <= 0 ? Priorities.PRIORITY_MEDIUM : m_priority;
    }

    public void setPriority( int priority )
    {
        m_priority = priority;
    }

    /**
     *
     * @return List of query parameters
     */
    public List getQueryParams()
    {
        return m_queryParams;
    }

    /**
     *
     * @param queryParams List of query parameters
     */
    public void setQueryParams( List queryParams )
    {
        m_queryParams = queryParams;
    }

    /**
     *
     * @param queryParms a pipe "|" delimited string of query parameters
     */
    public void setQueryParms( String queryParms )
    {
        // A null string leaves the existing list untouched rather than clearing it.
        if ( queryParms != null )
        {
            m_queryParams =  new ApiStringTokenizer( queryParms, "|").getTokens( true );
        }
    }


    public int getMaxDbUpdateErrors()
    {
        return m_maxDbUpdateErrors;
    }

    public void setMaxDbUpdateErrors(int dbUpdateErrors)
    {
        m_maxDbUpdateErrors = dbUpdateErrors;
    }

    public int getCurrentDbUpdateErrors()
    {
        return m_currentDbUpdateErrors;
    }

    public void setCurrentDbUpdateErrors(int dbUpdateErrors)
    {
        m_currentDbUpdateErrors = dbUpdateErrors;
    }

    /**
     * @throws SaDetailException if one of the data fields is not legal.
     */
    public void validate() throws SaDetailException {
        super.validate();
        // error throws, so when the workflow is missing the map is never checked.
        if (m_workflow == null) {
            error("Missing Data Service Application");
        }
        if (m_map == null) {
            error("Missing Transform Map");
        }
    }

    /**
     * @throws SaDetailException always
     */
    private void error(String errorString) throws SaDetailException {
        // Uses the same ERROR_MISSING_PARAMETER code as WfgJobRunRequest.parmError, but with its
        // own summary message.
        throw new SaDetailException("Missing Map parameter", ERROR_MISSING_PARAMETER, errorString);
    }

}
