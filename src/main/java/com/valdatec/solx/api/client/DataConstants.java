package com.valdatec.solx.api.client;

/*** AFTER-API ***************************************************************

DOCUMENTATION

@lc Utilities and constants to help play with data returned from the SOLX servlets.
@clientapi-exclude

*****************************************************************************/
public class DataConstants
{
	public static final String COPYRIGHT 
			=	"Copyright "
				+ "2004-2005 Demo Vendor Ltd.  All rights reserved.";

	/**
@clientapi-exclude */
public static final char SEPARATOR_CHAR = '\t';

/** Control characters other than '\t' fall back to {@link #SEPARATOR_CHAR}.
@clientapi-exclude */
public static final char getSeparator(char origSeparatorChar)
{
	// Tab is tested first because it lies below ' ' itself. For example '\n' or '\0' gives '\t',
	// while ',' or '|' is returned unchanged.
	if (origSeparatorChar == SEPARATOR_CHAR)
		return origSeparatorChar;
	else if (origSeparatorChar < ' ')
		return SEPARATOR_CHAR;
	else
		return origSeparatorChar;
}   // End getSeparator(char origSeparatorChar)

}
