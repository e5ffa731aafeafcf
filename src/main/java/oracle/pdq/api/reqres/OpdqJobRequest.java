/*
 * Carries a job submission: the target name, the input lines and a description set through the
 * constructor, plus an optional priority, field separator, runtime locale and database parameters
 * set afterwards. validate checks the three constructor values for null on top of the parent's own
 * checks.
 */
package oracle.pdq.api.reqres;

import com.valdatec.solx.api.bean.AbstractRequest;
import com.valdatec.solx.api.util.Priorities;
import com.valdatec.solx.minicore.SaDetailException;

import java.util.List;

public class OpdqJobRequest extends AbstractRequest
{
    public static final String COPYRIGHT = "Copyright 2010 Oracle, Inc.  All rights reserved.";

    private String m_dsaName;
    private int m_priority;
    private char m_fieldSeparator;
    private String m_description;
    private String m_runtimeLocale;
    private List<String> m_dbParameters;
    private List<JobRequestLine> m_data;

    public OpdqJobRequest(String dsaName, List<JobRequestLine> data, String description, String user)
    {
        super(user);
        m_dsaName = dsaName;
        m_description = description;
        m_data = data;
    }

    public List<JobRequestLine> getData()
    {
        return m_data;
    }

    public String getDsaName()
    {
        return m_dsaName;
    }

    /**
     * The range check happens on read, so setPriority accepts any int, and a value outside
     * PRIORITY_LOW..PRIORITY_ULTRAHIGH is reported as PRIORITY_MEDIUM without changing the stored
     * field.
     */
    public int getPriority()
    {
        return (m_priority >= Priorities.PRIORITY_LOW && m_priority <= Priorities.PRIORITY_ULTRAHIGH)
            ? m_priority : Priorities.PRIORITY_MEDIUM;
    }

    public void setPriority(int priority)
    {
        this.m_priority = priority;
    }

    public char getFieldSeparator()
    {
        return m_fieldSeparator;
    }

    public void setFieldSeparator(char fieldSeparator)
    {
        this.m_fieldSeparator = fieldSeparator;
    }

    public String getDescription()
    {
        return m_description;
    }

    public void setDescription(String description)
    {
        this.m_description = description;
    }

    public String getRuntimeLocale()
    {
        return m_runtimeLocale;
    }

    public void setRuntimeLocale(String runtimeLocale)
    {
        this.m_runtimeLocale = runtimeLocale;
    }

    public List<String> getDbParameters()
    {
        return m_dbParameters;
    }

    public void setDbParameters(List<String> dbParameters)
    {
        this.m_dbParameters = dbParameters;
    }

    /**
     * The parent's checks run first; then each null among dsaName, data and description is passed
     * to missingParameter, while the fields filled by the optional setters are not checked.
     */
    @Override
    public void validate() throws SaDetailException
    {
        super.validate();

        if (m_dsaName == null)
        {
            missingParameter("Missing parameter", "Value for dsaName is missing");
        }

        if (m_data == null)
        {
            missingParameter("Missing parameter", "Value for data is missing");
        }

        if (m_description == null)
        {
            missingParameter("Missing parameter", "Value for description is missing");
        }

    }
}
