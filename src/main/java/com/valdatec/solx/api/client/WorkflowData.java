/*
 * Holds the description of one workflow: its name, description, a single input field, and three
 * lists for output fields, transform maps and database connections. The constructor sets all six
 * values at once, the setters replace any one of them, and the has* checks let callers test
 * whether a value is present without null checks of their own.
 */
package com.valdatec.solx.api.client;

import java.util.ArrayList;
import java.util.List;

/**
 * This class models a "bean" to hold the information describing a workflow.
 */
public class WorkflowData {
	/** Copyright Notice */
	public static final String COPYRIGHT = "Copyright 2004-2005 Example Software Corp.  All rights reserved.";

	/** Workflow Name */
	private String m_workflowName;
	/** Workflow Description */
	private String m_description;
	/** Input Field */
	private String m_inputField;
	/** Output fields */
	private List m_outputFields = new ArrayList();
	/** Transform Maps */
	private List m_transformMaps = new ArrayList();
	/** DB Connections*/
	private List m_dbConnections = new ArrayList();

	/**
	 * All six arguments are stored as passed, so the empty lists created by the field initializers
	 * are discarded. A null list argument leaves that getter returning null.
	 */
	public WorkflowData(String workflowName, String description, String inputField, List outputFields, List transformMaps, List dbConnections)
	{
		m_workflowName = workflowName;
		m_description = description;
		m_inputField = inputField;
		m_outputFields = outputFields;
		m_transformMaps = transformMaps;
		m_dbConnections = dbConnections;

}
	public String getWorkflowName() { return m_workflowName; }
	public String getDescription() { return m_description; }
	/**
	 * Reads the single m_inputField string, not a list; setInputFields and hasInputField work on
	 * the same value.
	 */
	public String getInputFields() { return m_inputField; }
	public List getOutputFields() { return m_outputFields; }
	public List getTransformMaps() { return m_transformMaps; }
	public List getDbConnections() { return m_dbConnections; }
	public void setWorkflowName(String workflowName) {m_workflowName=workflowName;}
	public void setDescription(String description) {m_description=description;}
	public void setInputFields(String inputField) {m_inputField=inputField;}
	public void setOutputFields(List outputFields) {m_outputFields=outputFields;}
	public void setTransformMaps(List transformMaps) { m_transformMaps=transformMaps;}
	public void setDbConnections(List dbConnections) { m_dbConnections=dbConnections;}
	/**
	 * Each list check treats null and empty alike as absent, so a workflow built with outputFields
	 * set to null or to a new empty ArrayList gives false in both cases. hasInputField tests only
	 * for null, so an empty string counts as present.
	 */
	public boolean hasOutputFields() { return(m_outputFields != null && m_outputFields.size() > 0); }
	public boolean hasInputField() { return(m_inputField != null); }
	public boolean hasTransformMaps() { return(m_transformMaps != null && m_transformMaps.size() > 0); }
	public boolean hasDbConnections() { return(m_dbConnections != null && m_dbConnections.size() > 0); }
}
