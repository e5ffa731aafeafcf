package oracle.pdq.api.reqres;

import com.valdatec.solx.api.bean.AbstractBean;
import com.valdatec.solx.api.util.ApiUtils;

import java.util.ArrayList;
import java.util.List;

public class JobRequestLine extends AbstractBean
{
    public static final String COPYRIGHT = "Copyright 2010 Oracle, Inc.  All rights reserved.";

    private List<String> m_fields;

    public JobRequestLine()
    {
        m_fields = new ArrayList<String>();
    }

    /**
     * Construct a JobRequestLine from a list of Strings.
     */
    public JobRequestLine(List<String> fields)
    {
        this(fields, false);
    }

    /**
     * Construct a JobRequestLine from a list of Strings. Optionally convert invalid characters into valid 
     * equivalents.
     */
    public JobRequestLine(List<String> fields, boolean convertInvalidChars)
    {
        if (convertInvalidChars)
        {
            // With conversion a fresh list is always built, so the caller's list is left
            // untouched.
            m_fields = new ArrayList<String>();
            
            if (fields != null)
                for (String field : fields)
                    m_fields.add(ApiUtils.convertInvalidCharacters(field));
        }
        else
        {
            // Without conversion the caller's list is kept itself, not copied, so addField also
            // changes that list. A null list becomes an empty one.
            m_fields = (fields != null) ? fields : new ArrayList<String>();
        }
    }

    /**
     * Add a field to this line.
     */
    public void addField(String str)
    {
        addField(str, false);
    }

    
    /**
     * Add a field to this line.
     */
    public void addField(String str, boolean convertInvalidChars)
    {
        if (convertInvalidChars)
            str = ApiUtils.convertInvalidCharacters(str);
    
        m_fields.add(str);
    }

    /**
     * Get the fields.
     */
    public List<String> getFields()
    {
        return m_fields;
    }
}
