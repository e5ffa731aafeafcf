/*
 * Carries the jobs returned by a job list query as a list of WfgJobInfo objects. It is built from
 * one job, from a caller's list, or from an XML element whose matching children are each parsed
 * into WfgJobInfo. toElement writes the jobs back as child elements after the superclass content.
 */
package com.valdatec.solx.api.bean;

import com.valdatec.solx.api.client.WfgJobInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class WfgJobListResponse
    extends SuccessResponse
{
    public static final String COPYRIGHT = "Copyright 2004 Examplecorp, Inc.  All rights reserved.";

    /** List of WfgJobInfo objects */
    private List m_jobList;

    public WfgJobListResponse( WfgJobInfo job )
    {
        m_jobList = new ArrayList();
        m_jobList.add( job );
    }

    public WfgJobListResponse( List jobs )
    {
        // Stores the caller's list as given, so later changes to that list show up in getJobs and
        // toElement.
        m_jobList = jobs;
    }

    public WfgJobListResponse( Element element )
    {
        super( element );

        m_jobList = new ArrayList();
        List jobs = element.getChildren( getElementName( WfgJobInfo.class ) );
        Iterator it = jobs.iterator();
        while (it.hasNext())
        {
            Element job = (Element) it.next();
            m_jobList.add( new WfgJobInfo( job ) );
        }
    }


    public Element toElement()
    {
        WfgJobInfo job;

        Element element = super.toElement();
        Iterator it = m_jobList.iterator();
        while (it.hasNext())
        {
            job = (WfgJobInfo) it.next();
            element.addContent( job.toElement() );
        }

        return element;
    }

    public List getJobs()
    {
        // Returns the live list rather than a copy.
        return m_jobList;
    }

}
