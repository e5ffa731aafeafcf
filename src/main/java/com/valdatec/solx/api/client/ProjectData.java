package com.valdatec.solx.api.client;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to return a project's name, description, standardizations,
 * classifications, unit conversions, source locale, and target locales to the
 * user.
 * 
 * @see InfoClient
 * 
*/
public class ProjectData
{
	public static final String COPYRIGHT = "Copyright 2002-2004 Acme Data, Inc.  All rights reserved.";

	private String m_projectName;
	private String m_description;
	private List m_standardizations;
	private List m_classifications;
	private List m_unitConversions;
	private String m_sourceLocale;
	private List m_targetLocales;

	/**
	 * Constructor.
	 */
	public ProjectData(
		String projectName,
		String description,
		List standardizations,
		List classifications,
		List unitConversions,
		String sourceLocale,
		List targetLocales)
	{
		
		// These empty lists are overwritten by the arguments below. Each list field ends up
		// holding the caller's reference, or null if null was passed.
		m_standardizations = new ArrayList();
		m_classifications = new ArrayList();
		m_unitConversions = new ArrayList();
		m_targetLocales = new ArrayList();
		m_projectName = projectName;
		m_description = description;
		// References are kept, not copied, so edits to the caller's lists show in this object.
		m_standardizations = standardizations;
		m_classifications = classifications;
		m_unitConversions = unitConversions;
		m_sourceLocale = sourceLocale;
		m_targetLocales = targetLocales;
	}

	/**
	 * Accessor method for the name of the project.
	 * 
	 * @return the project's name
	 */
	public String getProject()
	{
		// Returns the project name. The accessor pair is getProject and setProject, not
		// getProjectName.
		return m_projectName;
	}

	/**
	 * Accessor method for the project description.
	 * 
	 * @return the project's description
	 */
	public String getDescription()
	{
		return m_description;
	}

	/**
	 * Accessor method for the standardizations used by the project.
	 * 
	 * @return a list of standardizations
	 */
	public List getStandardizations()
	{
		// Returns the stored list itself, which may be null. Unlike MapData, this class has no has
		// methods for testing null or empty lists.
		return m_standardizations;
	}

	/**
	 * Accessor method for the classifications used by the project.
	 * 
	 * @return a list of classifications
	 */
	public List getClassifications()
	{
		return m_classifications;
	}

	/**
	 * Accessor method for the unit conversions used by the project.
	 * 
	 * @return a list of unit conversions
	 */
	public List getUnitConversions()
	{
		return m_unitConversions;
	}

	/**
	 * Accessor method for the source locale used by the project.
	 * 
	 * @return the source locale
	 */
	public String getSourceLocale()
	{
		return m_sourceLocale;
	}

	/**
	 * Accessor method for the target locales used by the project.
	 * 
	 * @return a list of target locales
	 */
	public List getTargetLocales()
	{
		return m_targetLocales;
	}

	/**
	 * Accessor method to set the name of the project.
	 * 
	 * @param project the project's name
	 */
	public void setProject(String project)
	{
		m_projectName = project;
	}

	/**
	 * Accessor method to set the project's description.
	 * 
	 * @param description the project's description
	 */
	public void setDescription(String description)
	{
		m_description = description;
	}

	/**
	 * Accessor method to set the standardizations used by the project.
	 * 
	 * @param standardizations the project's standardizations
	 */
	public void setStandardizations(List standardizations)
	{
		// Stores the reference as given, including null.
		m_standardizations = standardizations;
	}

	/**
	 * Accessor method to set the classifications used by the project.
	 * 
	 * @param classifications the project's classifications
	 */
	public void setClassifications(List classifications)
	{
		m_classifications = classifications;
	}

	/**
	 * Accessor method to set the unit conversions used by the project.
	 * 
	 * @param unitConversions the project's unit conversions
	 */
	public void setUnitConversions(List unitConversions)
	{
		m_unitConversions = unitConversions;
	}

	/**
	 * Accessor method to set the source locale used by the project.
	 * 
	 * @param locale the source locale
	 */
	public void setSourceLocale(String locale)
	{
		m_sourceLocale = locale;
	}

	/**
	 * Accessor method to set the target locales used by the project.
	 * 
	 * @param locales the target locales.
	 */
	public void setTargetLocales(List locales)
	{
		m_targetLocales = locales;
	}

}
