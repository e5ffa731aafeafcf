package com.valdatec.solx.api.client;

import com.valdatec.solx.api.bean.AbstractRequest;
import com.valdatec.solx.api.bean.Fault;
import com.valdatec.solx.api.bean.WfgJobGetResultsRequest;
import com.valdatec.solx.api.bean.WfgJobGetResultsResponse;
import com.valdatec.solx.api.bean.WfgJobListRequest;
import com.valdatec.solx.api.bean.WfgJobListResponse;
import com.valdatec.solx.api.bean.WfgJobRunResponse;
import com.valdatec.solx.api.bean.WfgJobStartRequest;
import com.valdatec.solx.api.util.ApiConstants;
import com.valdatec.solx.api.util.ApiUtils;
import com.valdatec.solx.minicore.SaDetailException;
import com.valdatec.solx.minicore.SaException;
import com.valdatec.solx.minicore.ScConnectException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * Client for starting workflow jobs, fetching their results and listing jobs. Job settings are
 * kept in fields and stay set across calls, so each run on one instance reuses whatever earlier
 * setters left behind.
 */
public class WfgClient extends ClientBaseAPI {

	public static final String COPYRIGHT = 
		"Copyright 2004-2006 Example Corp.  All rights reserved.";
	
	private boolean m_filterData = true;
	private char m_fieldSeparator;
	private String m_inputEncoding;
	private String m_inputFilePath;
	private boolean m_isLocalFile;
	private boolean m_isRealTimeOutput;
	private String m_outputDirectory;
	private String m_outputEncoding;
	private String m_emailAddress;
	private String m_ftpName;
	private int m_priority;
	/**
	 * Sent with every start, result and list request. setRetryCountToDefault() restores this same
	 * value.
	 */
	private int m_retryCount = AbstractRequest.RETRY_COUNT;
	private int m_samplePercent;
	private String m_runtimeLocale;
	private List m_dbParameters;
	/**
	 * Only the most recent of setLines(), setLinesFromFields(), setXml() and setInputFilePath()
	 * takes effect, because each of them nulls the other two input fields.
	 */
	private List m_lines; //List of WfgRequestLines - mutually exclusive with m_xmlFileAsString or m_inputFilePath
	private String m_xmlFileAsString; //mutually exclusive with m_inputFilePath or m_lines
	/**
	 * Passed to the start request constructor, not through a setter, and can be changed with
	 * setSource().
	 */
	private int m_source = ApiConstants.JOB_SOURCE_API;

	/**
	 * Hook up to a server instance.
	 * 
	 * @param	hostname		the server host name
	 * @param	port			the server port
	 * @param	name			the client name, which is used in debugging and log file
	 */
	public WfgClient(String hostname, int port, boolean useSSL, String code, String name) {
		super(hostname, port, useSSL, code, (name == null ? "WfgClient" : name));
		// Both constructors set this, so real-time output is on unless setIsRealTimeOutput(false)
		// is called.
		m_isRealTimeOutput = true; //Default to real-time output.
	}

	/**
	 * Hook up to a server instance using a proxy server.
	 * 
	 * @param 	hostname		the server host name
	 * @param 	port			the server port
	 * @param	proxyHost		the proxy host name
	 * @param	proxyPort		the proxy port
	 * @param	proxyUser		the proxy authentication user name
	 * @param	proxyPassword	the proxy autrhentication password
	 * @param	name			the client name, which is used in debugging and log file
	 */
	public WfgClient(String hostname, int port, 
					 String proxyHost, int proxyPort, String proxyUser, String proxyPassword,
					 boolean useSSL, String code, String name) {
		super(hostname, port, proxyHost, proxyPort, proxyUser, proxyPassword, useSSL, code, 
			  (name == null ? "WfgClient-ProxyServer" : name));
		m_isRealTimeOutput = true; //Default to real-time output.
	}

	////////////////////////////////////////////////
	// API methods to run a job (Start Job + Get Results).
	////////////////////////////////////////////////

	/**
	 *	This is a convenience method to set data via setLines() and
	 *  then call runJob().
	 */
	public int runJobWithLines(String workflowDefinition, String description, List wfgRequestLines) throws Exception {
		setLines(wfgRequestLines);
		return runJob(workflowDefinition, description);
	}

	/**
	 *	This is a convenience method to set data via setLinesFromFields() and
	 *  then call runJob().
	 */
	public int runJobWithFields(String workflowDefinition, String description, List listsOfFields) throws Exception {
		setLinesFromFields(listsOfFields);
		return runJob(workflowDefinition, description);
	}

	/**
	 * Starts the job.
	 * 
	 * Use getResultData(), getResultObject() or getResultXml() to retrieve the results.
	 * 
	 * @return the job id
	 */
	public int runJob(String workflowDefinition, String description) throws Exception {
		WfgJobRunResponse response = runJobWithResponse(workflowDefinition, description);
		return response.getJobId();
	}
	
	/**
	 * Starts the job from the current field values. Filtering writes cleaned data back into the
	 * same WfgRequestLine objects held in m_lines, so the caller's list is changed in place.
	 * Running again filters those lines again.
	 */
	public WfgJobRunResponse runJobWithResponse(String workflowDefinition, String description) throws Exception {
		//Cleanup m_lines here
		if (m_lines != null && m_filterData) {
			Iterator iter = m_lines.iterator();
			while (iter.hasNext()) {
				WfgRequestLine line = (WfgRequestLine) iter.next();
				String cleanData = ApiUtils.convertInvalidCharacters(line.getData());
				line.setData(cleanData);
			}
		}
		WfgJobStartRequest request = new WfgJobStartRequest(workflowDefinition, description, getCode(),
				m_source, getUser());

		request.setInputFilePath(m_inputFilePath);
		request.setLines(m_lines);
		request.setXml(m_xmlFileAsString);
		request.setDbParameters(m_dbParameters);
		request.setEmailAddress(m_emailAddress);
		request.setFieldSeparator(m_fieldSeparator);
		request.setFtpName(m_ftpName);
		request.setOutputDirectory(m_outputDirectory);
		request.setPriority(m_priority);
		request.setRetryCount(m_retryCount);
		request.setRuntimeLocale(m_runtimeLocale);

		request.setInputEncoding(m_inputEncoding);
		request.setOutputEncoding(m_outputEncoding);
		request.setSamplePercent(m_samplePercent);
		request.setIsLocalFile(m_isLocalFile);
		request.setIsRealTimeOutput(m_isRealTimeOutput);
		// Called after every standard field is set, so a subclass can add to the request or
		// overwrite any of them.
		allowSubclassesToAddData(request);
		Element responseElement = getRunJobResponse(request, SERVLET_WFG_RT);
		return new WfgJobRunResponse(responseElement);
	}
	
	protected void allowSubclassesToAddData(WfgJobStartRequest request) {
		//no-op by default
	}
	
	/**
	 * Override point for sending the start request. The default simply posts it to the named
	 * servlet.
	 */
	protected Element getRunJobResponse(WfgJobStartRequest request, String servletName) 
		throws JDOMException, ScConnectException, IOException, SaDetailException, Fault {
		
		return getResponse(request, servletName);
	}

	////////////////////////////////////////////////
	// API methods to get results.
	////////////////////////////////////////////////

	public List getResultData(int wfgJobId, boolean waitForResults) throws Exception {
		return getResultData(wfgJobId, null, waitForResults);
	}
		
	public List getResultData(int wfgJobId, String stepName, boolean waitForResults) 
		throws Exception {
		return getResultData(wfgJobId, stepName, waitForResults, 0);
	}
		
	/**
	 * A chunkSize of 0 is the value the other overloads pass when they want all records.
	 */
	public List getResultData(int wfgJobId, String stepName, boolean waitForResults, int chunkSize) 
		throws Exception {
		WfgJobGetResultsResponse response =  getResults(wfgJobId, stepName, waitForResults, 
													chunkSize, false);
		return response.getLines();
	}

	/**
	 * Accepts only List results. An XML result is an error here, so use getResultObject() or
	 * getResultXml() for XML jobs.
	 */
	public WfgJobGetResultsResponse getResults(int wfgJobId, String stepName, 
		boolean waitForResults, int chunkSize, boolean singleChunk) 
		throws Exception {
		
		WfgJobGetResultsRequest request = new WfgJobGetResultsRequest(wfgJobId, stepName, getUser());
		request.setWaitForResults(waitForResults);
		request.setRetryCount(m_retryCount);
		request.setChunkSize(chunkSize);
		request.setSingleChunk(singleChunk);
		Element responseElement = getResponse(request, SERVLET_WFG_RT);
		WfgJobGetResultsResponse response = new WfgJobGetResultsResponse(responseElement);
		if (response.hasXmlResults()) {
			throw new Exception("ERROR: XML results returned, not List results");
		} else {
			return response; //Which indirectly contains the List
		}
	}

	/**
	 * Always waits for the job and asks only for the count, with no chunk size, so the response
	 * holds a count rather than lines.
	 */
	public WfgJobGetResultsResponse getResultsCount(int wfgJobId, String stepName) 
		throws Exception {
		
		WfgJobGetResultsRequest request = new WfgJobGetResultsRequest(wfgJobId, stepName, getUser());
		request.setWaitForResults(true);
		request.setRetryCount(m_retryCount);
		request.setCountOnly(true);
		Element responseElement = getResponse(request, SERVLET_WFG_RT);
		return new WfgJobGetResultsResponse(responseElement);
	}
		
	public Object getResultObject(int wfgJobId, boolean waitForResults) throws Exception {
		return getResultObject(wfgJobId, null, waitForResults);
	}
		
	public Object getResultObject(int wfgJobId, String stepName, boolean waitForResults) 
		throws Exception {
		int allRecords = 0;
		return getResultObject(wfgJobId, stepName, waitForResults, allRecords);
	}
		
	/**
	 * The return type depends on the job. It is a String when the server sent XML and a List of
	 * lines otherwise, so callers must check which one they got.
	 */
	public Object getResultObject(int wfgJobId, String stepName, boolean waitForResults, int chunkSize) 
		throws Exception {
		
		WfgJobGetResultsRequest request = new WfgJobGetResultsRequest(wfgJobId, stepName, getUser());
		request.setWaitForResults(waitForResults);
		request.setRetryCount(m_retryCount);
		request.setChunkSize(chunkSize);
		Element responseElement = getResponse(request, SERVLET_WFG_RT);
		WfgJobGetResultsResponse response = new WfgJobGetResultsResponse(responseElement);
		if (response.hasXmlResults()) {
			return response.getXml();
		} else {
			return response.getLines();
		}
	}
		
	public String getResultXml(int wfgJobId, boolean waitForResults) throws Exception {
		return getResultXml(wfgJobId, null, waitForResults);
	}
		
	public String getResultXml(int wfgJobId, String stepName, boolean waitForResults) 
		throws Exception {
		int allRecords = 0;
		return getResultXml(wfgJobId, stepName, waitForResults, allRecords);
	}
		
	/**
	 * The opposite of getResults(): a List result raises an exception here.
	 */
	public String getResultXml(int wfgJobId, String stepName, boolean waitForResults, int chunkSize) 
		throws Exception {
		
		WfgJobGetResultsRequest request = new WfgJobGetResultsRequest(wfgJobId, stepName, getUser());
		request.setWaitForResults(waitForResults);
		request.setRetryCount(m_retryCount);
		request.setChunkSize(chunkSize);
		Element responseElement = getResponse(request, SERVLET_WFG_RT);
		WfgJobGetResultsResponse response = new WfgJobGetResultsResponse(responseElement);
		if (response.hasXmlResults()) {
			return response.getXml();
		} else {
			throw new Exception("ERROR: Java List returned, not XML String");
		}
	}

	////////////////////////////////////////////////
	// API methods to list job information.
	////////////////////////////////////////////////

	public WfgJobInfo listJob(int wfgJobId) throws Exception {
		WfgJobListRequest request = new WfgJobListRequest(getUser());
		request.setJobId(wfgJobId);
		List jobs = listJobs(request);
		if (jobs == null || jobs.size() == 0) {
			throw new SaException("No job found for job ID " + wfgJobId);
		}
		return (WfgJobInfo) jobs.get(0);
	}
	
	public List listAllJobs(long minDate) throws Exception {
		WfgJobListRequest request = new WfgJobListRequest(getUser());
		request.setSinceTimestamp(minDate);
		return listJobs(request);
	}

	public List listNCJobs() throws Exception {
		WfgJobListRequest request = new WfgJobListRequest(getUser());
		request.setListNotCompletedJobs();
		return listJobs(request);
	}

	public List listSubmitterJobs(String submitter, long minDate) throws Exception {
		WfgJobListRequest request = new WfgJobListRequest(getUser());
		request.setJobSubmitter(submitter);
		request.setSinceTimestamp(minDate);
		return listJobs(request);
	}

	public List listNCSubmitterJobs(String submitter) throws Exception {
		WfgJobListRequest request = new WfgJobListRequest(getUser());
		request.setJobSubmitter(submitter);
		request.setListNotCompletedJobs();
		return listJobs(request);
	}

	/**
	 * Always uses the "WfgJobList" servlet and the client's retry count, which overrides any retry
	 * count already set on the request.
	 */
	public List listJobs(WfgJobListRequest request) throws Exception {
		request.setRetryCount(m_retryCount);
		Element responseElement = getResponse(request, SERVLET_WFG_JOB_LIST);
		WfgJobListResponse response = new WfgJobListResponse(responseElement);
		List jobs = response.getJobs();
		// Never returns null, so callers can iterate over the result without a check.
		return (jobs == null ? new ArrayList() : jobs);
	}

	////////////////////////////////////////////////
	// Properties for the job.
	////////////////////////////////////////////////

	/**
	 * Set the DB parameters if the Workflow Definition is configured to use them.
	 */
	public void setDbParameters(List parameters) {
		m_dbParameters = parameters;
	}

	public void setEmailAddress(String newEmailAddress) {
		m_emailAddress = newEmailAddress;
	}

	/**
	 * The separator is stored after passing through DataConstants.getSeparator(), not as given.
	 */
	public void setFieldSeparator(char newSeparator) {
		m_fieldSeparator = DataConstants.getSeparator(newSeparator);
	}

	public void setFtpName(String newFtpName) {
		m_ftpName = newFtpName;
	}

	public void setSource(int newProcessingSource) {
		m_source = newProcessingSource;
	}
	
	public void setFilterData(boolean newFilterData) {
		m_filterData = newFilterData;
	}

	public void setInputEncoding(String newEncoding) {
		m_inputEncoding = newEncoding;
	}

	public void setIsLocalFile(boolean newIsLocal) {
		m_isLocalFile = newIsLocal;
	}

	/**
	 * Clears the XML and line inputs so that only the file path is sent.
	 */
	public void setInputFilePath(String newInputFilePath) {
		m_inputFilePath = newInputFilePath;
		m_xmlFileAsString = null;
		m_lines = null;
	}

	/**
	 * Set the input List of WfgRequestLine objects with which to run the job. 
	 * This is mutually exclusive with using XML as input.  COMPARE setXml().
	 */
	public void setLines(List lines) {
		m_lines = lines;
		m_xmlFileAsString = null;
		m_inputFilePath = null;
	}

	/**
	 * Set the input data for the job.  This is mutually exclusive with using XML as input.  
	 * COMPARE setXml().
	 * 
	 * @param listsOfFields		The input lines which are to be processed, each a List of fields;
	 * 							the fields are joined with the current field separator.
	 */
	public void setLinesFromFields(List listsOfFields) {
		// Uses whatever separator is set at this moment, so call setFieldSeparator() first. A null
		// listsOfFields throws NullPointerException. An empty list leaves an empty, non-null
		// m_lines.
		char sep = DataConstants.getSeparator(m_fieldSeparator);
		// A new list replaces any earlier one rather than appending to it.
		m_lines = new ArrayList();
		Iterator it = listsOfFields.iterator();
		while (it.hasNext()) {
			List listOfFields = (List) it.next();
			WfgRequestLine line = new WfgRequestLine(listOfFields, sep);
			m_lines.add(line);
		}
		m_xmlFileAsString = null;
		m_inputFilePath = null;
	}

	public void setIsRealTimeOutput(boolean newOutputValue) {
		m_isRealTimeOutput = newOutputValue;
	}

	public void setOutputDirectory(String newOutputDirectory) {
		m_outputDirectory = newOutputDirectory;
	}

	public void setOutputEncoding(String newEncoding) {
		m_outputEncoding = newEncoding;
	}

	/**
	 * @param	priority	1 (low), 2 (medium) or 3 (high)
	 */
	public void setPriority(int priority) {
		m_priority = priority;
	}

	public void setRetryCount(int newValue) {
		m_retryCount = newValue;
	}

	/**
	 * Restores the field's initial value.
	 */
	public void setRetryCountToDefault() {
		m_retryCount = AbstractRequest.RETRY_COUNT;
	}

	public void setRuntimeLocale(String newValue) {
		m_runtimeLocale = newValue;
	}

	public void setSamplePercent(int samplePercent) {
		m_samplePercent = samplePercent;
	}

	/**
	 * Set the input XML for the job.  This is mutually exclusive with using a List.  
	 * COMPARE setLines().
	 * 
	 * @param fileAsString		The input XML, which is to be processed.
	 */
	public void setXml(String fileAsString) {
		// Clears the line and file-path inputs so that only the XML is sent.
		m_xmlFileAsString = fileAsString;
		m_lines = null;
		m_inputFilePath = null;
	}
}
