package com.valdatec.solx.api.bean;

import com.valdatec.solx.api.client.DataConstants;
import com.valdatec.solx.api.iface.ErrorIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/*** AFTER-API ***************************************************************

DOCUMENTATION

@lc This class represents a response from the Transform Runtime,
containing a list of response lines ({@link XfmResponseLine} objects).
Each response line may contain multiple fields of data, or error details
if the line failed.

@see #getLines

*****************************************************************************/
public class XfmRtResponse
	extends SuccessResponse
	implements ErrorIF
{
	public static final String COPYRIGHT 
			=	"Copyright "
				+ "2003 Example Corp.  All rights reserved.";

	/**
	 * Starts empty so the Element constructor can append to it. The List constructor replaces it,
	 * possibly with null, and getLines covers that case.
	 */
	private List m_lines = new ArrayList();
	/**
	 * Kept raw. getFieldSeparator normalises it, so an unset '\0' reads as '\t'.
	 */
	private char m_fieldSeparator;
	/**
	 * Only values above zero count as a failure in hasDbUpdateFailure. A negative count reads as
	 * none.
	 */
	private int m_dbUpdateFailureCount;
	private String m_dbUpdateFailureReason;

/** Constructor that takes in a pre-built List of data lines
(XfmResponseLine objects). */
public XfmRtResponse(List lines)
	{ m_lines = lines; }

public XfmRtResponse(Element element)
{
	super(element);

	// Only children named for XfmResponseLine become lines, in document order. Other children are
	// ignored.
	List items = element.getChildren(getElementName(XfmResponseLine.class));
	Iterator l = items.iterator();
	while ( l.hasNext() )
	{
		Element item = (Element)l.next();
		m_lines.add(new XfmResponseLine(item));
	}   // End for all response lines
}   // End Constructor(Element)

/** @clientapi-exclude */
public char getFieldSeparator() 
	{ return DataConstants.getSeparator(m_fieldSeparator); }

/** @clientapi-exclude */
public void setFieldSeparator(char fieldSeparator)
	{ m_fieldSeparator = fieldSeparator; }

/** @return true if this XfmRt response has at least one
database update failure, false otherwise */
public boolean hasDbUpdateFailure()
	{ return m_dbUpdateFailureCount > 0; }

/** Get the number of database update failures.
@see #hasDbUpdateFailure */
public int getDbUpdateFailureCount()
	{ return m_dbUpdateFailureCount; }

/** @see #hasDbUpdateFailure */
public void setDbUpdateFailureCount(int failureCount)
	{ m_dbUpdateFailureCount = failureCount; }

/** @see #hasDbUpdateFailure */
public String getDbUpdateFailureReason()
	{ return m_dbUpdateFailureReason; }

public void setDbUpdateFailureReason(String failureReason)
	{ m_dbUpdateFailureReason = failureReason; }

/** Get list of response lines.
@return List of response lines (XfmResponseLine objects),
never null
@see #getLinesAsFields() */
public List getLines()
	{ return m_lines == null ? new ArrayList() : m_lines; }

/** Get response lines as list of fields, using current field separator char.
@return List of lines, where each line is a List of field strings,
never null
@see com.valdatec.solx.api.bean.XfmResponseLine#getDataFields(char) */
public List getLinesAsFields()
{
	// Read once so that every line is split with the same separator.
	final char sep = getFieldSeparator();
	final List lines = new ArrayList();

	Iterator it = getLines().iterator();
	while ( it.hasNext() )
	{
		final XfmResponseLine line = (XfmResponseLine)it.next();
		// Error lines add a null entry. The result therefore keeps one entry per line, at the same
		// index as in getLines.
		lines.add(line.getDataFields(sep));
	}   // End for all lines
	return lines;
}   // End getLinesAsFields()

@Override
public Element toElement()
{
	Element element = super.toElement();

	// Lines go after the base content, in list order. This matches what the Element constructor
	// reads back.
	Iterator l = getLines().iterator();
	while ( l.hasNext() )
	{
		XfmResponseLine line = (XfmResponseLine)l.next();
		element.addContent(line.toElement());
	}   // End for all lines
	return element;
}   // End toElement()

}
