package com.valdatec.solx.api.client;

import com.valdatec.solx.api.bean.AbstractBean;
import com.valdatec.solx.api.util.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * One step of a workflow job. Steps sort by start time and then by end time (see compareTo). The
 * linked input and output steps are kept separately from their id lists.
 */
public class WfgJobStepInfo extends AbstractBean implements Comparable
{
 /** Copyright Notice */
 public static final String COPYRIGHT = "Copyright 2004 Example Software Corp.  All rights reserved.";

    private int    m_stepId;
    private String m_name;
    private String m_description;
    private int    m_status;
    private long   m_startTime;
    private long   m_endTime;
    private String m_startTimeString;
    private String m_endTimeString;
    private String m_failureReason;
    private String m_type;
    private int    m_inputLineCount;
    private int    m_outputLineCountGood;
    private int    m_outputLineCountBad;

    private List   m_inputIds;
    private List   m_outputIds;

    private List   mns_inputSteps;
    protected List mns_outputSteps;

    /**
     * Constructs a WfgJobStepInfo object from a JDOM element.
     *
     * @param root JDOM element from which to construct the WfgJobStepInfo object
     */

    public WfgJobStepInfo(Element root)
    {
        // initialize must run after super(root). It keeps any id list that is already set by then
        // and only fills in the missing ones.
        super(root);

        // initialize new elements

        initialize();
    }

    public WfgJobStepInfo()
    {
        // initialize new elements

        initialize();
    }

    /**
     * Once this runs, no list is null, so isLastStep and getDetails can use the lists directly.
     * The setters can still put null back.
     */
    private void initialize()
    {
        // the step lists are always recreated

        mns_inputSteps  = new ArrayList();
        // Step lists always start empty, even when the id lists were already filled from the
        // element.
        mns_outputSteps = new ArrayList();

        // id lists that are already set are kept

        if (null == m_inputIds)
        {
            m_inputIds    = new ArrayList();
        }

        if (null == m_outputIds)
        {
            m_outputIds    = new ArrayList();
        }
    }

    public String getName() { return m_name; }

    public void setName(String name) { m_name = name; }

    public String getDescription() { return m_description; }

    public void setDescription(String description) { m_description = description; }

    public String getType() { return m_type; }

    public void setType(String type) { m_type = type; }

    public long getStartTime() { return m_startTime; }

    public void setStartTime(long startTime) { m_startTime = startTime; }

    public long getEndTime() { return m_endTime; }

    public void setEndTime(long endTime) { m_endTime = endTime; }

    public String getStartTimeString() { return m_startTimeString; }

    public void setStartTimeString(String startTimeString) { m_startTimeString = startTimeString; }

    public String getEndTimeString() { return m_endTimeString; }

    public void setEndTimeString(String endTimeString) { m_endTimeString = endTimeString; }

    /**
     * Gives whole seconds from start to end, truncated, and 0 while there is no end time. Example:
     * start 1000, end 62500 gives 61.
     */
    public int getDuration() { return (m_endTime == 0 ? 0 : (int) ((m_endTime - m_startTime) / 1000));}

    public int getStatus() { return m_status; }

    public String getStatusString() { return Status.getStatusString(m_status); }

    public void setStatus(int status) { m_status = status; }

    public String getFailureReason() { return m_failureReason; }

    public void setFailureReason(String failureReason) { m_failureReason = failureReason; }

    public int getStepId() { return m_stepId; }

    public String getIdAsString() { return Integer.toString(m_stepId); }

    public void setStepId(int stepId) { m_stepId = stepId; }

    public List getInputIds() { return m_inputIds; }

    public void setInputIds(List inputIds) { m_inputIds = inputIds; }

    public List getInputSteps() { return mns_inputSteps; }

    /**
     * A step with no linked output steps counts as last, so every step reads as last until its
     * output steps are set.
     */
    public boolean isLastStep() { return (mns_outputSteps.size() == 0); }

    protected void setInputSteps(List inputSteps) {mns_inputSteps = inputSteps; }

    public List getOutputIds() { return m_outputIds; }

    public void setOutputIds(List outputIds) { m_outputIds = outputIds; }

    protected void setOutputSteps(List outputSteps) {mns_outputSteps = outputSteps; }

    public List getOutputSteps() { return mns_outputSteps; }

    /**
     * Type matches are exact and case-sensitive. A null type matches neither.
     */
    public boolean isAbstractProcessingStep() { return (isProcessingStep() || isExceptionProcessingStep()); }

    public boolean isProcessingStep() { return ("Processing".equals(getType())); }

    public boolean isExceptionProcessingStep() { return ("Exception Processing".equals(getType())); }

    public int getInputLineCount() { return m_inputLineCount; }

    public void setInputLineCount(int lineCount) { m_inputLineCount = lineCount; }

    public int getOutputLineCountGood() { return m_outputLineCountGood; }

    public void setOutputLineCountGood(int lineCount) { m_outputLineCountGood = lineCount; }

    public int getOutputLineCountBad() { return m_outputLineCountBad; }

    public void setOutputLineCountBad(int lineCount) { m_outputLineCountBad = lineCount; }

    public String toString()
    {
        // Returns null when no name is set.
        return m_name;
    }

    // describe this step as a multiline string

    public String getDetails(boolean includeTimes)
    {
        // Times are shown only when asked for, but the line counts follow the times regardless.
        // Input lines appear once a start time is set, and output lines once an end time is set.
        WfgJobStepInfo step;
        StringBuffer sb = new StringBuffer();

        sb.append("Step Name: ").append(m_name);

        sb.append("\nStep Type: ").append(m_type);

        sb.append("\nDescription: ").append(m_description);

        sb.append("\nStatus: ").append(getStatusString());

        // Only a failed step gets the failure reason appended, in parentheses.
        if (Status.STATUS_FAILED == m_status)
        {
         sb.append(" (").append(getFailureReason()).append(")");
        }

        if (includeTimes)
        {
            // A time of 0 means not set and is left out.
            if (m_startTime > 0)
            {
                sb.append("\nStep Started: ").append(new java.util.Date(m_startTime));
            }

            if (m_endTime > 0)
            {
                sb.append("\nStep Finished: ").append(new java.util.Date(m_endTime));
            }
        }

        if (m_startTime > 0)
         sb.append("\nInput lines: ").append(m_inputLineCount);

        if (m_endTime > 0)
        {
         sb.append("\nOutput lines (good): ").append(m_outputLineCountGood);
         sb.append("\nOutput lines (bad): ").append(m_outputLineCountBad);
        }

        sb.append("\nInput Steps:");
        Iterator iterator = mns_inputSteps.iterator();
        while (iterator.hasNext())
        {
            // Both step lists must hold only WfgJobStepInfo objects, or this cast throws.
            step = (WfgJobStepInfo) iterator.next();
            sb.append("\n   ").append(step.getName()).append(": ").append(step.getStatusString());
        }

        sb.append("\nOutput Steps:");
        iterator = mns_outputSteps.iterator();
        while (iterator.hasNext())
        {
            step = (WfgJobStepInfo) iterator.next();
            sb.append("\n   ").append(step.getName()).append(": ").append(step.getStatusString());
        }

        return sb.toString();
    }

    /**
     * Compare two WfgJobStepInfo objects as follows:
     *
     *  both start times are empty (a == b)
     *  a start time is empty (a > b)
     *  b start time is empty (a < b)
     *  a start time = b start time && a end time = b end time (a == b)
     *  a start time = b start time && a end time < b end time (a < b)
     *  a start time < b start time (a < b)
     *  otherwise (a > b)
     *
     * That is, an entry without a start time sorts after one that has a
     * start time.  Otherwise compare start times.  If start times are
     * equal, an earlier end time for a sorts as a 'less than' b.
     */

    public int compareTo(Object obj)
    {
        // A null or foreign object compares as equal rather than throwing.
        if (obj == null)
         return 0;

        if (!(obj instanceof WfgJobStepInfo))
         return 0;

        WfgJobStepInfo other = (WfgJobStepInfo)obj;

        long thatStartTime = other.getStartTime();

        // Steps without a start time sort last. Example: start times 0, 500, 200 sort as 200, 500,
        // 0.
        if (m_startTime == 0)

         return (thatStartTime == 0 ? 0 : 1);   // "other" sorts before "this" unless neither has started

        if (thatStartTime == 0)

         return -1;  // "this" always sorts before "other"

        if (m_startTime == thatStartTime)
        {
         // With equal starts, an end time of 0 sorts before any set end time, so an unfinished
         // step comes ahead of a finished one.
         long thatEndTime = other.getEndTime();

         if (m_endTime == thatEndTime)

          return 0;  // no distinction between equal time elements

         else if (m_endTime < thatEndTime)

          return -1;

         else

          return 1;

        }
        else if (m_startTime < thatStartTime)

         return -1;
        else

         return 1;
    }

}
