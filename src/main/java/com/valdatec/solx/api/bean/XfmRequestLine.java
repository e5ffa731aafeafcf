/*
 * Holds one record of data as a single delimited string, either given directly or joined from a
 * list of field strings. The list constructor resolves the separator through
 * DataConstants.getSeparator, appends each field followed by the separator, and then removes the
 * last character.
 */
package com.valdatec.solx.api.bean;

import com.valdatec.solx.api.client.DataConstants;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 *  This class is used to encapsulate one record of data in a XfmRequest
 */
public class XfmRequestLine
    extends AbstractBean
{
    public static final String COPYRIGHT = "Copyright 2003 Examplecorp, Inc.  All rights reserved.";

    private String m_data;

    public XfmRequestLine( String data )
    {
        m_data = data;
    }
    
    public XfmRequestLine( List fields, char fieldSeparator )
    {
        // The separator argument is replaced by its resolved value before joining, so the stored
        // string uses the resolved character.
        fieldSeparator = DataConstants.getSeparator( fieldSeparator );

        StringBuffer    sb = new StringBuffer();
        Iterator        it = fields.iterator();

        while (it.hasNext())
        {
            String field = (String) it.next();
            // Each element is cast to String, so the list must hold only strings; a null field is
            // appended as "null" by StringBuffer.
            sb.append( field ).append( fieldSeparator );
        }
        // drop the trailing separator
        if (sb.length() > 0)
        {
            // For fields [a, b] with ',' the buffer holds "a,b," and becomes "a,b"; an empty list
            // gives "", and so does a list with one empty field, since only the separator is
            // removed.
            sb.setLength( sb.length() - 1 );
        }

        m_data = sb.toString();
    }

    public XfmRequestLine( Element element )
    {
        super( element );
    }

    public String getData()
    {
        return m_data;
    }

    public void setData( String data )
    {
        m_data = data;
    }

}
