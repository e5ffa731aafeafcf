package com.valdatec.solx.api.bean;

import java.util.List;

import org.jdom.Element;

/**
 * List response class containing response details.
 */
public class DeployedListResponse extends ListResponse
{
    public static final String COPYRIGHT = "Copyright 2002 Example Vendor Corp.  All rights reserved.";

    /**
     * Creates a <code>DeployedListResponse</code>.
     */
    public DeployedListResponse()
    {
    }

    /**
     * Creates a <code>DeployedListResponse</code> with the given list.
     * @param values the object names
     */
     public DeployedListResponse(List values)
     {
         // The list is handed to ListResponse as given.
         super(values);
     }

    /**
     * Object-creating constructor.  Create the object by pulling values from
     * the <code>Element</code>.
     * <p>
     *
     * @param element   the XML element.
     */
    public DeployedListResponse(final Element element)
    {
        super(element);
    }
}
