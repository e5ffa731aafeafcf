/*
 * Carries every setting for starting a job: the workflow, description and source, the input file
 * and format options, the output location and encoding, the priority, the db parameters, the
 * inline request lines and an Overrides object. It is built from explicit arguments, from a map
 * through the superclass, or from an XML element. When built from an element, it rebuilds the
 * WfgRequestLine children and the Overrides object itself. toElement writes the lines and any
 * Overrides after the superclass content, which is what the element constructor reads back.
 * validate rejects a missing workflow or description through parmError.
 */
package com.valdatec.solx.api.bean;

import com.valdatec.solx.api.client.DataConstants;
import com.valdatec.solx.api.client.WfgRequestLine;
import com.valdatec.solx.api.util.ApiStringTokenizer;
import com.valdatec.solx.api.util.Priorities;
import com.valdatec.solx.minicore.SaDetailException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 *  This class is used to encapsulate a workflow job request
 */
public class WfgJobStartRequest
    extends WfgJobRunRequest
{
    public static final String COPYRIGHT = "Copyright 2004 Examplecorp, Inc.  All rights reserved.";

    /**
     * Origin code for the job, supplied by the first constructor; this class never checks its
     * value.
     */
    private int     m_source;
    private String  m_description;
    private String  m_emailAddress;
    /**
     * Stored raw; getFieldSeparator resolves it through DataConstants.getSeparator on each read.
     */
    private char    m_fieldSeparator;
    private String  m_ftpName;

    private String  m_inputEncoding;
    private String  m_inputFilePath;
    private int     m_inputFileType;
    private String  m_excelWorksheet;
    private boolean m_isLocalFile;
    private boolean m_addIdColumn;
    private boolean m_fileHasHeaders;
    private boolean m_isRealTimeOutput;
    private String  m_outputDirectory;
    private String  m_outputEncoding;
    private boolean m_isExcelFile;

    /**
     * Stored as given; getPriority replaces any value outside PRIORITY_LOW..PRIORITY_ULTRAHIGH
     * with PRIORITY_MEDIUM.
     */
    private int     m_priority;
    private String  m_runtimeLocale;
    private int     m_samplePercent;
    private String  m_workflow;
    /**
     * Set either directly as a list or by splitting a pipe-delimited string with
     * ApiStringTokenizer.
     */
    private List    m_dbParameters;

    /**
     * Null until setLines or the element constructor fills it; getLines hides null behind an empty
     * list.
     */
    private List    mns_lines;
    private String  m_code;
    private String  m_xml;
    /**
     * Kept apart from the string form in m_xml; nothing in this class keeps the two in step.
     */
    private Element m_xmlDataElement;
    /**
     * Non-null after the element constructor, which supplies an empty Overrides when none is
     * present; the other constructors leave it null until setOverrides is called.
     */
    private Overrides m_overridesObject;
    
    private List m_headers;
    
    /** 
     *  Constructor
     *  @param workflow     server or "job definition" file
     *  @param description  required description
     *  @param code         batch or real-time code out
     *  @param source       where the job originated
     */
    public WfgJobStartRequest( String workflow,
                               String description,
                               String code,
                               int source,
                               String user )
    {
        super( user );
        m_workflow          = workflow;
        m_description       = description;
        m_code              = code;
        m_source            = source;
    }

    /**
     *  Constructor used when reading in the xml
     *  @param element
     */
    public WfgJobStartRequest( Element element )
    {
    	super( element );

    	// manually create the WfgRequestLine objects
    	mns_lines = new ArrayList();
    	// Collects every child named for WfgRequestLine, in document order, each parsed into its
    	// own WfgRequestLine.
    	List children = element.getChildren( getElementName( WfgRequestLine.class ) );
    	Iterator it = children.iterator();
    	while (it.hasNext())
    	{
    		Element child = (Element) it.next();
    		mns_lines.add( new WfgRequestLine( child ) );
    	}
        // manually create the Overrides object
        Element overridesElement = element.getChild("overrides");
        // When the element has no "overrides" child, a default Overrides is used, so a request
        // read from XML never holds null overrides.
        m_overridesObject = overridesElement == null
                            ? new Overrides()
                            : new Overrides(overridesElement);
    }

    /**
     *  Constructor used when all parms come in at once as a map
     *  @param parms
     */
    public WfgJobStartRequest( Map parms )
    {
        // Only the superclass handles the map here, so lines and overrides stay null: getLines
        // yields an empty list and toElement skips the overrides.
        super( parms );
    }

    ///////////////////////////////////////////////////////////////////////////
    //  Getters/Setters
    ///////////////////////////////////////////////////////////////////////////
    public int getSource()
    {
        return m_source;
    }

    public void setSource( int source )
    {
        m_source = source;
    }

    public String getDescription()
    {
        return m_description;
    }

    public void setDescription( String description )
    {
        m_description = description;
    }

    public String getWorkflow()
    {
        return m_workflow;
    }

    public void setWorkflow( String workflow )
    {
        m_workflow = workflow;
    }

    public String getRuntimeLocale()
    {
        return m_runtimeLocale;
    }

    public void setRuntimeLocale( String runtimeLocale )
    {
        m_runtimeLocale = runtimeLocale;
    }

    public String getCode()
    {
        return m_code;
    }

    public void setCode( String code )
    {
        m_code = code;
    }

    public String getXml()
    {
        return m_xml;
    }

    public void setXml( String xml )
    {
        m_xml = xml;
    }

    public Element getXmlElement()
    {
        return m_xmlDataElement;
    }

    public void setXmlElement( Element xmlElement )
    {
        m_xmlDataElement = xmlElement;
    }
    
    public List getHeaders()
    {
    	return m_headers;
    }

    public void setHeaders( List headers )
    {
    	m_headers = headers;
    }
    

    /**
     * The upper bound here is PRIORITY_ULTRAHIGH, wider than WfgJobPriorityRequest's
     * PRIORITY_HIGH.
     */
    public int getPriority()
    {
        // out-of-range values fall back to the normal priority
        if (m_priority >= Priorities.PRIORITY_LOW && m_priority <= Priorities.PRIORITY_ULTRAHIGH)
        {
            return m_priority;
        }
        return Priorities.PRIORITY_MEDIUM;
    }

    public void setPriority( int priority )
    {
        m_priority = priority;
    }

    public char getFieldSeparator()
    {
        return DataConstants.getSeparator( m_fieldSeparator );
    }

    public void setFieldSeparator( char fieldSeparator )
    {
        m_fieldSeparator = fieldSeparator;
    }

    /**
     *
     * @return list of db parms
     */
    public List getDbParameters()
    {
        return m_dbParameters;
    }

    /**
     *
     * @param dbParameters List of db parms
     */
    public void setDbParameters( List dbParameters )
    {
        m_dbParameters = dbParameters;
    }

    /**
     *
     * @param dbParameters a pipe "|" delimited list of parameters
     */
    public void setDbParameters( String dbParameters )
    {
        // A null string leaves the previous list in place instead of clearing it; a non-null
        // string replaces the list with its tokens, split on "|" by ApiStringTokenizer.
        if ( dbParameters != null )
        {
            m_dbParameters =  new ApiStringTokenizer( dbParameters, "|").getTokens( true );
        }
    }

    public String getInputFilePath()
    {
        return m_inputFilePath;
    }

    public void setInputFilePath( String inputFilePath )
    {
        // trimOrNull is applied to the input path, output directory, email address and ftp name,
        // but not to encodings, workflow or description, which are stored as given.
        m_inputFilePath = trimOrNull( inputFilePath );
    }

    public String getExcelWorksheet()
    {
        return m_excelWorksheet;
    }

    public void setExcelWorksheet( String excelWorksheet )
    {
        m_excelWorksheet = excelWorksheet;
    }

    /**
     *
     * @return get FILE TYPE constants of the input data.
     */
    public int getInputFileType()
    {
        return m_inputFileType;
    }

    /**
     *
     * @param fileType get related FILE TYPE constants.
     */
    public void setInputFileType( int fileType )
    {
        m_inputFileType = fileType;
    }

    public String getOutputDirectory()
    {
        return m_outputDirectory;
    }

    public void setOutputDirectory( String outputDirectory )
    {
        m_outputDirectory = trimOrNull( outputDirectory );
    }

    public String getEmailAddress()
    {
        return m_emailAddress;
    }

    public void setEmailAddress( String emailAddress )
    {
        m_emailAddress = trimOrNull( emailAddress );
    }

    public String getFtpName()
    {
        return m_ftpName;
    }

    public void setFtpName( String ftpName )
    {
        m_ftpName = trimOrNull( ftpName );
    }

    public List getLines()
    {
        // When no lines are set, a new empty list is returned, so adding to the result has no
        // effect on the request.
        return mns_lines == null ? new ArrayList() : mns_lines;
    }

    public void setLines( List lines )
    {
        // Stores the caller's list itself; later changes to it show up in toElement.
        mns_lines = lines;
    }

    public String getInputEncoding()
    {
        return m_inputEncoding;
    }

    public void setInputEncoding( String inputEncoding )
    {
        m_inputEncoding = inputEncoding;
    }

    public String getOutputEncoding()
    {
        return m_outputEncoding;
    }

    public void setOutputEncoding( String outputEncoding )
    {
        m_outputEncoding = outputEncoding;
    }

    public int getSamplePercent() {
        return m_samplePercent;
    }

    public void setSamplePercent(int samplePercent) {
        m_samplePercent = samplePercent;
    }

    public boolean getAddIdColumn()
    {
        return m_addIdColumn;
    }

    public void setAddIdColumn( boolean addIdColumn )
    {
        m_addIdColumn = addIdColumn;
    }

    public boolean getFileHasHeaders()
    {
        return m_fileHasHeaders;
    }

    public void setFileHasHeaders( boolean fileHasHeaders )
    {
        m_fileHasHeaders = fileHasHeaders;

    }

    public boolean getIsLocalFile()
    {
        return m_isLocalFile;
    }

    public void setIsLocalFile( boolean isLocalFile )
    {
        m_isLocalFile = isLocalFile;
    }

    public boolean getIsExcelFile()
    {
        return m_isExcelFile;
    }

    public void setIsExcelFile( boolean isExcelFile )
    {
        m_isExcelFile = isExcelFile;
    }

    public boolean getIsRealTimeOutput()
    {
        return m_isRealTimeOutput;
    }

    public void setIsRealTimeOutput( boolean isRealTimeOutput )
    {
        m_isRealTimeOutput = isRealTimeOutput;
    }

    public void setOverrides( Overrides objOverrides )
    {
        m_overridesObject = objOverrides;
    }

    public Overrides getOverrides()
    {
        return m_overridesObject;
    }

    /**
     *  @return XML Element representation of this object.
     */
    public Element toElement()
    {
        WfgRequestLine  line;

        // Each request line becomes a child element, followed by the Overrides element if one is
        // set; the element constructor finds both again by name.
        Element element = super.toElement();
        Iterator it = getLines().iterator();
        while (it.hasNext())
        {
            line = (WfgRequestLine) it.next();
            element.addContent( line.toElement() );
        }

        // Add Overrides
        if(m_overridesObject!=null){
            // Skipped when no Overrides is set; reading such XML back in produces a default
            // Overrides rather than null.
            element.addContent(m_overridesObject.toElement());
        }

        return element;
    }

    /**
     *  @throws SaDetailException if one of the data fields is not legal.
     */
    public void validate()
        throws SaDetailException
    {
        // The superclass checks run first, so their failures are reported before any of the checks
        // below.
        super.validate();

        // parmError throws, so only the first problem is reported: a missing workflow hides a
        // missing description.
        if (m_workflow == null)
        {
            parmError( "Missing Data Service Application" );
        }
        if (m_description == null)
        {
            parmError( "Missing description" );
        }
        int priority = getPriority();
        if (priority < Priorities.PRIORITY_LOW || priority > Priorities.PRIORITY_ULTRAHIGH)
        {
            parmError( "Invalid Priority: " + priority );
        }
    }

}
