package com.valdatec.solx.api.client;

import com.valdatec.solx.api.bean.PerplexityRequest;
import com.valdatec.solx.api.bean.PerplexityResponse;
import com.valdatec.solx.api.util.ApiUtils;

import java.util.List;

import org.jdom.Element;

/**
 * Sends input data to the Perplexity service for analysis.
 * 
*/

public class PerplexityClient extends ClientBaseAPI
{
   public static final String COPYRIGHT = "Copyright 2002-2004 Acme Data, Inc.  All rights reserved.";


	private PerplexityRequest m_request = null;
	/**
	 * Read for every line in loadInputList, so a change takes effect on the next transform.
	 */
	private boolean m_filterData = true;
	/**
	 * Read only when createRequest builds a request, so a change applies from the next transform.
	 */
	private boolean m_saveData = false;

	/**
	 * Constructor.
	 * 
	 * @param serverAddress the address of the RTE listener
	 * @param portNumber the port number of the RTE listener
	 * @param encrypt whether the connection is encrypted
	 * @param code the client code
	 * @param application the application name, or null for "PerplexityClient"
	 */
	public PerplexityClient(String serverAddress, int portNumber, boolean encrypt, String code, String application)
	{
		super(serverAddress, portNumber, encrypt, code, application == null ? "PerplexityClient" : application);
	}

	

	/**
	 * Creates an empty perplexity request
	 * 
	 * @exception Exception Thrown to indicate any error condition
	 */
	private void createRequest() throws Exception
	{
		m_request = PerplexityRequest.createRequest(getCode(), getUser(), m_saveData);
	}

	/**
	 * Loads the input list into the request
	 * 
	 * @param list List of input strings
	 */
	private void loadInputList(List list) throws Exception
	{
		String cleanData;
		
		// m_request is set only by createRequest, which transform calls before this method.
		if (m_request == null)
		{
			throw new Exception("PerplexityClient has not been initialized");
		}
		
		// Every element must be a String, or the cast throws. Lines are added in list order, and
		// an empty list sends a request with no lines.
		for (int i = 0; i < list.size(); i++)
		{
			if (m_filterData)
			{
				cleanData = ApiUtils.convertInvalidCharacters((String)list.get(i));
			}
			else
			{
				cleanData = (String)list.get(i);
			}
			
			m_request.addLine(cleanData);
		}
	}

	
	/**
	 * Analyzes a list of input strings.
	 * 
	 * @param list List of input strings to be processed
	 * 
	 * @return the analysis results
	 * 
	 * @exception Exception Thrown to indicate any error condition
	 */
	public DataAnalysisResults transform(List list) throws Exception
	{
		// A new request is built on each call, so no lines carry over from an earlier transform.
		// Because m_request is an instance field, one instance handles one transform at a time.
		createRequest();
		loadInputList(list);
		Element re = getResponse(m_request, SERVLET_PERPLEXITY);
		PerplexityResponse response = new PerplexityResponse(re);
		
		return response.getDataAnalysisResults();
	}
	
	
	/**
	 * Sets the value of the filter flag
	 * 
	 * @param filterData If true, input values are cleaned
	 */
	public void setFilterData(boolean filterData)
	{
		m_filterData = filterData;
	}
	
	/**
	 * Sets the value of the save data flag
	 * 
	 * @param saveData passed to the request to indicate whether input values
	 * should be saved
	 */
	public void setSaveData(boolean saveData)
	{
		m_saveData = saveData;
	}
}
