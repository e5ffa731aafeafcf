package com.valdatec.solx.api.bean;

import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Adds no fields or behaviour to ListRequest. Every constructor passes straight through, so the
 * distinct type mainly gives toElement its own element name.
 */
public class AvailableListRequest extends ListRequest
{
    private static final String COPYRIGHT = "Copyright 2003 Example Vendor Corp.  All rights reserved.";

    /**
     * Required values constructor.
     *
     * @param user  the User parameter
     */
    public AvailableListRequest(final String user)
    {
        super(user);
    }


    /**
     * Required values constructor.
     *
     * @param object   the object name.
     * @param user  the User parameter
     */
    public AvailableListRequest(final String object, final String user)
    {
        super(object, user);
    }


    /**
     * Required values constructor.
     *
     * @param objects the object names
     * @param user the User parameter
     */
    public AvailableListRequest(List objects, final String user)
    {
        super(objects, user);
    }


    /**
     * Object-creating constructor.  Create the object by pulling values from
     * the <code>Element</code>.
     * <p>
     *
     * @param element   the XML element.
     */
    public AvailableListRequest(final Element element)
    {
        super(element);
    }


    /**
     * Map-creating constructor.  Create the object by pulling values from
     * the <code>Map</code>.
     * <p>
     *
     * @param map   the Map of values.
     */
    public AvailableListRequest(final Map map)
    {
        super(map);
    }
}
