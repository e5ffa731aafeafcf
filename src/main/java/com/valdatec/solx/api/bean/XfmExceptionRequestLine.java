package com.valdatec.solx.api.bean;

import org.jdom.Element;

/**
 *  This class is used to encapsulate one record of data in a XfmRequest
 */
public class XfmExceptionRequestLine
    extends XfmRequestLine
{
    public static final String COPYRIGHT = "Copyright 2004 Examplecorp, Inc.  All rights reserved.";

    private String m_exceptionMap;
    private String m_exceptionKB;
    private String m_exceptionXFM;

    /**
     * Argument order is data, map, XFM, KB, which differs from the field order. All are Strings,
     * so swapped arguments compile without notice.
     */
    public XfmExceptionRequestLine( String data, String exMap, String exXFM, String exKB )
    {
        super( data );
        m_exceptionMap = exMap;
        m_exceptionXFM = exXFM;
        m_exceptionKB = exKB;
    }

    public XfmExceptionRequestLine( Element element )
    {
        // The converter reads the data and the three exception fields from the element.
        super( element );
    }

    public String getExceptionMap()
    {
        return m_exceptionMap;
    }

    public void setExceptionMap( String exceptionMap )
    {
        m_exceptionMap = exceptionMap;
    }

    public String getExceptionXFM()
    {
        return m_exceptionXFM;
    }

    public void setExceptionXFM( String exceptionXFM )
    {
        m_exceptionXFM = exceptionXFM;
    }

    public String getExceptionKB()
    {
        return m_exceptionKB;
    }

    public void setExceptionKB( String exceptionKB )
    {
        m_exceptionKB = exceptionKB;
    }

}
