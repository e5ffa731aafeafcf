/*
 * Holds one result row from a job step as positional string values plus a list of attribute
 * records. Values are appended in order with addValue and are matched by index to a header list
 * only when toString(headers) is called, so the row never stores its own headers. Attributes are
 * collected separately and printed after the header/value pairs.
 */
package oracle.pdq.api.reqres;

import com.valdatec.solx.api.bean.AbstractBean;

import java.util.ArrayList;
import java.util.List;

public class JobResponseLine extends AbstractBean
{
    public static final String COPYRIGHT = "Copyright 2010 Oracle, Inc.  All rights reserved.";

    /**
     * Positional values, where entry i belongs to header i of the step's header list.
     */
    private List<String> m_values = new ArrayList<String>();

    /**
     * Attribute records are kept apart from the values and are not indexed by headers.
     */
    private List<Attribute> m_attributes = new ArrayList<Attribute>();

    public void addValue(String value)
    {
        m_values.add(value);
    }

    public void addAttribute(Attribute attribute)
    {
        m_attributes.add(attribute);
    }

    public List<String> getValues()
    {
        return m_values;
    }

    public List<Attribute> getAttributes()
    {
        return m_attributes;
    }

    /**
     * Walks the headers by index and reads the value at the same index, so values must have at
     * least as many entries as headers or m_values.get throws IndexOutOfBoundsException, and extra
     * values are left out. For headers [A, B] and values [x, y, z] the result starts
     * "\n\tA=x\n\tB=y" and then adds one "\n\tAttribute ..." line per attribute.
     */
    public String toString(List<String> headers)
    {
        StringBuilder sb = new StringBuilder(256);
        for (int i = 0; i < headers.size(); ++i)
            sb.append("\n\t").append(headers.get(i)).append("=").append(m_values.get(i));

        for (Attribute att : m_attributes)
            sb.append("\n\t").append("Attribute ").append(att.toString());

        return sb.toString();
    }

    /**
     * Mutable record of one attribute; every property is a string and stays null until its setter
     * is called.
     */
    public static class Attribute extends AbstractBean
    {
        private String m_name;

        private String m_alias;

        private String m_groupId;

        private String m_attId;

        private String m_uom;

        private String m_value;

        private String m_number;

        private String m_weight;

        private String m_text;

        public String getName()
        {
            return m_name;
        }

        public void setName(String name)
        {
            m_name = name;
        }

        public String getAlias()
        {
            return m_alias;
        }

        public void setAlias(String alias)
        {
            m_alias = alias;
        }

        public String getGroupId()
        {
            return m_groupId;
        }

        public void setGroupId(String groupId)
        {
            m_groupId = groupId;
        }

        public String getAttId()
        {
            return m_attId;
        }

        public void setAttId(String attId)
        {
            m_attId = attId;
        }

        public String getUom()
        {
            return m_uom;
        }

        public void setUom(String uom)
        {
            m_uom = uom;
        }

        public String getValue()
        {
            return m_value;
        }

        public void setValue(String value)
        {
            m_value = value;
        }

        public String getText()
        {
            return m_text;
        }

        public void setText(String text)
        {
            m_text = text;
        }

        public String getNumber()
        {
            return m_number;
        }

        public void setNumber(String number)
        {
            m_number = number;
        }

        public String getWeight()
        {
            return m_weight;
        }

        public void setWeight(String weight)
        {
            m_weight = weight;
        }

        /**
         * Uses a fixed order and fixed labels, showing groupId as IdefID and attId as ID; unset
         * properties print as "null".
         */
        @Override
        public String toString()
        {
            StringBuilder sb = new StringBuilder(256);
            sb.append("Name=").append(m_name);
            sb.append(", Alias=").append(m_alias);
            sb.append(", IdefID=").append(m_groupId);
            sb.append(", ID=").append(m_attId);
            sb.append(", Text=").append(m_text);
            sb.append(", Value=").append(m_value);
            sb.append(", Number=").append(m_number);
            sb.append(", UOM=").append(m_uom);
            sb.append(", Weight=").append(m_weight);

            return sb.toString();
        }
    }
}
