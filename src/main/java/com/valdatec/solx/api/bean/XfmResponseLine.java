package com.valdatec.solx.api.bean;

import com.valdatec.solx.api.client.DataConstants;
import com.valdatec.solx.minicore.ApiTokenizer;

import java.util.List;

import org.jdom.Element;

/*** NON-API *****************************************************************

DOCUMENTATION

@lc Represents a single line in a {@link com.valdatec.solx.api.bean.XfmRtResponse} object.
A line with a zero status is good; otherwise error details can be captured
via {@link #getStatus}, {@link #getErrorKB}, etc.
@see com.valdatec.solx.api.bean.XfmRtResponse

*****************************************************************************/
public class XfmResponseLine extends AbstractBean
{
	public static final String COPYRIGHT 
			=	"Copyright "
				+ "2003 Example Corp.  All rights reserved.";

	private String m_data;
	private String m_errorMap;				//@doc-internal Map with error
	private String m_errorXfm;				//@doc-internal Xfm within map with error
	private String m_errorKB;				//@doc-internal Error KB ID
	private String m_input;					//# Input data line ID
	/**
	 * Zero means good. Any other value, negative included, makes isError true.
	 */
	private int m_status;					//@doc-internal Error status code

/**
 * Only the data is set, so the status stays 0 and the line counts as good.
 */
public XfmResponseLine(String data) 
{ m_data = data; }

/**
 * Any non-zero errorCode makes this an error line. The message is stored as the line's data, but
 * getDataFields still returns null for it.
 */
public XfmResponseLine(String msg, int errorCode,
		String errorMap, String errorXfm, String errorKB, String input)
{
	this(msg);

	m_errorMap = errorMap;
	m_errorXfm = errorXfm;
	m_errorKB = errorKB;
	m_input = input;
	m_status = errorCode;
}

/**
 * All fields, including the status, come from the element through the base class.
 */
public XfmResponseLine(Element element) 
{ super(element); }

public String getData() 
{ return m_data; }

public void setData(String data) 
{ m_data = data; }

public String getInput()
{ return m_input; }

public void setInput(String id)
{ m_input = id; }

/** @clientapi-exclude */
public void setStatus(int status)
{ m_status = status; }

/** @clientapi-exclude */
public int getStatus() 
{ return m_status; }

/** @clientapi-exclude */
public String getErrorMap() 
{ return m_errorMap; }

/** @clientapi-exclude */
public void setErrorMap(String map) 
{ m_errorMap = map; }

/** @clientapi-exclude */
public String getErrorXfm() 
{ return m_errorXfm; }

/** @clientapi-exclude */
public void setErrorXfm(String xfm)
{ m_errorXfm = xfm; }

/** @clientapi-exclude */
public String getErrorKB() 
{ return m_errorKB; }

/** @clientapi-exclude */
public void setErrorKB(String knowledgeBaseID)
{ m_errorKB = knowledgeBaseID; }

/** Is response line okay?
@return true if line is okay, false if error */
public boolean isGood()
{ return m_status == 0; }

/** Is response line an error?
@return true if line is error, false if okay */
public boolean isError()
{ return ! isGood(); }

/** Get list of data fields for this line.
Calls {@link #getDataFields(char)} with '\t'.
@see #getDataFields(char)
@return List of fields (String objects),
or null if this is an error line */
public List getDataFields()
{ return getDataFields(DataConstants.SEPARATOR_CHAR); }

/** Get list of data fields for this line, so that callers
don't need to supply their own tokenizing logic.
@param fieldSep  Character to parse fields given a line;
control characters fall back to '\t'
@see #getData()
@see com.valdatec.solx.minicore.ApiTokenizer
@return List of fields (String objects),
or null if this is an error line or has no data */
public List getDataFields(final char fieldSep)
{
	// Every separator takes the default branch. The separator then passes through
	// DataConstants.getSeparator, so '\n' or '\0' splits on '\t' while ',' is kept as given.
	switch (fieldSep)
	{
		default:
			// An error line returns null even when it has data. So does a good line with no data.
			if ( m_data != null && isError() == false)
				return new ApiTokenizer(DataConstants.getSeparator(fieldSep))
					.getTokens(m_data);
			else
				return null;
	}   // End switch on field separator
}   // End getDataFields()

}
