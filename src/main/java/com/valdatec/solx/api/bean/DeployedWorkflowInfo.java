package com.valdatec.solx.api.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Value object class that represents the definition of a SOL workflow object.
 */
public class DeployedWorkflowInfo extends DeployedObjectInfo
{
    public static final String COPYRIGHT = "Copyright 2004 Example Vendor Corp.  All rights reserved.";
    /**
     * Wrapper tag names used on both write (toElement) and read (the element constructor); both
     * sides must use the same names.
     */
    private static final String INPUT_STEP_TAG = "InputStep";
    private static final String OUTPUT_STEPS_TAG = "OutputSteps";

    // true if the input step is a DB query
    private boolean m_isDbInput;

    // the number of parameters for DB input
    private int m_dbParameterCount;

    // the restriction level defining what the client may do
    private int m_restrictions;

    // the list of maps (or lookups) 
    private List m_maps;

    // the list of data lenses (including those passed to the input stage)
    private List m_dataLenses;

    // the list of database connections
    private List m_dbConnections;

    // the list of web services
    private List m_webServices;    
    
    // input step
    private DeployedWorkflowStepInfo m_inputStep;

    // the output steps
    private List m_outputSteps;

    // true if the workflow uses the AM2 engine
    private boolean m_hasAM2;

    // true if N-Gram Match is present
    private boolean m_hasNgramMatch;


    /**
     * Empty constructor
     */
    public DeployedWorkflowInfo()
    {
    }


    /**
     * Single name constructor
     *@param name the workflow name
     */
    public DeployedWorkflowInfo(final String name)
    {
        super(name);
    }


    /**
     * Object-creating constructor.  Create the object by pulling values from
     * the <code>Element</code>.
     *
     * @param element   the XML element.
     */
    public DeployedWorkflowInfo(final Element element)
    {
        super(element);

        // Steps are read by hand after the converter has filled the simple fields. The element
        // must hold both an InputStep and an OutputSteps child.
        m_inputStep = getInputStep(element);
        m_outputSteps = getOutputSteps(element);
    }

    /**
     * Pulls out the input step.
     */
    private DeployedWorkflowStepInfo getInputStep(Element element)
    {
        // Only the first child of the wrapper is read. An empty wrapper gives null, which is how
        // toElement writes a missing input step.
        Element wrapper = element.getChild(INPUT_STEP_TAG);
        List l = wrapper.getChildren();
        Iterator iterator = l.iterator();
        while (iterator.hasNext())
        {
            Element e = (Element) iterator.next();
            return new DeployedWorkflowStepInfo(e);
        }
        return null;
    }


    /**
     * Returns a list of the output steps.
     */
    private List getOutputSteps(Element element)
    {
        // Each child becomes one step, in document order. An empty wrapper gives an empty list,
        // not null.
        List steps = new ArrayList();
        Element wrapper = element.getChild(OUTPUT_STEPS_TAG);
        List l = wrapper.getChildren();
        for (Iterator iterator = l.iterator(); iterator.hasNext();)
        {
            Element e = (Element) iterator.next();
            DeployedWorkflowStepInfo step = new DeployedWorkflowStepInfo(e);
            steps.add(step);
        }

        return steps;
    }


    /**
     * Get the flag indicating the workflow has database input.
     * @return the flag.
     */
    public boolean getIsDbInput()
    {
        return m_isDbInput;
    }


    /**
     * Set the flag indicating the workflow has database input.
     * @param b the flag.
     */
    public void setIsDbInput(final boolean b)
    {
        m_isDbInput = b;
    }


    /**
     * Get the number of parameters for a DB query.
     * @return the number of parameters
     */
    public int getDbParameterCount()
    {
        return m_dbParameterCount;
    }


    /**
     * Set the number of parameters for a DB query.
     * @param dbParameterCount the number of parameters
     */
    public void setDbParameterCount(final int dbParameterCount)
    {
        m_dbParameterCount = dbParameterCount;
    }


    /**
     * Get the restrictions that limit the client's usage of the workflow.
     * @return the restrictions
     */
    public int getRestrictions()
    {
        return m_restrictions;
    }


    /**
     * Set the restrictions.
     * @param restrictions the restrictions
     */
    public void setRestrictions(final int restrictions)
    {
        m_restrictions = restrictions;
    }


    /**
     * Get the names of the maps referenced by the workflow.
     * @return the names of the maps
     */
    public List getMaps()
    {
        // When no list is set, a new empty list is returned but not stored, so anything added to
        // it is lost. Once a list is set, that same list is returned. getDataLenses,
        // getDbConnections and getOutputSteps behave the same way.
        return (m_maps == null) ? new ArrayList() : m_maps;
    }


    /**
     * Set the maps referenced by the workflow.
     * @param maps the name of the maps
     */
    public void setMaps(final List maps)
    {
        m_maps = maps;
    }


    /**
     * Return the data lenses used by the workflow, including those from the input stage.
     * @return the data lenses
     */
    public List getDataLenses()
    {
        return (m_dataLenses == null) ? new ArrayList() : m_dataLenses;
    }


    /**
     * Set the data lenses, including those from the input stage.
     * @param dataLenses the data lenses
     */
    public void setDataLenses(final List dataLenses)
    {
        m_dataLenses = dataLenses;
    }

    /**
     * Get the web services used by the workflow.
     * @return the web services
     */
    public List getWebServices()
    {
        // Unlike the other list getters, this can return null.
        return m_webServices;
    }


    /**
     * Set the web services used by the workflow.
     * @param webServices the web service names
     */
    public void setWebServices(final List webServices)
    {
        m_webServices = webServices;
    }


    /**
     * Checks if this workflow uses maps (or lookups)
     * @return true if it uses maps, false otherwise
     */
    public boolean hasMaps()
    {
        // A null list and an empty list both count as no maps.
        return ((m_maps != null) && (m_maps.size() > 0));
    }

    /** Returns the database connections
     * @return the database connections
     */
    public List getDbConnections()
    {
        return (m_dbConnections == null) ? new ArrayList() : m_dbConnections;
    }


    /**
     * Sets the database connections
     * @param dbConnections the database connection names
     */
    public void setDbConnections(final List dbConnections)
    {
        m_dbConnections = dbConnections;
    }


    /**
     * Checks if this workflow uses database connections
     * @return true if it uses database connections, false otherwise
     */
    public boolean hasDbConnections()
    {
        // A null list and an empty list both count as no connections.
        return ((m_dbConnections != null) && (m_dbConnections.size() > 0));
    }

    /**
     * Get the flag indicating the workflow has N-Gram Match.
     * @return the flag.
     */
    public boolean getHasNgramMatch()
    {
        return m_hasNgramMatch;
    }


    /**
     * Set the flag indicating the workflow has N-Gram Match
     * @param b the flag.
     */
    public void setHasNgramMatch(final boolean b)
    {
        m_hasNgramMatch = b;
    }

    /**
     * Get the flag indicating the workflow uses the AM2 engine.
     * @return the flag.
     */
    public boolean getHasAM2()
    {
        return m_hasAM2;
    }


    /**
     * Set the flag indicating the workflow uses the AM2 engine.
     * @param b the flag.
     */
    public void setHasAM2(final boolean b)
    {
        m_hasAM2 = b;
    }


    /**
     * Get the input step information.
     * @return the information, null if there is no stage
     */
    public DeployedWorkflowStepInfo getInputStep()
    {
        return m_inputStep;
    }


    /**
     * Set the input step information.
     * @param inputStep the input step information or null for no input step.
     */
    public void setInputStep(final DeployedWorkflowStepInfo inputStep)
    {
        m_inputStep = inputStep;

    }


    /**
     * Checks if there is an input step defined for this workflow.
     * @return true if there is an input step, false if it is null
     */
    public boolean hasInputStep()
    {
        // An input step read from an empty InputStep wrapper is null here.
        return (m_inputStep != null);
    }


    /**
     * Get the list of output steps.
     * @return then list
     */
    public List getOutputSteps()
    {
        return (m_outputSteps == null) ? new ArrayList() : m_outputSteps;
    }


    /**
     * Get the a list of the output step names.
     * @return then list
     */
    public List getOutputStepNames()
    {
        // Names come back in output step order.
        List names = new ArrayList();
        if (m_outputSteps != null)
        {
            Iterator iter = m_outputSteps.iterator();
            while (iter.hasNext())
            {
                DeployedWorkflowStepInfo step = (DeployedWorkflowStepInfo) iter.next();
                names.add(step.getName());
            }
        }
        return names;
    }


    /**
     * Gets the named output step, or null if there is none.
     * @param name the step name
     * @return the step information.
     */
    public DeployedWorkflowStepInfo getOutputStep(final String name)
    {
        if (m_outputSteps != null)
        {
            Iterator iter = m_outputSteps.iterator();
            while (iter.hasNext())
            {
                DeployedWorkflowStepInfo step = (DeployedWorkflowStepInfo) iter.next();
                // Case-sensitive; the first step in list order with that name is returned.
                if (step.getName().equals(name))
                {
                    return step;
                }
            }
        }
        return null;
    }


    /**
     * Checks if this workflow only does database or custom updates.
     * @return true if it only does updates, false otherwise
     */
    public boolean hasOnlyUpdateOutputs()
    {
        // With no output steps, whether the list is null or empty, this returns true.
        if (m_outputSteps != null)
        {
            Iterator iter = m_outputSteps.iterator();
            while (iter.hasNext())
            {
                DeployedWorkflowStepInfo step = (DeployedWorkflowStepInfo) iter.next();
                if (!step.isDbOutput() && !step.isCustomOutput())
                {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Checks if this workflow has any DGS outputs.
     * @return true if it uses DGS outputs, false otherwise
     */
    public boolean hasDgsOutputs()
    {
        // Builds the full list of names only to test whether it is empty.
        return (getDgsOutputStepNames().size() > 0);
    }


    /**
     * Get the names of the output steps that are DGS outputs.
     * @return the list of names
     */
    public List getDgsOutputStepNames()
    {
        List names = new ArrayList();
        if (m_outputSteps != null)
        {
            Iterator iter = m_outputSteps.iterator();
            while (iter.hasNext())
            {
                DeployedWorkflowStepInfo step = (DeployedWorkflowStepInfo) iter.next();
                if (step.isDgsOutput())
                {
                    names.add(step.getName());
                }
            }
        }
        return names;
    }


    /**
     * Checks if the input is text based: not a db query or DGS dataset.
     * @return true if the input is text, false otherwise
     */
    public boolean hasTextTypeInput()
    {
        // No input step counts as non-text input.
        return (m_inputStep == null) ? false : m_inputStep.isTextInput();
    }


    /**
     * Set the output steps.
     * @param outputSteps the output steps
     */
    public void setOutputSteps(final List outputSteps)
    {
        m_outputSteps = outputSteps;
    }


    /**
     * Checks for workflow output steps
     * @return true if the workflow has output steps, false otherwise
     */
    public boolean hasOutputSteps()
    {
        // A null list and an empty list both count as having no output steps.
        return ((m_outputSteps != null) && (m_outputSteps.size() > 0));
    }


    /**
     * Compares this object to another <code>Object</code>.  Compares only the object names.
     * @return a negative integer,  zero, or a positive integer as this object is less than, equal to, or greater than the specified object.
     */
    public int compareTo(Object o)
    {
        // Null and objects that are not workflows compare as 0.
        if (o == null)
        {
            return 0;
        }
        if (!(o instanceof DeployedWorkflowInfo))
        {
            return 0;
        }

        // Case-insensitive, so "abc" and "ABC" compare as 0, while equals treats them as
        // different.
        return getName().compareToIgnoreCase(((DeployedWorkflowInfo)o).getName());
    }


    /**
     * Generates a <code>Element</code> for the workflow.
     *
     * @return the element representing the bean.
     */
    public Element toElement()
    {
        // Both wrappers are always written, even when empty, so the element constructor finds them
        // when reading the element back.
        Element element = super.toElement();

        // add the step elements.
        element.addContent(getInputStepElement());
        element.addContent(getOutputStepElements());

        return element;
    }


    /**
     * return an input step wrapper element
     */
    private Element getInputStepElement()
    {
        Element wrapperElement = new Element(INPUT_STEP_TAG);

        // A null input step gives an empty InputStep wrapper, which reads back as null.
        if (m_inputStep != null)
        {
            wrapperElement.addContent(m_inputStep.toElement());
        }

        return wrapperElement;
    }


    /**
     * return an output step wrapper element
     */
    private Element getOutputStepElements()
    {
        // Uses getOutputSteps, so a null list writes an empty OutputSteps wrapper.
        Element stepsElement = new Element(OUTPUT_STEPS_TAG);

        // add the output step elements.
        for (Iterator iterator = getOutputSteps().iterator(); iterator.hasNext();)
        {
            DeployedWorkflowStepInfo step = (DeployedWorkflowStepInfo) iterator.next();
            stepsElement.addContent(step.toElement());
        }

        return stepsElement;
    }


    /**
     * Check if the workflow uses a map
     * @param map the map name to search for
     * @return true if it uses the map, false otherwise
     */
    public boolean usesMap(final String map)
    {
        // Goes through getMaps, so with no list set this returns false.
        return getMaps().contains(map);
    }


    /**
     * Check if the workflow uses a data lens
     * @param dataLens the data lens name to search for
     * @return true if it uses the data lens, false otherwise
     */
    public boolean usesLens(final String dataLens)
    {
        // Goes through getDataLenses, so with no list set this returns false.
        return getDataLenses().contains(dataLens);
    }


    /**
     * Returns the name, description, steps and referenced objects as a <code>String</code>.
     * @return a comma-separated string of object values
     */
    public String toFullString()
    {
        // Only the first output step is shown, and each list section is skipped when null or
        // empty.
        StringBuffer s = new StringBuffer(super.toFullString());

        // add the input step info
        if (m_inputStep != null)
        {
            s.append(", InputStep=(").append(m_inputStep).append(")");
        }

        // add the first output stage only
        if ((m_outputSteps != null) && (m_outputSteps.size() > 0))
        {
            Object first = m_outputSteps.get(0);
            s.append(", OutputStep1=(").append(first).append(")");
        }

        // Data maps
        if ((m_maps != null) && (m_maps.size() > 0))
        {
            // For example, maps a and b give ", Maps=a,b".
            s.append(", Maps=");
            for (Iterator iterator = m_maps.iterator(); iterator.hasNext();)
            {
                String map = (String)iterator.next();
                s.append(map).append(",");
            }
            // Drops the comma after the last name. The list is non-empty here, so at least one
            // comma was appended.
            s.setLength(s.length() - 1);
        }

        // Database connections
        if ((m_dbConnections != null) && (m_dbConnections.size() > 0))
        {
            s.append(", DBs=");
            for (Iterator iterator = m_dbConnections.iterator(); iterator.hasNext();)
            {
                String name = (String)iterator.next();
                s.append(name).append(",");
            }
            // Drops the trailing comma, as for maps.
            s.setLength(s.length() - 1);
        }

        // Web services
        if ((m_webServices != null) && (m_webServices.size() > 0))
        {
            s.append(", WebServices=");
            for (Iterator iterator = m_webServices.iterator(); iterator.hasNext();)
            {
                String name = (String)iterator.next();
                s.append(name).append(",");
            }
            // Drops the trailing comma, as for maps.
            s.setLength(s.length() - 1);
        }
        return s.toString();
    }
}
