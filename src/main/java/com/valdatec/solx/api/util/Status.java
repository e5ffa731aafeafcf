/*
 * Holds status codes and turns each one into a display string by using the code as an index into a
 * single array.
 */
package com.valdatec.solx.api.util;

public class  Status
{
  public static final int   			STATUS_WAITING 			= 0;
  public static final int   			STATUS_RUNNING 			= 1;
  public static final int   			STATUS_COMPLETED 		= 2;
  public static final int   			STATUS_FAILED 			= 3;
  public static final int   			STATUS_CANCELED 		= 4;
  public static final int   			STATUS_RESULTS_RETRIEVED  = 6;
  public static final int   			STATUS_LOST_DB			= 7;
  
  /**
   * Array indexes match the status codes. Slot 5 holds a null placeholder so that codes 6 and 7
   * reach their own labels.
   */
  private static String[]  	sm_statusStrings = new String[] 
  { 
	"Waiting", 
	"Running", 
	"Completed", 
	"Failed", 
	"Canceled", 
	null, 
	"Results Retrieved",
	"Lost DB"
  };
  
	
  public static String getStatusString( int status )
  {
    if( status < 0 || status >= sm_statusStrings.length ) 
    {
      return "Unknown Status";
    }
    
    return sm_statusStrings[status];
  }
    
  
  public static String[] getStatusStrings()
  {
	// Returns the array itself, so changing an element changes what getStatusString returns.
	return sm_statusStrings;
  }
    
    
}
