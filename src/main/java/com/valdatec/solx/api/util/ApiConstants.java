package com.valdatec.solx.api.util;

/**
 * Constants for job sources and job input file types.
 */
public interface ApiConstants
{
    /** Job source is unknown */
    public static final int JOB_SOURCE_UNKNOWN = 0;

    /** Job submitted through API */
    public static final int JOB_SOURCE_API = 1;

    /** Job submitted through Comm Server */
    public static final int JOB_SOURCE_COMM = 2;

    /** Job came from Excel file input */
    public static final int JOB_SOURCE_EXCEL = 3;

    /** Job came from DGS */
    public static final int JOB_SOURCE_DGS = 4;

    /** Job run by the scheduler */
    public static final int JOB_SOURCE_SCHEDULED = 5;

    /** Job run directly through Web Admin */
    public static final int JOB_SOURCE_WEBADMIN = 6;

    /** Job run through web service */
    public static final int JOB_SOURCE_WEB_SERVICE = 7;

    /** Job run through Oracle web service */
    public static final int JOB_SOURCE_ORACLE_WS = 8;

    /** Job run through DSA Builder */
    public static final int JOB_SOURCE_DSA_BUILDER = 9;

    /** Job initiated by QA */
    public static final int JOB_SOURCE_QA = 10;

    /** Job created as part of Data Load Foundry */
    public static final int JOB_SOURCE_DL_FOUNDRY = 11;

    /** Job created as part of adapters */
    public static final int JOB_SOURCE_ADAPTERS = 12;

    /** Job created through Oracle */
    public static final int JOB_SOURCE_ORACLE = 13;

    /** Job created as part of apply DGS results */
    public static final int JOB_SOURCE_DGS_APPLY_RESULTS = 14;

    /** Indicates that no input files are associated with a job */
    public static final int INPUT_FILE_NONE = 0;

    /** Indicates a single Excel file as input */
    public static final int INPUT_FILE_EXCEL = 1;

    /** Indicates a set of comma-separated files as input */
    public static final int INPUT_FILE_CSV = 2;

    /** Indicates a set of tab-delimited files as input */
    public static final int INPUT_FILE_TAB = 3;

    /** Indicates a custom set of files as input */
    public static final int INPUT_FILE_CUSTOM = 4;

}
