/*
 * Describes the filters for a job list query: a job id, a submitter, a since timestamp, a server
 * group, an area and a status, sent on behalf of a user. Area and status can be set through plain
 * setters or through the setList helpers, which write fixed Area codes or this class's STATUS
 * constants into the same two fields. The String constructor starts the server group at
 * ServerPod.NO_POD. The Element and Map constructors pass their argument to the superclass.
 */
package com.valdatec.solx.api.bean;

import com.valdatec.solx.comm.bean.ServerPod;
import com.valdatec.solx.minicore.Area;

import java.util.Map;

import org.jdom.Element;

public class WfgJobListRequest
    extends AbstractRequest
{
    public static final String COPYRIGHT = "Copyright 2004 Examplecorp, Inc.  All rights reserved.";

    /**
     * Status codes written by the setListXxxJobs helpers; the field's default of 0 matches none of
     * them.
     */
    public static final int STATUS_PENDING      = 1;
    public static final int STATUS_RUNNING      = 2;
    public static final int STATUS_COMPLETE     = 3;
    public static final int STATUS_NOT_COMPLETE = 4;

    private int     m_jobId;
    private String  m_jobSubmitter;

    private long    m_sinceTimestamp;
    private int     m_serverGroup;
    private int     m_area;
    private int     m_status;

    public WfgJobListRequest( String user )
    {
        super( user );
        // Only this constructor starts the server group at NO_POD. The other constructors do not
        // set it in this class, so it stays 0 unless the superclass fills it.
        m_serverGroup = ServerPod.NO_POD;
    }

    public WfgJobListRequest( Element element )
    {
        super( element );
    }

    public WfgJobListRequest( Map parms ) {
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

    public int getServerGroup()
    {
        return m_serverGroup;
    }

    public void setServerGroup( int serverGroup )
    {
        m_serverGroup = serverGroup;
    }

    public int getArea()
    {
        return m_area;
    }

    /**
     * Accepts any int; the setList helpers are the only code here that limits the value to Area
     * codes.
     */
    public void setArea( int area )
    {
        m_area = area;
    }

    public int getStatus()
    {
        return m_status;
    }

    /**
     * Stores any int, including values outside 1 to 4.
     */
    public void setStatus( int status )
    {
        m_status = status;
    }

    public String getJobSubmitter()
    {
        return m_jobSubmitter;
    }

    public void setJobSubmitter( String jobSubmitter )
    {
        m_jobSubmitter = jobSubmitter;
    }

    public long getSinceTimestamp()
    {
        return m_sinceTimestamp;
    }

    public void setSinceTimestamp( long sinceTimestamp )
    {
        m_sinceTimestamp = sinceTimestamp;
    }

    /**
     * The helpers set one of the Area codes. Each helper overwrites the single area value, so
     * after two calls only the last one counts.
     */
    public void setListDevelopment()
    {
        m_area          = Area.DEVELOPMENT;
    }

    public void setListQA()
    {
        m_area          = Area.QA;
    }

    public void setListProduction()
    {
        m_area          = Area.PRODUCTION;
    }

    /**
     * The status helpers share one field just as the area helpers do, so after several calls only
     * the last one counts.
     */
    public void setListPendingJobs()
    {
        m_status        = STATUS_PENDING;
    }

    public void setListRunningJobs()
    {
        m_status        = STATUS_RUNNING;
    }

    public void setListCompletedJobs()
    {
        m_status        = STATUS_COMPLETE;
    }

    public void setListNotCompletedJobs()
    {
        m_status        = STATUS_NOT_COMPLETE;
    }

}
