package com.valdatec.solx.api.client;

import com.valdatec.solx.api.bean.AvailableListRequest;
import com.valdatec.solx.api.bean.DeployedListRequest;
import com.valdatec.solx.api.bean.DeployedListResponse;
import com.valdatec.solx.api.bean.DeployedProjectInfo;
import com.valdatec.solx.api.bean.DeployedWorkflowInfo;
import com.valdatec.solx.api.bean.DeployedWorkflowStepInfo;
import com.valdatec.solx.minicore.Area;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Retrieves project or workflow information
 * 
*/
public class InfoClient extends ClientBase
{
   public static final String COPYRIGHT = "Copyright 2002-2006 Acme Data, Inc.  All rights reserved.";


	/**
	 * Constructor.
	 * 
	 * @param host the address of the RTE listener
	 * @param port the port number of the RTE listener
	 */
	public InfoClient(String host, int port)
	{
		super(host, port, false);
	}

	/**
	 * Returns the list of deployed projects.
	 * 
	 * @return a list of ProjectData objects
	 * 
	 * @exception Exception thrown when a problem occurs during communication
	 *                with the listener
	 */
	public List getDeployedProjectList() throws Exception
	{
		// Passes the development area, so every no-argument caller gets that area.
		// getDeployedWorkflowList() uses the same value.
		return getDeployedProjectList(Area.DEVELOPMENT);
	}

	/**
	 * Wraps each DeployedProjectInfo in a ProjectData, keeping the listener's order. Returns null
	 * when there is no response element, and an empty list when the response holds no projects, so
	 * callers must check both cases.
	 */
	public List getDeployedProjectList(final int area) throws Exception
	{
		List projectList = new ArrayList();
		DeployedListRequest request = new DeployedListRequest("api");
		request.setArea(area);
		// The second argument names the listener service. Project and workflow lookups share
		// DeployedListRequest and differ only in this name.
		Element responseElement = getResponse(request, SERVLET_PROJECT_LIST);
		if (responseElement == null)
			return null;
		DeployedListResponse response = new DeployedListResponse(responseElement);

		for (Iterator iterator = response.getObjects().iterator(); iterator.hasNext();)
		{
			DeployedProjectInfo project = (DeployedProjectInfo) iterator.next();
			ProjectData pd = new ProjectData(project.getName(), project.getDescription(), project
							.getStandardizations(), project.getClassifications(),
							project.getUnitConversions(), project.getSourceLocale(), project
											.getTargetLocales());
			projectList.add(pd);
		}

		return projectList;
	}

	/**
	 * Returns the list of deployed projects.
	 * 
	 * @return a list of DeployedProjectInfo objects
	 * 
	 * @exception Exception thrown when a problem occurs during communication
	 *                with the listener
	 */
	public List getDeployedProjects(final int area) throws Exception
	{
		List projectList = new ArrayList();
		DeployedListRequest request = new DeployedListRequest("api");
		request.setArea(area);
		Element responseElement = getResponse(request, SERVLET_PROJECT_LIST);
		if (responseElement == null)
			return null;
		DeployedListResponse response = new DeployedListResponse(responseElement);

		// Returns the response's own list of DeployedProjectInfo objects without wrapping them in
		// ProjectData.
		return response.getObjects();
	}
	
	
	
	/**
	 * Returns the list of available deployed projects.
	 * 
	 * @return a list of DeployedProjectInfo objects
	 * 
	 * @exception Exception thrown when a problem occurs during communication
	 *                with the listener
	 */
	public List getAvailableProjects() throws Exception
	{
		// Unlike the deployed lists, this request sets no area.
		AvailableListRequest request = new AvailableListRequest("api");
		Element responseElement = getResponse(request, SERVLET_PROJECT_LIST);
		if (responseElement == null)
			return null;
		// Available lists are also parsed by DeployedListResponse, so they hold the same info
		// objects as the deployed lists.
		DeployedListResponse response = new DeployedListResponse(responseElement);

		return response.getObjects();
	}

	/**
	 * Returns a list of deployed workflows
	 * 
	 * @return a list of WorkflowData objects
	 * 
	 * @exception Exception thrown when a problem occurs during communication
	 *                with the listener
	 */
	public List getDeployedWorkflowList() throws Exception
	{
		return getDeployedWorkflowList(Area.DEVELOPMENT);
	}

	public List getDeployedWorkflowList(final int area) throws Exception
	{
		List workflowList = new ArrayList();
		DeployedListRequest request = new DeployedListRequest("api");
		request.setArea(area);
		Element responseElement = getResponse(request, SERVLET_WORKFLOW_LIST);
		if (responseElement == null)
			return null;
		DeployedListResponse response = new DeployedListResponse(responseElement);

		for (Iterator iterator = response.getObjects().iterator(); iterator.hasNext();)
		{
			DeployedWorkflowInfo workflow = (DeployedWorkflowInfo) iterator.next();
			// Only the input step's name is kept here. The full step and its input fields are
			// reached through getActualInputFields.
			WorkflowData workflowData = new WorkflowData(workflow.getName(), workflow
							.getDescription(), workflow.getInputStep().getName(), workflow
							.getOutputStepNames(), workflow.getMaps(), workflow.getDbConnections());
			workflowList.add(workflowData);
		}

		return workflowList;
	}

	/**
	 * Returns a list of deployed workflows
	 * 
	 * @return a list of DeployedWorkflowInfo objects
	 * 
	 * @exception Exception thrown when a problem occurs during communication
	 *                with the listener
	 */
	public List getDeployedWorkflows(final int area) throws Exception
	{
		List workflowList = new ArrayList();
		DeployedListRequest request = new DeployedListRequest("api");
		request.setArea(area);
		Element responseElement = getResponse(request, SERVLET_WORKFLOW_LIST);
		if (responseElement == null)
			return null;
		DeployedListResponse response = new DeployedListResponse(responseElement);

		return response.getObjects();
	}
	
	
	/**
	 * Returns the list of available deployed workflows.
	 * 
	 * @return a list of DeployedWorkflowInfo objects
	 * 
	 * @exception Exception thrown when a problem occurs during communication
	 *                with the listener
	 */
	public List getAvailableWorkflows() throws Exception
	{
		AvailableListRequest request = new AvailableListRequest("api");
		Element responseElement = getResponse(request, SERVLET_WORKFLOW_LIST);
		if (responseElement == null)
			return null;
		DeployedListResponse response = new DeployedListResponse(responseElement);

		return response.getObjects();
	}

	
	
	
	/**
	 * Returns the list of actual input fields of a given deployed workflow.
	 * 
	 * @return the input fields of the workflow's input step, or null if no
	 *         workflow has the given name
	 * 
	 * @exception Exception thrown if any error occurs 
	 */
	
	
	public List getActualInputFields(String pMapName)  throws Exception
	{
		 
		// Searches the available workflows, not the deployed ones, and fetches the list again on
		// every call.
		List workflows = getAvailableWorkflows();
		if (workflows == null)
			return null;
		
	
	    List inputFields = null;
	   
	    Iterator iter = workflows.iterator();
	    
	    while(iter.hasNext()) 
	    {
	    	DeployedWorkflowInfo dwf = (DeployedWorkflowInfo) iter.next();
	    	// The name match is exact and case-sensitive. Null entries are skipped, and if names
	    	// repeat the first match wins.
	    	if(dwf != null && dwf.getName().equals(pMapName))
	    	{
	    		DeployedWorkflowStepInfo dwfStep = dwf.getInputStep();
	    		inputFields = dwfStep.getInputFields();
	    		break;
	    	}
	    }
	    
		// Null means either no workflow matched, or the matched input step had no field list.
		return inputFields;
		
	} //end getActualInputFields()
	
	
	
	
	
	/**
	 * Returns the list of actual tMap OutputSteps of the given deployed workflow.
	 * 
	 * @return the output steps of the workflow, or null if no workflow has
	 *         the given name
	 * 
	 * @exception Exception thrown if any error occurs 
	 */
	public List getActualOutputTmapSteps(String pMapName) throws Exception
	{

		// Uses the same lookup rules as getActualInputFields: exact name, first match wins, null
		// when nothing matches.
		List workflows = getAvailableWorkflows();
		if (workflows == null)
			return null;

		List outputSteps = null;

	    Iterator iter = workflows.iterator();
	    
	    while(iter.hasNext()) 
	    {
	    	DeployedWorkflowInfo dwf = (DeployedWorkflowInfo) iter.next();
	    	if(dwf != null && dwf.getName().equals(pMapName))
	    	{
	    	    outputSteps = dwf.getOutputSteps();
	    		break;
	    	}
	    }
	    
		return outputSteps;
		
	} //end getActualOutputTmapSteps()		

}
