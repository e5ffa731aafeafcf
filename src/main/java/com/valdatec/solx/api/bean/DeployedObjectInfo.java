package com.valdatec.solx.api.bean;

import org.jdom.Element;

/**
 * The value object class that represents the specification for a deployed SOL object.
 */
public abstract class DeployedObjectInfo extends AbstractBean implements Comparable
{
    public static final String COPYRIGHT = "Copyright 2002 Example Vendor Corp.  All rights reserved.";

    // the object name, revisions, and description
    private String m_name;
    private String m_description;
    /**
     * Revisions and access stay 0 until they are set or read from the element.
     */
    private int m_productionRevision;
    private int m_qaRevision;
    private int m_developmentRevision;

    // the users access to the object
    private int m_access;


    /**
     * Empty constructor
     */
    protected DeployedObjectInfo()
    {
    }


    /**
     * Name constructor
     */
    protected DeployedObjectInfo(final String name)
    {
        m_name = name;
    }


    /**
     * Object-creating constructor.  Create the object by pulling values from
     * the <code>Element</code>.
     * <p>
     *
     * @param element   the XML element.
     */
    protected DeployedObjectInfo(final Element element)
    {
        // BeanConverter fills only the simple fields. Subclasses read their nested parts, such as
        // match types or steps, from the element themselves.
        super(element);
    }


    /**
     * Get the object name
     * @return the object name
     */
    public String getName()
    {
        return m_name;
    }


    /**
     * Set the name
     * @param name the name
     */
    public void setName(final String name)
    {
        m_name = name;
    }


    /**
     * Get the description, may be null
     * @return the description
     */
    public String getDescription()
    {
        return m_description;
    }


    /**
     * Set the description, may be null
     * @param description the description
     */
    public void setDescription(final String description)
    {
        m_description = description;
    }


    /**
     * Get the production revision.
     * @return the revision
     */
    public int getProductionRevision()
    {
        return m_productionRevision;
    }


    /**
     * Set the production revision.
     * @param revision the revision
     */
    public void setProductionRevision(final int revision)
    {
        m_productionRevision = revision;
    }


    /**
     * Get the development revision.
     * @return the revision
     */
    public int getDevelopmentRevision()
    {
        return m_developmentRevision;
    }


    /**
     * Set the development revision.
     * @param revision the revision
     */
    public void setDevelopmentRevision(final int revision)
    {
        m_developmentRevision = revision;
    }


    /**
     * Get the QA revision.
     * @return the revision
     */
    public int getQaRevision()
    {
        return m_qaRevision;
    }


    /**
     * Set the QA revision.
     * @param revision the revision
     */
    public void setQaRevision(final int revision)
    {
        m_qaRevision = revision;
    }


    /**
     * Get the access for the user.
     *
     * @return access the access level.
     */
    public int getAccess()
    {
        return m_access;
    }


    /**
     * Set the access.
     *
     * @param access the access level
     */
    public void setAccess(final int access)
    {
        m_access = access;
    }


    /**
     * Checks for equality to another <code>Object</code>.  Only compares the object names.
     *@param obj the object to compare with
     *@return true if the objects are equal, false otherwise
     */
    public boolean equals(final Object obj)
    {
        if (obj instanceof DeployedObjectInfo)
        {
            // Compares only names, case-sensitively, so a project and a workflow with the same
            // name are equal. This object's name must be non-null.
            return getName().equals(((DeployedObjectInfo) obj).getName());
        }
        else
        {
            return false;
        }
    }


    /**
     * Returns the name
     *@return the name
     */
    public String toString()
    {
        // Returns only the name, which may be null, in place of the converter-based form.
        return m_name;
    }


    /**
     * Returns the name and description.
     * @return the name and description
     */
    public String toFullString()
    {
        // Subclasses append to this string. A null description prints as "null".
        return m_name + ", Desc=" + m_description;
    }
}
