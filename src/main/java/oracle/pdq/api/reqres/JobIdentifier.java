package oracle.pdq.api.reqres;

import com.valdatec.solx.api.bean.DeployedWorkflowInfo;
import com.valdatec.solx.api.bean.DeployedWorkflowStepInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Identifies a submitted OPDQ job.
 * Specifically this contains the following information:
 * <ul>
 * <li> The Job ID.
 * <li> The name(s) of the text output steps that return results.
 * <li> The field separator. 
 * </ul>  
 */
public class JobIdentifier {

    public static final String COPYRIGHT = "Copyright 2010 Oracle, Inc.  All rights reserved.";

    private int m_id;
    private DeployedWorkflowInfo m_dwi;
    private char m_separator;

    public JobIdentifier(int id, DeployedWorkflowInfo dwi, char separator)
    {
        m_id = id;
        m_dwi = dwi;
        m_separator = separator;
    }
    
    /**
     * Lists only output steps that are both text output and return results, in the order
     * getOutputSteps gives them. The list is new on each call and empty when no step qualifies.
     * Needs a non-null DeployedWorkflowInfo, which the constructor does not check.
     */
    public List<String> getStepNames()
    {
        List<String> stepNames = new ArrayList<String>();
        List<DeployedWorkflowStepInfo> dwsiList = m_dwi.getOutputSteps();
        for (DeployedWorkflowStepInfo dwsi : dwsiList)
        {
            if (dwsi.isTextOutput() && dwsi.returnsResults())
            {
                stepNames.add(dwsi.getName());
            }
        }
        
        return stepNames;
    }
    
    public int getId()
    {
        return m_id;
    }

    public DeployedWorkflowInfo getDwi()
    {
        return m_dwi;
    }

    public char getSeparator()
    {
        return m_separator;
    }


}
