package com.valdatec.solx.api.bean;

import org.jdom.Element;

/**
 * Value object class that represents the code, name and schema of a classification.
 */
public class Classification extends AbstractBean
{
    public static final String COPYRIGHT = "Copyright 2004 Example Vendor Corp.  All rights reserved.";

    // the classification code (i.e., type)
    private String m_code;

    // the classification name (e.g., value)
    private String m_name;

    // the associated schema name
    private String m_schema;


    /**
     * Values constructor
     * @param code the classification code
     * @param name the classification name
     * @param schema the schema name
     */
    public Classification(String code, String name, String schema)
    {
        // This constructor bypasses BeanConverter, so the fields hold exactly the values passed,
        // nulls included.
        m_code = code;
        m_name = name;
        m_schema = schema;
    }


    /**
     * Object-creating constructor.  Create the object by pulling values from
     * the <code>Element</code>.
     *
     * @param element   the XML element.
     */
    public Classification(final Element element)
    {
        // Fields come from the element through BeanConverter. This class has no map constructor.
        super(element);
    }


    /**
     * Get the classification code.
     * @return code the classification code
     */
    public String getCode()
    {
        return m_code;
    }


    /**
     * Set the classification code.
     * @param code the classification code
     */
    public void setCode(String code)
    {
        m_code = code;
    }

    /**
     * Get the classification name.
     * @return name the classification name
     */
    public String getName()
    {
        return m_name;
    }


    /**
     * Set the classification name.
     * @param name the classification name
     */
    public void setName(String name)
    {
        m_name = name;
    }

    /**
     * Get the classification schema.
     * @return schema the classification schema
     */
    public String getSchema()
    {
        return m_schema;
    }


    /**
     * Set the classification schema.
     * @param schema the schema
     */
    public void setSchema(String schema)
    {
        m_schema = schema;
    }


    /**
     * Return the classification type and value for display.
     *@return type:value
     */
    public String toString()
    {
        // Replaces the converter-based toString, and the schema is left out. For example, code A
        // and name B give "A:B"; a null code or name prints as "null".
        return (m_code + ":" + m_name);
    }
}
