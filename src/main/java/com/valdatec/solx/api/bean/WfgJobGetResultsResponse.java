/*
 * Holds the results of a job as either a list of WfgResultLine objects or a raw XML string,
 * together with a total line count and a field separator. Lines come from the two-argument
 * constructor or are rebuilt from the matching child elements of an XML element. toElement writes
 * them back as children after the superclass content. getLinesAsFields splits each line with the
 * separator resolved through DataConstants, giving one field list per line.
 */
package com.valdatec.solx.api.bean;

import com.valdatec.solx.api.client.DataConstants;
import com.valdatec.solx.api.client.WfgResultLine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class WfgJobGetResultsResponse
    extends SuccessResponse
{
    public static final String COPYRIGHT = "Copyright 2003 Examplecorp, Inc.  All rights reserved.";

    private char    m_fieldSeparator;
    private int     m_totalLineCount;
    /**
     * Starts as an empty list so the element constructor can add to it; the two-argument
     * constructor replaces it with the caller's list, which may be null.
     */
    private List    mns_lines  = new ArrayList();
    private String  m_xml;

    public WfgJobGetResultsResponse( int totalLineCount,
                                     List lines )
    {
        mns_lines       = lines;
        m_totalLineCount = totalLineCount;
    }

    /**
     * Only this constructor sets the XML string, and hasXmlResults reports whether one is present;
     * the line list stays empty here.
     */
    public WfgJobGetResultsResponse( String xml )
    {
        m_xml = xml;
    }

    public WfgJobGetResultsResponse( Element element )
    {
        super( element );

        List children = element.getChildren( getElementName( WfgResultLine.class ) );
        Iterator it = children.iterator();
        while ( it.hasNext() )
        {
            Element child = (Element) it.next();
            mns_lines.add( new WfgResultLine( child ) );
        }
    }

    public char getFieldSeparator()
    {
        // The stored char is passed unchanged to DataConstants.getSeparator on every read, so an
        // unset separator (char 0) is resolved there.
        return DataConstants.getSeparator( m_fieldSeparator );
    }

    public void setFieldSeparator( char fieldSeparator )
    {
        m_fieldSeparator = fieldSeparator;
    }

    public int getTotalLineCount()
    {
        return m_totalLineCount;
    }

    public void setTotalLineCount( int totalLineCount )
    {
        m_totalLineCount = totalLineCount;
    }

    public List getLines()
    {
        // A null list is hidden behind a fresh empty list, so callers can iterate without a null
        // check, but anything added to that fresh list is lost.
        return mns_lines == null ? new ArrayList() : mns_lines;
    }

    public String getXml()
    {
        return m_xml;
    }

    public void setXml( String xml )
    {
        m_xml = xml;
    }

    public boolean hasXmlResults()
    {
        return m_xml != null;
    }

    public List getLinesAsFields()
    {
        // The separator is resolved once before the loop, so every line is split with the same
        // character.
        char sep = getFieldSeparator();

        List lines = new ArrayList();
        Iterator it = getLines().iterator();
        while (it.hasNext())
        {
            WfgResultLine line = (WfgResultLine) it.next();
            List fields = line.getDataFields( sep );
            lines.add( fields );
        }

        return lines;
    }


    public Element toElement()
    {
        WfgResultLine line;

        Element element = super.toElement();
        // Lines are appended in list order after whatever the superclass element already holds,
        // which the element constructor then finds again by name.
        Iterator it = getLines().iterator();
        while (it.hasNext())
        {
            line = (WfgResultLine) it.next();
            element.addContent( line.toElement() );
        }

        return element;
    }

}
