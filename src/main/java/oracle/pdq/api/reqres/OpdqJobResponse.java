/*
 * A success response that collects per-step results and renders them as text, one block per step
 * with one row line per response.
 */
package oracle.pdq.api.reqres;

import com.valdatec.solx.api.bean.SuccessResponse;

import java.util.ArrayList;
import java.util.List;

public class OpdqJobResponse extends SuccessResponse
{
    public static final String COPYRIGHT = "Copyright 2010 Oracle, Inc.  All rights reserved.";

    private List<JobStepResults> m_stepResults = new ArrayList<JobStepResults>();


    
    public void addStepResults(JobStepResults stepResults)
    {
        m_stepResults.add(stepResults);
    }

    public List<JobStepResults> getStepResults()
    {
        return m_stepResults;
    }
    
    
    /**
     * Each step prints "Step: name", then "\n  Row" plus that row's header=value lines built from
     * the step's own headers.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(256);

        for (JobStepResults stepResults : m_stepResults)
        {
            sb.append("Step: ").append(stepResults.getStepName());
            for (JobResponseLine responseLine : stepResults.getResponseLines())
                sb.append("\n  Row").append(responseLine.toString(stepResults.getHeaders()));
            
            // Every block ends with this newline, which is trimmed after the loop; with no steps
            // the buffer stays empty and an empty string is returned.
            sb.append('\n');
        }
        
        // remove trailing newline
        if (sb.length() > 0)
            sb.setLength(sb.length() - 1);
        
        return sb.toString();
    }
    
}
