/*
 * Asks to change the priority of one job, identified by job id, on behalf of a user. getPriority
 * replaces any stored value outside PRIORITY_LOW..PRIORITY_HIGH with PRIORITY_MEDIUM.
 */
package com.valdatec.solx.api.bean;

import com.valdatec.solx.api.util.Priorities;

import java.util.Map;

import org.jdom.Element;

public class WfgJobPriorityRequest
    extends AbstractRequest
{
    public static final String COPYRIGHT = "Copyright 2005 Examplecorp, Inc.  All rights reserved.";

    private int     m_jobId;
    private int     m_priority;

    public WfgJobPriorityRequest( int jobId,
                                  int priority,
                                  String user )
    {
        super( user );
        m_jobId = jobId;
        m_priority = priority;
    }

    public WfgJobPriorityRequest( Element element )
    {
        super( element );
    }

    public WfgJobPriorityRequest( Map parms ) 
    {
        super( parms );
    }

    public int getJobId()
    {
        return m_jobId;
    }

    public void setJobId( int jobId )
    {
        m_jobId = jobId;
    }

    /**
     * The upper bound is PRIORITY_HIGH, whereas WfgJobStartRequest accepts up to
     * PRIORITY_ULTRAHIGH; setPriority stores any int, and the range is applied only when the value
     * is read.
     */
    public int getPriority()
    {
        // out-of-range values fall back to the normal priority
        if (m_priority >= Priorities.PRIORITY_LOW && m_priority <= Priorities.PRIORITY_HIGH)
        {
            return m_priority;
        }
        return Priorities.PRIORITY_MEDIUM;
    }

    public void setPriority( int priority )
    {
        m_priority = priority;
    }

}
