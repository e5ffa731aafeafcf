package com.valdatec.solx.api.bean;

import com.valdatec.solx.api.util.Priorities;
import com.valdatec.solx.minicore.SaDetailException;

import org.jdom.Element;

/*** NON-API *****************************************************************

DOCUMENTATION

@lc Base class for Transform Runtime requests.

*****************************************************************************/
public class XfmRtAbstractRequest extends QueueableRequest
{
	public static final String COPYRIGHT 
			=	"Copyright "
				+ "2004 Example Corp.  All rights reserved.";

	private String m_workflow;
	private String m_map;
	private String m_code;
	private String m_runtimeLocale;
	/**
	 * Left at 0 when unset. getPriority reports 0 and any negative value as 2.
	 */
	private int m_priority;
	private int m_jobID;
	/**
	 * Stored as given and never normalised here. An unset value is '\0'.
	 */
	private char m_separatorChar;
	private int m_dbUpdateFailCount;
	private int m_dbUpdateCurrentErrors;

/**
 * The runtime locale, priority, job ID, separator and both counters start at null or zero.
 */
public XfmRtAbstractRequest(String workflow, String map, String code, String user)
{
	super(user);		//@base-non-api
	m_workflow = workflow;
	m_map = map;
	m_code = code;
}

public XfmRtAbstractRequest(Element element)
	{ super(element); }

public String getCode()
	{ return m_code; }

public void setCode(String code)
	{ m_code = code; }

public String getMap()
	{ return m_map; }

public void setMap(String map)
	{ m_map = map; }

public String getWorkflow()
	{ return m_workflow; }

public void setWorkflow(String workflow)
	{ m_workflow = workflow; }

public String getRuntimeLocale()
	{ return m_runtimeLocale; }

public void setRuntimeLocale(String locale)
	{ m_runtimeLocale = locale; }

/** @return Priority, or 2 if none (or a non-positive one) was set */
public int getPriority()
	{ return m_priority <= 0 ? Priorities.PRIORITY_MEDIUM : m_priority; }

public void setPriority(int priority)
	{ m_priority = priority; }

public int getJobID()
	{ return m_jobID; }

public void setJobID(int requestID)
	{ m_jobID = requestID; }

public char getSeparatorChar()
	{ return m_separatorChar; }

public void setSeparatorChar(char separatorChar)
	{ m_separatorChar = separatorChar; }

/** @clientapi-exclude */
public boolean isDbRequest()
	{ return false; }

/** @clientapi-exclude
@return Database update failure count for this request */
public int getDbUpdateFailCount()
	{ return m_dbUpdateFailCount; }

/** Set fail count for update statement database errors.
@see #getDbUpdateFailCount() */
public void setDbUpdateFailCount(int failCount)
	{ m_dbUpdateFailCount = failCount; }

/** @clientapi-exclude
The number of database errors seen so far
during the processing of this request.
@see #getDbUpdateFailCount() */
public int getDbUpdateCurrentErrors()
	{ return m_dbUpdateCurrentErrors; }

public void setDbUpdateCurrentErrors(int dbUpdateCurrentErrors)
	{ m_dbUpdateCurrentErrors = dbUpdateCurrentErrors; }

@Override
public void validate()
	throws SaDetailException
{
	// The base checks run first, so a base failure is reported before a missing map or workflow.
	super.validate();
	if (getMap() == null)
		parmError("Missing Transform Map");

	// The map is checked first. When both values are missing, only the map error is thrown.
	if (getWorkflow() == null)
		parmError("Missing Data Service Application");
}

/**
 * This always throws, with code 1601 and the text as detail. validate relies on that to stop at
 * the first missing value.
 */
protected void parmError(String errString)
	throws SaDetailException
{ throw new SaDetailException("Missing Xfm RT parameter", 
		ERROR_MISSING_PARAMETER, errString); }

}
