/*
 * Reports the outcome of starting a job: its id, whether it is running, and a server name.
 * isJobQueued is the negation of the running flag, so each response reads as either running or
 * queued.
 */
package com.valdatec.solx.api.bean;

import org.jdom.Element;

public class WfgJobRunResponse
    extends SuccessResponse
{
    public static final String COPYRIGHT = "Copyright 2004 Examplecorp, Inc.  All rights reserved.";

    private int          m_jobId;
    private boolean      m_jobRunning;
    /**
     * Set only through setServerName; the int/boolean constructor leaves it null.
     */
    private String       m_serverName;



    public WfgJobRunResponse( int jobId, boolean jobRunning )
    {
        m_jobId         = jobId;
        m_jobRunning    = jobRunning;
    }

    /**
     * The converter reads job id, running flag and server name from the element.
     */
    public WfgJobRunResponse( Element element )
    {
        super (element );
    }

    public int getJobId()
    {
        return m_jobId;
    }

    public void setJobId( int id )
    {
        m_jobId = id;
    }

    public boolean getJobRunning()
    {
        return m_jobRunning;
    }

    public void setJobRunning( boolean jobRunning )
    {
        m_jobRunning = jobRunning;
    }

    /**
     * Returns the same value as getJobRunning.
     */
    public boolean isJobRunning()
    {
        return m_jobRunning;
    }

    public boolean isJobQueued()
    {
        return ! m_jobRunning;
    }

    public String getServerName()
    {
        return m_serverName;
    }
    
    public void setServerName( String serverName )
    {
        m_serverName = serverName;
    }

}
