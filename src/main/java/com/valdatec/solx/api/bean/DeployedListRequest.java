package com.valdatec.solx.api.bean;

import com.valdatec.solx.minicore.Area;

import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Value object class that encapsulates the required and optional parameters
 * for the <code>getDeployedList</code> method.
 */
public class DeployedListRequest extends ListRequest
{
    private static final String COPYRIGHT = "Copyright 2002 Example Vendor Corp.  All rights reserved.";

    // the deployment area - production, development, or QA.
    private int m_area;

    /**
     * Required values constructor.
     *
     * @param user  the User parameter
     */
    public DeployedListRequest(final String user)
    {
        super(user);
    }


    /**
     * Required values constructor.
     *
     * @param object   the object name.
     * @param user  the User parameter
     */
    public DeployedListRequest(final String object, final String user)
    {
        super(object, user);
    }


    /**
     * Required values constructor.
     *
     * @param objects   the object names.
     * @param user  the User parameter
     */
    public DeployedListRequest(List objects, final String user)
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
    public DeployedListRequest(final Element element)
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
    public DeployedListRequest(final Map map)
    {
        super(map);
    }


    /**
     * Get the area, 4 if none is set.
     * @return the area
     */
    public int getArea()
    {
        // An area of 0 (never set) or any negative value reads as 4. For example, setArea(-1) then
        // getArea() gives 4, while the stored value stays -1.
        return (m_area > 0) ? m_area : Area.DEVELOPMENT;
    }


    /**
     * Set the area.
     * @param area the area
     */
    public void setArea(final int area)
    {
        // No range check is done here; values of 0 or less are stored but are hidden by getArea.
        m_area = area;
    }
}
