/*
 * Maps the four priority levels between their numeric codes, display names and Java thread
 * priorities, and each lookup falls back to a default instead of failing.
 */
package com.valdatec.solx.api.util;

public class Priorities
{
	public static final int PRIORITY_ULTRAHIGH 	= 4;
	public static final int PRIORITY_HIGH 		= 3;
	public static final int PRIORITY_MEDIUM 	= 2;
	public static final int PRIORITY_LOW 		= 1;
	
	public static final String PRIORITY_ULTRAHIGH_NAME 	= "UltraHigh";
	public static final String PRIORITY_HIGH_NAME 		= "High";
	public static final String PRIORITY_MEDIUM_NAME 	= "Medium";
	public static final String PRIORITY_LOW_NAME 		= "Low";
	
	public static int PRIORITY_THREAD_ULTRAHIGH 	= 10;
	public static int PRIORITY_THREAD_HIGH 			= 8;
	public static int PRIORITY_THREAD_MEDIUM 		= 5;
	public static int PRIORITY_THREAD_LOW 			= 2;

	
	
	/**
	 * Levels 1 to 4 map to thread priorities 2, 5, 8 and 10, within Java's 1 to 10 range, and any
	 * other code gets the medium value. The thread values are not final, so this returns whatever
	 * they hold at call time.
	 */
	public static int getThreadPriority( int priority )
	{
		switch( priority )
		{
			case PRIORITY_LOW:			return PRIORITY_THREAD_LOW;
			case PRIORITY_MEDIUM:		return PRIORITY_THREAD_MEDIUM;
			case PRIORITY_HIGH:			return PRIORITY_THREAD_HIGH;
			case PRIORITY_ULTRAHIGH:	return PRIORITY_THREAD_ULTRAHIGH;
		}
		return PRIORITY_THREAD_MEDIUM;
	}
	
	
	public static String getPriorityName( int priority )
	{
		switch( priority )
		{
			case PRIORITY_LOW:			return PRIORITY_LOW_NAME;
			case PRIORITY_MEDIUM:		return PRIORITY_MEDIUM_NAME;
			case PRIORITY_HIGH:			return PRIORITY_HIGH_NAME;
			case PRIORITY_ULTRAHIGH:	return PRIORITY_ULTRAHIGH_NAME;
		}
		return "Unknown";
	}
	
	
	/**
	 * Matching is exact and case-sensitive, so "Low", "high", null and "Unknown" all give
	 * PRIORITY_LOW.
	 */
	public static int getPriorityForName( String name )
	{
		if( PRIORITY_HIGH_NAME.equals( name ) )		return PRIORITY_HIGH;
		if( PRIORITY_MEDIUM_NAME.equals( name ) ) 	return PRIORITY_MEDIUM;
		if( PRIORITY_ULTRAHIGH_NAME.equals( name ) ) return PRIORITY_ULTRAHIGH;
		return PRIORITY_LOW;
	}
}
