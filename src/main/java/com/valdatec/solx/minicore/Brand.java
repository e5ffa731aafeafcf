/*
 * Holds the fixed display strings used as product, tool and object names across the program. Its
 * three methods return suite names and a splash image file name as constants. Nothing here is
 * computed, so changing a label means editing the constant itself.
 */
package com.valdatec.solx.minicore;

public class Brand {

    public static final String COPYRIGHT =
        "Copyright 2004 Acme Widgets.  All rights reserved.";

    public static final String COMPANY_NAME = "Contoso";

    public static final String DATALENS_SYSTEM = "DataLens System";

    /**
     * Item definition names come in full, short and plural forms.
     */
    public static final String IDEF = "Item Definition";
    public static final String IDEF_SHORT = "IDef";
    public static final String IDEF_PLURAL = "Item Definitions";
    /**
     * Each object kind below has a short and a long name, each with its own plural. The plurals
     * are literal strings rather than derived by adding a suffix, so they must be kept in step by
     * hand.
     */
    public static final String KB_SHORT = "Lens";
    public static final String KB_SHORT_PLURAL = "Lenses";
    public static final String KB_LONG = "Data Lens";
    public static final String KB_LONG_PLURAL = "Data Lenses";
    public static final String WF_SHORT = "DSA";
    public static final String WF_SHORT_PLURAL = "DSAs";
    public static final String WF_LONG = "Data Service Application";
    public static final String WF_LONG_PLURAL = "Data Service Applications";
    public static final String XFM_SHORT = "Map";
    public static final String XFM_SHORT_PLURAL = "Maps";
    public static final String XFM_LONG = "Transform Map";
    public static final String XFM_LONG_PLURAL = "Transform Maps";
    public static final String SERVER_ADMIN = "Contoso DataLens Administrator";
    public static final String SERVER_DATALENS = "Contoso DataLens Server";
    /**
     * Area.getAreaName returns these three for the single area flags.
     */
    public static final String DEVELOPMENT = "Development";
    public static final String QA = "QA";
    public static final String PRODUCTION = "Production";

    public static final String POD = "Server Group";
    /**
     * Each tool below has a full title followed by a short form that drops the two leading brand
     * words.
     */
    public static final String KB_BUILDER = "Contoso DataLens Knowledge Studio";
    public static final String KB_BLDR_SHORT = "Knowledge Studio";
    public static final String WFG_BUILDER = "Contoso DataLens Application Studio";
    public static final String WFG_BLDR_SHORT = "Application Studio";
    public static final String AMS_GUI = "Contoso DataLens Governance Studio";
    public static final String AMS_SHORT = "Governance Studio";
    public static final String DGD_GUI = "Contoso DataLens Task Manager";
    public static final String DGD_SHORT = "Task Manager";
    public static final String EXCEL_GUI = "Contoso DataLens Excel Services";
    public static final String EXCEL_GUI_SHORT = "Excel Services";

    public static final String WEBAPPNAME = "datalens";

    /**
     * These methods take no input and return the same literal on every call.
     */
    public static String getSuiteName() {
        return "Contoso Product Data Quality Launch Pad";
    }

    public static String getSuiteNameShort() {
        return "Contoso Product Data Quality";
    }

    public static String getSuiteSplashScreenImage() {
        return "suitesplashOracle.png";
    }
}
