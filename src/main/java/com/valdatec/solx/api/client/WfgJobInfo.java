package com.valdatec.solx.api.client;

import com.valdatec.solx.api.bean.AbstractBean;
import com.valdatec.solx.api.iface.ErrorIF;
import com.valdatec.solx.api.util.Priorities;
import com.valdatec.solx.api.util.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Snapshot of one job and its steps, built from a response element. Its natural order is by job
 * ID.
 */
public class WfgJobInfo extends AbstractBean implements ErrorIF, Comparable {

	public static final String COPYRIGHT = 
		"Copyright 2004 Example Corp.  All rights reserved.";

	private String m_definition; // name of the workflow definition
	private int m_jobId;
	private int m_priority;
	private int m_status;
	private String m_runtimeLocale;
	private String m_createdBy;
	private String m_canceledBy;
	private String m_failureReason;
	private int m_dbUpdateFailureCount; // the number of times a job failed during DB update
	
	private String m_filePath;
	private String m_outputDir;

	private long m_startTime;
	private long m_endTime;
	private String m_startTimeString;
	private String m_endTimeString;

	private long m_startWait;
	private long m_endWait;

	private String m_description; // job description
	private int m_serverID; // the unique ID of the server processing the job
	private String m_serverName; // the name of the server processing the job
	private String m_hostName;	//the hostName of the server processing the job

	private int m_inputLineCount;
	private int m_outputLineCountGood;
	private int m_outputLineCountBad;

	/**
	 * Step order: the constructor sorts the list after linking. addStep() appends without
	 * re-sorting or re-linking.
	 */
	private List mns_steps = new ArrayList();
	
	public WfgJobInfo() {
		//no-op
	}

	/**
	 * Reads each step child element first and only then links the steps, because a step may name
	 * inputs or outputs that appear later in the element.
	 */
	public WfgJobInfo(Element element) {
		super(element);
		List steps = element.getChildren(getElementName(WfgJobStepInfo.class));
		Iterator iterator = steps.iterator();
		while (iterator.hasNext()) {
			Element childElement = (Element) iterator.next();
			WfgJobStepInfo step = new WfgJobStepInfo(childElement);
			mns_steps.add(step);
		}
		hookupSteps();
	}
	
	/**
	 * Fills each step's input and output step lists from its IDs. If two steps share an ID, the
	 * later one in the list wins in the map. IDs with no matching step are dropped, so the linked
	 * lists can be shorter than the ID lists.
	 */
	protected void hookupSteps() {
		//Put the list of all elements into a map hashed by their ID.
		Map stepsById = new HashMap();
		Iterator stepIterator = mns_steps.iterator();
		while (stepIterator.hasNext()) {
			WfgJobStepInfo step = (WfgJobStepInfo) stepIterator.next();
			stepsById.put(step.getIdAsString(), step);
		}
		
		//Loop over every element populating its input and output lists using the hashed map
		stepIterator = mns_steps.iterator();
		while (stepIterator.hasNext()) {
			WfgJobStepInfo step = (WfgJobStepInfo) stepIterator.next();
			
			//Input steps
			List inputs = new ArrayList();
			Iterator idIterator = step.getInputIds().iterator();
			while (idIterator.hasNext()) {
				String inId = (String) idIterator.next();
				WfgJobStepInfo inStep = (WfgJobStepInfo) stepsById.get(inId);
				if (inStep != null) {	//Tolerate not know about certain steps
					inputs.add(inStep);
				}
			}
			step.setInputSteps(inputs);
			
			//Output steps
			List outputs = new ArrayList();
			idIterator = step.getOutputIds().iterator();
			while (idIterator.hasNext()) {
				String outId = (String) idIterator.next();
				WfgJobStepInfo outStep = (WfgJobStepInfo) stepsById.get(outId);
				if (outStep != null) {	//Tolerate not know about certain steps
					outputs.add(outStep);
				}
			}
			step.setOutputSteps(outputs);
		}
		
		//Sort steps to make sure certain operations work deterministically.
		Collections.sort(mns_steps);
	}

	/**
	 * Call hookupSteps() afterwards if the new step must be linked to the others or the list must
	 * be sorted again.
	 */
	public void addStep(WfgJobStepInfo stepInfo) {
		mns_steps.add(stepInfo);
	}

	/**
	 * Returns the live list, so changes made by the caller affect toElement() and getDetails().
	 */
	public List getSteps() {
		return mns_steps;
	}

	public String getDefinition() {
		return m_definition;
	}

	public void setDefinition(String definition) {
		m_definition = definition;
	}

	public int getJobId() {
		return m_jobId;
	}

	public void setJobId(int jobId) {
		m_jobId = jobId;
	}

	/**
	 * Returns the number of times a job failed during DB update.
	 * 
	 * COMPARE getFailureReason().
	 * 
	 * @return	the number of job failed during DB update
	 */
	public int getDbUpdateFailureCount() {
		return m_dbUpdateFailureCount;
	}

	public void setDbUpdateFailureCount(int i) {
		m_dbUpdateFailureCount = i;
	}
	
	/**
	 * @return	1 (low), 2 (medium) or 3 (high).
	 */
	public int getPriority() {
		return m_priority;
	}

	public void setPriority(int priority) {
		m_priority = priority;
	}

	public boolean isHighPriority() {
		return (getPriority() == Priorities.PRIORITY_HIGH);
	}

	public boolean isMediumPriority() {
		return (getPriority() == Priorities.PRIORITY_MEDIUM);
	}

	public boolean isLowPriority() {
		return (getPriority() == Priorities.PRIORITY_LOW);
	}

	public String getDescription() {
		return m_description;
	}

	public void setDescription(String desc) {
		m_description = desc;
	}

	public int getServerID() {
		return m_serverID;
	}

	public void setServerID(int i) {
		m_serverID = i;
	}

	public String getServerName() {
		return m_serverName;
	}

	public void setServerName(String serverName) {
		m_serverName = serverName;
	}

	public String getHostName() {
		return m_hostName;
	}

	public void setHostName(String hostName) {
		m_hostName = hostName;
	}

	public int getStatus() {
		return m_status;
	}

	public String getStatusString() {
		return Status.getStatusString(m_status);
	}

	public boolean isCompleted() {
		// The same status code that getDetails() treats as completed.
		return (m_status == Status.STATUS_COMPLETED);
	}

	/**
	 * Returns the reason that a job failed.
	 * 
	 * COMPARE getDbUpdateFailureCount().
	 * 
	 * @return	the failure reason
	 */
	public String getFailureReason() {
		return m_failureReason;
	}

	public void setFailureReason(String reason) {
		m_failureReason = reason;
	}

	public void setStatus(int status) {
		m_status = status;
	}

	public long getStartTime() {
		return m_startTime;
	}

	public void setStartTime(long l) {
		m_startTime = l;
	}

	public long getEndTime() {
		return m_endTime;
	}

	public void setEndTime(long l) {
		m_endTime = l;
	}

	public String getStartTimeString() {
		return m_startTimeString;
	}

	public void setStartTimeString(String startTime) {
		m_startTimeString = startTime;
	}

	public String getEndTimeString() {
		return m_endTimeString;
	}

	public void setEndTimeString(String endTime) {
		m_endTimeString = endTime;
	}

	public long getStartWait() {
		return m_startWait;
	}

	public void setStartWait(long l) {
		m_startWait = l;
	}

	public long getEndWait() {
		return m_endWait;
	}

	public void setEndWait(long l) {
		m_endWait = l;
	}

	public int getDuration() {
		// Returns 0 while no end time is set. Otherwise it gives whole seconds, rounded down: a
		// start of 1000 and an end of 4500 give 3.
		return m_endTime == 0 ? 0 : (int)((m_endTime - m_startTime)/1000L);
	}

	public int getWait() {
		// Same rule as getDuration(), applied to the wait times.
		return m_endWait == 0 ? 0 : (int)((m_endWait - m_startWait)/1000L);
	}

	public String getCreatedBy() {
		return m_createdBy;
	}

	public void setCreatedBy(String createdBy) {
		m_createdBy = createdBy;
	}

	public String getCanceledBy() {
		return m_canceledBy;
	}

	public void setCanceledBy(String canceledBy) {
		m_canceledBy = canceledBy;
	}

	public String getRuntimeLocale() {
		return m_runtimeLocale;
	}

	public void setRuntimeLocale(String runtimeLocale) {
		m_runtimeLocale = runtimeLocale;
	}

	public String getFilePath() {
		return m_filePath;
	}

	public void setFilePath(String filePath) {
		m_filePath = filePath;
	}

	public String getOutputDir() {
		return m_outputDir;
	}

	public void setOutputDir(String s) {
		m_outputDir = s;
	}

	public int getInputLineCount() {
		return m_inputLineCount;
	}

	public void setInputLineCount(int inputLineCount) {
		m_inputLineCount = inputLineCount;
	}

	public int getOutputLineCountBad() {
		return m_outputLineCountBad;
	}

	public void setOutputLineCountBad(int outputLineCount) {
		m_outputLineCountBad = outputLineCount;
	}

	public int getOutputLineCountGood() {
		return m_outputLineCountGood;
	}

	public void setOutputLineCountGood(int outputLineCount) {
		m_outputLineCountGood = outputLineCount;
	}

	public Element toElement() {
		Element element = super.toElement();
		// Steps are appended after the base element's content, in current list order.
		Iterator iterator = mns_steps.iterator();
		while (iterator.hasNext()) {
			WfgJobStepInfo step = (WfgJobStepInfo) iterator.next();
			element.addContent(step.toElement());
		}
		return element;
	}

	public String toString() {
		return getDefinition()+" ("+getJobId()+")";
	}

	/**
	 * Returns a multi-line String of the job information, optionally with the
	 * times and the details of each step.
	 * 
	 * @return	the job details String
	 */
	public String getDetails(boolean includeTimes, boolean includeSteps) {
		StringBuffer sb = new StringBuffer();
		sb.append("Job ID: ").append(m_jobId);
		sb.append("\nDescription: ").append(m_description);
		sb.append("\nWorkflow Definition: ").append(m_definition);
		if (getFilePath() != null) {
			sb.append("\nFilePath: ").append(getFilePath());
		}
		if (getOutputDir() != null) {
			sb.append("\nOutput Dir: ").append(getOutputDir());
		}
		sb.append("\nStatus: ").append(getStatusString());
		// The reason shown is the failure reason for a failed job and the canceling user for a
		// canceled one.
		if (Status.STATUS_FAILED == m_status) {
			sb.append(" (").append(getFailureReason()).append(")");
		} else if (Status.STATUS_CANCELED == m_status) {
			sb.append(" (").append(getCanceledBy()).append(")");
		}
		sb.append("\nCreated By: ").append(m_createdBy);
		if (includeTimes) {
			// The start time and input line count appear for every status except waiting. The end
			// time and good line count appear only when the job is completed.
			if (Status.STATUS_WAITING != m_status) {
				sb.append("\nStarted: ").append(m_startTimeString);
			}
			if (Status.STATUS_COMPLETED == m_status) {
				sb.append("\nEnded: ").append(m_endTimeString);
			}
		}
		if (Status.STATUS_WAITING != m_status) {
			sb.append("\nInput lines: ").append(m_inputLineCount);
		}
		if (Status.STATUS_COMPLETED == m_status) {
			sb.append("\nOutput lines (good): ").append(m_outputLineCountGood);
		}
		// Bad lines appear whenever they are nonzero, whatever the status.
		if (m_outputLineCountBad != 0) {
			sb.append("\nBad lines: ").append(m_outputLineCountBad);
		}
		if (includeSteps) {
			Iterator iter = mns_steps.iterator();
			while (iter.hasNext()) {
				WfgJobStepInfo step = (WfgJobStepInfo) iter.next();
				sb.append("\n\n").append(step.getDetails(includeTimes));
			}
		}
		return sb.toString();
	}

	/** 
	 * Compare WfgJobInfo objects by Job IDs.  Not enough information is present
	 * to allow more complex comparison.
	 * 
	 * @param o		the object to compare against.
	 */
	public int compareTo(Object o) {
		// A null or non-WfgJobInfo argument compares as equal rather than throwing.
		if (o == null) return 0;
		if (!(o instanceof WfgJobInfo)) return 0;
		int oJobId = ((WfgJobInfo) o).getJobId();
		if (m_jobId == oJobId) return 0;
		// Uses comparison instead of subtraction, so extreme job IDs cannot overflow the result.
		return (m_jobId < oJobId ? -1 : 1);
	}

}
