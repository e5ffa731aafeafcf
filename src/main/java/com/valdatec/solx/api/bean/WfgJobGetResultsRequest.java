/*
 * Asks for the results of one step of a job on behalf of a user: the job id and step pick what to
 * fetch, and the remaining fields adjust how results are returned, in chunks or as a count only,
 * and whether they are marked retrieved or reset.
 */
package com.valdatec.solx.api.bean;

import java.util.Map;

import org.jdom.Element;

public class WfgJobGetResultsRequest extends AbstractRequest {
	public static final String COPYRIGHT = "Copyright 2004 Acme Software, Inc.  All rights reserved.";

	private int m_jobId;
	private String m_step;
	private boolean m_waitForResults;
	/**
	 * Zero unless a chunk size is given; the three-argument constructor passes 0.
	 */
	private int m_chunkSize;
	private boolean m_singleChunk;
	private boolean m_countOnly;
	private boolean m_dontMarkRetrieved;
	private boolean m_resetData;

	public WfgJobGetResultsRequest(int jobId, String step, String user) {
		this(jobId, step, 0, user);
	}
	
	/**
	 * The constructors that take a job id set waitForResults to true; singleChunk, countOnly,
	 * dontMarkRetrieved and resetData stay false until their setters are called.
	 */
	public WfgJobGetResultsRequest(int jobId, String step, int chunkSize, String user) {
		super(user);
		m_jobId = jobId;
		m_step = step;
		m_chunkSize = chunkSize;
		m_waitForResults = true;
	}
	
	/**
	 * The element and map constructors leave this class's fields to the converter, so
	 * waitForResults stays false unless the element or map holds it, unlike the constructors that
	 * take a job id.
	 */
	public WfgJobGetResultsRequest(Element element) {
		super(element);
	}
	
	public WfgJobGetResultsRequest(Map parms) {
		super(parms);

	}

	public int getJobId() { return m_jobId; }
	public void setJobId(int jobId) { m_jobId = jobId; }
	
	public String getStep() { return m_step; }
	public void setStep(String step) { m_step = step; }
	
	public int getChunkSize() { return m_chunkSize; }
	public void setChunkSize(int chunkSize) { m_chunkSize = chunkSize; }
	
	/**
	 * The getters use the "get" prefix for boolean fields too, like the other beans in this
	 * package.
	 */
	public boolean getSingleChunk() { return m_singleChunk; }
	public void setSingleChunk(boolean b) { m_singleChunk = b; }
	
	public boolean getWaitForResults() { return m_waitForResults; }
	public void setWaitForResults(boolean waitForResults) { m_waitForResults = waitForResults; }
	
	public boolean getDontMarkRetrieved() { return m_dontMarkRetrieved; }
	public void setDontMarkRetrieved(boolean dontMarkRetrieved) { m_dontMarkRetrieved = dontMarkRetrieved; }

	public boolean getResetData() { return m_resetData; }
	public void setResetData(boolean resetData) { m_resetData = resetData; }

	public boolean getCountOnly() { return m_countOnly; }
	public void setCountOnly(boolean countOnly) { m_countOnly = countOnly; }
}
