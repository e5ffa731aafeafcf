package com.valdatec.solx.api.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * The value object class that represents the specification for a deployed SOL project.
 */
public class DeployedProjectInfo extends DeployedObjectInfo
{
    public static final String COPYRIGHT = "Copyright 2002 Example Vendor Corp.  All rights reserved.";

    // the locale info
    private String m_sourceLocale;

    // the unit conversions
    private List m_unitConversions;

    // the standardizations
    private List m_standardizations;

    // the classifications - projects, statuses, colors, etc.
    private List m_classifications;

    // the target locales, may be null
    private List m_targetLocales;

    // the input file names
    private List m_inputFiles;
    
    // the match types
    private List m_matchTypeList;

    /**
     * Empty constructor
     */
    public DeployedProjectInfo()
    {
    }


    /**
     * Single name constructor.
     * <p>
     *
     * @param projectName   the project name.
     */
    public DeployedProjectInfo(final String projectName)
    {
        super(projectName);
    }


    /**
     * Object-creating constructor.  Create the object by pulling values from
     * the <code>Element</code>.
     * <p>
     *
     * @param element   the XML element.
     */
    public DeployedProjectInfo(final Element element)
    {
        super(element);

        // Match types are read by hand after super has filled the simple fields; each child named
        // for MatchType becomes one MatchType. The list is non-null after this constructor even
        // when there are no such children.
        m_matchTypeList = new ArrayList();
        // Only direct children of the element are searched.
        List l = element.getChildren(getElementName(MatchType.class));
        for (Iterator iter = l.iterator(); iter.hasNext();)
        {
        	Element e = (Element) iter.next();
        	MatchType mt = new MatchType(e);
        	m_matchTypeList.add(mt);
        }
    }


    /**
     * Checks for classifications on the object
     * @return true if the object has classifications, false otherwise
     */
    public boolean hasClassifications()
    {
        // A null list and an empty list both count as having none.
        return ((m_classifications != null) && (m_classifications.size() > 0));
    }


    /**
     * Checks for translations on the object
     * @return true if the object has translations, false otherwise
     */
    public boolean hasTranslations()
    {
        return ((m_targetLocales != null) && (m_targetLocales.size() > 0));
    }


    /**
     * Get the source locale.
     * @return the source locale
     */
    public String getSourceLocale()
    {
        return m_sourceLocale;
    }


    /**
     * Set the source locale.
     * @param sourceLocale the locale
     */
    public void setSourceLocale(final String sourceLocale)
    {
        m_sourceLocale = sourceLocale;
    }


    /**
     * Gets a <code>List</code> containing the unit conversions.  Creates one if it doesn't exist.
     * @return list the unit conversions.
     */
    public List getUnitConversions()
    {
        // Lazily created. The stored list itself is returned, so a caller adding to it changes
        // this bean, and the list is not re-sorted.
        if (m_unitConversions == null)
        {
            m_unitConversions = new ArrayList();
        }
        return m_unitConversions;
    }


    /**
     * Sets the unit conversions
     * @param list the unit conversions.
     */
    public void setUnitConversions(final List list)
    {
        m_unitConversions = list;
    }


    /**
     * Gets a <code>List</code> of standardization objects.  Creates one if it doesn't exist.
     * @return the standardization specifications
     */
    public List getStandardizations()
    {
        if (m_standardizations == null)
        {
            m_standardizations = new ArrayList();
        }
        return m_standardizations;
    }


    /**
     * Sets the standardizations
     * @param standardizations the standardizations.
     */
    public void setStandardizations(final List standardizations)
    {
        m_standardizations = standardizations;
    }
    
    /**
     * Returns the project's match types.  Creates the list if it doesn't exist.
     * @return list the project's match types
     */
    public List getMatchTypes()
    {
       	if (m_matchTypeList == null)
       	{
       		m_matchTypeList = new ArrayList();
       	}
       	return m_matchTypeList;
    }


    /**
     * Sets the matchTypes
     * @param matchTypes list the matchTypes.
     */
    public void setMatchTypes(List matchTypes)
    {
    	m_matchTypeList = matchTypes;
    }


    /**
     * Gets a <code>List</code> of classifications.  
     * Creates one if it doesn't exist.
     * @return list the list of classification values
     */
    public List getClassifications()
    {
        if (m_classifications == null)
        {
            m_classifications = new ArrayList();
        }
        return m_classifications;
    }

    /**
     * Sets the classifications.
     * @param list the list of classification values
     */
    public void setClassifications(final List list)
    {
        m_classifications = list;
    }


    /**
     * Get the input file list.  Creates one if it doesn't exist.
     * @return the input files
     */
    public List getInputFiles()
    {
        if (m_inputFiles == null)
        {
            m_inputFiles = new ArrayList();
        }
        return m_inputFiles;
    }


    /**
     * Set the input files
     * @param list the input files
     */
    public void setInputFiles(final List list)
    {
        m_inputFiles = list;
    }


    /**
     * Get the target locale list.  Creates one if it doesn't exist.
     * @return the target locales
     */
    public List getTargetLocales()
    {
        if (m_targetLocales == null)
        {
            m_targetLocales = new ArrayList();
        }
        return m_targetLocales;
    }


    /**
     * Set the target locales
     * @param locales the target locales
     */
    public void setTargetLocales(final List locales)
    {
        m_targetLocales = locales;
    }


    /**
     * Convenience method that retrieves the unit conversion list and adds the conversion.
     * @param uc the conversion
     */
    public void addUnitConversion(final String uc)
    {
        getUnitConversions().add(uc);
        // The sort runs on the field, which the getter above has made non-null. Entries must be
        // mutually comparable. A list passed to setUnitConversions stays unsorted until the next
        // add.
        Collections.sort(m_unitConversions);
    }


    /**
     * Convenience method that retrieves the standardization list and adds
     * the standardization.
     * @param standardization the specification to add
     */
    public void addStandardization(final String standardization)
    {
        getStandardizations().add(standardization);
        // Kept sorted after every add, as with unit conversions.
        Collections.sort(m_standardizations);
    }


    /**
     * Convenience method that retrieves the match type list and adds
     * the match type.
     * @param matchType the match type to add
     */    
    public void addMatchType(MatchType matchType)
    {
        getMatchTypes().add(matchType);
        Collections.sort(m_matchTypeList);
    }


    /**
     * Convenience method that retrieves the classification list and adds the value.
     * @param classification the value to add
     */
    public void addClassification(final String classification)
    {
        getClassifications().add(classification);
        // Kept sorted after every add; duplicates are kept.
        Collections.sort(m_classifications);
    }


    /**
     * Convenience method that retrieves the input file list and adds the name.
     * @param filename the name to add
     */
    public void addInputFile(final String filename)
    {
        getInputFiles().add(filename);
        // Kept sorted after every add; duplicates are kept.
        Collections.sort(m_inputFiles);
    }


    /**
     * Convenience method that retrieves the target locale list and adds the value.
     * @param locale the value to add
     */
    public void addTargetLocale(final String locale)
    {
        getTargetLocales().add(locale);
        // Kept sorted after every add; duplicates are kept.
        Collections.sort(getTargetLocales());
    }


    /**
     * Compares this object to another <code>Object</code>.  Compares only the object names.
     * @return a negative integer, zero, or a positive integer as this object is less 
     *         than, equal to, or greater than the specified object.
     */
    public int compareTo(Object o)
    {
        // Null and objects that are not projects compare as 0.
        if (o == null)
        {
            return 0;
        }
        if (!(o instanceof DeployedProjectInfo))
        {
            return 0;
        }

        // Case-insensitive, so "abc" and "ABC" compare as 0, while equals treats them as
        // different. Both names must be non-null.
        return getName().compareToIgnoreCase(((DeployedProjectInfo)o).getName());
    }


    /**
     * Returns the name and all specifications as a <code>String</code>.
     *@return a comma-separated string of object values
     */
    public String toFullString()
    {
        // Unit conversions, input files and match types are not included. Each entry is followed
        // by a space, giving for example "std=(a b )". The getters called here create empty lists
        // as a side effect.
        StringBuffer s = new StringBuffer();
        s.append(super.toFullString());

        s.append(", std=(");
        for (Iterator iter = getStandardizations().iterator(); iter.hasNext();)
        {
            s.append(iter.next()).append(' ');
        }

        s.append("), cls=(");
        for (Iterator iter = getClassifications().iterator(); iter.hasNext();)
        {
            s.append(iter.next()).append(' ');
        }

        s.append("), trn=(");
        for (Iterator iter = getTargetLocales().iterator(); iter.hasNext();)
        {
            s.append(iter.next()).append(' ');
        }
        s.append(")");

        return s.toString();
    }
    
    public Element toElement()
    {
    	// The converter builds the element from the simple fields; match types are then added by
    	// hand, in list order, so the element constructor can read them back.
    	Element element = super.toElement();
    	// A null list is skipped, and an empty list adds nothing.
    	if (m_matchTypeList != null) 
    	{
    		Iterator iter = m_matchTypeList.iterator();
       		while (iter.hasNext())
    		{
       			MatchType mt = (MatchType) iter.next();
       			Element e = mt.toElement();
       			element.addContent(e);
    		}
    	}
    	return element;
    }

}
