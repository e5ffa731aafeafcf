/*
 * Reports a scheduled job's id and whether the job is already running, and isJobScheduled returns
 * the negation of that flag. Values come from the two-argument constructor or the setters, while
 * the Element constructor only passes the element to the superclass.
 */
package com.valdatec.solx.api.bean;

import org.jdom.Element;

public class WfgJobScheduleResponse
    extends SuccessResponse
{
    public static final String COPYRIGHT = "Copyright 2005 Examplecorp, Inc.  All rights reserved.";

    private int             m_id;
    private boolean         m_jobRunning;

    public WfgJobScheduleResponse( int jobId, boolean jobRunning )
    {
        m_id            = jobId;
        m_jobRunning    = jobRunning;
    }

    public WfgJobScheduleResponse( Element element )
    {
        super (element );
    }

    public int getId()
    {
        return m_id;
    }

    public void setId( int jobId )
    {
        m_id = jobId;
    }

    public boolean getJobRunning()
    {
        return m_jobRunning;
    }

    public void setJobRunning( boolean jobRunning )
    {
        m_jobRunning = jobRunning;
    }
    
    public boolean isJobRunning()
    {
        return m_jobRunning;
    }

    public boolean isJobScheduled()
    {
        return ! m_jobRunning;
    }
    
}
