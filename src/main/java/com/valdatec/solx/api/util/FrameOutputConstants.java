/*
 * Defines the column names used for frame output and sorts any name into fixed keywords,
 * per-attribute keywords or neither. Fixed names are matched whole and without regard to case.
 * Attribute names take the form Att_<n><suffix> and are recognised by a lowercased prefix and
 * suffix test. isKeyword joins both tests, and getNumber recovers n from an attribute name.
 */
package com.valdatec.solx.api.util;

import com.valdatec.solx.minicore.Brand;

public class FrameOutputConstants
{

	/**
	 * These names are built from Brand.IDEF with each space turned into an underscore, so they
	 * stay a single token. Because they call a method, they are set at class initialization rather
	 * than being compile-time constants, and so they cannot serve as switch labels.
	 */
	public final static String FRAME_NAME		= replaceSpaces( Brand.IDEF )	+"_Name";
	public final static String FRAME_ALIAS		= replaceSpaces( Brand.IDEF )	+"_Alias";
	public final static String FRAME_QI		= replaceSpaces( Brand.IDEF )+"_QI" ;
	public final static String FRAME_XML		= replaceSpaces( Brand.IDEF )+"_XML";
	public final static String FRAME_STD		= replaceSpaces( Brand.IDEF ) + "_Std";
	public final static String NON_FRAME_STD	= "Non_" + replaceSpaces( Brand.IDEF ) + "_Std";

	public final static String LENS_NAME		= "Lens_Name";
	public final static String COMMENT 		= "Comment";
	public final static String COMMENT_LC 		= COMMENT.toLowerCase();

	public final static String ATTR_COUNT 		= "Attribute_Count";
	public final static String MATCH_DIVISOR	= "Match_Divisor";
	public final static String MATCH_TRESHOLD	= "Match_Threshold";
	public final static String COVERAGE_QI		= "Coverage_QI";
	public final static String STD_QI 			= "Std_QI";
	public final static String CLS_QI 			= "Cls_QI";
	public final static String TRN_QI 			= "Trn_QI";
	public final static String RULE_XML			= "Rule_XML";
	public final static String CLASSIFICATION	= "Classification";
	public final static String SEMANTIC_KEY		= "Semantic_Key";
	public final static String SEMANTIC_KEY2	= "Semantic_Key2";

	/**
	 * Attribute columns start with this prefix and end with one of the suffixes below. The
	 * lowercase copies exist because isAttributeKeyword lowercases its input before comparing.
	 */
	public final static String ATT_PREFIX 		= "Att_";
	public final static String ATT_PREFIX_LC	= ATT_PREFIX.toLowerCase();

	public final static String SUFFIX_NAME 		= "_Name";
	public final static String SUFFIX_NAME_LC 	= SUFFIX_NAME.toLowerCase();
	public final static String SUFFIX_ALIAS 	= "_Alias";
	public final static String SUFFIX_ALIAS_LC 	= SUFFIX_ALIAS.toLowerCase();
	public final static String SUFFIX_ID 		= "_ID";
	public final static String SUFFIX_ID_LC 	= SUFFIX_ID.toLowerCase();
	public final static String SUFFIX_GROUP_ID 	= "_GroupID";
	public final static String SUFFIX_GROUP_ID_LC = SUFFIX_GROUP_ID.toLowerCase();
	public final static String SUFFIX_VALUE 	= "_Value";
	public final static String SUFFIX_VALUE_LC 	= SUFFIX_VALUE.toLowerCase();
	public final static String SUFFIX_TEXT 		= "_Text";
	public final static String SUFFIX_TEXT_LC 	= SUFFIX_TEXT.toLowerCase();
	public final static String SUFFIX_NUMBER 	= "_Number";
	public final static String SUFFIX_NUMBER_LC = SUFFIX_NUMBER.toLowerCase();
	public final static String SUFFIX_UOM 		= "_UOM";
	public final static String SUFFIX_UOM_LC 	= SUFFIX_UOM.toLowerCase();
	public final static String SUFFIX_WEIGHT 	= "_Weight";
	public final static String SUFFIX_WEIGHT_LC	= SUFFIX_WEIGHT.toLowerCase();
	
	
	public static boolean isKeyword( String name )
	{
		if( isNonAttributeKeyword( name ) ){ return true; }
		
		return isAttributeKeyword( name );
	}
	
	
	public static boolean isNonAttributeKeyword( String name )
	{
		// Each check ignores case, so "comment" and "COMMENT" both match. A null name fails every
		// check, and the method returns false.
		if( FrameOutputConstants.FRAME_NAME.equalsIgnoreCase( name ) ) return true;
		if( FrameOutputConstants.FRAME_ALIAS.equalsIgnoreCase( name ) ) return true;
		if( FrameOutputConstants.LENS_NAME.equalsIgnoreCase( name ) ) return true;
		if( FrameOutputConstants.COMMENT.equalsIgnoreCase( name ) ) return true;
		if( FrameOutputConstants.ATTR_COUNT.equalsIgnoreCase( name ) ) return true;
		if( FrameOutputConstants.MATCH_DIVISOR.equalsIgnoreCase( name ) ) return true;
		if( FrameOutputConstants.MATCH_TRESHOLD.equalsIgnoreCase( name ) ) return true;
		if( FrameOutputConstants.SEMANTIC_KEY.equalsIgnoreCase( name ) ) return true;
		if( FrameOutputConstants.SEMANTIC_KEY2.equalsIgnoreCase( name ) ) return true;
		if( FrameOutputConstants.COVERAGE_QI.equalsIgnoreCase( name ) ) return true;
		if( FrameOutputConstants.FRAME_QI.equalsIgnoreCase( name ) ) return true;
		if( FrameOutputConstants.STD_QI.equalsIgnoreCase( name ) ) return true;
		if( FrameOutputConstants.CLS_QI.equalsIgnoreCase( name ) ) return true;
		if( FrameOutputConstants.TRN_QI.equalsIgnoreCase( name ) ) return true;
		if( FrameOutputConstants.FRAME_XML.equalsIgnoreCase( name ) ) return true;
		if( FrameOutputConstants.RULE_XML.equalsIgnoreCase( name ) ) return true;
		if( FrameOutputConstants.NON_FRAME_STD.equalsIgnoreCase( name ) ) return true;
		if( FrameOutputConstants.FRAME_STD.equalsIgnoreCase( name ) ) return true;
		if( FrameOutputConstants.CLASSIFICATION.equalsIgnoreCase( name ) ) return true;
		return false;
	}
	
	
	public static boolean isAttributeKeyword( String name )
	{
		// Lowercasing once lets startsWith and endsWith use the _LC constants, so for example
		// "ATT_3_UOM" becomes "att_3_uom" and matches.
		name = name.toLowerCase();

		// Only the prefix and suffix are checked, not what lies between them. "Att_7_Text" passes,
		// and so does "Att_Name", where both share one underscore.
		if( name.startsWith( FrameOutputConstants.ATT_PREFIX_LC ) ) 
		{
			if( name.endsWith( FrameOutputConstants.SUFFIX_NAME_LC ) ) return true;
			if( name.endsWith( FrameOutputConstants.SUFFIX_ALIAS_LC ) ) return true;
			if( name.endsWith( FrameOutputConstants.SUFFIX_ID_LC ) ) return true;
			if( name.endsWith( FrameOutputConstants.SUFFIX_GROUP_ID_LC ) ) return true;
			if( name.endsWith( FrameOutputConstants.SUFFIX_NUMBER_LC ) ) return true;
			if( name.endsWith( FrameOutputConstants.SUFFIX_TEXT_LC ) ) return true;
			if( name.endsWith( FrameOutputConstants.SUFFIX_UOM_LC ) ) return true;
			if( name.endsWith( FrameOutputConstants.SUFFIX_VALUE_LC ) ) return true;
			if( name.endsWith( FrameOutputConstants.SUFFIX_WEIGHT_LC ) ) return true;
		}
		
		return false;
	}
	
	// Extracts the attribute number from a name like "Att_<n>_<suffix>"; -1 if there is none
	public static int getNumber( String attName )
	{
	  // The first ATT_PREFIX.length() characters are dropped without checking that they are the
	  // prefix, so the name must already start with it. For example, "Att_12_Value" leaves
	  // "12_Value".
	  String rest 	= attName.substring( ATT_PREFIX.length() );
	  int index 	= rest.indexOf("_");
	  
	  // Index 0 means nothing lies between the prefix and the next underscore, as in "Att__Name",
	  // and -1 means there is no further underscore. Both return -1.
	  if( index < 1 ) return -1;

	  String nStr = rest.substring( 0, index );
	  
	  try
	  {
	    // From "12_Value" the text before the underscore is "12", giving 12. A non-numeric piece,
	    // such as the x in "Att_x_Name", throws and is mapped to -1.
	    return Integer.parseInt( nStr );
	  }
	  catch( NumberFormatException nfe )
	  {
	    return -1;
	  }
	}	  
	
	
	public static String replaceSpaces( String text )
	{
		return text.replace( ' ', '_' );
	}
}
