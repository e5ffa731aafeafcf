package com.valdatec.solx.api.client;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to return a map's name, description, input fields, and
 * output fields to the user.
 * 
 */
public class MapData
{
   public static final String COPYRIGHT = "Copyright 2004 Acme Data, Inc.  All rights reserved.";


	/**
	 * These are the codes for getDataSourceType. Neither the constructor nor the setter checks the
	 * value, so any int may be stored.
	 */
	public static final int TYPE_TAB_SEPARATED_INPUT = 0;
	public static final int TYPE_DB_INPUT = 1;
	public static final int TYPE_XML_INPUT = 2;
	public static final int TYPE_XML_UPDATE = 3;


	private String m_mapName;
	private String m_description;
	private boolean m_isDecisionMap;
	private int m_dataSourceType;
	private List m_inputFields;
	private List m_outputFields;
	private List m_kbNames;
	private List m_dbConnections;
	private List m_outputMaps;

	/**
	 * Constructor.
	 * 
	 * @param mapName Name of the map
	 * @param description Description of the map
	 * @param isDecisionMap true if the map is a decision map, false otherwise
	 * @param dataSourceType One of the following: TYPE_TAB_SEPARATED_INPUT,
	 *                TYPE_DB_INPUT, TYPE_XML_INPUT, TYPE_XML_UPDATE
	 * @param inputFields A list of input fields
	 * @param outputFields A list of output fields
	 * @param kbNames Knowledge bases used by the map
	 * @param dbConnections Database connections used by the map
	 * @param outputMaps Output maps used by the map
	 */
	public MapData(
		String mapName,
		String description,
		boolean isDecisionMap,
		int dataSourceType,
		List inputFields,
		List outputFields,
		List kbNames,
		List dbConnections,
		List outputMaps)
	{
		// These empty lists are replaced at once by the arguments. Each list field therefore ends
		// up holding exactly the reference passed in, including null.
		m_inputFields = new ArrayList();
		m_outputFields = new ArrayList();
		m_kbNames = new ArrayList();
		m_dbConnections = new ArrayList();
		m_outputMaps = new ArrayList();
		m_mapName = mapName;
		m_description = description;
		m_isDecisionMap = isDecisionMap;
		m_dataSourceType = dataSourceType;
		// The lists are stored, not copied. Later changes the caller makes to them show through
		// the getters, and changes through the getters show to the caller.
		m_inputFields = inputFields;
		m_outputFields = outputFields;
		m_kbNames = kbNames;
		m_dbConnections = dbConnections;
		m_outputMaps = outputMaps;
	}

	/**
	 * Accessor method for the name of the map.
	 * 
	 * @return the name of the map.
	 */
	public String getMapName()
	{
		return m_mapName;
	}

	/**
	 * Accessor method for the map description.
	 * 
	 * @return the description of the map.
	 */
	public String getDescription()
	{
		return m_description;
	}

	/**
	 * Accessor method to return if the map is a decision map or not.
	 * 
	 * @return "true" if it is a decision map, "false" if not.
	 */
	public boolean getIsDecisionMap()
	{
		return m_isDecisionMap;
	}

	/**
	 * Accessor method to return the source of input data.
	 * 
	 * @return an integer describing the source of input data (e.g., Tab
	 *            Separated File, Db Input, Xml Input, Xml Update, etc).
	 */
	public int getDataSourceType()
	{
		return m_dataSourceType;
	}

	/**
	 * Accessor method to return a list of inputFields that are used by the map.
	 * 
	 * @return a list of input fields.
	 */
	public List getInputFields()
	{
		// Returns the stored list itself, which may be null. Use hasInputFields to test whether it
		// has content.
		return m_inputFields;
	}

	/**
	 * Accessor method to return a list of outputFields that are used by the map.
	 * 
	 * @return a list of output fields.
	 */
	public List getOutputFields()
	{
		return m_outputFields;
	}

	/**
	 * Accessor method to return a list of knowledge bases that are used by the
	 * map.
	 * 
	 * @return a list of knowledge bases
	 */
	public List getKbNames()
	{
		return m_kbNames;
	}

	/**
	 * Accessor method to return a list of database connections that are used by
	 * the map.
	 * 
	 * @return a list of database connections.
	 */
	public List getDbConnections()
	{
		return m_dbConnections;
	}

	/**
	 * Accessor method to return a list of output maps that are used by the map.
	 * 
	 * @return a list of output maps.
	 */
	public List getOutputMaps()
	{
		return m_outputMaps;
	}

	/**
	 * Accessor method to set the name of the map.
	 * 
	 * @param s The name of the map.
	 */
	public void setMapName(String s)
	{
		m_mapName = s;
	}

	/**
	 * Accessor method to set the description of the map.
	 * 
	 * @param s The description of the map.
	 */
	public void setDescription(String s)
	{
		m_description = s;
	}

	/**
	 * Accessor method to set whether the map is identified as a decision map
	 * or not.
	 * 
	 * @param b true if the map is a decision map, false otherwise.
	 */
	public void setIsDecisionMap(boolean b)
	{
		m_isDecisionMap = b;
	}

	/**
	 * Accessor method to set the type of source of input data.
	 * 
	 * @param i One of the following: TYPE_TAB_SEPARATED_INPUT, TYPE_DB_INPUT,
	 *                TYPE_XML_INPUT, TYPE_XML_UPDATE
	 */
	public void setDataSourceType(int i)
	{
		m_dataSourceType = i;
	}

	/**
	 * Accessor method to set the information about the fields that are used for
	 * input.
	 * 
	 * @param l A list of input fields
	 */
	public void setInputFields(List l)
	{
		// Stores the reference as given. Null is accepted and makes hasInputFields return false.
		m_inputFields = l;
	}

	/**
	 * Accessor method to set the information about the fields that are used for
	 * output.
	 * 
	 * @param l A list of output fields
	 */
	public void setOutputFields(List l)
	{
		m_outputFields = l;
	}

	/**
	 * Accessor method to set the Knowledge bases used by the map.
	 * 
	 * @param l A list of kbNames used by the map.
	 */
	public void setKbNames(List l)
	{
		m_kbNames = l;
	}

	/**
	 * Accessor method to set the database connections used by the map.
	 * 
	 * @param l A list of database connections used by the map.
	 */
	public void setDbConnections(List l)
	{
		m_dbConnections = l;
	}

	/**
	 * Accessor method to set the output maps used by the map.
	 * 
	 * @param l A list of output maps used by the map.
	 */
	public void setOutputMaps(List l)
	{
		m_outputMaps = l;
	}

	/**
	 * This method returns true if there are any output fields, false otherwise.
	 * 
	 * @return true if there are any output fields, false otherwise.
	 */
	public boolean hasOutputFields()
	{
		// A null list and an empty list both count as having no output fields. The other has
		// methods follow the same rule.
		return ((m_outputFields != null) && (m_outputFields.size() > 0));
	}

	/**
	 * This method returns true if there are any input fields, false otherwise.
	 * 
	 * @return true if there are any input fields, false otherwise.
	 */
	public boolean hasInputFields()
	{
		return ((m_inputFields != null) && (m_inputFields.size() > 0));
	}

	/**
	 * This method returns true if there are any kb's used by the map, false
	 * otherwise.
	 * 
	 * @return true if there are any kb's used by the map, false otherwise.
	 */
	public boolean hasKbNames()
	{
		return ((m_kbNames != null) && (m_kbNames.size() > 0));
	}

	/**
	 * This method returns true if there are any database connections used by
	 * the map, false otherwise.
	 * 
	 * @return true if there are any database connections used by the map, false
	 *         otherwise.
	 */
	public boolean hasDbConnections()
	{
		return ((m_dbConnections != null) && (m_dbConnections.size() > 0));
	}

	/**
	 * This method returns true if there are any output maps used by the map,
	 * false otherwise.
	 * 
	 * @return true if there are any output maps used by the map, false otherwise.
	 */
	public boolean hasOutputMaps()
	{
		return ((m_outputMaps != null) && (m_outputMaps.size() > 0));
	}

}
