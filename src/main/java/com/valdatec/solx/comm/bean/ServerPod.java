package com.valdatec.solx.comm.bean;

import com.valdatec.solx.minicore.Area;
import com.valdatec.solx.minicore.Brand;

import org.jdom.Element;

/**
 * Bean to represent defined pods.
 */
public class ServerPod extends DbObject
{
	 /** Copyright string */
  	public static final String COPYRIGHT = "Copyright 2004 Blue Harbor Software, Inc.  All rights reserved.";

	// Status values
	
	/** Pod currently running */ 	
  	public static final int STATUS_RUNNING 			= 0;
  	
  	/** Pod is idle */
	public static final int STATUS_IDLE	 			= 1;
	
	/** Pod does not exist on the server */
	public static final int STATUS_NONEXISTENT		= 2;

	/** default initial pod --from which no user can be logged or no task can be assigned */
	public static final int NO_POD					= -2;
	
	/**
	 * Distinct from NO_POD (-2) and DEFAULT_POD_ID (0). isAdminPod depends only on this id, not on
	 * the name.
	 */
	public static final int ADMIN_POD_ID			= -1;
	
	
	/** default initial pod if not designated by the user */
	public static final int DEFAULT_POD_ID 			= 0;
	
	public static final String ADMIN_POD_NAME		= "Admin";
	
	public static final String DEFAULT_POD_NAME  	= "Default";
	  
	
	// Instance data for fields that can be stored in the database
	/** The pod ID, as stored in the database */
	private int				m_id;
	
	/** The pod name */
	private String 			m_name;
	
	/** The pod description */
	private String 			m_description;
	
	/** The type of pod (development, QA or production) */
	private int    			m_type;
	
	/** The relative size of the pod */
	private int				m_size;
	
	/** Admin email for the pod, to which any emails are delivered */
	private String			m_adminEmail;
	
	/** Maximum number of WFG jobs allowed to run at once with HIGH priority */
	private int 			m_maxRunningWfgJobsHigh;
	
	/** Maximum number of WFG jobs allowed to run at once with MEDIUM priority */
	private int 			m_maxRunningWfgJobsMedium;
	
	/** Maximum number of WFG jobs allowed to run at once with LOW priority */
	private int 			m_maxRunningWfgJobsLow;
	
	/**
	 * Constructor
	 */
	public ServerPod()
	{
		// m_id starts at 0, so a new pod reports isDefaultPod() as true until setId is called.
		super();
	}	
	
	/**
     * Constructor for a ServerPod from an XML element
     * 
     * @param data the XML element to parse
     */
    public ServerPod( Element data )
    {
      super( data );
    }
	
	
	/**
     * Constructor
     * 
     * @param name the pod name
     * @param description the pod description
     * @param type the type of pod (development, QA or production)
     */
    public ServerPod( String name, String description, int type )
    {
      // Assigns the type directly and skips setType's normalization, so a code such as 3 is kept
      // and reads as development.
      m_name = name;
      m_description = description;
      m_type = type;
    }

	
	/**
	 * Returns the pod id
	 * 
	 * @return pod id
	 */
	public int getId()
	{
		return m_id;
	}
	
	
	/**
	 * Sets the pod id
	 * 
	 * @param id The id to set
	 */
	public void setId( int id )
	{
		m_id = id;
	}
	
	
	/**
	 * Returns the pod name
	 * 
	 * @return Pod name
	 */
	public String getName()
	{
		return m_name;
	}
	
	
	/**
	 * Sets the pod name
	 * 
	 * @param name The pod name to set
	 */
	public void setName( String name )
	{
		m_name = name;
	}
	
	
	/**
	 * Returns the pod description
	 * 
	 * @return Pod description
	 */
	public String getDescription()
	{
		return m_description;
	}
	
	
	/**
	 * Sets the pod description
	 * 
	 * @param description The pod description to set
	 */
	public void setDescription( String description )
	{
		m_description = description;
	}	
   
	
	/**
	 * Returns the type code for a pod
	 * 
	 * @return Type code indicating the type of pod
	 */
	public int getType()
	{
		return m_type;
	}
	
	
	/**
	 * Sets the type code for a pod; codes other than 1, 2 and 4 are stored as 1 (production)
	 * 
	 * @param type Type code indicating the type of pod
	 */
	public void setType( int type )
	{
		// 4 is kept, but it has no case of its own in getTypeString or the is-Pod checks, so it
		// reports as development.
		if( type != Area.DEVELOPMENT && type != Area.QA && type != Area.PRODUCTION )
		{
			type = Area.PRODUCTION;
		}
		
		m_type = type;
	}
	
	
	/**
	 * Returns the pod (relative) size
	 * 
	 * @return Pod size
	 */
	public int getSize()
	{
		return m_size;
	}
	
	
	/**
	 * Sets the pod (relative) size
	 * 
	 * @param size The pod size to set
	 */
	public void setSize( int size )
	{
		m_size = size;
	}
	
	
	/**
	 * Returns the admin email for the pod
	 * 
	 * @return Email address
	 */
	public String getAdminEmail()
	{
		return m_adminEmail;
	}
	
	
	/**
	 * Sets the admin email for the pod
	 * 
	 * @param adminEmail The email address of the pod administrator
	 */
	public void setAdminEmail( String adminEmail )
	{
		m_adminEmail = adminEmail;
	}
	
	
	/**
	 * Returns the maximum number of WFG jobs allowed to run at once with HIGH priority
	 * 
	 * @return Number of WFG jobs allowed to run at once with HIGH priority
	 */
	public int getMaxRunningWfgJobsHigh()
	{
		// A stored limit of zero or less falls back to 10. The setter keeps the raw value, so 0
		// cannot express "no jobs".
		return (m_maxRunningWfgJobsHigh > 0) ? m_maxRunningWfgJobsHigh : 10;
	}	
	
	/**
	 * Sets the maximum number of WFG jobs allowed to run at once with HIGH priority
	 * 
	 * @param maxRunningWfgJobs The number of WFG jobs allowed to run at once with HIGH priority
	 */
	public void setMaxRunningWfgJobsHigh( int maxRunningWfgJobs )
	{
		m_maxRunningWfgJobsHigh = maxRunningWfgJobs;
	}
	
	
	/**
	 * Returns the maximum number of WFG jobs allowed to run at once with MEDIUM priority
	 * 
	 * @return Number of WFG jobs allowed to run at once with MEDIUM priority
	 */
	public int getMaxRunningWfgJobsMedium()
	{
		// The same fallback applies, to 5.
		return (m_maxRunningWfgJobsMedium > 0) ? m_maxRunningWfgJobsMedium : 5;
	}	
	
	
	/**
	 * Sets the maximum number of WFG jobs allowed to run at once with MEDIUM priority
	 * 
	 * @param maxRunningWfgJobs The number of WFG jobs allowed to run at once with MEDIUM priority
	 */
	public void setMaxRunningWfgJobsMedium( int maxRunningWfgJobs )
	{
		m_maxRunningWfgJobsMedium = maxRunningWfgJobs;
	}
	
	
	/**
	 * Returns the maximum number of WFG jobs allowed to run at once with LOW priority
	 * 
	 * @return Number of WFG jobs allowed to run at once with LOW priority
	 */
	public int getMaxRunningWfgJobsLow()
	{
		// The same fallback applies, to 2.
		return (m_maxRunningWfgJobsLow > 0) ? m_maxRunningWfgJobsLow : 2;
	}	
	
	
	/**
	 * Sets the maximum number of WFG jobs allowed to run at once with LOW priority
	 * 
	 * @param maxRunningWfgJobs The number of WFG jobs allowed to run at once with LOW priority
	 */
	public void setMaxRunningWfgJobsLow( int maxRunningWfgJobs )
	{
		m_maxRunningWfgJobsLow = maxRunningWfgJobs;
	}
	
	
	/**
	 * Returns true if the pod is a production pod
	 * @return true if the pod is of type 1 (production), and false otherwise
	 */
	public boolean isProductionPod()
	{
		return m_type == Area.PRODUCTION;
	}
	
	
	/**
	 * Returns true if the pod is a QA pod
	 * @return true if the pod is of type 2 (QA), and false otherwise
	 */
	public boolean isQaPod()
	{
		return m_type == Area.QA;
	}
	
	
	/**
	 * Returns true if the pod is a development pod
	 * @return true if the pod is neither a production nor a QA pod, and false otherwise
	 */
	public boolean isDevelopmentPod()
	{
		// True for type 4, for the initial 0 and for any code stored without going through
		// setType.
		return !isProductionPod() && !isQaPod();
	}
	
	
	/**
	 * Returns true if the pod is an admin pod
	 * @return true if the pod id is ADMIN_POD_ID, and false otherwise
	 */
	public boolean isAdminPod()
	{
		return m_id == ADMIN_POD_ID;
	}
	
	
	/**
	 * Returns true if the pod is the default pod
	 * @return true if the pod id is DEFAULT_POD_ID, and false otherwise
	 */
	public boolean isDefaultPod()
	{
		return m_id == DEFAULT_POD_ID;
	}


	/**
	 * Returns true if projects should be loaded on demand.  This is 
	 * done only for small development pods.
	 * 
	 * @return true if project should be loaded on demand
	 */
	public boolean shouldLoadProjectsOnDemand()
	{
		// A new pod, with type 0 and size 0, qualifies.
		return isDevelopmentPod() && getSize() < 2;
	}
	
	
	/**
	 * Returns a string representation of this object 
	 */
	@Override
	public String toString()
	{
		// Null when no name has been set.
		return getName();
	}
	
	
	/**
	 * Returns a verbose string representation of this object
	 */
	public String toLongString()
	{
		return getId() + ", " + getName() + ", " + getDescription() + ", type=" + getTypeString( getType() );
	}
	
	
	/**
	 * Returns the string for the pod type.
	 * 
	 * @return type
	 */
	public String  getTypeString()
	{
		return getTypeString( getType() );
	}


	/**
	 * Returns the string for a pod type.
	 * 
	 * @param type the type to get a string for
	 */
	public static String getTypeString( int type )
	{
		// Every code other than 1 and 2, including 4 and 0, reads as "Development".
		switch( type )
		{
			case Area.PRODUCTION:
			{
				return Brand.PRODUCTION;
			}
			
			case Area.QA:
			{
				return Brand.QA;
			}

			default:
			{
				return Brand.DEVELOPMENT;
			}
		}		
	}
	
	
	/**
	 * These pod codes differ from those in Status: here running is 0 and idle is 1.
	 */
	public static boolean isIdle( int status )
	{
		return status == STATUS_IDLE;
	}
	
	public static boolean isRunning( int status )
	{
		return status == STATUS_RUNNING;
	}
	
	public static boolean isNonexistent( int status )
	{
		return status == STATUS_NONEXISTENT;
	}
	
	public static String getStatusName( int status )
	{
		// Codes outside 0 to 2 give "Unknown".
		if( status == STATUS_IDLE )		return "Idle";
		if( status == STATUS_RUNNING )	return "Running";
		if( status == STATUS_NONEXISTENT )
		{
			return "Nonexistent";
		}
		
		return "Unknown";
	}
}
