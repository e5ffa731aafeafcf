package com.valdatec.solx.api.bean;

import org.jdom.Element;

/**
 *  This class is used to respond to a map request
 */
public class XfmDbStartResponse
    extends SuccessResponse
{
    public static final String COPYRIGHT = "Copyright 2002 Examplecorp, Inc.  All rights reserved.";

    /**
     * Session id for the started run. When built from an element, the converter reads it from
     * there.
     */
    private long m_session;

    /** 
     *  Constructor
     */
    public XfmDbStartResponse( long session )
    {
        m_session = session;
    }

    /**
     *  Constructor used when reading in the xml
     *  @param element
     */
    public XfmDbStartResponse( Element element )
    {
        super( element );
    }

    /**
     * @return Returns the session.
     */
    public long getSession() {
        return m_session;
    }

    /**
     * @param session The session to set.
     */
    public void setSession( long session ) {
        m_session = session;
    }
}
