/*
 * Holds the settings of one workflow step as a mutable bean: name, description, input and output
 * field lists, edit values, database connection, a result-return flag, chart and summary display
 * options, and four optional DSA strings. It is built either from the fields directly or from a
 * JDOM element through the AbstractBean constructor. The input and output kinds are stored as
 * small int codes. The isXxxInput, isXxxOutput and setXxxType methods read and write those codes
 * by name, and isDgsOutput combines the output kind with the result flag. Most other members are
 * plain getters and setters with no checks.
 */
package com.valdatec.solx.api.bean;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class DeployedWorkflowStepInfo extends AbstractBean {

    public static final String COPYRIGHT = "Copyright 2004 Example Software Corp.  All rights reserved.";
    /**
     * Input kind codes. The output codes below reuse the same values 0 to 3, but each set is
     * compared only against its own field, so they never mix.
     */
    private static final int INPUT_TEXT = 0;
    private static final int INPUT_DB = 1;
    private static final int INPUT_XML = 2;
    private static final int INPUT_CUSTOM = 3;
    private static final int OUTPUT_TEXT = 0;
    private static final int OUTPUT_DB = 1;
    private static final int OUTPUT_XML = 2;
    private static final int OUTPUT_CUSTOM = 3;

    private String m_name;
    private String m_description;
    /**
     * Raw lists whose element types are not fixed by this class.
     */
    private List m_inputFields;
    private List m_outputFields;
    private List m_editValues;
    private String m_dbConnection;
    /**
     * Defaults to 0, which is INPUT_TEXT, so a new step counts as text input until set otherwise.
     * m_outputType likewise starts as OUTPUT_TEXT.
     */
    private int m_inputType;
    private int m_outputType;
    /**
     * Stored in negated form. The default false means the step returns results, and returnsResults
     * reads it inverted.
     */
    private boolean m_dontReturnResults;

    private String m_amsDbParmsExplain;
    private int m_amsOutputType;
    private int m_amsDisplayType;
    private int m_amsChartType;
    private boolean m_amsIsSingleColor;
    private boolean m_amsIsVertical;
    private boolean m_amsIsReplace;
    private String m_amsXAxisLabel;
    private String m_amsYAxisLabel;
    
    private boolean m_showJobTrend;
    private boolean m_notInGraphSummary;
    private boolean m_notInDataSummary;

    private String m_lookupDSA;
    private String m_applyDSA;
    private String m_rerunDSA;
    private String m_completionDSA;

    /**
     * Nothing is set here beyond what the AbstractBean constructor does, so any field it leaves
     * unset keeps its Java default (null, 0 or false).
     */
    public DeployedWorkflowStepInfo(Element element) {
        super(element);
    }

    /**
     * Keeps the caller's list references, so later changes to those lists show through this bean.
     * Edit values, connection, types and all flags stay at their defaults.
     */
    public DeployedWorkflowStepInfo(String name, String description, List inputFields,
                                    List outputFields) {
        m_name = name;
        m_description = description;
        m_inputFields = inputFields;
        m_outputFields = outputFields;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        m_name = name;
    }

    public String getDescription() {
        return m_description;
    }

    public void setDescription(String description) {
        m_description = description;
    }

    /**
     * Example: after setDontReturnResults(true) this returns false.
     */
    public boolean returnsResults() {
        return !getDontReturnResults();
    }

    public boolean getDontReturnResults() {
        return m_dontReturnResults;
    }

    public void setDontReturnResults(boolean b) {
        m_dontReturnResults = b;
    }

    public String getAmsDbParmsExplain() {
        return m_amsDbParmsExplain;
    }

    public void setAmsDbParmsExplain(String amsDbParmsExplain) {
        m_amsDbParmsExplain = amsDbParmsExplain;
    }

    public boolean getAmsIsSingleColor() {
        return m_amsIsSingleColor;
    }

    public void setAmsIsSingleColor(boolean b) {
        m_amsIsSingleColor = b;
    }

    public boolean getAmsIsVertical() {
        return m_amsIsVertical;
    }

    public void setAmsIsVertical(boolean b) {
        m_amsIsVertical = b;
    }

    public boolean getAmsIsReplace() {
        return m_amsIsReplace;
    }

    public void setAmsIsReplace(boolean b) {
        m_amsIsReplace = b;
    }

    public String getAmsXAxisLabel() {
        return m_amsXAxisLabel;
    }

    public void setAmsXAxisLabel(String amsXAxisLabel) {
        m_amsXAxisLabel = amsXAxisLabel;
    }

    public String getAmsYAxisLabel() {
        return m_amsYAxisLabel;
    }

    public void setAmsYAxisLabel(String amsYAxisLabel) {
        m_amsYAxisLabel = amsYAxisLabel;
    }

    public List getInputFields() {
        return m_inputFields;
    }

    public void setInputFields(List inputFields) {
        m_inputFields = inputFields;
    }

    public List getOutputFields() {
        return m_outputFields;
    }

    public void setOutputFields(List outputFields) {
        m_outputFields = outputFields;
    }

    public List getEditValues() {
        // A null field yields a new empty ArrayList that is not stored, so items added to the
        // returned list are lost unless setEditValues is called with it.
        return m_editValues == null ? new ArrayList() : m_editValues;
    }

    public void setEditValues(List editValues) {
        m_editValues = editValues;
    }
  
    public String getDbConnection() {
        return m_dbConnection;
    }

    public void setDbConnection(String dbConnection) {
        m_dbConnection = dbConnection;
    }

    /**
     * Returns the raw code. setInputType accepts any int, and for a value outside 0 to 3 all four
     * isXxxInput tests return false.
     */
    public int getInputType() {
        return m_inputType;
    }

    public void setInputType(int inputType) {
        m_inputType = inputType;
    }

    public int getOutputType() {
        return m_outputType;
    }

    public void setOutputType(int outputType) {
        m_outputType = outputType;
    }

    public boolean getShowJobTrend() {
        return m_showJobTrend;
    }

    public void setShowJobTrend(boolean b) {
        m_showJobTrend = b;
    }
    
    /**
     * Presence means non-null only; the has*DSA methods make no check of the content.
     */
    public boolean hasLookupDSA() {
      return m_lookupDSA != null;
    }

    public String getLookupDSA() {
        return m_lookupDSA;
    }

    public void setLookupDSA(String dsa) {
      m_lookupDSA = dsa;
    }
    
    public boolean hasApplyDSA() {
      return m_applyDSA != null;
    }

    public String getApplyDSA() {
        return m_applyDSA;
    }

    public void setApplyDSA(String dsa) {
      m_applyDSA = dsa;
    }
    
    public boolean hasRerunDSA() {
      return m_rerunDSA != null;
    }

    public String getRerunDSA() {
        return this.m_rerunDSA;
    }

    public void setRerunDSA(String dsa) {
      m_rerunDSA = dsa;
    }
    
    public boolean hasCompletionDSA() {
      return m_completionDSA != null;
    }

    public String getCompletionDSA() {
        return m_completionDSA;
    }

    public void setCompletionDSA(String dsa) {
      m_completionDSA = dsa;
    }
    
    /**
     * True only when the output code is OUTPUT_TEXT (0) and dontReturnResults is false, so a fresh
     * bean with default values reports true.
     */
    public boolean isDgsOutput() {
        return isTextOutput() && returnsResults();
    }

    public boolean isTextInput() {
        return m_inputType == INPUT_TEXT;
    }

    public boolean isTextOutput() {
        return m_outputType == OUTPUT_TEXT;
    }

    public boolean isDbInput() {
        return m_inputType == INPUT_DB;
    }

    public boolean isDbOutput() {
        return m_outputType == OUTPUT_DB;
    }
    
   public boolean isXmlInput() {
       return m_inputType == INPUT_XML;
   }

   public boolean isXmlOutput() {
       return m_outputType == OUTPUT_XML;
   }
   
   public boolean isCustomInput() {
       return m_inputType == INPUT_CUSTOM;
   }

   public boolean isCustomOutput() {
       return m_outputType == OUTPUT_CUSTOM;
   }

    /**
     * These named setters write the fixed codes, as an alternative to passing a raw int to
     * setInputType or setOutputType.
     */
    public void setInputTypeText() {
        m_inputType = INPUT_TEXT;
    }

    public void setOutputTypeText() {
        m_outputType = OUTPUT_TEXT;
    }

    public void setInputTypeDB() {
        m_inputType = INPUT_DB;
    }

    public void setOutputTypeDB() {
        m_outputType = OUTPUT_DB;
    }
   
   public void setInputTypeXML() {
       m_inputType = INPUT_XML;
   }

   public void setOutputTypeXML() {
       m_outputType = OUTPUT_XML;
   }
   
  public void setInputTypeCustom() {
      m_inputType = INPUT_CUSTOM;
  }

  public void setOutputTypeCustom() {
      m_outputType = OUTPUT_CUSTOM;
  }

    /**
     * AMS display codes are stored unchecked, and their meanings are not defined in this class.
     */
    public int getAmsOutputType() {
        return m_amsOutputType;
    }

    public void setAmsOutputType(int amsOutputType) {
        m_amsOutputType = amsOutputType;
    }

    public int getAmsDisplayType() {
        return m_amsDisplayType;
    }

    public void setAmsDisplayType(int amsDisplayType) {
        m_amsDisplayType = amsDisplayType;
    }

    public int getAmsChartType() {
        return m_amsChartType;
    }

    public void setAmsChartType(int amsChartType) {
        m_amsChartType = amsChartType;
    }

    public boolean getNotInGraphSummary() {
        return m_notInGraphSummary;
    }

    public void setNotInGraphSummary(boolean b) {
        m_notInGraphSummary = b;
    }

    public boolean getNotInDataSummary() {
        return m_notInDataSummary;
    }

    public void setNotInDataSummary(boolean notInDataSummary) {
        m_notInDataSummary = notInDataSummary;
    }

    /**
     * Returns only the name, so the result is null when no name has been set.
     */
    public String toString() {
        return m_name;
    }
    
}
