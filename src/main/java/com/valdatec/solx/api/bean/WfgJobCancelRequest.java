/*
 * Asks to cancel one job, identified by job id, on behalf of a user passed up to AbstractRequest.
 */
package com.valdatec.solx.api.bean;

import java.util.Map;

import org.jdom.Element;

public class WfgJobCancelRequest extends AbstractRequest {
	public static final String COPYRIGHT = "Copyright 2004 Acme Software, Inc.  All rights reserved.";

	private int m_jobId;
	
	public WfgJobCancelRequest(int jobId, String user) {
		super(user);
		// The job id is stored as given; zero or negative values are not rejected.
		m_jobId = jobId;
	}
	
	/**
	 * The element and map constructors leave jobId to the converter.
	 */
	public WfgJobCancelRequest(Element element) {
		super(element);
	}
	
	public WfgJobCancelRequest(Map parms) {
		super(parms);

	}

	public int getJobId() { return m_jobId; }
	public void setJobId(int jobId) { m_jobId = jobId; }
	
}
