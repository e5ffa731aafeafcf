/*
 * Groups the response rows produced by one named output step together with the column headers that
 * label their values.
 */
package oracle.pdq.api.reqres;

import com.valdatec.solx.api.bean.AbstractBean;

import java.util.ArrayList;
import java.util.List;

public class JobStepResults extends AbstractBean {

    public static final String COPYRIGHT = "Copyright 2010 Oracle, Inc.  All rights reserved.";

    private String m_stepName;
    /**
     * Kept as the passed reference and handed to JobResponseLine.toString to label each row's
     * values by position.
     */
    private List<String> m_headers;
    private List<JobResponseLine> m_responseLines;
    
    public JobStepResults(String stepName, List<String> headers)
    {
        m_stepName = stepName;
        m_headers = headers;
        // Starts empty; addResponseLine appends rows in the order they arrive.
        m_responseLines = new ArrayList<JobResponseLine>();
    }
    
    public void addResponseLine(JobResponseLine responseLine)
    {
        m_responseLines.add(responseLine);
    }
    
    public String getStepName()
    {
        return m_stepName;
    }

    public List<String> getHeaders()
    {
        return m_headers;
    }

    public List<JobResponseLine> getResponseLines()
    {
        return m_responseLines;
    }
}
